// Bukkit stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public record Player(UUID getUniqueId, World getWorld, Location getEyeLocation, PlayerInventory getInventory) {}
