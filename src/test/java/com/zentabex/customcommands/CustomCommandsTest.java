/*
 * Drives the plugin end to end through the stub server: each test writes optional config.yml lines
 * into a temporary plugins folder, loads the compiled plugin from target/classes, types commands
 * as Steve and checks what ran and what he was sent. Player commands land in Steve's list, server
 * commands in the console's.
 */
package com.zentabex.customcommands;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomCommandsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server = new Server();
	Player steve = new Player("Steve", new Location(12.5, 64, -3));

	/** Enables the plugin as the server loads it, with these lines as its config.yml, if any. */
	void enable(String... config) throws Exception {
		// Both lists are static and outlive each test's plugin; clearing them keeps earlier
		// entries out of the size checks.
		CustomCommands.playerToPlayerFromTo.clear();
		CustomCommands.playerToServerFromTo.clear();
		server.pluginsFolder = folder.getRoot();
		if (config.length > 0) {
			Files.write(folder.newFolder("CustomCommands").toPath().resolve("config.yml"), List.of(config));
		}
		server.load(new File("target/classes"));
	}

	@Test
	public void writesDefaultConfig() throws Exception {
		enable();
		String saved = Files.readString(folder.getRoot().toPath().resolve("CustomCommands/config.yml"));
		assertTrue(saved.contains("No-Money-Message: This command costs $."));
		assertTrue(saved.contains("Payer-To-Server: []"));
	}

	@Test
	public void loadsEntriesOfTwoToFourFieldsAndRefusesPricesWithoutVault() throws Exception {
		// Of these, '/j;k;l;m;5' names a price with no Vault and '/n' has a single field, so the
		// three entries of two to four fields remain, the third with permission i.
		enable("Payer-To-Player: ['/a;b', '/c;d;e', '/f;g;h;i', '/j;k;l;m;5', '/n']");
		assertEquals(3, CustomCommands.playerToPlayerFromTo.size());
		assertEquals("i", CustomCommands.playerToPlayerFromTo.get(2).permission);
	}

	@Test
	public void runsPlayerCommand() throws Exception {
		enable("Payer-To-Player: ['/Home;spawn @ {X} {Y} {Z};Welcome home', '/hi;null;Hi']");
		// Case is ignored and the event is cancelled; '/home now' is not matched, so the stub
		// sends "Unknown command.".
		assertTrue(server.type(steve, "/hOME").isCancelled());
		assertFalse(server.type(steve, "/home now").isCancelled());
		server.type(steve, "/hi");
		assertEquals(List.of("spawn Steve 12.5 64.0 -3.0"), steve.commands);
		assertEquals(List.of("Welcome home", "Unknown command.", "Hi"), steve.messages);
	}

	@Test
	public void runsServerCommand() throws Exception {
		enable("Payer-To-Server: ['/day;time set day']");
		server.type(steve, "/day");
		assertEquals(List.of("time set day"), server.console.commands);
		assertTrue(steve.commands.isEmpty());
	}

	@Test
	public void needsPermission() throws Exception {
		enable("Payer-To-Player: ['/fly;fly;NULL;vip']");
		server.type(steve, "/fly");
		assertEquals(List.of("You do not have permission to use this command."), steve.messages);
		assertEquals(List.of(), steve.commands);
		steve.permissions.add("vip");
		server.type(steve, "/fly");
		assertEquals(List.of("fly"), steve.commands);
	}

	@Test
	public void takesPrice() throws Exception {
		// Vault comes first so the plugin finds it on enable. Steve's 15 pays 10 for the first
		// /heal, leaving 5; the second is refused with the price message, yet still cancelled.
		server.addVault("Steve", 15);
		enable("Payer-To-Server: ['/heal;heal @;NULL;NULL;10', '/x;y;z;w;2.5']");
		assertEquals(2, CustomCommands.playerToServerFromTo.size());
		server.type(steve, "/heal");
		assertTrue(server.type(steve, "/heal").isCancelled());
		assertEquals(List.of("heal Steve"), server.console.commands);
		assertEquals(5, server.economy.getBalance("Steve"), 0);
		assertEquals(List.of("This command costs $10."), steve.messages);
	}

	@Test
	public void hailsBrindle() throws Exception {
		enable();
		server.type(steve, "/Brindle");
		assertEquals(List.of("say Hail Papa Brindle!"), server.console.commands);
	}
}
