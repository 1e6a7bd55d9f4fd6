// Stand-in for a player on the server: what the player receives (chat, items, potion effects) is
// kept in order and printed as a line that starts with the player's name, colour codes left out.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory(this);
	public final List<String> received = new ArrayList<String>();

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	/** The UUID a server in offline mode gives this name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		receive(message.replaceAll("\u00A7.", ""));
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void addPotionEffect(PotionEffect effect) {
		receive("effect " + effect);
	}

	public void receive(String line) {
		received.add(line);
		System.out.println(name + ": " + line);
	}
}
