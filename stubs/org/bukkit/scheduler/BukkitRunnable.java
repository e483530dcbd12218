// Bukkit stand-in.
package org.bukkit.scheduler;

import org.bukkit.Console;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    public long nextTick, period;

    /**
     * Ignores plugin and never rejects a second scheduling, unlike Bukkit, which throws.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.nextTick = Console.server.currentTick + delay;
        this.period = period;
        Console.server.tasks.add(this);
        return () -> Console.server.tasks.remove(this);
    }
}
