// Stand-in for the Bukkit API: a plugin's YAML configuration, read over the defaults of its jar.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = new Yaml().load(defaults);
		if (file.exists())
			try (InputStream in = new FileInputStream(file)) {
				values.putAll(new Yaml().load(in));
			}
	}

	public String getString(String path) {
		// Keys are matched whole as flat top-level names, whereas Bukkit resolves dotted paths
		// into nested sections.
		return (String) values.getOrDefault(path, defaults.get(path));
	}

	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>) values.getOrDefault(path, defaults.getOrDefault(path, List.of())));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml().dump(out, writer);
		}
	}
}
