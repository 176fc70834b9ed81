/*
 * Registers the mod's single item, the Cannon Limiter; the packet handler and the tests compare
 * held stacks with CANNON_LIMITER.get(), which only works after item registration.
 */
package com.melvivo.registry;

import com.melvivo.MTMod;
import com.melvivo.content.cannon_limiter.CannonLimiterItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MTItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, MTMod.MODID);
    public static final DeferredHolder<Item, CannonLimiterItem> CANNON_LIMITER =
            ITEMS.register("cannon_limiter", () -> new CannonLimiterItem(new Item.Properties()));

    private MTItems() {}
}
