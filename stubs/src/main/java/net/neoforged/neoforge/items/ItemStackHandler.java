// Stand-in for NeoForge.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.*;

public class ItemStackHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) { stacks = new ItemStack[size]; java.util.Arrays.fill(stacks, ItemStack.EMPTY); }

    /**
     * No slot check or change callback, unlike NeoForge.
     */
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
}
