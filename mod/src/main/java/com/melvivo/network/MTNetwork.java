/*
 * Registers the mod's one payload, the limiter packet, as client-to-server under protocol version
 * "1" with its codec and handler, and wraps sending to the server. register needs NeoForge's
 * payload registration event, and sendToServer only reaches a handler for payloads registered
 * there.
 */
package com.melvivo.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class MTNetwork {
    private MTNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToServer(SetCannonLimiterItemPacket.TYPE, SetCannonLimiterItemPacket.STREAM_CODEC,
                SetCannonLimiterItemPacket::handle);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        PacketDistributor.sendToServer(payload);
    }
}
