/*
 * Client-only entry point that the loader builds only on the client dist. It registers renderers
 * for the mod's three block entities and an empty renderer for the carousel seat entity. It also
 * registers the carousel rack's extra models so they are baked before the rack renderer needs
 * them, and it offers a static way to open the Cannon Limiter screen.
 */
package com.melvivo.client;

import com.melvivo.MTMod;
import com.melvivo.registry.MTBlockEntities;
import com.melvivo.registry.MTEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;

@Mod(value = MTMod.MODID, dist = Dist.CLIENT)
public class MTClient {
    public MTClient(IEventBus modEventBus) {
        modEventBus.addListener(EntityRenderersEvent.RegisterRenderers.class, event -> {
            event.registerBlockEntityRenderer(MTBlockEntities.COMPACT_CANNON_MOUNT.get(), CompactCannonMountLimiterRenderer::new);
            event.registerBlockEntityRenderer(MTBlockEntities.READY_AMMUNITION_COMPARTMENT.get(), ReadyAmmunitionCompartmentRenderer::new);
            event.registerBlockEntityRenderer(MTBlockEntities.CAROUSEL_AMMUNITION_RACK.get(), CarouselAmmunitionRackRenderer::new);
            // The carousel seat is given a renderer that draws nothing, so the seat entity stays
            // invisible.
            event.registerEntityRenderer(MTEntities.CAROUSEL_SEAT.get(), NoopRenderer::new);
        });
        modEventBus.addListener(ModelEvent.RegisterAdditional.class, event -> {
            event.register(CarouselAmmunitionRackRenderer.CARRIERS);
            event.register(CarouselAmmunitionRackRenderer.TRANSFER_TRAY);
            event.register(CarouselAmmunitionRackRenderer.TRANSFER_GUIDE);
        });
    }

    /**
     * Called from CannonLimiterItem.use only on the client side. It replaces any open screen with
     * one bound to the stack in the given hand.
     */
    public static void openLimiterScreen(InteractionHand hand, ItemStack stack) {
        Minecraft.getInstance().setScreen(new CannonLimiterScreen(hand, stack));
    }
}
