/*
 * Moves a hand and a full set of limiter bounds from client to server and applies them there.
 * write puts the hand, then the four enable flags, then the four angles on the buffer, and read
 * takes them back in that same order into a fresh settings object, so the two must always change
 * together. On the server, handle defers the save to the game thread and writes only onto a Cannon
 * Limiter in the named hand.
 */
package com.melvivo.network;

import com.melvivo.MTMod;
import com.melvivo.content.cannon_limiter.CannonLimiterSettings;
import com.melvivo.registry.MTItems;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client to server: the settings a player confirmed for the Cannon Limiter in one hand. */
public record SetCannonLimiterItemPacket(InteractionHand hand, CannonLimiterSettings settings) implements CustomPacketPayload {
    public static final Type<SetCannonLimiterItemPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(MTMod.MODID, "set_cannon_limiter_item"));
    public static final StreamCodec<FriendlyByteBuf, SetCannonLimiterItemPacket> STREAM_CODEC =
            StreamCodec.of(SetCannonLimiterItemPacket::write, SetCannonLimiterItemPacket::read);

    private static void write(FriendlyByteBuf buf, SetCannonLimiterItemPacket packet) {
        CannonLimiterSettings s = packet.settings();
        buf.writeEnum(packet.hand());
        // Angles are sent even for disabled bounds, so a bound switched off keeps its value; after
        // the hand the body is four booleans and four 4-byte floats, 20 bytes.
        for (boolean enabled : new boolean[]{s.hasPitchMin, s.hasPitchMax, s.hasYawMin, s.hasYawMax}) buf.writeBoolean(enabled);
        for (float angle : new float[]{s.pitchMin, s.pitchMax, s.yawMin, s.yawMax}) buf.writeFloat(angle);
    }

    /**
     * Reads in exactly the order write used; swapping any two reads would put values into the
     * wrong bound.
     */
    private static SetCannonLimiterItemPacket read(FriendlyByteBuf buf) {
        InteractionHand hand = buf.readEnum(InteractionHand.class);
        CannonLimiterSettings s = new CannonLimiterSettings();
        s.hasPitchMin = buf.readBoolean();
        s.hasPitchMax = buf.readBoolean();
        s.hasYawMin = buf.readBoolean();
        s.hasYawMax = buf.readBoolean();
        s.pitchMin = buf.readFloat();
        s.pitchMax = buf.readFloat();
        s.yawMin = buf.readFloat();
        s.yawMax = buf.readFloat();
        return new SetCannonLimiterItemPacket(hand, s);
    }

    @Override
    public Type<SetCannonLimiterItemPacket> type() { return TYPE; }

    /** On the server: saves the settings on the sender's Cannon Limiter in that hand. */
    static void handle(SetCannonLimiterItemPacket packet, IPayloadContext context) {
        // enqueueWork moves the body from the network thread onto the game thread, where the
        // player's inventory is touched.
        context.enqueueWork(() -> {
            ItemStack held = context.player().getItemInHand(packet.hand());
            // The stack is read when the work runs, so if the player holds some other item by then
            // it is left unchanged; JobsTest checks this with a stick.
            if (held.is(MTItems.CANNON_LIMITER.get())) CannonLimiterSettings.save(held, packet.settings());
        });
    }
}
