// Bukkit stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    public static Collection<Player> getOnlinePlayers() { return Console.server.players.values(); }
}
