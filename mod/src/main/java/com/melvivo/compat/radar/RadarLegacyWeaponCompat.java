/*
 * Joins Compact Mounts to Radar's weapon network entirely by reflection. ensureControl reads the
 * controller's public firingControl field and finds the controller's weapon group. It then
 * installs, keeps or clears a WeaponFiringControl built around a LegacyRadarMountView for the
 * Compact Mount at the group's mount position. setTrack calls ensureControl before setting or
 * clearing a target, and relay switches the mount's automatic fire from a command. Reflective and
 * runtime failures are caught and passed to warn, which logs only the first one, and the call then
 * returns false or does nothing.
 */
package com.melvivo.compat.radar;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.CannonMountBlockEntity;
import rbasamoyai.createbigcannons.cannon_control.contraption.MountedAutocannonContraption;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.AbstractAutocannonBreechBlockEntity;
import rbasamoyai.createbigcannons.munitions.autocannon.ammo_container.AutocannonAmmoContainerItem;

/** Bridges Compact Mounts into Radar 4.9's weapon network through reflection. */
public final class RadarLegacyWeaponCompat {
    /**
     * Package prefix of Radar's network classes; class names are appended to it.
     */
    private static final String NETWORK = "com.happysg.radar.block.behavior.networks.";
    /**
     * Shared by every method here, so only the first failure of the whole bridge is logged.
     */
    private static boolean warned;

    private RadarLegacyWeaponCompat() {}

    /**
     * Calls WeaponNetworkData's static get(ServerLevel) to fetch the network data of that level.
     */
    private static Object network(ServerLevel level) throws ReflectiveOperationException {
        return RadarPublicWeaponCompat.type(NETWORK + "WeaponNetworkData")
                .getMethod("get", ServerLevel.class)
                .invoke(null, level);
    }

    private static Object group(BlockEntity controller) throws ReflectiveOperationException {
        // A client-side level yields null, which callers handle like a controller with no group.
        if (!(controller.getLevel() instanceof ServerLevel level)) return null;
        final var network = network(level);
        // Finds the group by the controller's dimension and position as an endpoint; a null result
        // means the controller belongs to no group.
        return network.getClass().getMethod("getWeaponGroupViewFromEndpoint", ResourceKey.class, BlockPos.class)
                .invoke(network, level.dimension(), controller.getBlockPos());
    }

    /** Installs a Radar firing control for the Compact Mount linked to this controller; returns whether one is active. */
    public static boolean ensureControl(BlockEntity controller) {
        try {
            // getField sees only public fields; if the field is missing, the catch below returns
            // false.
            final Field firing = controller.getClass().getField("firingControl");
            final Object existing = firing.get(controller);

            final var group = group(controller);
            final var mountPos = group == null ? null
                    : (BlockPos) group.getClass().getMethod("mountPos").invoke(group);
            final Level level = controller.getLevel();
            // Covers no group, no mount position, an unloaded chunk, or a block entity there that
            // is not a Compact Mount.
            if (mountPos == null || level == null || !level.hasChunkAt(mountPos) ||
                    !(level.getBlockEntity(mountPos) instanceof CompactCannonMountBlockEntity mount)) {
                // Only a control holding a LegacyRadarMountView is cleared, after powering off its
                // mount if that mount still exists; a control over any other mount is left in
                // place.
                if (existing != null && existing.getClass().getField("cannonMount").get(existing) instanceof LegacyRadarMountView old) {
                    if (!old.isRemoved()) old.owner.setAutomaticFirePowered(false, 0);
                    firing.set(controller, null);
                }
                return false;
            }
            // The control already wraps this exact mount, so it is kept rather than rebuilt.
            if (existing != null && existing.getClass().getField("cannonMount").get(existing) instanceof LegacyRadarMountView old &&
                    old.owner == mount) {
                // The control is already installed; without a fire controller, automatic fire is switched off.
                final var firePos = (BlockPos) group.getClass().getMethod("firingPos").invoke(group);
                if (firePos != null && level.hasChunkAt(firePos) &&
                        RadarPublicWeaponCompat.type("com.happysg.radar.block.controller.firing.FireControllerBlockEntity").isInstance(level.getBlockEntity(firePos))) {
                    return true;
                }
                mount.setAutomaticFirePowered(false, 0);
                return true;
            }
            if (existing != null) {
                // Tear down the previous control before replacing it.
                if (existing.getClass().getField("cannonMount").get(existing) instanceof LegacyRadarMountView old &&
                        !old.isRemoved()) {
                    old.owner.setAutomaticFirePowered(false, 0);
                }
                // The old control's target is reset before the field is overwritten with the new
                // control.
                existing.getClass().getMethod("resetTarget").invoke(existing);
            }

            final Class<?> yawType = RadarPublicWeaponCompat.type("com.happysg.radar.block.controller.yaw.AutoYawControllerBlockEntity");
            final var yawPos = (BlockPos) group.getClass().getMethod("yawPos").invoke(group);
            // The yaw controller is optional: an unloaded chunk or a block entity of another type
            // leaves it null for the constructor.
            Object yaw = yawPos != null && level.hasChunkAt(yawPos) ? level.getBlockEntity(yawPos) : null;
            if (!yawType.isInstance(yaw)) yaw = null;
            // getConstructor matches declared parameter types exactly, so the constructor must
            // declare the controller's runtime class as its first parameter.
            final Object control = RadarPublicWeaponCompat.type(NETWORK + "WeaponFiringControl")
                    .getConstructor(controller.getClass(), CannonMountBlockEntity.class, yawType)
                    .newInstance(controller, new LegacyRadarMountView(mount), yaw);
            firing.set(controller, control);
            // Runs after the field is set, so the controller already holds the new control when it
            // refreshes.
            control.getClass().getMethod("refreshControllers").invoke(control);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            warn(e);
            return false;
        }
    }

    /**
     * Returns false when no control could be ensured. A null contact only resets the target, and a
     * null configuration falls back to TargetingConfig.DEFAULT. setTarget is looked up by the
     * runtime classes of configuration, contact and group, so these must equal its declared
     * parameter types.
     */
    public static boolean setTrack(BlockEntity controller, Object selected, Object configuration) {
        if (!ensureControl(controller)) return false;
        try {
            final Object control = controller.getClass().getField("firingControl").get(controller);
            if (selected == null) {
                control.getClass().getMethod("resetTarget").invoke(control);
            } else {
                if (configuration == null) configuration = RadarPublicWeaponCompat.type(
                        NETWORK + "config.TargetingConfig").getField("DEFAULT").get(null);
                final Object group = group(controller);
                control.getClass().getMethod("setTarget", Vec3.class, configuration.getClass(), selected.getClass(), group.getClass())
                        .invoke(control, selected.getClass().getMethod("getPosition").invoke(selected),
                                configuration, selected, group);
            }
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            warn(e);
            return false;
        }
    }

    /**
     * The mount's state is set on every call, so a false command also turns automatic fire off.
     * The group, mount position and mount are looked up again each time.
     */
    public static void relay(BlockEntity controller, boolean commanded) {
        try {
            final Object group = group(controller);
            if (group == null) return;
            final var mountPos = (BlockPos) group.getClass().getMethod("mountPos").invoke(group);
            if (mountPos == null || !controller.getLevel().hasChunkAt(mountPos) ||
                    !(controller.getLevel().getBlockEntity(mountPos) instanceof CompactCannonMountBlockEntity mount)) return;
            // Fire is powered at strength 15 only if commanded, running and loaded; for example, a
            // commanded, running autocannon with an empty input buffer and magazine gets false.
            mount.setAutomaticFirePowered(commanded && mount.isRunning() && hasAmmunition(mount), 15);
        } catch (ReflectiveOperationException | RuntimeException e) {
            warn(e);
        }
    }

    /**
     * Returns false for a missing or dead contraption. An autocannon with a breech at its start
     * position needs an item in the input buffer or a positive magazine count. Any other
     * contraption counts as loaded.
     */
    private static boolean hasAmmunition(CompactCannonMountBlockEntity mount) {
        if (mount.getContraption() == null || !mount.getContraption().isAlive()) return false;
        if (mount.getContraption().getContraption() instanceof MountedAutocannonContraption cannon &&
                cannon.presentBlockEntities.get(cannon.getStartPos()) instanceof AbstractAutocannonBreechBlockEntity breech) {
            return !breech.getInputBuffer().isEmpty() || AutocannonAmmoContainerItem.getTotalAmmoCount(breech.getMagazine()) > 0;
        }
        return true;
    }

    private static void warn(Exception e) {
        if (warned) return;
        warned = true;
        LogUtils.getLogger().warn("Radar 4.9 compact weapon bridge failed", e);
    }
}
