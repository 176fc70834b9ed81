/*
 * Declares block entity types for the mod's three blocks in one deferred register, each valid only
 * on its matching block from MTBlocks. Every supplier reads its MTBlocks holder with get(), which
 * works only once blocks are registered, so the types are built inside suppliers and not at class
 * load. Like any DeferredRegister, BLOCK_ENTITIES has effect only once registered on the mod event
 * bus.
 */
package com.melvivo.registry;

import com.melvivo.MTMod;
import com.melvivo.content.carousel_ammunition_rack.CarouselAmmunitionRackBlockEntity;
import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.melvivo.content.ready_ammunition_compartment.ReadyAmmunitionCompartmentBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MTBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, MTMod.MODID);
    /**
     * Builder.of pairs the constructor with the only block it may sit on, and build(null) gives no
     * data fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CompactCannonMountBlockEntity>> COMPACT_CANNON_MOUNT =
            BLOCK_ENTITIES.register("compact_cannon_mount", () -> BlockEntityType.Builder
                    .of(CompactCannonMountBlockEntity::new, MTBlocks.COMPACT_CANNON_MOUNT.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ReadyAmmunitionCompartmentBlockEntity>> READY_AMMUNITION_COMPARTMENT =
            BLOCK_ENTITIES.register("ready_ammunition_compartment", () -> BlockEntityType.Builder
                    .of(ReadyAmmunitionCompartmentBlockEntity::new, MTBlocks.READY_AMMUNITION_COMPARTMENT.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CarouselAmmunitionRackBlockEntity>> CAROUSEL_AMMUNITION_RACK =
            BLOCK_ENTITIES.register("carousel_ammunition_rack", () -> BlockEntityType.Builder
                    .of(CarouselAmmunitionRackBlockEntity::new, MTBlocks.CAROUSEL_AMMUNITION_RACK.get()).build(null));

    private MTBlockEntities() {}
}
