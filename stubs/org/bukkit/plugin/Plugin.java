// Stand-in for the server's plug-in type: what the plug-in manager needs of a plug-in.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

	PluginDescriptionFile getDescription();

	Server getServer();

	void onEnable();
}
