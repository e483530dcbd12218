// Bukkit stand-in.
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Light;

public enum Material {
    /**
     * Only nine materials, so valueOf throws for any other name.
     */
    AIR, CAVE_AIR, VOID_AIR, LIGHT, STONE, TORCH, SOUL_TORCH, LANTERN, SOUL_LANTERN;

    public static Material matchMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equalsIgnoreCase(name)) return m;
        }
        return null;
    }

    public BlockData createBlockData() { return this == LIGHT ? new Light() : () -> this; }
}
