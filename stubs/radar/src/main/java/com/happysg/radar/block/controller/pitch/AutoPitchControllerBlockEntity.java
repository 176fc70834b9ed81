// Stand-in for Radar: the controller that aims a linked cannon's pitch and holds its firing control.
package com.happysg.radar.block.controller.pitch;

import com.happysg.radar.api.tracking.*;
import com.happysg.radar.block.behavior.networks.*;
import com.happysg.radar.block.behavior.networks.config.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;

public class AutoPitchControllerBlockEntity extends BlockEntity {
    public WeaponFiringControl firingControl;

    public AutoPitchControllerBlockEntity(BlockPos pos) { super(null, pos, null); }

    public void tick() { if (firingControl != null) firingControl.tick(); }
    public void setTarget(RadarContact target, TargetingConfig config) { if (firingControl != null) firingControl.setTarget(target.getPosition(), config, target, null); }
    public void setFiring(boolean firing) { if (firingControl != null && firingControl.weapon != null) firingControl.weapon.setFiring(firing); }
}
