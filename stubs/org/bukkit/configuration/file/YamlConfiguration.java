// Stand-in for the server's YAML configuration; SnakeYAML parses and writes the YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The configuration in the file; empty where the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try {
				Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8);
				try {
					Object loaded = new Yaml().load(reader);
					if (loaded instanceof Map) {
						for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
							config.root.put(String.valueOf(entry.getKey()), entry.getValue());
						}
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				// A file that cannot be read throws here; Bukkit's loadConfiguration logs the
				// error and returns the empty configuration.
				throw new IllegalStateException("Cannot read " + file, e);
			}
		}
		return config;
	}

	@Override
	protected String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(root);
	}
}
