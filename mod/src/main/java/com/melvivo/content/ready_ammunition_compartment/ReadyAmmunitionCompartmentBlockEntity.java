/*
 * Holds up to 40 projectile stacks by slot, read through getStoredProjectile and synced to clients
 * via the update tag. Only slots that are not empty are saved, each as the stack's own compound
 * with a Slot number added. Load clears every slot first and refills the slots from that list.
 */
package com.melvivo.content.ready_ammunition_compartment;

import com.melvivo.registry.MTBlockEntities;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Keeps projectiles in numbered slots, saved and loaded with the block entity. */
public class ReadyAmmunitionCompartmentBlockEntity extends BlockEntity {
    public static final int SLOTS = 40;
    private final ItemStack[] projectiles = new ItemStack[SLOTS];

    public ReadyAmmunitionCompartmentBlockEntity(BlockPos pos, BlockState state) {
        super(MTBlockEntities.READY_AMMUNITION_COMPARTMENT.get(), pos, state);
        // Slots start as EMPTY rather than null, so isEmpty and the getter work on any slot.
        Arrays.fill(projectiles, ItemStack.EMPTY);
    }

    /**
     * A slot outside 0..39, such as -1 or 40, reads as EMPTY instead of throwing.
     */
    public ItemStack getStoredProjectile(int slot) { return slot >= 0 && slot < SLOTS ? projectiles[slot] : ItemStack.EMPTY; }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return saveWithoutMetadata(registries); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ListTag list = new ListTag();
        for (int slot = 0; slot < SLOTS; slot++) {
            if (projectiles[slot].isEmpty()) continue;
            // The Slot key goes into the stack's own saved compound, so the same entry parses
            // straight back as the stack on load.
            CompoundTag entry = (CompoundTag) projectiles[slot].save(registries);
            entry.putInt("Slot", slot);
            list.add(entry);
        }
        tag.put("Projectiles", list);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        Arrays.fill(projectiles, ItemStack.EMPTY);
        ListTag list = tag.getList("Projectiles", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            int slot = list.getCompound(i).getInt("Slot");
            // parseOptional reads the entry with its extra Slot key in place. Slots outside 0..39
            // are dropped, and a later entry with the same Slot replaces an earlier one.
            if (slot >= 0 && slot < SLOTS) projectiles[slot] = ItemStack.parseOptional(registries, list.getCompound(i));
        }
    }
}
