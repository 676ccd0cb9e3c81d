// Stand-in for Bukkit's plugin description, read from plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	Map<String, Object> values;

	public PluginDescriptionFile(InputStream in) {
		values = new Yaml().load(in);
	}

	public String getName() {
		// A missing key gives the text "null"; Bukkit rejects such a plugin.yml.
		return "" + values.get("name");
	}

	public String getVersion() {
		return "" + values.get("version");
	}

	public String getMain() {
		return "" + values.get("main");
	}
}
