// Stand-in for Bukkit's YAML configuration: the plugin's config.yml read over its bundled defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults;
	File file;
	boolean copyDefaults;

	public FileConfiguration(URL defaults, File file) {
		this.file = file;
		try {
			this.defaults = new Yaml().load(defaults.openStream());
			if (file.exists()) {
				values = new Yaml().load(new FileInputStream(file));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	/**
	 * Paths are looked up only as top-level keys; Bukkit also resolves dotted paths into nested
	 * sections.
	 */
	Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : "" + value;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> items) {
			for (Object item : items) {
				list.add("" + item);
			}
		}
		return list;
	}

	public void save() {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
