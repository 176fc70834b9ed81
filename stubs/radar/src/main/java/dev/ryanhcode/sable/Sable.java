// Stand-in for Sable.
package dev.ryanhcode.sable;

import net.minecraft.world.phys.*;

public class Sable {
    public static final Sable HELPER = new Sable();
    public Vec3 getVelocity(net.minecraft.world.level.Level l, Vec3 p) {
        var v = dev.ryanhcode.sable.api.sublevel.SubLevelContainer.find(l, p).velocity();
        return new Vec3(v.x, v.y, v.z);
    }
}
