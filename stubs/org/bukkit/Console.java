// Stand-in for the Minecraft server (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.data.type.Light;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class Console implements CommandSender {

    public static Console server;
    public final Map<String, Player> players = new HashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public JavaPlugin plugin;
    public long currentTick;
    private final World world = new World();
    private String out;

    public Console() throws Exception {
        server = this;
        Map<String, String> yml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) System.out.print(console.exec(in.nextLine()));
        console.exec("stop");
    }

    public void sendMessage(String message) { out += message + "\n"; }

    public boolean hasPermission(String permission) { return true; }

    public String exec(String line) {
        out = "";
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            // Eye positions keep only whole blocks (feet y plus 1.62, floored), while a real
            // server keeps exact coordinates.
            case "player" -> players.put(a[1], new Player(UUID.nameUUIDFromBytes(a[1].getBytes()), world,
                    new Location(floor(a[2], 0), floor(a[3], 1.62 /* eyes */), floor(a[4], 0)),
                    new PlayerInventory(new ItemStack(Material.valueOf(a[5])), new ItemStack(Material.valueOf(a[6])))));
            case "quit" -> players.remove(a[1]);
            case "setblock" -> block(a).setType(Material.valueOf(a[4]), false);
            case "block" -> sendMessage(block(a).getBlockData() instanceof Light l ? "LIGHT " + l.getLevel() : "" + block(a).getType());
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--, currentTick++) {
                    for (BukkitRunnable task : List.copyOf(tasks)) {
                        if (task.nextTick == currentTick) {
                            // With a period of 0, nextTick falls behind the advancing tick, so the
                            // task runs once here, while Bukkit treats period 0 as every tick.
                            task.nextTick += task.period;
                            task.run();
                        }
                    }
                }
            }
            case "stop" -> {
                if (plugin != null) plugin.onDisable();
                plugin = null;
            }
            default -> {
                if (plugin == null || !plugin.onCommand(this, new Command(a[0]), a[0], Arrays.copyOfRange(a, 1, a.length))) {
                    sendMessage("Unknown command: " + a[0]);
                }
            }
        }
        return out;
    }

    private static int floor(String s, double height) { return (int) Math.floor(Double.parseDouble(s) + height); }

    private Block block(String[] a) {
        return world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }
}
