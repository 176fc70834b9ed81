// Stand-in for Radar.
package com.happysg.radar.api.weapon;

import com.happysg.radar.api.mount.*;

import net.minecraft.core.*;

public interface RadarWeaponAdapter {
    boolean isValid();
    boolean isAssembled();
    BlockPos getMountPos();
    RadarMountAdapter getMount();
    Object getWeaponIdentity();
    void setFiring(boolean firing);
}
