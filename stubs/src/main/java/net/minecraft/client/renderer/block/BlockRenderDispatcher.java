// Stand-in for Minecraft.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.resources.model.*;
import net.minecraft.world.level.block.state.*;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer getModelRenderer() { return modelRenderer; }

    public static class ModelBlockRenderer {
        public void renderModel(PoseStack.Pose pose, VertexConsumer buffer, BlockState state, BakedModel model, float red, float green, float blue, int light, int overlay) {
            // Logs the model name and pose, and colour, light and overlay are ignored.
            buffer.draw("model " + model.name(), pose.pose());
        }
    }
}
