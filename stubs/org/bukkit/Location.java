// Stand-in for Bukkit's Location
package org.bukkit;

import org.bukkit.block.Block;

public record Location(int getBlockX, int getBlockY, int getBlockZ)
{
	public Block getBlock()
	{
		return new Block(this);
	}
}
