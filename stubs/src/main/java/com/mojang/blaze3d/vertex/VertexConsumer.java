// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
    void draw(String what, Matrix4f pose);
}
