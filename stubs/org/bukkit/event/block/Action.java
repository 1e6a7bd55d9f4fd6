// Stand-in for the kinds of a player's click; the stand-in server sends right-clicks on blocks.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
