// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                             MultiBufferSource buffers, Level level, int seed) {
        // Ignores display context, light, level and seed.
        if (!stack.isEmpty()) buffers.getBuffer(Sheets.solidBlockSheet()).draw("item " + stack.getItem(), pose.last().pose());
    }
}
