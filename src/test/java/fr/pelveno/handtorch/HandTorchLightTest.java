/*
 * Drives the plugin through the Console's text commands and checks the printed block states. Each
 * test deletes the config file and builds a fresh Console, which enables the plugin. The class
 * also acts as a command sender that holds no permission.
 */
package fr.pelveno.handtorch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs in target/; a sender without permissions. */
class HandTorchLightTest implements CommandSender {

    static final Path CONFIG = Path.of("plugins/HandTorchLight/config.yml");
    Console console;
    String said;

    public void sendMessage(String message) { said = message; }

    public boolean hasPermission(String permission) { return false; }

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        console = new Console();
    }

    /** What the ';'-split lines print, comma-separated. */
    String run(String lines) {
        String out = "";
        // Each reply ends in a newline, so trimming and then turning newlines into commas gives
        // lists like LIGHT 14,AIR.
        for (String line : lines.split(";")) out += console.exec(line);
        return out.trim().replace('\n', ',');
    }

    @Test
    void enableStartsLoopAndLightFollowsHand() {
        // Eye y is feet y plus 1.62, floored, so 64 gives 65. Expects a torch to give 14, an
        // off-hand lantern 15, and a soul torch 10 even with a lantern in the off hand. Expects
        // AIR wherever a light was left behind, its player quit, or the held item is stone.
        assertEquals("LIGHT 14,AIR,LIGHT 15,AIR,LIGHT 10,AIR", run("player a 0 64 0 TORCH AIR;player b 0 70 0 TORCH AIR;tick 1;"
                + "quit b;block 0 65 0;player a 3 64 0 AIR LANTERN;tick 2;block 0 65 0;block 3 65 0;block 0 71 0;"
                + "player a 3 64 0 SOUL_TORCH LANTERN;tick 2;block 3 65 0;player a 3 64 0 STONE AIR;tick 2;block 3 65 0"));
    }

    @Test
    void positionOrderNeverOverBlocks() {
        // Expects the light to avoid occupied blocks. Above a pre-set LIGHT it goes to 0 66 0, and
        // with stone there it goes to 1 65 0. Fully enclosed at 9 65 0, no light is placed and the
        // pre-set light stays at 15.
        assertEquals("LIGHT 14,STONE,LIGHT 14,AIR,LIGHT 15", run("setblock 0 65 0 LIGHT;player a 0 64 0 TORCH AIR;tick 1;block 0 66 0;"
                + "setblock 0 66 0 STONE;tick 2;block 0 66 0;block 1 65 0;setblock 9 65 0 STONE;setblock 9 66 0 STONE;"
                + "setblock 10 65 0 STONE;setblock 8 65 0 STONE;setblock 9 65 1 STONE;setblock 9 65 -1 STONE;"
                + "player a 9 64 0 TORCH AIR;tick 2;block 1 65 0;block 0 65 0"));
    }

    @Test
    void configRules() throws Exception {
        // Expects the unknown key to be ignored, torch -5 to give no light, and lantern 20 to be
        // capped at 15.
        Files.writeString(CONFIG, "light-levels:\n  bogus: 3\n  torch: -5\n  lantern: 20\n");
        console = new Console();
        assertEquals("AIR,LIGHT 15", run("player a 0 64 0 TORCH AIR;tick 1;block 0 65 0;player a 0 64 0 AIR LANTERN;tick 2;block 0 65 0"));
        Files.writeString(CONFIG, "enabled: false\nlight-levels:\n  lantern: 15\n");
        console = new Console();
        assertEquals("AIR", run("player a 0 64 0 AIR LANTERN;tick 1;block 0 65 0"));
    }

    @Test
    void reload() throws Exception {
        Files.writeString(CONFIG, "light-levels:\n  torch: 7\n");
        console.plugin.onCommand(this, new Command("handtorchlight"), "handtorchlight", new String[] {"reload"});
        assertEquals("§cPermission denied.", said);
        // Expects usage replies for a missing or unknown argument, and a console reload to change
        // the torch light from 14 to the file's 7.
        assertEquals("LIGHT 14,§eUsage: /handtorchlight reload,§cUnknown command. Usage: /handtorchlight reload,"
                + "§aHandTorchLight: configuration reloaded.,LIGHT 7", run("player a 0 64 0 TORCH AIR;tick 1;block 0 65 0;"
                + "handtorchlight;handtorchlight x;handtorchlight reload;tick 2;block 0 65 0"));
    }

    @Test
    void stopRemovesEveryLightAndTheLoop() {
        assertEquals("AIR,AIR", run("player a 0 64 0 TORCH AIR;player b 5 64 5 LANTERN AIR;tick 1;stop;tick 4;block 0 65 0;block 5 65 5"));
    }
}
