// Stand-in for a player's inventory: the items added to it, each handed to its player.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {

	private final Player holder;

	public PlayerInventory(Player holder) {
		this.holder = holder;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			holder.receive("item " + item);
		}
	}
}
