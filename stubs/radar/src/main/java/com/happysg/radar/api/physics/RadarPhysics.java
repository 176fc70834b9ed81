// Stand-in for Radar: a point in a sub-level's plot is placed by its pose.
package com.happysg.radar.api.physics;

import static dev.ryanhcode.sable.api.sublevel.SubLevelContainer.*;

import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

public interface RadarPhysics {
    static boolean isInMovingFrame(Level l, net.minecraft.core.BlockPos p) { return find(l, p.getCenter()).plot() != null; }
    static Vec3 worldPosition(Level l, Vec3 p) { return find(l, p).logicalPose().toWorld(p, true); }
    static Vec3 worldPosition(BlockEntity b) { return worldPosition(b.getLevel(), b.getBlockPos().getCenter()); }
    static Vec3 localPosition(Vec3 p, BlockEntity b) { return find(b.getLevel(), b.getBlockPos().getCenter()).logicalPose().toLocal(p); }
    static Vec3 worldDirection(Vec3 d, BlockEntity b) { return find(b.getLevel(), b.getBlockPos().getCenter()).logicalPose().toWorld(d, false); }
}
