// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class Block {

    private BlockData data = Material.AIR.createBlockData();

    public Material getType() { return data.getMaterial(); }

    public BlockData getBlockData() { return data; }

    /**
     * applyPhysics is ignored, unlike Bukkit, where true triggers physics updates.
     */
    public void setBlockData(BlockData data, boolean applyPhysics) { this.data = data; }

    public void setType(Material type, boolean applyPhysics) { data = type.createBlockData(); }
}
