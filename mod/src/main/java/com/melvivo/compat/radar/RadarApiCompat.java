package com.melvivo.compat.radar;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Proxy;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** The Radar compat's start, and the mount adapter that presents a Compact Mount to Radar's mount API. */
public final class RadarApiCompat {
    private RadarApiCompat() {}

    /** Registers Compact Mounts with Radar's public weapon API, when it has one. */
    public static void init() {
        if (!RadarPublicWeaponCompat.isAvailable()) return;
        try {
            RadarPublicWeaponCompat.register();
        } catch (ReflectiveOperationException e) {
            LogUtils.getLogger().warn("Radar public weapon API registration failed", e);
        }
    }

    /** Radar 4.9 has no public weapon API, so its firing controls come from the legacy bridge. */
    public static boolean isLegacy() {
        return !RadarPublicWeaponCompat.isAvailable();
    }

    /** A Radar mount adapter for the Compact Mount at pos (null for anything else), its angles in the world frame. */
    static Object findAdapter(ServerLevel level, BlockPos pos, Class<?> mountAdapterType) {
        if (!(level.getBlockEntity(pos) instanceof CompactCannonMountBlockEntity mount)) return null;
        return Proxy.newProxyInstance(mountAdapterType.getClassLoader(), new Class<?>[]{mountAdapterType}, (proxy, method, args) -> {
            return switch (method.getName()) {
                case "getWorldYaw" -> worldAngles(mount)[0];
                case "getWorldPitch" -> worldAngles(mount)[1];
                case "aimAtWorld" -> {
                    double[] local = RadarWorldAim.moving(mount)
                            ? RadarWorldAim.localAngles(mount, (Double) args[0], (Double) args[1])
                            : new double[]{(Double) args[0], (Double) args[1]};
                    mount.setLimitedYaw((float) local[0]);
                    mount.setLimitedPitch((float) local[1]);
                    yield null;
                }
                default -> RadarPublicWeaponCompat.objectMethod(proxy, method, args);
            };
        });
    }

    private static double[] worldAngles(CompactCannonMountBlockEntity mount) throws ReflectiveOperationException {
        return RadarWorldAim.moving(mount) ? RadarWorldAim.angles(mount) : new double[]{mount.getCannonYaw(), mount.getCannonPitch()};
    }
}
