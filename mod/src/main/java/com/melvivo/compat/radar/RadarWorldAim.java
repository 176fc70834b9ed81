/*
 * Converts cannon aim between the mount's local frame and the world through the radar mod's
 * physics class, called reflectively. Yaw and pitch in degrees become a unit vector, are mapped to
 * the other frame, and are read back as angles.
 */
package com.melvivo.compat.radar;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

final class RadarWorldAim {
    private static Class<?> physics() throws ClassNotFoundException {
        return RadarPublicWeaponCompat.type("com.happysg.radar.api.physics.RadarPhysics");
    }

    static boolean moving(CompactCannonMountBlockEntity mount) throws ReflectiveOperationException {
        // When the radar compat is unavailable this returns false without touching the physics
        // class.
        return RadarPublicWeaponCompat.isAvailable()
                && (boolean) physics().getMethod("isInMovingFrame", Level.class, BlockPos.class)
                .invoke(null, mount.getLevel(), mount.getBlockPos());
    }

    static double[] angles(CompactCannonMountBlockEntity mount) throws ReflectiveOperationException {
        var local = direction(mount.getCannonYaw(), mount.getCannonPitch());
        var world = (Vec3) physics().getMethod("worldDirection", Vec3.class, BlockEntity.class)
                .invoke(null, local, mount);
        return angles(world);
    }

    /**
     * Turns a world-frame yaw and pitch into local angles. It maps the mount's world position and
     * a point one block along the aim into local space and measures their difference.
     */
    static double[] localAngles(CompactCannonMountBlockEntity mount, double yaw, double pitch)
            throws ReflectiveOperationException {
        var clazz = physics();
        var world = (Vec3) clazz.getMethod("worldPosition", BlockEntity.class).invoke(null, mount);
        var local = clazz.getMethod("localPosition", Vec3.class, BlockEntity.class);
        var start = (Vec3) local.invoke(null, world, mount);
        var end = (Vec3) local.invoke(null, world.add(direction(yaw, pitch)), mount);
        return angles(end.subtract(start));
    }

    private static Vec3 direction(double yaw, double pitch) {
        // The 270 degree offset makes yaw 270 point along +x and yaw 0 along +z; positive pitch
        // tilts towards +y.
        var y = Math.toRadians(yaw - 270.0);
        var p = Math.toRadians(pitch);
        return new Vec3(Math.cos(p) * Math.cos(y), Math.sin(p), Math.cos(p) * Math.sin(y));
    }

    private static double[] angles(Vec3 direction) {
        // atan2 lies in (-180, 180], so adding 270 and taking mod 360 gives [0, 360); for example
        // -z gives -90, then 180. Pitch comes out in [-90, 90].
        var yaw = (Math.toDegrees(Math.atan2(direction.z, direction.x)) + 270.0) % 360.0;
        return new double[]{yaw, Math.toDegrees(Math.atan2(direction.y, direction.horizontalDistance()))};
    }
}
