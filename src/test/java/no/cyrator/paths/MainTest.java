/*
 * Runs the plug-in through the Server stub with scripted lines and checks the exact text it
 * prints. Each test gets a fresh Server with grass at 0 64 0 under the spawn spot, alice made
 * operator and her /paths already sent.
 */
package no.cyrator.paths;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest
{
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception
	{
		// Block.setType and sendMessage both print to standard output, so this buffer catches
		// block changes and chat alike.
		System.setOut(new PrintStream(out));
		server = new Server();
		run("set GRASS 0 64 0", "alice op", "alice /paths");
		// Drops the setup's own lines, such as the grass placement, so each test sees only its own
		// output.
		out.reset();
	}

	void run(String... lines) throws Exception
	{
		for(String line : lines)
		{
			server.run(line);
		}
	}

	// Steps on 0 64 0, then on 0 64 1

	void steps(String name, int times) throws Exception
	{
		for(int i = 0; i < times; i++)
		{
			run(name + " move 0 65 1", name + " move 0 65 0");
		}
	}

	@Test
	public void pathsTogglesForOperators() throws Exception
	{
		run("alice /pathmaker", "alice /path", "bob /paths");
		steps("bob", 3);
		// Only alice's two replies appear: bob, who is not an operator, gets no answer to /paths,
		// and his three rounds change no block.
		assertEquals("alice: \u00a7cYou disabled pathmaking\nalice: \u00a7aYou enabled pathmaking\n", out.toString());
	}

	@Test
	public void debugTellsTrampleCount() throws Exception
	{
		steps("alice", 1);
		run("alice /debug", "alice move 0 65 1", "alice /debug", "alice move 0 65 0");
		assertEquals("alice: \u00a7aYou enabled debug-messages.\nalice: 2tramples\nalice: \u00a7cYou disabled debug-messages.\n", out.toString());
	}

	@Test
	public void stepsWearGrassAndStone() throws Exception
	{
		run("set STONE 0 64 1", "alice move 0 65 0");
		String changes = "";
		for(int step = 1; step <= 24; step++)
		{
			out.reset();
			steps("alice", 1);
			// Silent rounds add nothing; a round that prints adds its number first, so "3 Block 0
			// 64 0 is now DIRT" came from the third round.
			changes += out.size() > 0 ? step + " " + out : "";
		}
		assertEquals("3 Block 0 64 0 is now DIRT\n5 Block 0 64 0 is now GRAVEL\n12 Block 0 64 0 is now COBBLESTONE\n24 Block 0 64 1 is now COBBLESTONE\n", changes);
	}

	@Test
	public void stickTellsCountAndTurnsTrampledBlockToGrass() throws Exception
	{
		steps("alice", 3);
		run("set DIRT 0 64 1");
		out.reset();
		run("alice right 0 64 0", "alice left 0 64 0", "alice hold STICK", "alice right", "alice right 0 64 0", "alice left 0 64 1", "alice left 0 64 0", "alice right 0 64 0");
		assertEquals("alice: This block was stepped on 5 times.\nBlock 0 64 0 is now GRASS\nalice: This block was stepped on null times.\n", out.toString());
	}
}
