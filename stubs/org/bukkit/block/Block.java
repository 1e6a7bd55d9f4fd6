// Stand-in for a block of the world: its numeric type id and the block on top of it.
package org.bukkit.block;

public class Block {

	private final int typeId;
	private final Block up;

	/** up is the block on top; null stands for air (type 0). */
	public Block(int typeId, Block up) {
		this.typeId = typeId;
		this.up = up;
	}

	public int getTypeId() {
		return typeId;
	}

	public Block getRelative(BlockFace face) {
		return up != null ? up : new Block(0, null);
	}
}
