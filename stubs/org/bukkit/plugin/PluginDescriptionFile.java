// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	
	private final Map<String, Object> yml;
	
	public PluginDescriptionFile(InputStream stream) {
		// No key is checked here; Bukkit rejects missing required fields.
		yml = new Yaml().load(stream);
	}
	
	public String getMain() {
		return yml.get("main").toString();
	}
	
	public String getVersion() {
		return yml.get("version").toString();
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) yml.get("commands");
	}

}
