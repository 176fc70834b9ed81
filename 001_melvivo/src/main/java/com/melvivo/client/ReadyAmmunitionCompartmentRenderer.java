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

/**
 * Draws up to six stored projectiles as two rows of three, placed relative to the block's FACING.
 */
public class ReadyAmmunitionCompartmentRenderer implements BlockEntityRenderer<ReadyAmmunitionCompartmentBlockEntity> {
    private static final float TRAY_CENTER_Z = 0.171875f;
    private static final float TRAY_OFFSET = 0.328125f;

    private final ItemRenderer itemRenderer;

    public ReadyAmmunitionCompartmentRenderer(BlockEntityRendererProvider.Context context) {
        itemRenderer = context.m_234447_();
    }

    @Override
    public void m_6922_(
            ReadyAmmunitionCompartmentBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        BlockState state = blockEntity.m_58900_();
        Direction facing = state.m_61143_(ReadyAmmunitionCompartmentBlock.FACING);

        // Show at most six of the stored projectiles, in the order they are stored
        int renderedIndex = 0;
        // Scans at most 40 slots. Empty stacks are skipped without taking a position, so gaps in
        // storage leave no gaps in the rows.
        for (int slot = 0; slot < 40 && renderedIndex < 6; slot++) {
            ItemStack stack = blockEntity.getStoredProjectile(slot);
            if (stack.m_41619_()) {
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
        // Indices 0-2 form the upper row (y = 11.75/16) and 3-5 the lower row (y = 7/16). Columns
        // 0, 1 and 2 give offsets 0.725, 0.5 and 0.275, which is +0.225, 0 and -0.225 from the
        // block centre.
        int column = renderedIndex % 3;
        boolean frontRow = renderedIndex < 3;
        float outgoingOffset = (11.6f - (column * 3.6f)) / 16.0f;
        float y = (frontRow ? 11.75f : 7.0f) / 16.0f;
        float scale = 0.26f;

        Direction horizontal = facing.m_122427_();
        // The column offset runs along the horizontal direction. TRAY_OFFSET (5.25/16) then shifts
        // every item toward the facing side.
        double outgoingX = 0.5 + horizontal.m_122429_() * (outgoingOffset - 0.5f)
                + facing.m_122429_() * TRAY_OFFSET;
        double outgoingZ = 0.5 + horizontal.m_122431_() * (outgoingOffset - 0.5f)
                + facing.m_122431_() * TRAY_OFFSET;

        poseStack.m_85836_();
        poseStack.m_85837_(outgoingX, y, outgoingZ);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(itemRotation(facing)));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
        poseStack.m_85841_(scale, scale, scale);
        itemRenderer.m_269128_(
                stack,
                ItemDisplayContext.NONE,
                packedLight,
                packedOverlay,
                poseStack,
                bufferSource,
                blockEntity.m_58904_(),
                renderedIndex
        );
        poseStack.m_85849_();
    }

    private static float itemRotation(Direction facing) {
        return 180.0f - facing.m_122435_();
    }
}
