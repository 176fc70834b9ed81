// Stand-in for NeoForge.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.*;

public interface IPayloadContext {
    Player player();

    /** Runs the work on the receiving side's main thread; here that is the calling thread. */
    default void enqueueWork(Runnable work) { work.run(); }
}
