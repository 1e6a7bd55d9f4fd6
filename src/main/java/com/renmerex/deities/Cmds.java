/*
 * Handles the /deity command and altar clicks for a system where each player follows at most one
 * of three deities: Zeus, Poseidon or Hades. Player choices and each deity's power live in
 * dei.fLog, which every change writes back and saves through dei.savefFile(). Reward sizes,
 * cooldown lengths, phase thresholds and altar block ids are only read, from dei.dLog. onCommand
 * reads the three follower lists, checks permissions and passes the lists to per-action helpers
 * that may change them. Prayer, curse and blessing cooldowns are kept in memory, keyed by player
 * name.
 */
package com.renmerex.deities;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Cmds implements Listener, CommandExecutor {

	Messages msg = new Messages();
	/**
	 * Plugin instance whose fLog, dLog, econ and savefFile() all handlers use; the constructor
	 * sets it once.
	 */
	Deities dei;

	public Cmds(Deities instance) {
		dei = instance;
	}

	/**
	 * Time of each player's last successful prayer in epoch milliseconds, keyed by player name; it
	 * is held only in this object's memory.
	 */
	private HashMap<String, Long> cdPray = new HashMap<String, Long>();
	/**
	 * One map serves all three curse methods, so cursing any deity starts a cooldown that also
	 * blocks cursing the other two.
	 */
	private HashMap<String, Long> cdCurse = new HashMap<String, Long>();
	/**
	 * Written only when a phase-1 blessing is granted, so a blessing attempt that grants nothing
	 * starts no cooldown.
	 */
	private HashMap<String, Long> cdBless = new HashMap<String, Long>();

	public boolean onCommand(CommandSender sender, Command cmd, String alias,
			String[] args) {
		// Console and other non-player senders get false, which makes Bukkit show the command's
		// usage text.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		UUID id = p.getUniqueId();
		// The lists are read fresh on every command; helpers add or remove the player's UUID
		// string, then store the list back with set() before saving.
		List<String> zeusF = dei.fLog.getStringList("Zeus.followers");
		List<String> poseidonF = dei.fLog.getStringList("Poseidon.followers");
		List<String> hadesF = dei.fLog.getStringList("Hades.followers");

		if (alias.equalsIgnoreCase("deity")) {

			if (args.length < 1) {
				msg.notEnoughArgs(p);
				return false;
			}
			// Unknown subcommands get their own message here, before any permission check runs.
			if (!args[0].equalsIgnoreCase("follow")
					&& !args[0].equalsIgnoreCase("pray")
					&& !args[0].equalsIgnoreCase("curse")
					&& !args[0].equalsIgnoreCase("blessing")
					&& !args[0].equalsIgnoreCase("unfollow")
					&& !args[0].equalsIgnoreCase("power")
					&& !args[0].equalsIgnoreCase("me")
					&& !args[0].equalsIgnoreCase("help")) {
				msg.nonExistentCmd(p);
				return false;
			}
			// only players not following any deity may pick one
			if (args[0].equalsIgnoreCase("follow")) {

				if (!p.hasPermission("deity.follow")) {
					msg.noPerms(p);
					return false;
				}
				if (args.length < 2) {
					msg.specifyFollow(p);
					return false;
				}
				// A UUID found in any of the three lists blocks following, which keeps each player
				// to a single deity.
				if (zeusF.contains(id.toString())
						|| poseidonF.contains(id.toString())
						|| hadesF.contains(id.toString())) {
					msg.alreadyFollowing(p);
					return false;
				}

				// The deity name matches case-insensitively and maps to the capitalised prefix
				// used as the key in both fLog and dLog.
				if (args[1].equalsIgnoreCase("zeus")) {
					followZeus(p, zeusF, id);
					return true;

				} else if (args[1].equalsIgnoreCase("poseidon")) {
					followPoseidon(p, poseidonF, id);
					return true;

				} else if (args[1].equalsIgnoreCase("hades")) {
					followHades(p, hadesF, id);
					return true;

				} else {
					msg.nonExistentDeity(p);
					return false;
				}

			}
			// want to follow none at all
			if (args[0].equalsIgnoreCase("unfollow")) {
				if (!p.hasPermission("deity.unfollow")) {
					msg.noPerms(p);
					return false;
				}
				unfollow(p, zeusF, poseidonF, hadesF, id);
				return true;
			}
			// kinda like stats
			if (args[0].equalsIgnoreCase("power")) {

				if (!p.hasPermission("deity.power")) {
					msg.noPerms(p);
					return false;
				}
				if (args.length < 2) {
					msg.specifyPower(p);
					return false;
				}
				if (args[1].equalsIgnoreCase("zeus")) {
					power(p, "Zeus");
					return true;
				} else if (args[1].equalsIgnoreCase("poseidon")) {
					power(p, "Poseidon");
					return true;
				} else if (args[1].equalsIgnoreCase("hades")) {
					power(p, "Hades");
					return true;
				} else {
					msg.nonExistentDeity(p);
					return false;
				}
			}
			// pray!!
			if (args[0].equalsIgnoreCase("pray")) {

				if (!p.hasPermission("deity.pray")) {
					msg.noPerms(p);
					return false;
				}
				pray(p, zeusF, poseidonF, hadesF, id);
				return true;
			}
			// curse!
			if (args[0].equalsIgnoreCase("curse")) {
				if (!p.hasPermission("deity.curse")) {
					msg.noPerms(p);
					return false;
				}
				if (args.length < 2) {
					msg.specifyCurse(p);
					return false;
				}
				if (args[1].equalsIgnoreCase("zeus")) {
					curseZeus(p, zeusF, id);
					return true;
				} else if (args[1].equalsIgnoreCase("poseidon")) {
					cursePoseidon(p, poseidonF, id);
					return true;
				} else if (args[1].equalsIgnoreCase("hades")) {
					curseHades(p, hadesF, id);
					return true;
				} else {
					msg.nonExistentDeity(p);
					return false;
				}

			}
			// bless!!
			if (args[0].equalsIgnoreCase("blessing")) {
				if (!p.hasPermission("deity.blessing")) {
					msg.noPerms(p);
					return false;
				}
				blessing(p, zeusF, poseidonF, hadesF, id);
				return true;
			}

			if (args[0].equalsIgnoreCase("me")) {
				if (!p.hasPermission("deity.me")) {
					msg.noPerms(p);
					return false;
				}
				// A player who follows no deity gets notFollowing and then falls through to the
				// final return false, because the help check below does not match "me".
				if (zeusF.contains(id.toString())) {
					msg.me(p, "Zeus", dei.fLog.getInt("Zeus.power"), dei.dLog
							.getInt("Zeus.altarBlockTop"), dei.dLog
							.getInt("Zeus.altarBlockBottom"));
					return true;
				} else if (poseidonF.contains(id.toString())) {
					msg.me(p, "Poseidon", dei.fLog.getInt("Poseidon.power"),
							dei.dLog.getInt("Poseidon.altarBlockTop"),
							dei.dLog.getInt("Poseidon.altarBlockBottom"));
					return true;
				} else if (hadesF.contains(id.toString())) {
					msg.me(p, "Hades", dei.fLog.getInt("Hades.power"),
							dei.dLog.getInt("Hades.altarBlockTop"),
							dei.dLog.getInt("Hades.altarBlockBottom"));
					return true;
				} else {
					msg.notFollowing(p);
				}
			}
			if (args[0].equalsIgnoreCase("help")) {
				if (!p.hasPermission("deity.help")) {
					msg.noPerms(p);
					return false;
				}
				msg.help(p);
				return true;
			}
		}
		return false;
	}

	// adds to power etc
	public void followZeus(Player p, List<String> zeusF, UUID id) {
		// Following adds Power.fromFollower to the deity's power. The UUID is then appended and
		// the list written back, so a single save stores both changes.
		dei.fLog.set("Zeus.power",
				dei.fLog.getInt("Zeus.power") + dei.dLog
						.getInt("Power.fromFollower"));
		zeusF.add(id.toString());
		dei.fLog.set("Zeus.followers", zeusF);
		dei.savefFile();
		msg.follow(p, "Zeus");
	}

	public void curseZeus(Player p, List<String> zeusF, UUID id) {
		int cdTimeCurse = dei.dLog.getInt("Cooldown.curse");
		// Minutes left are taken from whole minutes since the epoch. For example, a last curse at
		// 36,030,000 ms is minute 600; with Cooldown.curse 5 and the current time 36,200,000 ms
		// (minute 603), 600 + 5 - 603 gives 2 minutes left.
		if (cdCurse.containsKey(p.getName())) {

			long minutesLeft = (cdCurse.get(p.getName()) / 60000)
					+ cdTimeCurse - (System.currentTimeMillis() / 60000);
			if (minutesLeft > 0) {
				msg.cooldownCurse(p, minutesLeft);
				return;
			}
		}
		// A deity with power below 1 cannot be cursed. The cooldown is stamped only after this
		// check, so a refused curse starts no cooldown.
		if (dei.fLog.getInt("Zeus.power") < 1) {
			msg.noPower(p, "Zeus");
			return;
		}
		cdCurse.put(p.getName(), System.currentTimeMillis());
		// The curse changes power by Power.fromCurse exactly as configured, and the sign of that
		// change comes from the config.
		dei.fLog.set("Zeus.power",
				dei.fLog.getInt("Zeus.power") + dei.dLog
						.getInt("Power.fromCurse"));
		dei.savefFile();
		msg.curse(p, "Zeus");
	}

	/**
	 * Same steps as followZeus, but under the Poseidon keys.
	 */
	public void followPoseidon(Player p, List<String> poseidonF, UUID id) {
		dei.fLog.set("Poseidon.power",
				dei.fLog.getInt("Poseidon.power") + dei.dLog
						.getInt("Power.fromFollower"));
		poseidonF.add(id.toString());
		dei.fLog.set("Poseidon.followers", poseidonF);
		dei.savefFile();
		msg.follow(p, "Poseidon");
	}

	/**
	 * Same cooldown and power checks as curseZeus, but under the Poseidon keys and with the shared
	 * cdCurse map.
	 */
	public void cursePoseidon(Player p, List<String> poseidonF, UUID id) {
		int cdTimeCurse = dei.dLog.getInt("Cooldown.curse");
		if (cdCurse.containsKey(p.getName())) {

			long minutesLeft = (cdCurse.get(p.getName()) / 60000)
					+ cdTimeCurse - (System.currentTimeMillis() / 60000);
			if (minutesLeft > 0) {
				msg.cooldownCurse(p, minutesLeft);
				return;
			}
		}
		if (dei.fLog.getInt("Poseidon.power") < 1) {
			msg.noPower(p, "Poseidon");
			return;
		}
		cdCurse.put(p.getName(), System.currentTimeMillis());
		dei.fLog.set("Poseidon.power",
				dei.fLog.getInt("Poseidon.power") + dei.dLog
						.getInt("Power.fromCurse"));
		dei.savefFile();
		msg.curse(p, "Poseidon");
	}

	public void followHades(Player p, List<String> hadesF, UUID id) {
		dei.fLog.set("Hades.power",
				dei.fLog.getInt("Hades.power") + dei.dLog
						.getInt("Power.fromFollower"));
		hadesF.add(id.toString());
		dei.fLog.set("Hades.followers", hadesF);
		dei.savefFile();
		msg.follow(p, "Hades");
	}

	/**
	 * Same as curseZeus, but under the Hades keys.
	 */
	public void curseHades(Player p, List<String> hadesF, UUID id) {
		int cdTimeCurse = dei.dLog.getInt("Cooldown.curse");
		if (cdCurse.containsKey(p.getName())) {

			long minutesLeft = (cdCurse.get(p.getName()) / 60000)
					+ cdTimeCurse - (System.currentTimeMillis() / 60000);
			if (minutesLeft > 0) {
				msg.cooldownCurse(p, minutesLeft);
				return;
			}
		}
		if (dei.fLog.getInt("Hades.power") < 1) {
			msg.noPower(p, "Hades");
			return;
		}
		cdCurse.put(p.getName(), System.currentTimeMillis());
		dei.fLog.set("Hades.power",
				dei.fLog.getInt("Hades.power") + dei.dLog
						.getInt("Power.fromCurse"));
		dei.savefFile();
		msg.curse(p, "Hades");
	}

	public void unfollow(Player p, List<String> zeusF, List<String> poseidonF,
			List<String> hadesF, UUID id) {
		// The lists are checked in order and the first match returns. Power drops by the current
		// Power.fromFollower, so following and then unfollowing leaves power unchanged only if
		// that config value has not changed in between.
		if (zeusF.contains(id.toString())) {
			dei.fLog.set("Zeus.power",
					dei.fLog.getInt("Zeus.power") - dei.dLog
							.getInt("Power.fromFollower"));
			zeusF.remove(id.toString());
			dei.fLog.set("Zeus.followers", zeusF);
			dei.savefFile();
			msg.unfollow(p);
			return;
		} else if (poseidonF.contains(id.toString())) {
			dei.fLog.set("Poseidon.power",
					dei.fLog.getInt("Poseidon.power") - dei.dLog
							.getInt("Power.fromFollower"));
			poseidonF.remove(id.toString());
			dei.fLog.set("Poseidon.followers", poseidonF);
			dei.savefFile();
			msg.unfollow(p);
			return;
		} else if (hadesF.contains(id.toString())) {
			dei.fLog.set("Hades.power",
					dei.fLog.getInt("Hades.power") - dei.dLog
							.getInt("Power.fromFollower"));
			hadesF.remove(id.toString());
			dei.fLog.set("Hades.followers", hadesF);
			dei.savefFile();
			msg.unfollow(p);
			return;
		}

		// Reached only when the UUID is in none of the three lists.
		msg.notFollowing(p);

	}

	public void power(Player p, String deity) {
		// Shows the deity's current power next to the three phase thresholds. A name outside the
		// three deities still builds keys, but onCommand only passes the three known names.
		msg.power(p, deity, dei.fLog.getInt(deity + ".power"), dei.dLog
				.getInt(deity + ".Phase1.blessing.requiredPower"), dei.dLog
				.getInt(deity + ".Phase2.blessing.requiredPower"), dei.dLog
				.getInt(deity + ".Phase3.blessing.requiredPower"));
	}

	public void pray(Player p, List<String> zeusF, List<String> poseidonF,
			List<String> hadesF, UUID id) {
		int prayer = dei.dLog.getInt("Power.fromPrayer");
		int cdTimePray = dei.dLog.getInt("Cooldown.pray");
		// Uses the same whole-minute cooldown arithmetic as the curse methods, with Cooldown.pray
		// as the length.
		if (cdPray.containsKey(p.getName())) {

			long minutesLeft = (cdPray.get(p.getName()) / 60000) + cdTimePray
					- (System.currentTimeMillis() / 60000);
			if (minutesLeft > 0) {
				msg.cooldownPray(p, minutesLeft);
				return;
			}
		}
		// The prayer adds Power.fromPrayer to the deity the player follows. The cooldown is
		// stamped only in these branches, so a player who follows no deity is never put on
		// cooldown.
		if (zeusF.contains(id.toString())) {
			dei.fLog.set("Zeus.power", dei.fLog.getInt("Zeus.power") + prayer);
			dei.savefFile();
			msg.pray(p, "Zeus");
			cdPray.put(p.getName(), System.currentTimeMillis());
		} else if (poseidonF.contains(id.toString())) {
			dei.fLog.set("Poseidon.power", dei.fLog.getInt("Poseidon.power")
					+ prayer);
			dei.savefFile();
			msg.pray(p, "Poseidon");
			cdPray.put(p.getName(), System.currentTimeMillis());
		} else if (hadesF.contains(id.toString())) {
			dei.fLog.set("Hades.power", dei.fLog.getInt("Hades.power") + prayer);
			dei.savefFile();
			msg.pray(p, "Hades");
			cdPray.put(p.getName(), System.currentTimeMillis());
		} else {
			msg.notFollowing(p);
		}

	}

	// parses an integer, -1 if it is not a number
	public int parse(String in) {
		// Starts at -1 so that any string Integer.parseInt rejects, including null (which also
		// throws NumberFormatException), returns -1.
		int j = -1;
		try {
			j = Integer.parseInt(in);
		} catch (NumberFormatException e) {
		}
		return j;
	}

	public void blessing(Player p, List<String> zeusF, List<String> poseidonF,
			List<String> hadesF, UUID id) {
		// Uses the same cooldown check as prayers, with Cooldown.blessing as the length.
		int cdTimeBless = dei.dLog.getInt("Cooldown.blessing");
		if (cdBless.containsKey(p.getName())) {

			long minutesLeft = (cdBless.get(p.getName()) / 60000)
					+ cdTimeBless - (System.currentTimeMillis() / 60000);
			if (minutesLeft > 0) {
				msg.cooldownBless(p, minutesLeft);
				return;
			}
		}
		// Each phase is compared with its own threshold on its own, so rewards stack. For example,
		// with thresholds 10, 50 and 100 and power 60, phases 1 and 2 both pay out items, effects
		// and gold. Only phase 1 sends the bless message and stamps the cooldown.
		if (zeusF.contains(id.toString())) {
			// Phase 1 check
			if (dei.fLog.getInt("Zeus.power") >= dei.dLog
					.getInt("Zeus.Phase1.blessing.requiredPower")) {
				msg.bless(p, "Zeus");
				// sets items from yml in parsed list
				List<String> itemStr = dei.dLog
						.getStringList("Zeus.Phase1.blessing.items");
				giveItems(itemStr, p);

				// gets effects from config and sets to parsed list
				List<String> effectStr = dei.dLog
						.getStringList("Zeus.Phase1.blessing.effect");
				giveEffect(effectStr, p);

				// gives gold
				giveGold(p,
						dei.dLog.getDouble("Zeus.Phase1.blessing.gold"));
				cdBless.put(p.getName(), System.currentTimeMillis());
			}
			// Phase 2 check
			if (dei.fLog.getInt("Zeus.power") >= dei.dLog
					.getInt("Zeus.Phase2.blessing.requiredPower")) {
				List<String> itemStr = dei.dLog
						.getStringList("Zeus.Phase2.blessing.items");
				giveItems(itemStr, p);

				List<String> effectStr = dei.dLog
						.getStringList("Zeus.Phase2.blessing.effect");
				giveEffect(effectStr, p);

				giveGold(p,
						dei.dLog.getDouble("Zeus.Phase2.blessing.gold"));

			}
			// Final Phase aka 3
			if (dei.fLog.getInt("Zeus.power") >= dei.dLog
					.getInt("Zeus.Phase3.blessing.requiredPower")) {
				List<String> itemStr = dei.dLog
						.getStringList("Zeus.Phase3.blessing.items");
				giveItems(itemStr, p);
				List<String> effectStr = dei.dLog
						.getStringList("Zeus.Phase3.blessing.effect");

				giveEffect(effectStr, p);
				giveGold(p,
						dei.dLog.getDouble("Zeus.Phase3.blessing.gold"));
			}
		}
		// These are separate if blocks, not else-if, but follow only ever adds a UUID to one list,
		// so in practice only one deity's block runs.
		if (poseidonF.contains(id.toString())) {
			// Phase 1 check
			if (dei.fLog.getInt("Poseidon.power") >= dei.dLog
					.getInt("Poseidon.Phase1.blessing.requiredPower")) {
				msg.bless(p, "Poseidon");
				// sets items from yml in parsed list
				List<String> itemStr = dei.dLog
						.getStringList("Poseidon.Phase1.blessing.items");

				giveItems(itemStr, p);
				// gets effects from config and sets to parsed list
				List<String> effectStr = dei.dLog
						.getStringList("Poseidon.Phase1.blessing.effect");
				giveEffect(effectStr, p);

				giveGold(p, dei.dLog
						.getDouble("Poseidon.Phase1.blessing.gold"));
				cdBless.put(p.getName(), System.currentTimeMillis());
			}
			// Phase 2 check
			if (dei.fLog.getInt("Poseidon.power") >= dei.dLog
					.getInt("Poseidon.Phase2.blessing.requiredPower")) {
				List<String> itemStr = dei.dLog
						.getStringList("Poseidon.Phase2.blessing.items");
				giveItems(itemStr, p);
				List<String> effectStr = dei.dLog
						.getStringList("Poseidon.Phase2.blessing.effect");
				giveEffect(effectStr, p);
				giveGold(p, dei.dLog
						.getDouble("Poseidon.Phase2.blessing.gold"));

			}
			// Final Phase aka 3
			if (dei.fLog.getInt("Poseidon.power") >= dei.dLog
					.getInt("Poseidon.Phase3.blessing.requiredPower")) {
				List<String> itemStr = dei.dLog
						.getStringList("Poseidon.Phase3.blessing.items");
				giveItems(itemStr, p);
				List<String> effectStr = dei.dLog
						.getStringList("Poseidon.Phase3.blessing.effect");
				giveEffect(effectStr, p);
				giveGold(p, dei.dLog
						.getDouble("Poseidon.Phase3.blessing.gold"));
			}
		}
		if (hadesF.contains(id.toString())) {
			// Phase 1 check
			if (dei.fLog.getInt("Hades.power") >= dei.dLog
					.getInt("Hades.Phase1.blessing.requiredPower")) {
				msg.bless(p, "Hades");
				// sets items from yml in parsed list
				List<String> itemStr = dei.dLog
						.getStringList("Hades.Phase1.blessing.items");
				giveItems(itemStr, p);
				// gets effects from config and sets to parsed list
				List<String> effectStr = dei.dLog
						.getStringList("Hades.Phase1.blessing.effect");
				giveEffect(effectStr, p);

				giveGold(p, dei.dLog
						.getDouble("Hades.Phase1.blessing.gold"));
				cdBless.put(p.getName(), System.currentTimeMillis());
			}
			// Phase 2 check
			if (dei.fLog.getInt("Hades.power") >= dei.dLog
					.getInt("Hades.Phase2.blessing.requiredPower")) {
				List<String> itemStr = dei.dLog
						.getStringList("Hades.Phase2.blessing.items");
				giveItems(itemStr, p);
				List<String> effectStr = dei.dLog
						.getStringList("Hades.Phase2.blessing.effect");
				giveEffect(effectStr, p);
				giveGold(p, dei.dLog
						.getDouble("Hades.Phase2.blessing.gold"));

			}
			// Final Phase aka 3
			if (dei.fLog.getInt("Hades.power") >= dei.dLog
					.getInt("Hades.Phase3.blessing.requiredPower")) {
				List<String> itemStr = dei.dLog
						.getStringList("Hades.Phase3.blessing.items");
				giveItems(itemStr, p);
				List<String> effectStr = dei.dLog
						.getStringList("Hades.Phase3.blessing.effect");
				giveEffect(effectStr, p);
				giveGold(p, dei.dLog
						.getDouble("Hades.Phase3.blessing.gold"));
			}
		}
	}

	// gives items
	public void giveItems(List<String> itemStr, Player p) {
		for (String item : itemStr) {
			// Each entry has the form "id,amount"; for example, "5,3" adds 3 items of type id 5. A
			// non-numeric part becomes -1 through parse. An entry with no comma throws at
			// breakdown[1], which stops the items after it.
			String[] breakdown = item.split(",");
			int itemId = parse(breakdown[0]);
			int itemAmount = parse(breakdown[1]);

			p.getInventory().addItem(new ItemStack(itemId, itemAmount));

		}
	}

	// gives effects
	public void giveEffect(List<String> effectStr, Player p) {
		for (String item : effectStr) {
			// Each entry has the form "NAME,seconds,level". Seconds are multiplied by 20 to get
			// server ticks, and the level is lowered by one because amplifier 0 is level I. For
			// example, "SPEED,30,2" gives 600 ticks at amplifier 1.
			String[] breakdown = item.split(",");
			String effectType = breakdown[0];
			int effectDuration = parse(breakdown[1]);
			int effectAmplifier = parse(breakdown[2]);

			// getByName looks up the effect by its registered name, so the first field has to
			// match that name.
			p.addPotionEffect(new PotionEffect(PotionEffectType
					.getByName(effectType), effectDuration * 20,
					(effectAmplifier - 1)));
		}
	}

	public void giveGold(Player p, double amount) {
		// Money goes through dei.econ by player name; the amount is the gold value read from dLog
		// for the phase, as a double.
		dei.econ.depositPlayer(p.getName(), amount);
	}

	@EventHandler
	// right-clicking the altar of the deity the player follows grants a
	// blessing
	public void clickAltar(PlayerInteractEvent e) {

		Player p = e.getPlayer();
		UUID id = p.getUniqueId();
		List<String> zeusF = dei.fLog.getStringList("Zeus.followers");
		List<String> poseidonF = dei.fLog.getStringList("Poseidon.followers");
		List<String> hadesF = dei.fLog.getStringList("Hades.followers");
		Block block = e.getClickedBlock();
		// Only right-clicks on a block continue. For clicks in the air the clicked block may be
		// null, but it is only used inside this branch.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// An altar is the clicked block matching altarBlockBottom, with the block directly
			// above it matching altarBlockTop, and the clicker must follow that deity. Block type
			// ids are compared as plain integers.
			if ((block.getRelative(BlockFace.UP).getTypeId() == dei.dLog
					.getInt("Zeus.altarBlockTop"))
					&& (e.getClickedBlock().getTypeId() == dei.dLog
							.getInt("Zeus.altarBlockBottom"))
					&& zeusF.contains(id.toString())) {
				// Every right-click on a matching altar calls blessing, so clicking again before
				// the cooldown ends brings the cooldown message instead of rewards.
				blessing(p, zeusF, poseidonF, hadesF, id);
				return;
			}
			if ((block.getRelative(BlockFace.UP).getTypeId() == dei.dLog
					.getInt("Poseidon.altarBlockTop"))
					&& (e.getClickedBlock().getTypeId() == dei.dLog
							.getInt("Poseidon.altarBlockBottom"))
					&& poseidonF.contains(id.toString())) {
				blessing(p, zeusF, poseidonF, hadesF, id);
				return;
			}
			if ((block.getRelative(BlockFace.UP).getTypeId() == dei.dLog
					.getInt("Hades.altarBlockTop"))
					&& (e.getClickedBlock().getTypeId() == dei.dLog
							.getInt("Hades.altarBlockBottom"))
					&& hadesF.contains(id.toString())) {
				blessing(p, zeusF, poseidonF, hadesF, id);
				return;
			}

		}

	}
}
