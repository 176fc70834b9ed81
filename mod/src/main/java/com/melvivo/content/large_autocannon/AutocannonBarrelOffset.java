package com.melvivo.content.large_autocannon;

import net.minecraft.world.phys.Vec3;

/** Added to the big-cannons mod's mounted autocannon by its mixin. */
public interface AutocannonBarrelOffset {
    /** The local point moved onto the barrel that fires next when the cannon has two barrels side by side; unchanged otherwise. */
    Vec3 cbcfpc$offsetForCurrentTwinBarrel(Vec3 local);
}
