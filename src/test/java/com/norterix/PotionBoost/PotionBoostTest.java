/*
 * Checks the /potion command end to end by feeding typed lines to StandInServer.main and matching
 * everything it prints. run swaps System.in and System.out and hooks the "Minecraft" logger, so
 * console log lines land in the same captured text as player messages, in call order. Each test
 * starts a fresh server where Steve holds all three PotionBoost.potion nodes and Alex holds none.
 * Most cases are therefore tried three ways: with permission, without it, and from the console,
 * which is any line starting with "/".
 */
package com.norterix.PotionBoost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import standin.StandInServer;

/**
 * Runs /potion through the stand-in server, as typed, with Steve holding every node and Alex none.
 */
public class PotionBoostTest {
	
	/**
	 * Ends in a newline because each player message is printed with println; tests put "[Alex] "
	 * in front of it.
	 */
	private static final String DENIED = "\u00A7c[PotionBoost] You do not have permission to use this command.\n";
	
	/**
	 * What the server prints for these typed lines, with each "Minecraft" log line behind "log ".
	 */
	private static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		Logger logger = Logger.getLogger("Minecraft");
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				// At publish time System.out is the captured stream, so log lines interleave with
				// player output in the order they happen.
				System.out.println("log " + record.getMessage());
			}
			public void flush() {}
			public void close() {}
		};
		logger.addHandler(handler);
		// With no lines the input is empty, so the server goes straight from enable to disable.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// Nodes follow "=" and are comma-separated; Alex has no "=", so he gets an empty node
			// list.
			StandInServer.main(new String[] {"Steve=PotionBoost.potion.self,PotionBoost.potion.list,PotionBoost.potion.others", "Alex"});
		} finally {
			// Restored in finally so that a server that throws does not leave System.out captured
			// or the handler attached, which would print log lines twice in later runs.
			System.setOut(stdout);
			logger.removeHandler(handler);
		}
		// Decoded as UTF-8 to match the PrintStream, so the section sign in colour codes survives.
		return out.toString("UTF-8");
	}
	
	@Test
	public void enableAndDisable() throws Exception {
		// With no commands, only the enable and disable log lines appear, so the whole output can
		// be compared exactly.
		assertEquals("log PotionBoost by exampledev has been enabled on your server.\n"
				+ "log PotionBoost by exampledev has been disabled on your server.\n", run());
	}
	
	@Test
	public void usage() throws Exception {
		String out = run("Steve /potion");
		assertTrue(out, out.contains("[Steve] \u00A7c[PotionBoost] Usage:\n[Steve] \u00A7eHelp command: /potion\n"));
		assertTrue(out, out.contains("[Steve] \u00A7aYou are using PotionBoost 1.0 by exampledev.\nlog PotionBoost by exampledev has been disabled"));
	}
	
	/**
	 * The list is every name that PotionEffectType.getByName takes.
	 */
	@Test
	public void list() throws Exception {
		// "[BLINDNESS, CONFUSION, ...]" loses its brackets and becomes "BLINDNESS, CONFUSION,
		// ...".
		String list = Arrays.toString(PotionEffectType.values()).replace("[", "").replace("]", "");
		String out = run("Steve /potion list", "Alex /potion list", "/potion list");
		assertTrue(out, out.contains("[Steve] \u00A7b[PotionBoost] Available Potions: \n[Steve] \u00A73" + list + "\n"
				+ "[Alex] " + DENIED + "log [PotionBoost] Available Potions: \nlog [PotionBoost] " + list + "\n"));
	}
	
	@Test
	public void potionOnYourself() throws Exception {
		// Lowercase "speed" is accepted but printed as SPEED. The console is refused as not being
		// a player.
		String out = run("Steve /potion speed 30", "Alex /potion SPEED 30", "/potion SPEED 30");
		assertTrue(out, out.contains("[Steve] effect SPEED for 600 ticks, amplifier 1\n"
				+ "[Steve] \u00A7e[PotionBoost] SPEED has been added for 30 seconds\n"
				+ "[Alex] " + DENIED + "log [PotionBoost] You must be a player to perform this action.\n"));
	}
	
	@Test
	public void potionOnAnotherPlayer() throws Exception {
		// "alex" finds Alex because getPlayer lowercases the name, while the reply uses the
		// display name.
		String out = run("Steve /potion alex JUMP 5", "Steve /potion Bob JUMP 5", "Alex /potion Steve JUMP 5", "/potion Alex heal 1", "/potion Bob HEAL 1");
		assertTrue(out, out.contains("[Alex] effect JUMP for 100 ticks, amplifier 1\n"
				+ "[Steve] \u00A7e[PotionBoost] JUMP has been added to Alex for 5 seconds\n"
				+ "[Steve] \u00A7c[PotionBoost] Player Bob is not online!\n"
				+ "[Alex] " + DENIED
				+ "[Alex] effect HEAL for 20 ticks, amplifier 1\n"
				+ "log [PotionBoost] HEAL has been added to Alex for 1 seconds\n"
				+ "log [PotionBoost] Player Bob is not online!\n"));
	}
	
	/**
	 * Seconds run from 1 to 99999, and a bad potion is reported before bad seconds, on yourself, on another player
	 * and from the console.
	 */
	@Test
	public void secondsAndPotionRules() throws Exception {
		// 0, 100000 and abc fail as seconds. NOPE abc reports the potion and not the seconds, on
		// Steve, on Alex and from the console.
		String out = run("Steve /potion SPEED 1", "Steve /potion SPEED 99999", "Steve /potion SPEED 0", "Steve /potion SPEED 100000",
				"Steve /potion SPEED abc", "Steve /potion NOPE abc", "Steve /potion Alex NOPE abc", "Steve /potion Alex JUMP 0",
				"/potion Alex NOPE abc", "/potion Alex JUMP 100000");
		String seconds = "[PotionBoost] Invalid number of seconds for potion to last!\n";
		String potion = "[PotionBoost] Invalid potion effect!\n";
		// Ticks are seconds times 20: 1 gives 20, and 99999 gives 1999980.
		assertTrue(out, out.contains("[Steve] effect SPEED for 20 ticks, amplifier 1\n[Steve] \u00A7e[PotionBoost] SPEED has been added for 1 seconds\n"
				+ "[Steve] effect SPEED for 1999980 ticks, amplifier 1\n[Steve] \u00A7e[PotionBoost] SPEED has been added for 99999 seconds\n"
				+ ("[Steve] \u00A7c" + seconds).repeat(3) + ("[Steve] \u00A7c" + potion).repeat(2) + "[Steve] \u00A7c" + seconds
				+ "log " + potion + "log " + seconds));
	}

}
