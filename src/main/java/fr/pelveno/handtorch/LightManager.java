package fr.pelveno.handtorch;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Light;
import org.bukkit.entity.Player;

/** Handles placing and removing the temporary Light blocks. */
public final class LightManager {

    /**
     * Positions placed by this class and not yet cleared. Light blocks outside this set are never
     * reused or removed, so Lights from other sources stay.
     */
    private static final Set<LightPos> placed = new HashSet<>();

    private LightManager() {}

    /**
     * Find a good position where we can place a Light block.
     * Tries eye position, then 1 block above the head, then N/S/E/W (eye level).
     */
    public static LightPos findBestPosition(Player player) {
        Location eye = player.getEyeLocation();
        int ex = eye.getBlockX();
        int ey = eye.getBlockY();
        int ez = eye.getBlockZ();

        // Offsets relative to eye block
        int[][] offsets = {
                { 0, 0, 0 },   // eye
                { 0, 1, 0 },   // above head
                { 1, 0, 0 },   // east
                {-1, 0, 0 },   // west
                { 0, 0, 1 },   // south
                { 0, 0,-1 }    // north
        };

        // The first free candidate in the order above wins. A null result means all six positions
        // are blocked.
        for (int[] o : offsets) {
            LightPos candidate = new LightPos(
                    player.getWorld(),
                    ex + o[0], ey + o[1], ez + o[2]
            );

            if (canPlaceAt(candidate)) {
                return candidate;
            }
        }

        return null;
    }

    public static boolean canPlaceAt(LightPos pos) {
        Block b = pos.world.getBlockAt(pos.x, pos.y, pos.z);
        // An existing Light counts as free only if it is one of ours, for example the player's own
        // Light from the previous tick.
        Material m = b.getType();

        // Reuse our own Light
        if (m == Material.LIGHT) return placed.contains(pos);

        // Only overwrite basic air types
        return m == Material.AIR
                || m == Material.CAVE_AIR
                || m == Material.VOID_AIR;
    }

    public static void place(LightPos pos, int level) {
        Block b = pos.world.getBlockAt(pos.x, pos.y, pos.z);
        Material current = b.getType();

        // Solid or other blocks are refused here too, so placed only records positions that really
        // hold our Light.
        if (current != Material.AIR
                && current != Material.CAVE_AIR
                && current != Material.VOID_AIR
                && current != Material.LIGHT) {
            return; // Do not overwrite other blocks
        }

        BlockData data = Material.LIGHT.createBlockData();
        if (data instanceof Light light) {
            int max = light.getMaximumLevel();
            // Capped at the block's own maximum level.
            light.setLevel(Math.min(level, max));
            // false = do NOT apply physics
            b.setBlockData(light, false);
            placed.add(pos);
        }
    }

    public static void clear(LightPos pos) {
        Block b = pos.world.getBlockAt(pos.x, pos.y, pos.z);
        // The position leaves the set either way. The block becomes air only if it is still a
        // Light, so anything built there since is kept.
        if (placed.remove(pos) && b.getType() == Material.LIGHT) {
            // false = no physics
            b.setType(Material.AIR, false);
        }
    }
}
