/*
 * Keeps Radar firing controls that drive Compact Mounts aimed at the network's selected contact,
 * and stops output once a controller is detached. refresh registers each linked control in
 * NETWORK_CONTROLS and maps its pitch controller to it in CONTROLLER_CONTROLS. It then replaces
 * the control's active track with a copy of the selected contact moved forward in time.
 * onControllerTick reads that map: when a controller's control has changed or the controller is
 * unlinked, it resets and stops the recorded control, and also the current one if unlinked. Both
 * maps have weak keys, and binocular mode drops entries.
 */
package com.melvivo.compat.radar;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.mojang.logging.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/** Keeps Radar firing controls of Compact Mounts in sync with the network's selected contact. */
public final class RadarLiveTrackCompat {
    /**
     * Shared by both methods, so only the first reflective failure in this class is logged.
     */
    private static boolean warned;
    /**
     * Holds the controls that were linked at their last refresh, so unlinking resets a control
     * only once.
     */
    private static final Set<Object> NETWORK_CONTROLS = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Maps a pitch controller to the control last recorded for it; the weak reference lets the
     * control itself be collected.
     */
    private static final Map<BlockEntity, WeakReference<Object>> CONTROLLER_CONTROLS = new WeakHashMap<>();

    private RadarLiveTrackCompat() {}

    public static void onControllerTick(Object controller) {
        try {
            if (!(controller instanceof BlockEntity pitch) || !(pitch.getLevel() instanceof ServerLevel level)) return;
            final var previous = CONTROLLER_CONTROLS.get(pitch);
            // Controllers that refresh has never recorded are ignored.
            if (previous == null) return;
            final Object removed = previous.get();
            final Object current = controller.getClass().getField("firingControl").get(controller);
            if (current != null) {
                // binoMode is private, so it has to be made accessible before it can be read.
                final var binoMode = current.getClass().getDeclaredField("binoMode");
                binoMode.setAccessible(true);
                if (binoMode.getBoolean(current)) {
                    CONTROLLER_CONTROLS.remove(pitch);
                    return;
                }
            }

            final Class<?> network = RadarPublicWeaponCompat.type("com.happysg.radar.api.network.RadarNetworkApi");
            final boolean linked = (Boolean) network.getMethod("isLinked", ServerLevel.class, BlockPos.class)
                    .invoke(null, level, pitch.getBlockPos());
            // Acts when the controller now holds a different control than recorded, or has left
            // the network.
            if (current != removed || !linked) {
                if (removed != null) {
                    removed.getClass().getMethod("resetTarget").invoke(removed);
                    removed.getClass().getMethod("stopWeaponOutput").invoke(removed);
                    NETWORK_CONTROLS.remove(removed);
                }
                if (!linked && current != null) {
                    current.getClass().getMethod("resetTarget").invoke(current);
                    current.getClass().getMethod("stopWeaponOutput").invoke(current);
                }
                // Records the current control, even when it is null, so the next tick compares
                // against it.
                CONTROLLER_CONTROLS.put(pitch, new WeakReference<>(current));
            }
        } catch (ReflectiveOperationException e) {
            if (warned) return;
            warned = true;
            LogUtils.getLogger().warn("Cannot clear detached Radar weapon output", e);
        }
    }

    /**
     * Returns true to leave the control alone: no weapon, not a Compact Mount, binocular mode, no
     * server level or pitch controller, already unregistered when unlinked, or the track updated.
     * Returns false when just unlinked, when either track is missing, when the contact differs, or
     * on error.
     */
    public static boolean refresh(Object control) {
        try {
            final var controlClass = control.getClass();
            final Object weapon = controlClass.getField("weapon").get(control);
            if (weapon == null) return true;
            final Class<?> adapter = RadarPublicWeaponCompat.type("com.happysg.radar.api.weapon.RadarWeaponAdapter");
            if (!(adapter.getMethod("getWeaponIdentity").invoke(weapon) instanceof CompactCannonMountBlockEntity)) return true;

            final var binoMode = controlClass.getDeclaredField("binoMode");
            binoMode.setAccessible(true);
            if (binoMode.getBoolean(control)) {
                NETWORK_CONTROLS.remove(control);
                return true;
            }
            if (!(controlClass.getField("level").get(control) instanceof ServerLevel level) ||
                    !(controlClass.getField("pitchController").get(control) instanceof BlockEntity pitch)) return true;

            final Class<?> network = RadarPublicWeaponCompat.type("com.happysg.radar.api.network.RadarNetworkApi");
            if (!(Boolean) network.getMethod("isLinked", ServerLevel.class, BlockPos.class)
                    .invoke(null, level, pitch.getBlockPos())) {
                // Only the first refresh after unlinking resets the control and returns false;
                // later refreshes find it gone from the set and return true.
                if (NETWORK_CONTROLS.remove(control)) {
                    controlClass.getMethod("resetTarget").invoke(control);
                    return false;
                }
                return true;
            }
            // Both maps are updated before the contact checks, so onControllerTick tracks the
            // control even when no track exists.
            NETWORK_CONTROLS.add(control);
            CONTROLLER_CONTROLS.put(pitch, new WeakReference<>(control));

            final Object selected = ((Optional<?>) network.getMethod("getSelectedContact", ServerLevel.class, BlockPos.class)
                    .invoke(null, level, pitch.getBlockPos())).orElse(null);
            final var activeField = controlClass.getDeclaredField("activetrack");
            activeField.setAccessible(true);
            final Object active = activeField.get(control);
            if (active == null || selected == null) return false;
            final Class<?> contact = RadarPublicWeaponCompat.type("com.happysg.radar.api.tracking.RadarContact");
            // The active track and the selected contact must share an id, and the selected contact
            // must be an instance of the active track's class.
            if (!contact.getMethod("getId").invoke(active).equals(contact.getMethod("getId").invoke(selected)) ||
                    !active.getClass().isInstance(selected)) return false;

            // Extrapolate the sampled position by the contact's velocity over its age, capped at 10 ticks.
            final Object cached = selected.getClass().getMethod("copy").invoke(selected);
            final long scannedAt = (Long) selected.getClass().getMethod("getScannedTime").invoke(selected);
            // Age is clamped to 0 to 10 ticks: scanned at 100, now 104 gives 4 × velocity; now 130
            // gives 10; a scan time in the future gives 0.
            final long age = Math.max(0L, Math.min(10L, level.getGameTime() - scannedAt));
            final var sampledPosition = (Vec3) contact.getMethod("getPosition").invoke(selected);
            final var sampledVelocity = (Vec3) contact.getMethod("getVelocity").invoke(selected);
            cached.getClass().getMethod("setPosition", Vec3.class).invoke(cached, sampledPosition.add(sampledVelocity.scale(age)));
            // The copy gets the moved position and becomes the active track; the selected contact
            // object is not changed.
            activeField.set(control, cached);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            if (!warned) {
                warned = true;
                LogUtils.getLogger().warn("Cannot refresh Radar's selected contact; stopping compact weapon output", e);
            }
            return false;
        }
    }
}
