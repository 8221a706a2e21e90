// Stand-in for a Minecraft server: loads the plug-in of plugin.yml, then runs lines from standard input:
// set MATERIAL X Y Z, NAME op, NAME hold MATERIAL, NAME move X Y Z, NAME left|right [X Y Z], NAME /COMMAND
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	public HashMap<Location, Material> world = new HashMap<Location, Material>();
	HashMap<String, Player> players = new HashMap<String, Player>();
	ArrayList<String> commands = new ArrayList<String>();
	PluginManager pluginManager = new PluginManager();
	JavaPlugin plugin;

	public Server() throws Exception
	{
		Bukkit.server = this;
		for(String line : new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes()).split("\n"))
		{
			if(line.startsWith("main: "))
			{
				plugin = (JavaPlugin) Class.forName(line.substring(6)).getDeclaredConstructor().newInstance();
			}
			else if(line.startsWith("  "))
			{
				// Every line starting with two spaces becomes a command name, including nested
				// ones, whereas Bukkit parses YAML and reads only the entries under commands.
				commands.add(line.trim().replace(":", ""));
			}
		}
		plugin.onEnable();
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public void run(String line) throws Exception
	{
		String[] words = line.split(" ");
		if(words[0].equals("set"))
		{
			location(words).getBlock().setType(Material.valueOf(words[1]));
			return;
		}
		Player player = players.computeIfAbsent(words[0], Player::new);
		boolean block = words.length > 2;
		switch(words[1])
		{
			case "op" -> player.op = true;
			case "hold" -> player.item = new ItemStack(Material.valueOf(words[2]));
			case "move" ->
			{
				pluginManager.callEvent(new PlayerMoveEvent(player, player.location, location(words)));
				player.location = location(words);
			}
			case "left", "right" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[1].toUpperCase() + (block ? "_CLICK_BLOCK" : "_CLICK_AIR")), block ? location(words).getBlock() : null));
			default ->
			{
				String name = words[1].substring(1);
				if(commands.contains(name))
				{
					// The arguments are always empty and the return value is dropped, whereas
					// Bukkit passes the typed arguments.
					plugin.onCommand(player, new Command(name), name, new String[0]);
				}
				else
				{
					player.sendMessage("Unknown command.");
				}
			}
		}
	}

	Location location(String[] words)
	{
		return new Location(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine())
		{
			server.run(in.nextLine());
		}
	}
}
