package com.melvivo.content.compact_cannon_mount.input;

import com.melvivo.content.MountedCannonAmmunitionTarget;
import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;

import net.minecraft.world.item.ItemStack;

import rbasamoyai.createbigcannons.cannon_control.contraption.MountedAutocannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.MountedBigCannonContraption;

/** The mount-specific ways ammunition goes in when the big-cannons mod's own mount loading took nothing. */
public final class MountedWeaponInputStrategies {
    private MountedWeaponInputStrategies() {}

    public static ItemStack insert(MountedWeaponInputContext ctx, ItemStack stack, boolean simulate) {
        if (ctx.cannon() instanceof MountedBigCannonContraption bigCannon) {
            // Only the mod's own mount loads a charge through an ordinary breech.
            boolean allowOrdinaryBreech = ctx.entity().getController() instanceof CompactCannonMountBlockEntity;
            return MountedCannonAmmunitionTarget.insertPowderCharge(stack, simulate, bigCannon, ctx.entity(), allowOrdinaryBreech);
        }
        if (ctx.cannon() instanceof MountedAutocannonContraption autocannon) return autocannon.insertItemIntoCannon(stack, simulate);
        return stack;
    }
}
