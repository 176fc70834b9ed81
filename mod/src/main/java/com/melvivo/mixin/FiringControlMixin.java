/*
 * Runs RadarLiveTrackCompat.refresh on the radar mod's weapon firing control at the start of every
 * tick, and calls the control's own stopWeaponOutput when refresh returns false, before the rest
 * of that tick runs.
 */
package com.melvivo.mixin;

import com.melvivo.compat.radar.RadarLiveTrackCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.happysg.radar.block.behavior.networks.WeaponFiringControl", remap = false)
abstract class FiringControlMixin {
    @Shadow
    public abstract void stopWeaponOutput();

    @Inject(method = "tick", at = @At("HEAD"))
    private void cbcfpc$tick(CallbackInfo ci) {
        if (!RadarLiveTrackCompat.refresh(this)) stopWeaponOutput();
    }
}
