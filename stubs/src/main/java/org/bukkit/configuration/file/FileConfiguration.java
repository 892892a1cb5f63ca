// Stand-in for the Minecraft server's API (org.bukkit), not the server: flat keys and values. A key
// gives what was set, else the value in the defaults, else false, 0 or null.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public Object get(String path) {
		if (values.containsKey(path)) {
			return values.get(path);
		}
		return defaults == null ? null : defaults.get(path);
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	// Creates the missing folders. With copyDefaults, the default keys are written too.
	public void save(File file) throws IOException {
		Map<String, Object> written = new LinkedHashMap<>();
		if (options.copyDefaults && defaults != null) {
			written.putAll(defaults.values);
		}
		written.putAll(values);
		File folder = file.getAbsoluteFile().getParentFile();
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Cannot create " + folder);
		}
		Files.write(file.toPath(), saveToString(written).getBytes(StandardCharsets.UTF_8));
	}

	protected abstract String saveToString(Map<String, Object> written);

	public static class Options {

		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
