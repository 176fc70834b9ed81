/*
 * Holds the carousel rack's 16 projectile and propellant slots, a turning index and a timed
 * transfer display, and syncs them all to clients through the update tag. Each tick, driven by the
 * block's ticker, moves currentIndex one slot toward targetIndex by the shorter way and advances a
 * running transfer until it ends and clears its projectile. The renderer reads the getters with a
 * partial tick; getVisualIndex is not wrapped, so it can run from 0 to -1 while the ring turns
 * from 0 to 15. Save writes all slots with their index, and load restores them into cleared
 * arrays.
 */
package com.melvivo.content.carousel_ammunition_rack;

import com.melvivo.registry.MTBlockEntities;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A ring of 16 slots, each holding a projectile and a propellant charge. The ring turns one slot a tick toward its
 * target slot, the short way round, and a transfer out of the rack runs for TRANSFER_TICKS ticks.
 */
public class CarouselAmmunitionRackBlockEntity extends BlockEntity {
    public static final int SLOTS = 16;
    public static final int TRANSFER_TICKS = 20;
    private final ItemStack[] projectiles = new ItemStack[SLOTS];
    private final ItemStack[] propellants = new ItemStack[SLOTS];
    /**
     * The index before this tick's step, used only to interpolate the turn. It is not saved and is
     * reset to currentIndex on load.
     */
    private int previousIndex;
    private int currentIndex;
    private int targetIndex;
    /** Ticks the running transfer has run; -1 while none runs. */
    private int transferTicks = -1;
    /**
     * Where the transfer is drawn. The projectile is cleared when the transfer ends, but the
     * facing and offset are kept.
     */
    private Direction transferFacing = Direction.NORTH;
    private BlockPos transferOffset = BlockPos.ZERO;
    private ItemStack transferProjectile = ItemStack.EMPTY;

    public CarouselAmmunitionRackBlockEntity(BlockPos pos, BlockState state) {
        super(MTBlockEntities.CAROUSEL_AMMUNITION_RACK.get(), pos, state);
        // Slots start as EMPTY rather than null, so the getters and saveAdditional can call
        // isEmpty on any slot.
        Arrays.fill(projectiles, ItemStack.EMPTY);
        Arrays.fill(propellants, ItemStack.EMPTY);
    }

    public void tick() {
        // Taken before the step, so previousIndex and currentIndex differ by at most one slot.
        previousIndex = currentIndex;
        if (currentIndex != targetIndex) {
            // Steps by the sign of the shortest turn and wraps the result. From 15 toward 1,
            // shortestTurn is floorMod(1-15+8,16)-8 = 10-8 = 2, so the index moves to
            // floorMod(16,16) = 0, then to 1 on the next tick.
            currentIndex = Math.floorMod(currentIndex + Integer.signum(shortestTurn(currentIndex, targetIndex)), SLOTS);
            setChanged();
        }
        // Counts only while a transfer runs, that is while the count is not negative. Once it
        // reaches TRANSFER_TICKS (20), the count returns to -1 and the shown projectile is
        // cleared, so a transfer that starts at 0 lasts 20 ticks.
        if (transferTicks >= 0 && ++transferTicks >= TRANSFER_TICKS) {
            transferTicks = -1;
            transferProjectile = ItemStack.EMPTY;
            setChanged();
        }
    }

    private static int shortestTurn(int from, int to) {
        // Signed turn in -8..7. Opposite slots go the negative way: from 3 to 11,
        // floorMod(16,16)-8 = -8.
        return Math.floorMod(to - from + SLOTS / 2, SLOTS) - SLOTS / 2;
    }

    /**
     * No bounds check here: slot must be 0..15, or the array access throws.
     */
    public ItemStack getProjectileForRender(int slot) { return projectiles[slot]; }

    public ItemStack getPropellantForRender(int slot) { return propellants[slot]; }

    public int getCurrentIndex() { return currentIndex; }

    public int getTargetIndex() { return targetIndex; }

    /** The carrier turn between the last tick's index and this one's. */
    public float getVisualIndex(float partialTick) { return previousIndex + shortestTurn(previousIndex, currentIndex) * partialTick; }

    /** How far the running transfer is, 0 to 1; 1 while no transfer runs. */
    public float getTransferProgress(float partialTick) { return transferTicks < 0 ? 1.0f : Math.min(1.0f, (transferTicks + partialTick) / TRANSFER_TICKS); }

    public Direction getTransferFacing() { return transferFacing; }

    public BlockPos getTransferOffset() { return transferOffset; }

    public ItemStack getTransferProjectile() { return transferProjectile; }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return saveWithoutMetadata(registries); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ListTag slots = new ListTag();
        for (int slot = 0; slot < SLOTS; slot++) {
            CompoundTag entry = new CompoundTag();
            entry.putInt("Slot", slot);
            // All 16 slots write an entry with their Slot number. An empty stack is left out of
            // its entry because an empty ItemStack cannot be saved.
            if (!projectiles[slot].isEmpty()) entry.put("Projectile", projectiles[slot].save(registries));
            if (!propellants[slot].isEmpty()) entry.put("Propellant", propellants[slot].save(registries));
            slots.add(entry);
        }
        tag.put("Slots", slots);
        tag.putInt("CurrentIndex", currentIndex);
        tag.putInt("TargetIndex", targetIndex);
        tag.putInt("TransferTicks", transferTicks);
        // Saved by enum name and read back with Direction.valueOf, which throws on a name it does
        // not know.
        tag.putString("TransferFacing", transferFacing.name());
        tag.putInt("TransferX", transferOffset.getX());
        tag.putInt("TransferY", transferOffset.getY());
        tag.putInt("TransferZ", transferOffset.getZ());
        if (!transferProjectile.isEmpty()) tag.put("TransferProjectile", transferProjectile.save(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Clearing first makes a slot that is missing from the list load as empty instead of
        // keeping an old stack.
        Arrays.fill(projectiles, ItemStack.EMPTY);
        Arrays.fill(propellants, ItemStack.EMPTY);
        ListTag slots = tag.getList("Slots", Tag.TAG_COMPOUND);
        for (int i = 0; i < slots.size(); i++) {
            CompoundTag entry = slots.getCompound(i);
            int slot = entry.getInt("Slot");
            // Entries whose Slot is outside 0..15 are skipped.
            if (slot < 0 || slot >= SLOTS) continue;
            // A missing Projectile or Propellant key reads as an empty compound, which
            // parseOptional turns into EMPTY.
            projectiles[slot] = ItemStack.parseOptional(registries, entry.getCompound("Projectile"));
            propellants[slot] = ItemStack.parseOptional(registries, entry.getCompound("Propellant"));
        }
        // floorMod brings the saved index into 0..15, so -1 loads as 15 and 17 as 1. previousIndex
        // is set to match, so the first frame shows no turn.
        currentIndex = Math.floorMod(tag.getInt("CurrentIndex"), SLOTS);
        previousIndex = currentIndex;
        targetIndex = Math.floorMod(tag.getInt("TargetIndex"), SLOTS);
        // A tag without TransferTicks loads with no transfer running.
        transferTicks = tag.contains("TransferTicks") ? tag.getInt("TransferTicks") : -1;
        transferFacing = tag.contains("TransferFacing") ? Direction.valueOf(tag.getString("TransferFacing")) : Direction.NORTH;
        // Missing coordinates read as 0, which gives an offset of ZERO.
        transferOffset = new BlockPos(tag.getInt("TransferX"), tag.getInt("TransferY"), tag.getInt("TransferZ"));
        transferProjectile = ItemStack.parseOptional(registries, tag.getCompound("TransferProjectile"));
    }
}
