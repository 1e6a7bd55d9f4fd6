// Stand-in for the server's base class of plug-ins. As a server's class loader does, the server,
// description and data folder are set before the subclass's fields are built.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private static Server loadingServer;
	private static PluginDescriptionFile loadingDescription;
	private static File loadingFolder;

	private final Server server = loadingServer;
	private final PluginDescriptionFile description = loadingDescription;
	private final File dataFolder = loadingFolder;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	protected JavaPlugin() {
		for (Object name : description.getCommands().keySet()) {
			commands.put((String) name, new PluginCommand((String) name, this));
		}
	}

	/** Builds the description's main class for this server, with this data folder. */
	public static JavaPlugin load(Server server, PluginDescriptionFile description, File dataFolder) {
		loadingServer = server;
		loadingDescription = description;
		loadingFolder = dataFolder;
		try {
			return (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot load " + description.getMain(), e);
		}
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	/** The command plugin.yml declares under that name; null for any other name. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}
}
