/*
 * Sends fixed, colored chat lines to a single player, one method per outcome of the deity
 * commands: errors, cooldown notices, confirmations and the power, me and help listings. Error
 * lines start with the red "[Error] " prefix. Values such as a deity name or a count are shown in
 * gray, after which the message switches back to its own color. The color fields are declared last
 * but are set when a Messages object is constructed, so they are ready before any method runs.
 */
package com.renmerex.deities;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

// Chat messages sent to players by the plugin.

public class Messages implements Listener {

	public void notEnoughArgs(Player p) {
		p.sendMessage(error + red + "Not enough arguments. Try using /deity help.");
	}

	public void noPerms(Player p) {
		p.sendMessage(error + red + "You do not have permission to use that command.");
	}

	public void nonExistentCmd(Player p) {
		p.sendMessage(error + red + "That command does not exist. Try using /deity help.");
	}

	public void specifyFollow(Player p) {
		p.sendMessage(error + red + "Specify which deity you wish to follow.");
	}

	public void alreadyFollowing(Player p) {
		p.sendMessage(error + red + "You are already following a deity.");
	}

	public void unfollow(Player p) {
		p.sendMessage(red + "You are no longer following a deity.");
	}

	public void specifyPower(Player p) {
		p.sendMessage(error + red + "Specify the deity whose power you seek.");
	}

	public void nonExistentDeity(Player p) {
		p.sendMessage(error + red + "That deity does not exist.");
	}

	public void specifyCurse(Player p) {
		p.sendMessage(error + red + "Specify which deity you wish to curse.");
	}

	public void cooldownCurse(Player p, long minutesLeft) {
		// For example, cooldownCurse(p, 12) shows "[Error] You can curse this deity in 12
		// minutes." with 12 in gray; the number is printed exactly as the caller passes it.
		p.sendMessage(error + red + "You can curse this deity in " + gray + minutesLeft + red + " minutes.");
	}

	public void cooldownPray(Player p, long minutesLeft) {
		p.sendMessage(error + red + "You can pray again in " + gray + minutesLeft + red + " minutes.");
	}

	public void cooldownBless(Player p, long minutesLeft) {
		p.sendMessage(error + red + "You can recieve another blessing in " + gray + minutesLeft + red
				+ " minutes.");
	}

	public void noPower(Player p, String deity) {
		// Unlike the other errors, the gray deity name comes before the red text.
		p.sendMessage(error + gray + deity + red + " already has no power.");
	}

	public void notFollowing(Player p) {
		p.sendMessage(error + red + "You are not following a deity.");
	}

	public void follow(Player p, String deity) {
		p.sendMessage(green + "You have become a follower of " + gray + deity + green + "!");
	}

	public void curse(Player p, String deity) {
		p.sendMessage(gray + deity + "'s " + red + "power has decreased from your curse!");
	}

	public void pray(Player p, String deity) {
		p.sendMessage(gray + deity + "'s " + green + "power has increased from your prayer!");
	}

	public void bless(Player p, String deity) {
		p.sendMessage(green + "You have received a blessing from " + green + gray + deity + green + "!");
	}

	/**
	 * power is the deity's current power. phase1Required to phase3Required are the required power
	 * for phases 1 to 3, for example 0, 100 and 300 with the default config.
	 */
	public void power(Player p, String deity, int power, int phase1Required, int phase2Required,
			int phase3Required) {
		// Blank lines before and after set the listing apart from surrounding chat.
		p.sendMessage("");
		p.sendMessage(green + deity + "'s Power: " + gray + power);
		p.sendMessage(gray + "- Phase 1 Blessing Required Power: " + phase1Required);
		p.sendMessage(gray + "- Phase 2 Blessing Required Power: " + phase2Required);
		p.sendMessage(gray + "- Phase 3 Blessing Required Power: " + phase3Required);
		p.sendMessage("");
	}

	public void me(Player p, String deity, int power, int top, int bot) {
		p.sendMessage("");
		p.sendMessage(green + "Currently Following: " + gray + deity);
		p.sendMessage(green + "Power: " + gray + power);
		// top and bot are printed as plain integers after their labels.
		p.sendMessage(green + "Altar Top Block: " + gray + top);
		p.sendMessage(green + "Altar Bottom Block: " + gray + bot);
		p.sendMessage("");
	}

	public void help(Player p) {
		// The header is fixed at page 1/1, and each subcommand shown needs its own line here.
		p.sendMessage(green + "-----Help (1/1)-----");
		p.sendMessage(green + "/deity help" + gray + " - Displays help page.");
		p.sendMessage(green + "/deity follow <deity>" + gray + " - Follows the specified deity.");
		p.sendMessage(green + "/deity unfollow" + gray + " - Unfollows a deity");
		p.sendMessage(green + "/deity pray" + gray + " - Gives a deity power.");
		p.sendMessage(green + "/deity curse <deity>" + gray + " - Takes the specified deity's power.");
		p.sendMessage(green + "/deity blessing" + gray + " - Gives the player a deity's blessing.");
		p.sendMessage(green + "/deity power <deity>" + gray + " - Checks the specified deity's power.");
		p.sendMessage(green + "/deity me" + gray + " - Displays info on a deity.");
	}

	ChatColor red = ChatColor.RED;
	ChatColor green = ChatColor.GREEN;
	ChatColor gray = ChatColor.GRAY;

	/**
	 * The prefix carries its own red code, so it stays red even when a different color follows it,
	 * as in noPower.
	 */
	String error = ChatColor.RED + "[Error] ";

}
