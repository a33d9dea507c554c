/*
 * Replies automatically to chat messages that contain a stored phrase, using "question:response"
 * entries kept in an in-memory list. The list and the chat tag are loaded from the plugin config
 * on enable, edited by the /nr command, and written back by "/nr save" and on disable. Each chat
 * event scans every entry and schedules one tagged reply per matching question, so one message can
 * trigger several replies.
 */
package be.mc.woutwoot.NoobResponse;

import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NoobResponse extends JavaPlugin implements Listener {

	/**
	 * Entries of the form "question:response"; the add command stores questions in lowercase.
	 */
	List<String> messages;
	String chat_tag;

	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		loadConfiguration();
	}

	/**
	 * Dispatch is by argument count first, then by subcommand name; any unmatched form falls
	 * through to the usage text and still returns true.
	 */
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (command.getName().equalsIgnoreCase("nr")) {
			if (args.length >= 3) {
				if (args[0].equals("add")) {
					// Underscores stand in for spaces because each command argument is split on
					// spaces.
					String resp = args[2].replace("_", " ");
					String msg = args[1].replace("_", " ").toLowerCase();
					// Stored as "question:response"
					String forconfig = msg + ":" + resp;

					messages.add(forconfig);
					sender.sendMessage("The following responce has been added:");
					sender.sendMessage(args[2].replace("_", " "));
					sender.sendMessage("When a player types:");
					sender.sendMessage(args[1].replace("_", " ").toLowerCase());
					return true;
				}
			} else if (args.length == 2) {
				if (args[0].equals("remove")) {
					sender.sendMessage("The following item has been removed:");
					sender.sendMessage(args[1].replace("_", " "));

					String rem = args[1].replace("_", " ");
					rem = rem.toLowerCase();
					for (Iterator<String> it = messages.iterator(); it.hasNext();) {
						String s = it.next();
						// Removes every entry whose question equals the given one exactly;
						// matching on the question plus ":" keeps "op" from removing an entry "op
						// please:...".
						if (s.startsWith(rem + ":")) {
							it.remove();
						}
					}
					return true;
				} else if (args[0].equals("tag")) {
					chat_tag = args[1];
					sender.sendMessage("Tag has been set to: " + chat_tag);
					return true;
				}
			} else if (args.length == 1) {
				if (args[0].equals("list")) {
					sender.sendMessage("List of current items:");
					for (String s : messages) {
						sender.sendMessage(ChatColor.BLUE
								+ s.replace(":", " ==> "));
					}
					return true;
				} else if (args[0].equals("save")) {
					sender.sendMessage("Config saved.");
					getConfig().set("messages", messages);
					getConfig().set("chat_tag", chat_tag);
					saveConfig();
					return true;
				} else if (args[0].equals("reload")) {
					sender.sendMessage("Config reloaded.");
					// Re-reads the file before loading, so edits made since the last save are
					// replaced.
					reloadConfig();
					loadConfiguration();
					return true;
				}
			}
			sender.sendMessage("Commands list:");
			sender.sendMessage("Note, if you want a space, use a _");
			sender.sendMessage("/nr add [question] [response] (adds item)");
			sender.sendMessage("/nr tag [chat tag] (sets chat tag)");
			sender.sendMessage("/nr remove [question] (removes item)");
			sender.sendMessage("/nr list (lists items)");
			sender.sendMessage("/nr save (saves to config)");
			sender.sendMessage("/nr reload (reloads config)");
			return true;
		}
		return false;
	}

	public void onDisable() {

		// Persists the current list on shutdown, so additions survive without an explicit save.
		getConfig().set("messages", messages);
		getConfig().set("chat_tag", chat_tag);
		saveConfig();

	}

	@EventHandler
	public void onPlayerChat(PlayerChatEvent event) {
		checkWithConfig(event.getMessage(), event.getPlayer(), messages);
	}

	public boolean checkWithConfig(String message, Player player,
			List<String> triggers) {
		boolean result = false;
		for (String s : triggers) {
			// Entries split at the first ":"; an entry without a colon throws when the reply runs.
			String[] params = s.split(":", 2);
			if (message.toLowerCase().contains(params[0])) {

				// The reply runs one server tick later on the main server thread.
				getServer().getScheduler().scheduleSyncDelayedTask(this,
						new Runnable() {
							public void run() {
								player.sendMessage(ChatColor.RED + "["
										+ chat_tag + "] " + params[1]);
							}
						}, 1L);
				result = true;
			}
		}
		return result;
	}

	public void loadConfiguration() {
		messages = getConfig().getStringList("messages");
		chat_tag = getConfig().getString("chat_tag");

		// Guarantees a starter entry when the config has none.
		if (messages.isEmpty())
			messages.add("can i get op:No!");

		getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
