// Stand-in for Minecraft: hands out a buffer per render type; BufferSource keeps each draw in order, with the position its pose puts it at.
package net.minecraft.client.renderer;

import java.util.*;

import org.joml.*;

import com.mojang.blaze3d.vertex.*;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final List<String> drawn = new ArrayList<>();

        @Override public VertexConsumer getBuffer(RenderType type) {
            return (what, pose) -> {
                Vector3f at = pose.getTranslation(new Vector3f());
                drawn.add(String.format(Locale.ROOT, "%s at (%.3f, %.3f, %.3f)", what, at.x, at.y, at.z));
            };
        }
    }
}
