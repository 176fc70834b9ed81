// Stand-in for Radar 4.
package com.happysg.radar.block.behavior.networks;

import com.happysg.radar.api.tracking.*;
import com.happysg.radar.api.weapon.*;
import com.happysg.radar.block.behavior.networks.config.*;
import com.happysg.radar.block.controller.pitch.*;
import com.happysg.radar.block.controller.yaw.*;

import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.*;

public class WeaponFiringControl {
    public final AutoPitchControllerBlockEntity pitchController;
    public final CannonMountBlockEntity cannonMount;
    public RadarWeaponAdapter weapon;
    public ServerLevel level;
    private boolean binoMode;
    private RadarContact activetrack;

    public WeaponFiringControl(AutoPitchControllerBlockEntity pitchController, CannonMountBlockEntity cannonMount, AutoYawControllerBlockEntity yawController) {
        this.pitchController = pitchController;
        this.cannonMount = cannonMount;
    }

    public void refreshControllers() {
        level = (ServerLevel) pitchController.getLevel();
        weapon = RadarWeaponRegistry.find(level, cannonMount.getBlockPos());
    }
    public void setTarget(Vec3 target, TargetingConfig config, RadarContact contact, WeaponNetworkData.WeaponGroupView group) { activetrack = contact; }
    public void tick() {}
    public void resetTarget() { activetrack = null; }
    public void stopWeaponOutput() { if (weapon != null) weapon.setFiring(false); }
    public RadarContact getActiveTrack() { return activetrack; }
}
