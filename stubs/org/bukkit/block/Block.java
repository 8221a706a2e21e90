// Stand-in for Bukkit's Block
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public record Block(Location getLocation)
{
	public Material getType()
	{
		return Bukkit.getServer().world.getOrDefault(getLocation, Material.AIR);
	}

	public void setType(Material type)
	{
		Bukkit.getServer().world.put(getLocation, type);
		// Unlike Bukkit, setType prints each change, which the tests read.
		System.out.println("Block " + getLocation.getBlockX() + " " + getLocation.getBlockY() + " " + getLocation.getBlockZ() + " is now " + type);
	}

	public Block getRelative(BlockFace face)
	{
		return new Block(new Location(getLocation.getBlockX(), getLocation.getBlockY() + face.modY, getLocation.getBlockZ()));
	}
}
