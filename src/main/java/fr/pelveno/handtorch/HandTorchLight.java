/*
 * Gives each online player a Light block near their eyes while they hold a configured item, and
 * removes it when they stop. applyConfig reads the enabled flag, the tick interval and the
 * per-material levels, then starts a repeating task that calls tickPlayer for every online player
 * and clears the lights of players who are gone. The maps active and activeLevel hold each
 * player's current light position and level and are kept in step, since every path that adds to or
 * removes from one does the same to the other. LightManager does the block writes, and the reload
 * command and onDisable tear everything down.
 */
package fr.pelveno.handtorch;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public final class HandTorchLight extends JavaPlugin {

    /** Source block (where the Light is placed) per player. */
    private final Map<UUID, LightPos> active = new HashMap<>();
    /** Effective Light.level per player. */
    private final Map<UUID, Integer> activeLevel = new HashMap<>();

    private boolean enabled;
    private int tickInterval;
    private final Map<Material, Integer> lightLevels = new LinkedHashMap<>();
    private BukkitTask tickTask;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Runs after saveDefaultConfig so a missing config file is written before it is read.
        applyConfig();
        getLogger().info("HandTorchLight enabled.");
    }

    @Override
    public void onDisable() {
        // The task is cancelled before lights are cleared so that no tick can place a new light
        // once the maps are emptied.
        stopTicking();
        clearAllLights();
    }

    /* ------------ Config ------------ */

    private void applyConfig() {
        reloadConfig();
        FileConfiguration cfg = getConfig();

        this.enabled = cfg.getBoolean("enabled", true);
        // Floored at 1 so a zero or negative value cannot reach runTaskTimer, e.g. 0 becomes 1,
        // and an absent key gives 2.
        this.tickInterval = Math.max(1, cfg.getInt("tick-interval", 2));

        lightLevels.clear();
        ConfigurationSection section = cfg.getConfigurationSection("light-levels");
        if (section != null) {
            for (String key : section.getKeys(false)) {
                Material mat = Material.matchMaterial(key);
                if (mat == null) {
                    getLogger().warning("Unknown material in config: " + key);
                    continue;
                }
                int level = section.getInt(key, 0);
                // Levels are clamped to 0..15, e.g. 20 becomes 15 and -3 becomes 0.
                if (level < 0) level = 0;
                if (level > 15) level = 15;
                // A level of 0 is still stored, so that material still counts as a light source in
                // isLightSource.
                lightLevels.put(mat, level);
            }
        }

        stopTicking();
        if (enabled) {
            tickTask = new BukkitRunnable() {
                @Override
                public void run() {
                    // Works on a copy of active: each online player is struck off, and what
                    // remains are players who logged out while lit, so active.remove below always
                    // returns a position.
                    Map<UUID, LightPos> gone = new HashMap<>(active);
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        gone.remove(p.getUniqueId());
                        tickPlayer(p);
                    }
                    for (UUID id : gone.keySet()) {
                        LightManager.clear(active.remove(id));
                        activeLevel.remove(id);
                    }
                }
            }.runTaskTimer(this, 0L, tickInterval);
        } else {
            clearAllLights();
        }
    }

    private void stopTicking() {
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
    }

    private void clearAllLights() {
        for (Map.Entry<UUID, LightPos> e : active.entrySet()) {
            LightManager.clear(e.getValue());
        }
        active.clear();
        activeLevel.clear();
    }

    /* ------------ Tick logic ------------ */

    private void tickPlayer(Player player) {
        UUID id = player.getUniqueId();
        LightPos previous = active.get(id);
        Integer previousLevel = activeLevel.get(id);

        ItemStack main = player.getInventory().getItemInMainHand();
        ItemStack off = player.getInventory().getItemInOffHand();

        Material torchType = null;
        // The main hand wins. A main-hand material configured at level 0 is still chosen, so the
        // off hand is not checked and the light is removed.
        if (isLightSource(main.getType())) {
            torchType = main.getType();
        } else if (isLightSource(off.getType())) {
            torchType = off.getType();
        }

        if (torchType == null) {
            if (previous != null) {
                LightManager.clear(previous);
                active.remove(id);
                activeLevel.remove(id);
            }
            return;
        }

        int level = lightLevels.getOrDefault(torchType, 0);
        if (level == 0) {
            if (previous != null) {
                LightManager.clear(previous);
                active.remove(id);
                activeLevel.remove(id);
            }
            return;
        }

        // Null when none of the six candidate blocks is air or a light that LightManager placed.
        LightPos target = LightManager.findBestPosition(player);
        if (target == null) {
            if (previous != null) {
                LightManager.clear(previous);
                active.remove(id);
                activeLevel.remove(id);
            }
            return;
        }

        boolean samePos = previous != null && previous.equals(target);
        boolean sameLevel = previousLevel != null && previousLevel == level;
        // Skips the block write when nothing changed, so an idle player costs no world update each
        // tick.
        if (samePos && sameLevel) {
            return;
        }

        // Clearing comes before placing because the target may be the same block. Placing first
        // would let clear turn the new light back into air.
        if (previous != null) {
            LightManager.clear(previous);
        }
        LightManager.place(target, level);
        active.put(id, target);
        activeLevel.put(id, level);
    }

    private boolean isLightSource(Material m) {
        return lightLevels.containsKey(m);
    }

    /* ------------ Commands ------------ */

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!command.getName().equalsIgnoreCase("handtorchlight")) return false;

        if (args.length == 0) {
            sender.sendMessage("§eUsage: /handtorchlight reload");
            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("handtorchlight.admin")) {
                sender.sendMessage("§cPermission denied.");
                return true;
            }
            // Every light is removed so the next tick places them again under the reloaded levels
            // and materials.
            clearAllLights();
            applyConfig();
            sender.sendMessage("§aHandTorchLight: configuration reloaded.");
            return true;
        }

        sender.sendMessage("§cUnknown command. Usage: /handtorchlight reload");
        return true;
    }
}
