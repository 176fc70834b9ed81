// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.minecraft.client.resources.model.*;
import net.neoforged.bus.api.*;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        /**
         * This bakes the model at once, whereas the game only queues it.
         */
        public void register(ModelResourceLocation model) { Minecraft.getInstance().getModelManager().bake(model); }
    }
}
