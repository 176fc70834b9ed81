/*
 * Registers the mod's three blocks under the mod id; the holders resolve only after registry
 * events run, which is why MTBlockEntities reads them inside suppliers.
 */
package com.melvivo.registry;

import com.melvivo.MTMod;
import com.melvivo.content.carousel_ammunition_rack.CarouselAmmunitionRackBlock;
import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlock;
import com.melvivo.content.ready_ammunition_compartment.ReadyAmmunitionCompartmentBlock;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MTBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, MTMod.MODID);
    /**
     * Each block starts from default Block.Properties; no strength, sound or light value is set
     * here.
     */
    public static final DeferredHolder<Block, CompactCannonMountBlock> COMPACT_CANNON_MOUNT =
            BLOCKS.register("compact_cannon_mount", () -> new CompactCannonMountBlock(new Block.Properties()));
    public static final DeferredHolder<Block, ReadyAmmunitionCompartmentBlock> READY_AMMUNITION_COMPARTMENT =
            BLOCKS.register("ready_ammunition_compartment", () -> new ReadyAmmunitionCompartmentBlock(new Block.Properties()));
    public static final DeferredHolder<Block, CarouselAmmunitionRackBlock> CAROUSEL_AMMUNITION_RACK =
            BLOCKS.register("carousel_ammunition_rack", () -> new CarouselAmmunitionRackBlock(new Block.Properties()));

    private MTBlocks() {}
}
