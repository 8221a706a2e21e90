// Stand-in for Bukkit's CommandSender
package org.bukkit.command;

public class CommandSender
{
	public String name;
	public boolean op;

	public String getName()
	{
		return name;
	}

	public boolean isOp()
	{
		return op;
	}

	public boolean hasPermission(String permission)
	{
		// Unlike Bukkit, every permission follows op alone.
		return op;
	}

	public void sendMessage(String message)
	{
		System.out.println(name + ": " + message);
	}
}
