package com.melvivo.content;

import net.minecraft.world.item.ItemStack;

public final class CannonAmmunitionHelper {
    private CannonAmmunitionHelper() {}

    /** Whether the remainder returned for an offered stack shows that something was taken from it. */
    public static boolean wasAccepted(ItemStack before, ItemStack after) {
        return !ItemStack.matches(before, after);
    }
}
