// Stand-in for a command a plug-in declares in its plugin.yml; it runs only while the plug-in is
// enabled and has set an executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null || !plugin.getServer().getPluginManager().isPluginEnabled(plugin)) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return executor.onCommand(sender, this, label, args);
	}
}
