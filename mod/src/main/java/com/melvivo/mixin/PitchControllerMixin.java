/*
 * Ties the mod's radar bridges to the radar mod's auto pitch controller. After each tick it
 * reports the controller to RadarLiveTrackCompat. Only when RadarApiCompat reports the legacy API,
 * it has RadarLegacyWeaponCompat ensure the controller's firing control. At the start of setTarget
 * and setFiring it hands the selection or the fire flag to the legacy bridge before the
 * controller's own code runs.
 */
package com.melvivo.mixin;

import com.melvivo.compat.radar.RadarApiCompat;
import com.melvivo.compat.radar.RadarLegacyWeaponCompat;
import com.melvivo.compat.radar.RadarLiveTrackCompat;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.happysg.radar.block.controller.pitch.AutoPitchControllerBlockEntity", remap = false)
abstract class PitchControllerMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void cbcfpc$tick(CallbackInfo ci) {
        RadarLiveTrackCompat.onControllerTick(this);
        // The cast passes through Object because the mixin class is not declared a BlockEntity; at
        // runtime this is the controller.
        if (RadarApiCompat.isLegacy()) RadarLegacyWeaponCompat.ensureControl((BlockEntity) (Object) this);
    }

    @Inject(method = "setTarget", at = @At("HEAD"))
    private void cbcfpc$target(@Coerce Object selected, @Coerce Object config, CallbackInfo ci) {
        RadarLegacyWeaponCompat.setTrack((BlockEntity) (Object) this, selected, config);
    }

    @Inject(method = "setFiring", at = @At("HEAD"))
    private void cbcfpc$fire(boolean fire, CallbackInfo ci) {
        RadarLegacyWeaponCompat.relay((BlockEntity) (Object) this, fire);
    }
}
