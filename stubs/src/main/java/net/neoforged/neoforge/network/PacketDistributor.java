// Stand-in for NeoForge: a loopback connection; a packet to the server is encoded, decoded and handled there.
package net.neoforged.neoforge.network;

import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
    public static ServerPlayer serverPlayer;

    private PacketDistributor() {}

    public static <T extends CustomPacketPayload> void sendToServer(T payload) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_SERVER.get(payload.type());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        registration.handler().handle(registration.codec().decode(buffer.flip()), () -> serverPlayer);
    }
}
