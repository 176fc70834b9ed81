/*
 * Creates a moving Sable sub-level in a server level by reflection, for testing the Radar weapon
 * adapter on a mount that moves. The constructor allocates the sub-level with a fresh pose, puts
 * the mount position at Y 200 above the plot centre, sets the pose's pivot and position, and adds
 * a 3×3 square of empty chunks. rotate must run before step, because it sets the rigid body handle
 * that syncBody uses; it tilts the pose, teleports the body and gives it velocity. step moves the
 * pose a little on each call, and close removes the sub-level and processes pending removals.
 */
package com.melvivo.compat.radar;

import com.mojang.logging.LogUtils;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/** Builds a moving Sable sub-level fixture for testing the Radar weapon adapter. */
final class RadarMovingSelfTest implements AutoCloseable {
    private final Object container;
    private final Object ship;
    private final Object pose;
    /**
     * Stays null until rotate succeeds, and step fails before that point.
     */
    private Object handle;
    final BlockPos mountPos;

    RadarMovingSelfTest(ServerLevel level) throws ReflectiveOperationException {
        final Class<?> containers = type("api.sublevel.SubLevelContainer");
        container = call(containers, null, "getContainer", type("api.sublevel.ServerSubLevelContainer"),
                new Class<?>[]{ServerLevel.class}, level);
        final Class<?> poses = type("companion.math.Pose3d");
        pose = poses.getConstructor().newInstance();
        ship = call(containers, container, "allocateNewSubLevel", type("sublevel.SubLevel"),
                new Class<?>[]{poses}, pose);
        final Object plot = type("sublevel.SubLevel").getMethod("getPlot").invoke(ship);
        // Keeps the plot centre's X and Z but forces the height to 200.
        mountPos = ((BlockPos) plot.getClass().getMethod("getCenterBlock").invoke(plot)).atY(200);

        final Object actualPose = type("sublevel.SubLevel").getMethod("logicalPose").invoke(ship);
        ((Vector3d) poses.getMethod("rotationPoint").invoke(actualPose))
                .set(mountPos.getX() + 0.5D, 200.5D, mountPos.getZ() + 0.5D);
        ((Vector3d) poses.getMethod("position").invoke(actualPose)).set(0.5D, 200.5D, 0.5D);
        // Creates the mount's chunk and its eight neighbours; for example, X 40 lies in chunk 2,
        // so chunks 1 to 3 are created along X.
        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                plot.getClass().getMethod("newEmptyChunk", ChunkPos.class)
                        .invoke(plot, new ChunkPos((mountPos.getX() >> 4) + x, (mountPos.getZ() >> 4) + z));
            }
        }
    }

    void rotate() throws ReflectiveOperationException {
        final Object actualPose = type("sublevel.SubLevel").getMethod("logicalPose").invoke(ship);
        ((Quaterniond) actualPose.getClass().getMethod("orientation").invoke(actualPose))
                .rotationYXZ(Math.toRadians(35.0D), Math.toRadians(12.0D), Math.toRadians(-8.0D));
        ((Vector3d) actualPose.getClass().getMethod("position").invoke(actualPose)).set(0.5D, 200.5D, 0.5D);
        ((Vector3d) actualPose.getClass().getMethod("rotationPoint").invoke(actualPose))
                .set(mountPos.getX() + 0.5D, 200.5D, mountPos.getZ() + 0.5D);
        type("sublevel.SubLevel").getMethod("updateLastPose").invoke(ship);
        type("sublevel.SubLevel").getMethod("forceUpdateGlobalBounds").invoke(ship);
        LogUtils.getLogger().info("CBCFPC_MOVING_FIXTURE pose={} mount={}", actualPose, mountPos);

        handle = type("api.physics.handle.RigidBodyHandle").getMethod("of", type("sublevel.ServerSubLevel"))
                .invoke(null, ship);
        // A fixture without a physics body cannot be moved, so it throws instead of continuing.
        if (!(Boolean) handle.getClass().getMethod("isValid").invoke(handle)) {
            throw new IllegalStateException("Sable fixture has no physics body");
        }
        syncBody(actualPose);
        // Linear velocity is (0.5, 0, 0.2) and angular velocity is 0.01 about Y, applied after the
        // body has been teleported to the pose.
        handle.getClass().getMethod("addLinearAndAngularVelocity", Vector3dc.class, Vector3dc.class)
                .invoke(handle, new Vector3d(0.5D, 0.0D, 0.2D), new Vector3d(0.0D, 0.01D, 0.0D));
    }

    /**
     * Each call moves the pose by (0.025, 0, 0.01) and turns it 0.0005 rad about its local Y axis;
     * 40 calls move it 1.0 along X.
     */
    void step() throws ReflectiveOperationException {
        final Object actualPose = type("sublevel.SubLevel").getMethod("logicalPose").invoke(ship);
        type("sublevel.SubLevel").getMethod("updateLastPose").invoke(ship);
        ((Vector3d) actualPose.getClass().getMethod("position").invoke(actualPose)).add(0.025D, 0.0D, 0.01D);
        ((Quaterniond) actualPose.getClass().getMethod("orientation").invoke(actualPose)).rotateLocalY(0.0005D);
        syncBody(actualPose);
        type("sublevel.SubLevel").getMethod("forceUpdateGlobalBounds").invoke(ship);
    }

    /**
     * Teleports the body to the pose's current position and orientation, so the physics body and
     * the logical pose stay in agreement.
     */
    private void syncBody(Object actualPose) throws ReflectiveOperationException {
        handle.getClass().getMethod("teleport", Vector3dc.class, Quaterniondc.class).invoke(handle,
                actualPose.getClass().getMethod("position").invoke(actualPose),
                actualPose.getClass().getMethod("orientation").invoke(actualPose));
    }

    private static Class<?> type(String suffix) throws ClassNotFoundException {
        // Sable class names are given here as suffixes of this package.
        return Class.forName("dev.ryanhcode.sable." + suffix);
    }

    /**
     * Uses the public lookup, so only public methods are found, and the return and parameter types
     * must match exactly. A null instance selects a static method, and otherwise a virtual method
     * is bound to the instance. Any Throwable is wrapped with the method name as its message.
     */
    private static Object call(Class<?> owner, Object instance, String method, Class<?> returns,
            Class<?>[] parameters, Object... arguments) throws ReflectiveOperationException {
        try {
            final MethodType type = MethodType.methodType(returns, parameters);
            final MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            final MethodHandle handle = instance == null ? lookup.findStatic(owner, method, type)
                    : lookup.findVirtual(owner, method, type).bindTo(instance);
            return handle.invokeWithArguments(arguments);
        } catch (Throwable throwable) {
            throw new ReflectiveOperationException(method, throwable);
        }
    }

    @Override
    public void close() throws ReflectiveOperationException {
        // Marks the sub-level for removal with the REMOVED reason and then processes pending
        // removals, in that order.
        final Class<?> reasons = type("sublevel.storage.SubLevelRemovalReason");
        call(type("api.sublevel.SubLevelContainer"), container, "removeSubLevel", void.class,
                new Class<?>[]{type("sublevel.SubLevel"), reasons}, ship,
                reasons.getField("REMOVED").get(null));
        call(type("api.sublevel.SubLevelContainer"), container, "processSubLevelRemovals", void.class, new Class<?>[0]);
    }
}
