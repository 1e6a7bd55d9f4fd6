// Stand-in for the directions from a block; the plug-in looks up only.
package org.bukkit.block;

public enum BlockFace {
	UP
}
