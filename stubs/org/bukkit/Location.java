// Bukkit stand-in.
package org.bukkit;

/**
 * Only whole block coordinates and no world, unlike Bukkit's double-based Location.
 */
public record Location(int getBlockX, int getBlockY, int getBlockZ) {}
