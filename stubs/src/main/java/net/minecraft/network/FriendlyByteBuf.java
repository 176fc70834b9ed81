// Stand-in for Minecraft.
package net.minecraft.network;

import java.nio.*;

public class FriendlyByteBuf {
    /**
     * Shares one position, so flip after writing and before reading, unlike Netty's separate
     * indices.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);

    public FriendlyByteBuf flip() { bytes.flip(); return this; }
    public void writeBoolean(boolean v) { bytes.put((byte) (v ? 1 : 0)); }
    public boolean readBoolean() { return bytes.get() != 0; }
    public void writeFloat(float v) { bytes.putFloat(v); }
    public float readFloat() { return bytes.getFloat(); }
    public void writeEnum(Enum<?> v) { bytes.putInt(v.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[bytes.getInt()]; }
}
