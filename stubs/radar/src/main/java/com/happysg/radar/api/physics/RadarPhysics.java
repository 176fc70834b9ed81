// Stand-in for Radar: a position in a Sable sub-level's plot is in a moving frame, placed by the sub-level's pose.
package com.happysg.radar.api.physics;

import dev.ryanhcode.sable.api.sublevel.*;
import dev.ryanhcode.sable.companion.math.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

public interface RadarPhysics {
    private static Pose3d pose(Level level, Vec3 position) {
        var subLevel = SubLevelContainer.find(level, position);
        return subLevel == null ? new Pose3d() : subLevel.logicalPose();
    }

    static boolean isInMovingFrame(Level level, BlockPos pos) { return SubLevelContainer.find(level, pos.getCenter()) != null; }
    static Vec3 worldPosition(Level level, Vec3 position) { return pose(level, position).toWorld(position, true); }
    static Vec3 worldPosition(BlockEntity be) { return worldPosition(be.getLevel(), be.getBlockPos().getCenter()); }
    static Vec3 localPosition(Vec3 world, BlockEntity be) { return pose(be.getLevel(), be.getBlockPos().getCenter()).toLocal(world); }
    static Vec3 worldDirection(Vec3 direction, BlockEntity be) { return pose(be.getLevel(), be.getBlockPos().getCenter()).toWorld(direction, false); }
}
