// Stand-in for the Minecraft server: it loads and enables the Vault stand-in and the plug-ins named
// by plugin.yml, makes players, and turns each line of standard input into a player's command or
// right-click. It is the host's part only; there is no world, network or game here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new HashMap<String, Player>();

	public Server(File folder) {
		pluginsFolder = new File(folder, "plugins");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/** Loads the plug-in's main class with its data folder, plugins/<name>/, and enables it. */
	public Plugin enablePlugin(PluginDescriptionFile description) {
		Plugin plugin = JavaPlugin.load(this, description, new File(pluginsFolder, description.getName()));
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** The player of that name, made on first use with the permissions the plug-ins give by default. */
	public Player getPlayer(String name) {
		Player player = players.get(name);
		if (player == null) {
			Set<String> permissions = new HashSet<String>();
			for (Plugin plugin : pluginManager.getPlugins()) {
				permissions.addAll(plugin.getDescription().getDefaultPermissions());
			}
			player = new Player(name, permissions);
			players.put(name, player);
		}
		return player;
	}

	/** Runs a command line such as "deity follow zeus" for the sender, as if typed with a slash. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0].toLowerCase());
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	/** One input line: "<player> /<command line>" or "<player> click <block type> <type of the block above>". */
	public void act(String line) {
		String[] words = line.trim().split("\\s+", 2);
		if (words.length < 2) {
			return;
		}
		Player player = getPlayer(words[0]);
		if (words[1].startsWith("/")) {
			dispatchCommand(player, words[1].substring(1));
		} else if (words[1].matches("click\\s+-?\\d+\\s+-?\\d+")) {
			String[] click = words[1].split("\\s+");
			Block block = new Block(Integer.parseInt(click[1]), new Block(Integer.parseInt(click[2]), null));
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
		} else {
			System.out.println("Not understood: " + line);
		}
	}

	/** Starts the server on the folder given (default "server") and reads the players' actions from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
		server.enablePlugin(new PluginDescriptionFile("Vault", "net.milkbowl.vault.Vault"));
		server.enablePlugin(new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.act(line);
		}
	}
}
