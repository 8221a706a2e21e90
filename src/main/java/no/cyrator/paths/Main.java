package no.cyrator.paths;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Creates an organic path that changes as it gets more trampled on. Trampling is determined
 * by movement events and not block-physics. Pathmaking is toggled per player.
 */

public class Main extends JavaPlugin implements Listener
{

	/**
	 * Maintains an overview of all players that are creating paths. Only players that run
	 * /paths will get their trampling stored.
	 */

	HashSet<String> path = new HashSet<String>();

	/**
	 * Names of the players that receive a debug message with the trample count on every step.
	 */

	HashSet<String> debug = new HashSet<String>();

	/**
	 * Maintains a shared list of all trampled blocks and how often they have been trampled.
	 * Grass turns to dirt when its counter reaches 4.
	 */

	HashMap<Location, Integer> map = new HashMap<Location, Integer>();

	/**
	 * Triggered when the plugin is activated by the server. Registers the events within the plugin.
	 */

	public void onEnable()
	{
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * Checks for commands once they are typed by a player. This toggles whether a player will
	 * get pathmaking or debugging.
	 * @return always false
	 */

	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("paths") || cmd.getName().equalsIgnoreCase("pathmaker") || cmd.getName().equalsIgnoreCase("path"))
		{
			if(sender.isOp() || sender.hasPermission("pathmaker.path"))
			{
				if(path.contains(sender.getName()))
				{
					path.remove(sender.getName());
					sender.sendMessage(ChatColor.RED + "You disabled pathmaking");
				}

				else if(!path.contains(sender.getName()))
				{
					path.add(sender.getName());
					sender.sendMessage(ChatColor.GREEN + "You enabled pathmaking");
				}
			}
		}

		else if(cmd.getName().equalsIgnoreCase("debug"))
		{
			if(sender.isOp() || sender.hasPermission("pathmaker.debug"))
			{
				if(debug.contains(sender.getName()))
				{
					debug.remove(sender.getName());
					sender.sendMessage(ChatColor.RED + "You disabled debug-messages.");
				}

				else if(!debug.contains(sender.getName()))
				{
					debug.add(sender.getName());
					sender.sendMessage(ChatColor.GREEN + "You enabled debug-messages.");
				}
			}
		}
		// Bukkit sends the command's usage text whenever this returns false.
		return false;
	}

	/**
	 * Checks for player movement. Only movements into a new block count as a step; rotation
	 * is ignored. Each step on grass, dirt, gravel or stone increases the counter of the block
	 * below the player, and at certain counts the block turns into the next path material.
	 */

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event)
	{
		Player p = event.getPlayer();
		if(path.contains(p.getName()))
		{
			// Only a change of block coordinates counts as a step, so turning the head or moving
			// inside one block never adds to a counter.
			if(event.getFrom().getBlockX() != event.getTo().getBlockX() || event.getFrom().getBlockY() != event.getTo().getBlockY() || event.getFrom().getBlockZ() != event.getTo().getBlockZ())
			{
				Block block = p.getLocation().getBlock().getRelative(BlockFace.DOWN);
				// Block locations have whole-number coordinates, so every step onto the same block
				// finds the same map key.
				Location bloc = block.getLocation();

				if(debug.contains(p.getName()))
				{
					// This shows the count before this step is added, and "null" for a block never
					// counted.
					p.sendMessage(map.get(bloc) + "tramples");
				}

				if(block.getType() == Material.GRASS)
				{
					// A missing counter, or one of 10 or more carried over from a later stage,
					// restarts at 1, so the first step on grass stores 2.
					if(map.get(bloc) == null || map.get(bloc) >= 10)
					{
						map.put(bloc, 1);
					}
					map.put(bloc, map.get(bloc) + 1);
					if(map.get(bloc) == 4)
					{
						// Going from 4 to 5 leaves two steps on dirt (6, 7) before it becomes
						// gravel.
						map.put(bloc, map.get(bloc) + 1);
						block.setType(Material.DIRT);
					}
				}

				else if(block.getType() == Material.DIRT)
				{
					// A fresh dirt block counts 2, 3, ... and turns to gravel on its sixth step,
					// at 7.
					if(map.get(bloc) == null || map.get(bloc) >= 16)
					{
						map.put(bloc, 1);
					}
					map.put(bloc, map.get(bloc) + 1);
					if(map.get(bloc) == 7)
					{
						block.setType(Material.GRAVEL);
					}
				}
				else if(block.getType() == Material.GRAVEL)
				{
					if(map.get(bloc) == null || map.get(bloc) >= 22)
					{
						map.put(bloc, 1);
					}
					map.put(bloc, map.get(bloc) + 1);
					// Dirt that started as grass reaches gravel at 7, so seven more steps bring it
					// to 14.
					if(map.get(bloc) == 14)
					{
						block.setType(Material.COBBLESTONE);
					}
				}
				else if(block.getType() == Material.STONE)
				{
					if(map.get(bloc) == null || map.get(bloc) >= 28)
					{
						map.put(bloc, 1);
					}
					map.put(bloc, map.get(bloc) + 1);
					if(map.get(bloc) == 25)
					{
						block.setType(Material.COBBLESTONE);
					}
				}
			}
		}
	}

	/**
	 * Right-clicking a block with a stick shows how often it was stepped on. Left-clicking a
	 * trampled dirt, gravel or cobblestone block with a stick clears its counter and turns it
	 * back into grass.
	 */

	@EventHandler
	public void onPlayerClick(PlayerInteractEvent event)
	{
		Player p = event.getPlayer();
		if(p.getItemInHand().getType() == Material.STICK)
		{
			if(event.getClickedBlock() == null)
			{
				return;
			}

			Location bloc = event.getClickedBlock().getLocation();

			if(event.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				event.getPlayer().sendMessage("This block was stepped on " + map.get(bloc) + " times.");
			}

			else if(event.getAction() == Action.LEFT_CLICK_BLOCK)
			{
				// Blocks with no counter, or with a cleared one, are left as they are.
				if(map.get(bloc) != null && map.get(bloc) >= 1)
				{
					Material type = event.getClickedBlock().getType();

					if(type == Material.GRAVEL || type == Material.COBBLESTONE || type == Material.DIRT)
					{
						event.setCancelled(true);
						// The key stays with a null value, which the move handler treats like a
						// new block.
						map.put(bloc, null);
						event.getClickedBlock().setType(Material.GRASS);
					}
				}
			}
		}
	}
}
