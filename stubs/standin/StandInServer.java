// Stand-in for a Minecraft server, not a real one: it loads the plug-in that plugin.yml names and runs the
// commands typed on standard input, a line each: "/potion list" from the console, "Steve /potion list" from
// the online player Steve. Its arguments are the online players, each with the permission nodes it holds:
// Steve=PotionBoost.potion.self,PotionBoost.potion.list Alex
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class StandInServer implements Server {
	
	private final Map<String, Player> players = new HashMap<>();
	
	public static void main(String[] args) throws Exception {
		final StandInServer server = new StandInServer();
		for (String arg : args) {
			String[] nameAndNodes = arg.split("=", 2);
			List<String> nodes = nameAndNodes.length > 1 ? Arrays.asList(nameAndNodes[1].split(",")) : new ArrayList<>();
			server.players.put(nameAndNodes[0].toLowerCase(), new OnlinePlayer(nameAndNodes[0], nodes));
		}
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.setDescription(description);
		plugin.onEnable();
		final CommandSender console = new CommandSender() {
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			List<String> words = new ArrayList<>(Arrays.asList(line.trim().split(" +")));
			CommandSender sender = words.get(0).startsWith("/") ? console : server.getPlayer(words.remove(0));
			String label = words.isEmpty() || !words.get(0).startsWith("/") ? "" : words.remove(0).substring(1);
			if (sender != null && description.getCommands().containsKey(label))
				plugin.onCommand(sender, new Command(label), label, words.toArray(new String[0]));
			else
				System.out.println("Unknown command: " + line);
		}
		plugin.onDisable();
	}
	
	@Override
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}
	
	/**
	 * Prints what it is sent, and each effect put on it, behind its name.
	 */
	private static class OnlinePlayer implements Player {
		
		private final String name;
		private final List<String> nodes;
		
		OnlinePlayer(String name, List<String> nodes) {
			this.name = name;
			this.nodes = nodes;
		}
		
		@Override
		public boolean hasPermission(String node) {
			return nodes.contains(node);
		}
		
		@Override
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
		
		@Override
		public String getDisplayName() {
			return name;
		}
		
		@Override
		public boolean addPotionEffect(PotionEffect effect) {
			System.out.println("[" + name + "] effect " + effect.getType() + " for " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
			return true;
		}
	}

}
