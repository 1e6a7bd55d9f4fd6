// Stand-in for the server's reading of a plugin.yml: name, main class, commands and the
// permissions given by default.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<?, ?> yml;

	/**
	 * Nothing is checked here; Bukkit's constructor throws InvalidDescriptionException when name,
	 * main or version is missing.
	 */
	public PluginDescriptionFile(InputStream pluginYml) {
		yml = (Map<?, ?>) new Yaml().load(pluginYml);
	}

	public PluginDescriptionFile(String name, String main) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("name", name);
		map.put("main", main);
		yml = map;
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	public Map<?, ?> getCommands() {
		return section("commands");
	}

	/** The permissions that plugin.yml gives every player ("default: true"). */
	public List<String> getDefaultPermissions() {
		List<String> names = new ArrayList<String>();
		for (Map.Entry<?, ?> permission : section("permissions").entrySet()) {
			if (permission.getValue() instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) permission.getValue()).get("default"))) {
				names.add((String) permission.getKey());
			}
		}
		return names;
	}

	private Map<?, ?> section(String key) {
		Object value = yml.get(key);
		return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
	}
}
