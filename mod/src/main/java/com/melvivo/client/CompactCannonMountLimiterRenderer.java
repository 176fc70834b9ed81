/*
 * Draws the mount's limiter as an item on top of a compact cannon mount, but only when the mount
 * reports having one. The item is turned to match the block's horizontal facing and pushed toward
 * its front. If the mount's stored stack is empty, a default limiter item is shown instead.
 */
package com.melvivo.client;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlock;
import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.melvivo.registry.MTItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class CompactCannonMountLimiterRenderer implements BlockEntityRenderer<CompactCannonMountBlockEntity> {
    private final ItemRenderer itemRenderer;

    public CompactCannonMountLimiterRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(CompactCannonMountBlockEntity mount, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (!mount.hasLimiter()) {
            return;
        }

        BlockState state = mount.getBlockState();
        Direction facing = state.getValue(CompactCannonMountBlock.HORIZONTAL_FACING);
        // The fallback means a mount flagged as having a limiter always shows one, even when no
        // stack is stored.
        ItemStack stack = mount.getLimiterStack().isEmpty()
                ? new ItemStack(MTItems.CANNON_LIMITER.get())
                : mount.getLimiterStack();

        poseStack.pushPose();
        poseStack.translate(0.5F, 1.04F, 0.5F);
        // South (0° yaw) gives a 180° turn, while north (180°) gives none. In both cases local -Z
        // ends up pointing toward the facing side.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - facing.toYRot()));
        // Moves the item 0.24 toward the facing side and slightly up, so it rests near the front
        // edge of the top.
        poseStack.translate(0.0F, 0.02F, -0.24F);
        poseStack.scale(0.58F, 0.58F, 0.58F);
        // `FIXED` uses the item model's framed display transform rather than its held or ground
        // transforms.
        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, bufferSource, mount.getLevel(), 0);
        poseStack.popPose();
    }
}
