/*
 * Each test builds a fresh test server in a temporary folder, which loads Join from plugin.yml and
 * runs onEnable. The test then drives it with script lines such as "join Alex join.fly" or "Alex
 * /fly" and checks the messages each sender kept. Files placed with write before start replace the
 * default messages.yml or items.yml, which onEnable copies only where they are missing; files
 * placed later need /join reload.
 */
package me.quaderen.join;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives Join through the stand-in server, which loads it from plugin.yml as a Bukkit server does.
 */
class JoinTest
{
	/**
	 * JUnit gives each test a new empty folder, so files written by one test never reach another.
	 */
	@TempDir
	File root;
	Server server;

	// Writes a file into the plug-in's data folder, before or after the server starts.
	void write(String name, String text) throws Exception
	{
		File file = new File(root, "plugins/Join/" + name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	/**
	 * A new Server repoints the static Bukkit door to itself, so a second start in one test begins
	 * with no players.
	 */
	void start(String... lines) throws Exception
	{
		server = new Server(root);
		server.load();
		run(lines);
	}

	String run(String... lines) throws Exception
	{
		// Only the last line's printed text is returned, or null if it printed nothing; command
		// replies go to the said lists instead.
		String out = null;
		for(String line : lines)
		{
			out = server.run(line);
		}
		return out;
	}

	List<String> said(String name)
	{
		return name.equals("console") ? Bukkit.getConsoleSender().messages : Bukkit.getPlayer(name).messages;
	}

	@Test
	void joinListsSubcommandsToNodeHoldersAndConsoleOnly() throws Exception
	{
		// Alex holds join, Bea join.* and Cid only join.help; index 2 of each listing is /join
		// reload, and Cid gets no message at all.
		start("join Alex join", "join Bea join.*", "join Cid join.help", "Alex /join", "Bea /join", "Cid /join", "console /join");
		for(String name : List.of("Alex", "Bea", "console"))
		{
			assertEquals("\u00A7b\u00A7l/join reload", said(name).get(2));
		}
		assertEquals(List.of(), said("Cid"));
	}

	@Test
	void helpAndVersionNeedTheirNodes() throws Exception
	{
		// Bob holds join but neither the help nor the version node, so he gets nothing; the
		// console needs no node.
		start("join Alex join.help join.version", "join Bob join", "Alex /join help", "Alex /join version", "Bob /join help", "Bob /join version", "console /join version");
		assertEquals(List.of("\u00A7b\u00A7l/fly", "\u00A7b\u00A7l/lobby", "\u00A7b\u00A7l/setlobby"), said("Alex").subList(1, 4));
		assertEquals(List.of("\u00A7b\u00A7lThe plugin version: \u00A73\u00A7l1.0.0"), said("Alex").subList(5, 6));
		assertEquals(List.of(), said("Bob"));
		assertEquals(List.of("\u00A7b\u00A7lThe plugin version: \u00A73\u00A7l1.0.0"), said("console"));
	}

	@Test
	void reloadReadsTheFilesAgain() throws Exception
	{
		start("join Alex join.reload join.lobby", "join Bob join.lobby", "Alex /join reload");
		write("messages.yml", "Messages:\n  reload: '&eAgain'\nLobby:\n  LobbyTeleport: '&eThere'\n");
		write("items.yml", "ItemsEvents:\n  CancelDropItems: false\n");
		write("config.yml", "Lobby: {x: 1, y: 2, z: 3, yaw: 4, pitch: 5, world: world}\n");
		// Bob lacks join.reload, so his reload is silent, and both his /lobby calls before Alex's
		// reloads find no lobby. Alex's first reply after the rewrite is still Join reloaded. and
		// only the next is Again, so a reply takes its text from the messages held before that
		// reload.
		run("Bob /lobby", "Bob /join reload", "Bob /lobby", "Alex /join reload", "Alex /join reload", "Bob /lobby");
		assertEquals(List.of("\u00A7aJoin reloaded.", "\u00A7aJoin reloaded.", "\u00A7eAgain"), said("Alex"));
		assertEquals(List.of("\u00A7cThe lobby is not set.", "\u00A7cThe lobby is not set.", "\u00A7eThere"), said("Bob"));
		assertEquals("click cancelled: false", run("click Bob"));
	}

	@Test
	void flyTogglesOwnFlightWithTheNode() throws Exception
	{
		start("join Alex join.fly", "join Bob join.fly.others", "Alex /fly");
		assertTrue(run("show Alex").contains("flight true"));
		// Bob holds only join.fly.others, so /fly on himself is refused; the console's refusal is
		// followed by the usage line because the command returns false.
		run("Alex /fly", "Bob /fly", "console /fly");
		assertTrue(run("show Alex").contains("flight false"));
		assertTrue(run("show Bob").contains("flight false"));
		assertEquals(List.of("\u00A7aFlight enabled for Alex.", "\u00A7cFlight disabled for Alex."), said("Alex"));
		assertEquals(List.of("\u00A7cYou do not have permission to do that."), said("Bob"));
		assertEquals(List.of("\u00A7cOnly a player can run this command.", "/fly [player]"), said("console"));
	}

	@Test
	void flyTogglesAnotherOnlinePlayer() throws Exception
	{
		start("join Alex join.fly.others", "join Bob", "join Cid join.fly", "Alex /fly bob");
		assertTrue(run("show Bob").contains("flight true"));
		// Cid has join.fly but not join.fly.others, so he gets no reply; Nobody is not online and
		// adds nothing to Alex's messages.
		run("Alex /fly Bob", "Cid /fly Bob", "Alex /fly Nobody");
		assertTrue(run("show Bob").contains("flight false"));
		assertEquals(List.of("\u00A7aFlight enabled for Bob.", "\u00A7cFlight disabled for Bob."), said("Bob"));
		assertEquals(List.of("\u00A7aYou enabled flight for Bob.", "\u00A7cYou disabled flight for Bob."), said("Alex"));
		assertEquals(List.of(), said("Cid"));
	}

	@Test
	void lobbyTeleportsToTheStoredPlaceOrSaysItIsNotSet() throws Exception
	{
		start("join Alex join.lobby", "join Bob", "Alex /lobby", "Bob /lobby", "console /lobby");
		write("config.yml", "Lobby:\n  x: 10.5\n  y: 70\n  z: -3\n  yaw: 90\n  pitch: 12.5\n  world: world\n");
		// Only after the console's /join reload does Alex's /lobby see the hand-written lobby;
		// subList(0, 2) leaves out whatever the reload adds to the console.
		run("console /join reload", "Alex /lobby");
		assertEquals("Alex: world 10.5 70.0 -3.0 90.0 12.5 flight false held null", run("show Alex"));
		assertEquals(List.of("\u00A7cThe lobby is not set.", "\u00A7aTeleported to the lobby."), said("Alex"));
		assertEquals(List.of("\u00A7cYou do not have permission to do that."), said("Bob"));
		assertEquals(List.of("\u00A7cOnly a player can run this command.", "/lobby"), said("console").subList(0, 2));
	}

	@Test
	void setLobbyStoresWhereThePlayerStandsForLobby() throws Exception
	{
		start("join Alex join.setlobby join.lobby join.reload", "join Bob join.lobby", "move Bob 1 2 3 4 5", "Bob /setlobby");
		// Bob lacks join.setlobby, so config.yml is never written.
		assertFalse(new File(root, "plugins/Join/config.yml").exists());
		run("move Alex 10.5 70 -3 90 12.5", "Alex /setlobby", "Alex /join reload", "move Alex 0 0 0 0 0", "Alex /lobby");
		assertEquals("Alex: world 10.5 70.0 -3.0 90.0 12.5 flight false held null", run("show Alex"));
		assertEquals(List.of("\u00A7aThe lobby is set here.", "\u00A7aJoin reloaded.", "\u00A7aTeleported to the lobby."), said("Alex"));
		assertEquals(List.of("\u00A7cYou do not have permission to do that."), said("Bob"));
	}

	@Test
	void flaggedDroppedStackReturnsToTheHeldSlotTenTicksLater() throws Exception
	{
		start("join Alex", "give Alex STONE 1 HIDE_ENCHANTS HIDE_UNBREAKABLE", "drop Alex", "wait 9");
		// After nine ticks the dropped stack is gone from the ground and not yet back in the hand.
		assertEquals(List.of(), server.items);
		assertTrue(run("show Alex").endsWith("held null"));
		run("wait 1");
		assertTrue(run("show Alex").endsWith("held 1 STONE [HIDE_ENCHANTS, HIDE_UNBREAKABLE]"));
		run("give Alex STONE 64 HIDE_UNBREAKABLE", "drop Alex", "wait 10");
		// The drop left 63 of 64 in the hand; the returned one brings the held stack back to 64.
		assertTrue(run("show Alex").endsWith("held 64 STONE [HIDE_UNBREAKABLE]"));
		run("give Alex DIRT 1 HIDE_ENCHANTS", "drop Alex", "wait 10");
		// DIRT with only HIDE_ENCHANTS is not returned and stays on the ground.
		assertEquals(1, server.items.size());
		assertTrue(run("show Alex").endsWith("held null"));
	}

	@Test
	void inventoryClicksAreCancelledOnlyWhileDropsAre() throws Exception
	{
		start("join Alex");
		assertEquals("click cancelled: true", run("click Alex"));
		write("items.yml", "ItemsEvents:\n  CancelDropItems: false\n");
		// The second start reuses the same folder, so the rewritten items.yml is kept and turns
		// off both click cancelling and the return of drops.
		start("join Alex", "give Alex STONE 1 HIDE_UNBREAKABLE", "drop Alex", "wait 10");
		assertEquals("click cancelled: false", run("click Alex"));
		assertEquals(1, server.items.size());
	}

	@Test
	void messagesGoThroughPlaceholderApiWhenItIsEnabled() throws Exception
	{
		write("messages.yml", "Lobby:\n  NotSet: '&c%player_name% has no lobby.'\nFly:\n  FlyEnable: '&a%player_name% flies.'\nPermission:\n  NotPermission: '&c%player_name% may not.'\n");
		// messages.yml is written before start, so no default copy replaces it; %player_name%
		// stays literal until PlaceholderAPI is enabled.
		start("join Alex join.lobby join.fly", "join Bob", "Alex /lobby", "enable PlaceholderAPI", "Alex /lobby", "Alex /fly", "Bob /lobby");
		assertEquals(List.of("\u00A7c%player_name% has no lobby.", "\u00A7cAlex has no lobby.", "\u00A7aAlex flies."), said("Alex"));
		assertEquals(List.of("\u00A7cBob may not."), said("Bob"));
	}
}
