// Stand-in for Radar 4.9.
package com.happysg.radar.block.behavior.networks;

import com.happysg.radar.api.tracking.*;
import com.happysg.radar.api.weapon.*;
import com.happysg.radar.block.controller.pitch.*;
import net.minecraft.server.level.*;
import rbasamoyai.createbigcannons.cannon_control.cannon_mount.*;

public class WeaponFiringControl {
    public final AutoPitchControllerBlockEntity pitchController;
    public final CannonMountBlockEntity cannonMount;
    public RadarWeaponAdapter weapon;
    public ServerLevel level;
    private boolean binoMode;
    private RadarContact activetrack;
    public WeaponFiringControl(AutoPitchControllerBlockEntity p, CannonMountBlockEntity m, com.happysg.radar.block.controller.yaw.AutoYawControllerBlockEntity y) { pitchController = p; cannonMount = m; }
    public void refreshControllers() { level = (ServerLevel) pitchController.getLevel(); weapon = RadarWeaponRegistry.find(level, cannonMount.getBlockPos()); }
    public void setTarget(net.minecraft.world.phys.Vec3 t, com.happysg.radar.block.behavior.networks.config.TargetingConfig c, RadarContact r, WeaponNetworkData.WeaponGroupView g) { activetrack = r; }
    public void resetTarget() { activetrack = null; }
    public void stopWeaponOutput() { weapon.setFiring(false); }
    public RadarContact getActiveTrack() { return activetrack; }
}
