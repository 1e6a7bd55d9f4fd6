// Stand-in for the server's chat colours: only the colours the plug-in uses. The string form is
// the colour code that chat understands: the section sign and the code letter.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
