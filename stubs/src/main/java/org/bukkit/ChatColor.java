// Stand-in for the Bukkit API: chat colours, as colour codes.
package org.bukkit;

public class ChatColor {
	public static final String BLUE = "\u00a79", RED = "\u00a7c";
}
