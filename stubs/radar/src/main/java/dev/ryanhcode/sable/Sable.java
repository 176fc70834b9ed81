// Stand-in for Sable.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.*;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Sable {
    public static final Sable HELPER = new Sable();

    public Vec3 getVelocity(Level level, Vec3 position) {
        var subLevel = SubLevelContainer.find(level, position);
        return subLevel == null ? Vec3.ZERO : new Vec3(subLevel.velocity.x, subLevel.velocity.y, subLevel.velocity.z);
    }
}
