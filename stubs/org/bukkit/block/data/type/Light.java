// Bukkit stand-in.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class Light implements BlockData {

    private int level = 15;

    public Material getMaterial() { return Material.LIGHT; }

    public int getLevel() { return level; }

    /**
     * No range check, unlike Bukkit, which rejects levels outside 0 to 15.
     */
    public void setLevel(int level) { this.level = level; }

    public int getMaximumLevel() { return 15; }
}
