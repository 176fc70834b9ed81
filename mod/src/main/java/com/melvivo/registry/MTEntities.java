/*
 * Registers the seat entity type from which CarouselSeatEntity instances are made, as the example
 * does with CAROUSEL_SEAT.get().create(level).
 */
package com.melvivo.registry;

import com.melvivo.MTMod;
import com.melvivo.content.carousel_ammunition_rack.CarouselSeatEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MTEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, MTMod.MODID);
    /**
     * MobCategory.MISC keeps the seat out of natural spawning, and build takes the id again as a
     * plain string.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CarouselSeatEntity>> CAROUSEL_SEAT = ENTITIES.register("carousel_seat",
            () -> EntityType.Builder.<CarouselSeatEntity>of(CarouselSeatEntity::new, MobCategory.MISC).build("carousel_seat"));

    private MTEntities() {}
}
