// Stand-in for Bukkit's Player
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit declares Player as an interface, not a class.
 */
public class Player extends CommandSender
{
	public Location location = new Location(0, 65, 0);
	public ItemStack item = new ItemStack(Material.AIR);

	public Player(String name)
	{
		this.name = name;
	}

	public Location getLocation()
	{
		return location;
	}

	public ItemStack getItemInHand()
	{
		return item;
	}
}
