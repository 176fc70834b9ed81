// Stand-in for Radar.
package com.happysg.radar.block.controller.pitch;

public class AutoPitchControllerBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    public com.happysg.radar.block.behavior.networks.WeaponFiringControl firingControl;
    public AutoPitchControllerBlockEntity(net.minecraft.core.BlockPos p) { super(null, p, null); }
}
