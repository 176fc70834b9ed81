// Stand-in for NeoForge's loader: builds the mod bus, marks the hosts loaded, constructs each @Mod class and fires registration, network, client and setup events.
package net.neoforged.fml;

import java.util.*;

import com.simibubi.create.api.registry.*;

import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
    private ModLoader() {}

    public static IEventBus load(Class<?>... modClasses) throws Exception {
        IEventBus bus = BusBuilder.builder().build();
        List.of("minecraft", "neoforge", "create", "createbigcannons").forEach(ModList.get()::add);
        // Here a mod counts as loaded when its class file is on the classpath, where NeoForge goes
        // by the mods it finds.
        if (present("com.happysg.radar.api.weapon.RadarWeaponRegistry")) ModList.get().add("create_radar");
        if (present("dev.ryanhcode.sable.Sable")) ModList.get().add("sable");
        Class.forName("rbasamoyai.createbigcannons.index.CBCBlocks");
        Class.forName("rbasamoyai.createbigcannons.index.CBCItems");
        Language.load("minecraft");
        for (Class<?> modClass : modClasses) {
            ModList.get().add(modClass.getAnnotation(Mod.class).value());
            Language.load(modClass.getAnnotation(Mod.class).value());
            // Only a public constructor taking just the event bus is found, while NeoForge also
            // accepts ones taking the mod container or dist.
            modClass.getConstructor(IEventBus.class).newInstance(bus);
        }
        List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE,
                CreateBuiltInRegistries.ARM_INTERACTION_POINT_TYPE).forEach(registry -> bus.post(new RegisterEvent(registry)));
        List.<Event>of(new RegisterPayloadHandlersEvent(), new EntityRenderersEvent.RegisterRenderers(), new ModelEvent.RegisterAdditional(),
                new RegisterGameTestsEvent(), new FMLCommonSetupEvent()).forEach(bus::post);
        return bus;
    }

    private static boolean present(String className) {
        return ModLoader.class.getClassLoader().getResource(className.replace('.', '/') + ".class") != null;
    }
}
