/*
 * Immutable key for one block in one world, usable in hash maps and sets; two positions are equal
 * only for the identical World instance and equal x, y and z.
 */
package fr.pelveno.handtorch;

import java.util.Objects;

import org.bukkit.World;

/** A block position in a world, where a Light is placed. */
public final class LightPos {

    public final World world;
    public final int x, y, z;

    public LightPos(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LightPos p && p.world == world && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }
}
