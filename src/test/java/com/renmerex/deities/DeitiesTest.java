/*
 * Drives the Deities plug-in through a Server built on a temporary folder. Each test feeds it
 * lines such as "alice /deity follow zeus" or "alice click 41 138", then checks three things: the
 * lines each player received, the YAML files under plugins/Deities, and the Vault balances. Every
 * test calls start first, which builds a new Server and enables Vault ahead of Deities. Files
 * under the temporary folder survive a second start in the same test, so a test can edit a file
 * and start again.
 */
package com.renmerex.deities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads Deities as the stand-in server's start does, and plays players' lines through it. */
public class DeitiesTest {

	/**
	 * Each test gets a fresh root, so no files or saved power carry over from one test to another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File data;
	Server server;
	Plugin deities;

	@Before
	public void setUp() {
		// Server.enablePlugin gives each plug-in the folder root/plugins/<name>, so this is where
		// Deities writes its files.
		data = new File(tmp.getRoot(), "plugins/Deities");
	}

	/**
	 * A null vaultMain leaves Vault out, and any other class name is loaded under the name Vault.
	 * Each call makes a new Server, so players, their received lines and balances start over while
	 * the files under data remain.
	 */
	void start(String vaultMain) {
		server = new Server(tmp.getRoot());
		if (vaultMain != null) {
			server.enablePlugin(new PluginDescriptionFile("Vault", vaultMain));
		}
		deities = server.enablePlugin(new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")));
	}

	void start() {
		start("net.milkbowl.vault.Vault");
	}

	/** Plays one input line of the start, such as "alice /deity pray", and returns what the player got from it. */
	List<String> say(String line) {
		// The first word names the player, and getPlayer makes that player on first use with the
		// default permissions of plugin.yml.
		Player p = server.getPlayer(line.split(" ")[0]);
		// Only the lines added after this count are returned. For example, if alice holds 5 lines
		// and the command adds one, subList(5, 6) gives just that one.
		int before = p.received.size();
		server.act(line);
		return new ArrayList<String>(p.received.subList(before, p.received.size()));
	}

	void assertSays(String expected, String line) {
		assertEquals(Collections.singletonList(expected), say(line));
	}

	/**
	 * Reads the power back from disk, so it checks what Deities saved; a deity with no saved power
	 * gives 0.
	 */
	int power(String deity) {
		return file("followers.yml").getInt(deity + ".power");
	}

	FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(data, name));
	}

	double balance(String name) {
		return ((Deities) deities).econ.getBalance(name);
	}

	/**
	 * Follower lists hold these UUIDs rather than player names.
	 */
	String id(String name) {
		return server.getPlayer(name).getUniqueId().toString();
	}

	@Test
	public void enableWritesDefaultsAndKeepsAnEditedConfig() throws IOException {
		start();
		assertEquals(5, file("deities.yml").getInt("Power.fromFollower"));
		assertEquals(Arrays.asList("297,3", "50,8"), file("deities.yml").getStringList("Zeus.Phase1.blessing.items"));
		assertEquals(0, power("Zeus"));

		FileConfiguration config = file("deities.yml");
		config.set("Power.fromPrayer", 7);
		config.save(new File(data, "deities.yml"));
		// The second start reuses the folder, so the edited deities.yml is what Deities reads.
		start();
		say("alice /deity follow zeus");
		say("alice /deity pray");
		// 5 from following plus 7 from the edited prayer value gives 12, where the default prayer
		// adds 1 (Hades goes 5 to 6 in prayRaisesPowerOncePerCooldown).
		assertEquals(12, power("Zeus"));
		assertEquals(7, file("deities.yml").getInt("Power.fromPrayer"));
	}

	/**
	 * A plug-in named Vault that registers no Economy, so Vault is present but no economy provider
	 * is.
	 */
	public static class VaultWithoutEconomy extends JavaPlugin {
	}

	@Test
	public void enableWithoutVaultOrEconomyDisablesThePlugin() {
		final List<String> severe = new ArrayList<String>();
		// JavaPlugin.getLogger uses the plug-in's name, so this handler sees Deities' messages; it
		// is added before start so the message logged during enable is caught.
		Logger.getLogger("Deities").addHandler(new Handler() {
			public void publish(LogRecord record) {
				if (record.getLevel() == Level.SEVERE) {
					severe.add(record.getMessage());
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// The two cases are no Vault at all and Vault without an economy; each must give the same
		// single SEVERE message.
		for (String vault : new String[] { null, VaultWithoutEconomy.class.getName() }) {
			severe.clear();
			start(vault);
			assertEquals(Collections.singletonList("[Deities] - Disabled - Vault.jar not found."), severe);
			assertFalse(server.getPluginManager().isPluginEnabled(deities));
			assertFalse(data.exists());
			// While Deities is disabled, its command answers "Unknown command." instead of
			// running.
			assertSays("Unknown command.", "alice /deity help");
		}
	}

	@Test
	public void deityWithoutAKnownSubcommandOrFromANonPlayer() {
		start();
		assertSays("[Error] Not enough arguments. Try using /deity help.", "alice /deity");
		assertSays("[Error] That command does not exist. Try using /deity help.", "alice /deity dance");
		final List<String> console = new ArrayList<String>();
		// A sender that is not a Player yet holds every permission, so only the player check can
		// turn it away.
		CommandSender sender = new CommandSender() {
			public String getName() {
				return "CONSOLE";
			}

			public boolean hasPermission(String name) {
				return true;
			}

			public void sendMessage(String message) {
				console.add(message);
			}
		};
		// The command fails without a message, and the power left at 0 shows nothing was saved.
		assertFalse(server.dispatchCommand(sender, "deity follow zeus"));
		assertEquals(Collections.emptyList(), console);
		assertEquals(0, power("Zeus"));
	}

	@Test
	public void followRaisesPowerAndListsTheFollower() {
		start();
		assertSays("You have become a follower of Zeus!", "alice /deity follow zeus");
		assertEquals(5, power("Zeus"));
		assertEquals(Collections.singletonList(id("alice")), file("followers.yml").getStringList("Zeus.followers"));

		assertSays("[Error] You are already following a deity.", "alice /deity follow hades");
		assertSays("[Error] That deity does not exist.", "bob /deity follow ares");
		assertSays("[Error] Specify which deity you wish to follow.", "bob /deity follow");
		// The refused follows leave Hades untouched.
		assertEquals(Collections.emptyList(), file("followers.yml").getStringList("Hades.followers"));
		assertEquals(0, power("Hades"));
	}

	@Test
	public void unfollowTakesBackPowerAndListing() {
		start();
		say("alice /deity follow poseidon");
		assertSays("You are no longer following a deity.", "alice /deity unfollow");
		assertEquals(0, power("Poseidon"));
		assertEquals(Collections.emptyList(), file("followers.yml").getStringList("Poseidon.followers"));
		assertSays("[Error] You are not following a deity.", "alice /deity unfollow");
	}

	@Test
	public void powerShowsThePhaseThresholds() {
		start();
		say("alice /deity follow zeus");
		// Bob follows no one, and the name's case does not matter; the thresholds 0, 100 and 300
		// come from deities.yml.
		assertEquals(Arrays.asList("", "Zeus's Power: 5", "- Phase 1 Blessing Required Power: 0",
				"- Phase 2 Blessing Required Power: 100", "- Phase 3 Blessing Required Power: 300", ""),
				say("bob /deity power ZEUS"));
	}

	@Test
	public void prayRaisesPowerOncePerCooldown() {
		start();
		say("alice /deity follow hades");
		assertSays("Hades's power has increased from your prayer!", "alice /deity pray");
		assertEquals(6, power("Hades"));
		// The power stays at 6, and the second prayer only reports the cooldown.
		assertSays("[Error] You can pray again in 120 minutes.", "alice /deity pray");
		assertEquals(6, power("Hades"));
		assertSays("[Error] You are not following a deity.", "bob /deity pray");
	}

	@Test
	public void curseLowersPowerAndBlocksCursingAnyDeity() {
		start();
		say("alice /deity follow zeus");
		say("bob /deity follow poseidon");
		// 5 from alice's follow minus 1 for the curse gives 4.
		assertSays("Zeus's power has decreased from your curse!", "carol /deity curse zeus");
		assertEquals(4, power("Zeus"));
		// Carol's cooldown also covers another deity, so Poseidon stays at 5.
		assertSays("[Error] You can curse this deity in 1440 minutes.", "carol /deity curse poseidon");
		assertEquals(5, power("Poseidon"));

		// A curse on a deity at 0 is refused and does not use up dave's cooldown, as his next
		// curse takes Poseidon from 5 to 4.
		assertSays("[Error] Hades already has no power.", "dave /deity curse hades");
		assertEquals(0, power("Hades"));
		say("dave /deity curse poseidon");
		assertEquals(4, power("Poseidon"));
	}

	@Test
	public void blessingGivesPhaseOneOncePerCooldown() {
		start();
		say("alice /deity follow zeus");
		assertEquals(Arrays.asList("You have received a blessing from Zeus!", "item 297 x3", "item 50 x8",
				"effect SPEED for 2400 ticks at amplifier 0", "effect FAST_DIGGING for 2400 ticks at amplifier 1"),
				say("alice /deity blessing"));
		// The phase 1 blessing deposits 100.25, and the refused second blessing adds nothing.
		assertEquals(100.25, balance("alice"), 0);
		assertSays("[Error] You can recieve another blessing in 60 minutes.", "alice /deity blessing");
		assertEquals(100.25, balance("alice"), 0);
	}

	@Test
	public void blessingGivesHigherPhasesOnceThePowerReachesThem() throws IOException {
		// Saved before start so Deities loads Zeus at 295; the follow adds 5, giving 300, the
		// phase 3 threshold.
		FileConfiguration followers = new YamlConfiguration();
		followers.set("Zeus.power", 295);
		followers.save(new File(data, "followers.yml"));
		start();
		say("alice /deity follow zeus");
		List<String> got = say("alice /deity blessing");
		assertTrue(got.containsAll(Arrays.asList("item 297 x3", "item 265 x4", "item 264 x8",
				"effect DAMAGE_RESISTANCE for 6000 ticks at amplifier 1", "effect REGENERATION for 600 ticks at amplifier 0")));
		// 5600.25 against 100.25 for phase 1 alone shows the higher phases also paid out.
		assertEquals(5600.25, balance("alice"), 0);
	}

	@Test
	public void meShowsTheFollowedDeity() {
		start();
		say("alice /deity follow hades");
		assertEquals(Arrays.asList("", "Currently Following: Hades", "Power: 5", "Altar Top Block: 138",
				"Altar Bottom Block: 49", ""), say("alice /deity me"));
		assertSays("[Error] You are not following a deity.", "bob /deity me");
	}

	@Test
	public void helpListsTheSubcommands() {
		start();
		List<String> help = say("alice /deity help");
		assertEquals(9, help.size());
		assertEquals("-----Help (1/1)-----", help.get(0));
	}

	@Test
	public void altarOfTheFollowedDeityBlessesAndSharesTheCooldown() {
		start();
		say("alice /deity follow zeus");
		// A click gives the clicked block's type and then the type of the block above. Only 41
		// under 138 blesses alice, a follower of Zeus.
		assertEquals(Collections.emptyList(), say("alice click 57 138"));
		assertEquals(Collections.emptyList(), say("alice click 41 57"));
		assertEquals("You have received a blessing from Zeus!", say("alice click 41 138").get(0));
		assertEquals(100.25, balance("alice"), 0);
		assertSays("[Error] You can recieve another blessing in 60 minutes.", "alice /deity blessing");

		say("bob /deity follow poseidon");
		say("bob /deity blessing");
		// The 57-under-138 click, which did nothing for alice, answers bob, a follower of
		// Poseidon, with the shared blessing cooldown.
		assertSays("[Error] You can recieve another blessing in 60 minutes.", "bob click 57 138");
	}

	@Test
	public void everySubcommandNeedsItsPermission() {
		start();
		// Carol is built directly with no permissions instead of through getPlayer, so every
		// subcommand must be refused.
		Player carol = new Player("carol", Collections.<String>emptySet());
		for (String sub : new String[] { "follow zeus", "unfollow", "power zeus", "pray", "curse zeus", "blessing", "me", "help" }) {
			server.dispatchCommand(carol, "deity " + sub);
			assertEquals(sub, "[Error] You do not have permission to use that command.", carol.received.get(carol.received.size() - 1));
		}
		// Eight subcommands give exactly eight lines, so each refusal sends one message and
		// nothing else.
		assertEquals(8, carol.received.size());
		assertEquals(0, power("Zeus"));
	}
}
