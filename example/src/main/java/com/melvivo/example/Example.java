package com.melvivo.example;

import com.melvivo.MTMod;
import com.melvivo.client.MTClient;
import java.util.Map;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.ModLoader;

/**
 * Plays the mod's host: loads the mod into the stand-ins as the loader does, makes a server level and a client
 * level, and runs each job on made input, printing what came back.
 */
public final class Example {
    private Example() {}

    public static void main(String[] args) throws Exception {
        ModLoader.load(MTMod.class, MTClient.class);
        System.out.println("== The mod loaded; it registered:");
        Map<String, Registry<?>> registries = Map.of("block", BuiltInRegistries.BLOCK, "item", BuiltInRegistries.ITEM,
                "block entity type", BuiltInRegistries.BLOCK_ENTITY_TYPE, "entity type", BuiltInRegistries.ENTITY_TYPE,
                "arm interaction point type", CreateBuiltInRegistries.ARM_INTERACTION_POINT_TYPE);
        registries.forEach((kind, registry) -> registry.entries().keySet().stream()
                .filter(id -> id.getNamespace().equals(MTMod.MODID)).forEach(id -> System.out.println("  " + kind + " " + id)));
        Minecraft.getInstance().level = new ClientLevel();
        LimiterJob.run();
        MountJobs.run();
        DisplayJobs.run();
        RadarJobs.run();
    }
}
