// Stand-in for a stack of items, by numeric item id as in the older server API.
package org.bukkit.inventory;

public class ItemStack {

	private final int typeId;
	private final int amount;

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	@Override
	public String toString() {
		return typeId + " x" + amount;
	}
}
