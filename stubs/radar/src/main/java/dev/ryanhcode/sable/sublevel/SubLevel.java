// Stand-in for Sable: blocks in chunks of their own (its plot), placed in the world by a pose, moving as one body.
package dev.ryanhcode.sable.sublevel;

import java.util.*;

import org.joml.Vector3d;

import dev.ryanhcode.sable.companion.math.*;

import net.minecraft.world.level.*;

public class SubLevel {
    private final Pose3d pose;
    private final Set<ChunkPos> plot = new HashSet<>();
    public final Vector3d velocity = new Vector3d();

    public SubLevel(Pose3d pose) { this.pose = pose; }

    public Set<ChunkPos> getPlot() { return plot; }
    public Pose3d logicalPose() { return pose; }
}
