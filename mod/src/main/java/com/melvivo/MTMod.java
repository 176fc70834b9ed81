/*
 * Wires the mod into the NeoForge mod event bus when the loader constructs it. Each deferred
 * registry is attached so its blocks, items, block entities, entities and arm interaction point
 * types get registered. The network payloads and the Radar game tests are registered too. Radar
 * compatibility starts during common setup, and only when the create_radar mod is loaded.
 */
package com.melvivo;

import com.melvivo.compat.radar.RadarApiCompat;
import com.melvivo.compat.radar.RadarGameTests;
import com.melvivo.network.MTNetwork;
import com.melvivo.registry.MTArmInteractionPointTypes;
import com.melvivo.registry.MTBlockEntities;
import com.melvivo.registry.MTBlocks;
import com.melvivo.registry.MTEntities;
import com.melvivo.registry.MTItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

@Mod(MTMod.MODID)
public class MTMod {
    public static final String MODID = "cbc_firepower_components";

    public MTMod(IEventBus modEventBus) {
        MTBlocks.BLOCKS.register(modEventBus);
        MTItems.ITEMS.register(modEventBus);
        MTBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        MTEntities.ENTITIES.register(modEventBus);
        MTArmInteractionPointTypes.TYPES.register(modEventBus);
        modEventBus.addListener(MTNetwork::register);
        modEventBus.addListener(RegisterGameTestsEvent.class, e -> e.register(RadarGameTests.class));
        modEventBus.addListener(FMLCommonSetupEvent.class, event -> {
            // enqueueWork runs the Radar init on the main thread after the parallel setup work
            // finishes. Without create_radar the init is never called.
            if (ModList.get().isLoaded("create_radar")) event.enqueueWork(RadarApiCompat::init);
        });
    }
}
