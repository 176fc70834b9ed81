// Stand-in for Sable: velocity in blocks per second.
package dev.ryanhcode.sable.sublevel;

public record SubLevel(dev.ryanhcode.sable.companion.math.Pose3d logicalPose, java.util.Set<net.minecraft.world.level.ChunkPos> plot, org.joml.Vector3d velocity) {}
