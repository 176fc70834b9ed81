/*
 * Draws up to six stored projectile items inside a ready ammunition compartment block, in two rows
 * of three, turned to match the block's facing. render walks the block entity's slots in storage
 * order, skips empty stacks, and passes each shown stack with its display index to renderSlotItem,
 * which works out the position and pose. The item renderer is fetched once from the provider
 * context.
 */
package com.melvivo.client;

import com.melvivo.content.ready_ammunition_compartment.ReadyAmmunitionCompartmentBlock;
import com.melvivo.content.ready_ammunition_compartment.ReadyAmmunitionCompartmentBlockEntity;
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

public class ReadyAmmunitionCompartmentRenderer implements BlockEntityRenderer<ReadyAmmunitionCompartmentBlockEntity> {
    private static final float TRAY_CENTER_Z = 0.171875f;
    /**
     * Distance from the block centre along the facing direction, in block units (5.25 / 16).
     */
    private static final float TRAY_OFFSET = 0.328125f;

    private final ItemRenderer itemRenderer;

    public ReadyAmmunitionCompartmentRenderer(BlockEntityRendererProvider.Context context) {
        itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(
            ReadyAmmunitionCompartmentBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        BlockState state = blockEntity.getBlockState();
        Direction facing = state.getValue(ReadyAmmunitionCompartmentBlock.FACING);

        // Show at most six of the stored projectiles, in the order they are stored
        int renderedIndex = 0;
        // renderedIndex counts only non-empty stacks, so empty slots leave no gaps in the layout.
        for (int slot = 0; slot < ReadyAmmunitionCompartmentBlockEntity.SLOTS && renderedIndex < 6; slot++) {
            ItemStack stack = blockEntity.getStoredProjectile(slot);
            if (stack.isEmpty()) {
                continue;
            }

            renderSlotItem(blockEntity, stack, renderedIndex, facing, poseStack, bufferSource, packedLight, packedOverlay);
            renderedIndex++;
        }
    }

    private void renderSlotItem(
            ReadyAmmunitionCompartmentBlockEntity blockEntity,
            ItemStack stack,
            int renderedIndex,
            Direction facing,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        // Example: index 4 gives column 1 in the lower row, columnOffset (11.6 - 3.6) / 16 = 0.5
        // (centred across the block) and y = 7 / 16.
        int column = renderedIndex % 3;
        boolean upperRow = renderedIndex < 3;
        float columnOffset = (11.6f - (column * 3.6f)) / 16.0f;
        float y = (upperRow ? 11.75f : 7.0f) / 16.0f;
        float scale = 0.26f;

        // For facing north, clockwise is east, so x = columnOffset and z = 0.5 - 0.328125 =
        // 0.171875.
        Direction horizontal = facing.getClockWise();
        double x = 0.5 + horizontal.getStepX() * (columnOffset - 0.5f)
                + facing.getStepX() * TRAY_OFFSET;
        double z = 0.5 + horizontal.getStepZ() * (columnOffset - 0.5f)
                + facing.getStepZ() * TRAY_OFFSET;

        // Pushing and popping keeps each item's transforms from leaking into the next item or the
        // caller.
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        poseStack.mulPose(Axis.YP.rotationDegrees(itemRotation(facing)));
        poseStack.mulPose(Axis.XP.rotationDegrees(-90.0f));
        poseStack.scale(scale, scale, scale);
        // renderedIndex is passed as the model seed, so each display position always gets the same
        // value.
        itemRenderer.renderStatic(
                stack,
                ItemDisplayContext.NONE,
                packedLight,
                packedOverlay,
                poseStack,
                bufferSource,
                blockEntity.getLevel(),
                renderedIndex
        );
        poseStack.popPose();
    }

    private static float itemRotation(Direction facing) {
        // North (yaw 180) gives 0 degrees, and south (yaw 0) gives 180.
        return 180.0f - facing.toYRot();
    }
}
