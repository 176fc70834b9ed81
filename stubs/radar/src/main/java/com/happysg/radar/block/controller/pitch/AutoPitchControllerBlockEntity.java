// Stand-in for Radar.
package com.happysg.radar.block.controller.pitch;

import com.happysg.radar.block.behavior.networks.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;

public class AutoPitchControllerBlockEntity extends BlockEntity {
    public WeaponFiringControl firingControl;

    public AutoPitchControllerBlockEntity(BlockPos pos) { super(null, pos, null); }
}
