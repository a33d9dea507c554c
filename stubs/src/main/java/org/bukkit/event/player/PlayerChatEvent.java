// Stand-in for the Bukkit API: a player's chat line.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerChatEvent(Player getPlayer, String getMessage) {
}
