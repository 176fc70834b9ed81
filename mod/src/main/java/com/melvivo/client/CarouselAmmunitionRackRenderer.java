/*
 * Draws the carousel rack's moving parts around the block centre: the carrier ring, the item in
 * each slot, and the transfer tray when it is in motion. `render` turns the rack's facing into an
 * outlet angle and its fractional visual index into a shared rotation. Carriers, bed items and the
 * lifted round all use that same rotation, so they turn together. While the block entity reports
 * transfer progress below 1, `renderTransfer` draws the guide, the tray and the round it carries
 * along the path to the transfer target.
 */
package com.melvivo.client;

import com.melvivo.MTMod;
import com.melvivo.content.carousel_ammunition_rack.CarouselAmmunitionRackBlock;
import com.melvivo.content.carousel_ammunition_rack.CarouselAmmunitionRackBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class CarouselAmmunitionRackRenderer implements BlockEntityRenderer<CarouselAmmunitionRackBlockEntity> {
    /**
     * Horizontal distance from the block centre to each bed item, so bed items sit past the
     * block's own edge.
     */
    private static final double BED_RADIUS = 0.945;
    private static final float BED_SCALE = 0.38f;
    /**
     * Shared by the lifted round and the round carried by the tray, so the round keeps its size
     * when it moves between them.
     */
    private static final float LIFT_SCALE = 0.4f;
    static final ModelResourceLocation CARRIERS = ModelResourceLocation.standalone(
            ResourceLocation.fromNamespaceAndPath(MTMod.MODID, "block/carousel_ammunition_rack_carriers"));
    static final ModelResourceLocation TRANSFER_TRAY = ModelResourceLocation.standalone(
            ResourceLocation.fromNamespaceAndPath(MTMod.MODID, "block/carousel_transfer_tray"));
    static final ModelResourceLocation TRANSFER_GUIDE = ModelResourceLocation.standalone(
            ResourceLocation.fromNamespaceAndPath(MTMod.MODID, "block/carousel_transfer_guide"));

    private final BlockRenderDispatcher blocks;
    private final ItemRenderer itemRenderer;

    public CarouselAmmunitionRackRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
        this.blocks = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(CarouselAmmunitionRackBlockEntity rack, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Direction facing = rack.getBlockState().getValue(CarouselAmmunitionRackBlock.FACING);
        // Angle of the outlet in the XZ plane, measured from +X toward +Z: east gives 0, south
        // π/2, north -π/2.
        double outletAngle = Math.atan2(facing.getStepZ(), facing.getStepX());
        int current = rack.getCurrentIndex();
        // Fractional between slots while the carousel turns, which lets every part rotate smoothly
        // between indices.
        float visualIndex = rack.getVisualIndex(partialTick);
        int capacity = CarouselAmmunitionRackBlockEntity.SLOTS;
        BakedModel carriers = Minecraft.getInstance().getModelManager().getModel(CARRIERS);
        VertexConsumer vertexBuffer = bufferSource.getBuffer(Sheets.solidBlockSheet());

        // Draws capacity/8 copies of the carrier model, using integer division, with each copy
        // turned back by one slot step. With 16 slots that means two copies 22.5° apart.
        for (int set = 0; set < capacity / 8; set++) {
            poseStack.pushPose();
            poseStack.translate(0.5D, 0.0D, 0.5D);
            // Turning about Y by π/2 - a sends local +Z to (cos a, sin a). The carriers therefore
            // use the same angle convention as the bed items below and follow the visual index.
            poseStack.mulPose(Axis.YP.rotation((float) (Math.PI / 2.0D - outletAngle + Math.PI * 2.0D * (visualIndex - set) / capacity)));
            poseStack.translate(-0.5D, 0.0D, -0.5D);
            blocks.getModelRenderer().renderModel(poseStack.last(), vertexBuffer, rack.getBlockState(), carriers,
                    1.0f, 1.0f, 1.0f, packedLight, packedOverlay);
            poseStack.popPose();
        }

        // Progress below 1 means a transfer is under way. The lifted round stays hidden during
        // that time and the tray carries it instead.
        float transfer = rack.getTransferProgress(partialTick);
        if (transfer < 1.0f) renderTransfer(rack, transfer, poseStack, bufferSource, packedLight, packedOverlay);

        for (int slot = 0; slot < capacity; slot++) {
            ItemStack projectile = rack.getProjectileForRender(slot);
            ItemStack charge = rack.getPropellantForRender(slot);
            // A round counts as lifted only when the rack has settled on its target slot and no
            // transfer is running.
            boolean lifted = !projectile.isEmpty() && transfer >= 1.0f && slot == current && current == rack.getTargetIndex();
            // The slot equal to visualIndex sits at the outlet, and each slot after it is one more
            // step of 2π/capacity further round.
            double bedAngle = outletAngle + Math.PI * 2.0D * (slot - visualIndex) / capacity;

            // The propellant is drawn only when its bed is uncovered, either because the round was
            // lifted out or because the slot holds no projectile.
            if (!charge.isEmpty() && (lifted || projectile.isEmpty())) {
                float scale = 0.31f;
                poseStack.pushPose();
                // Places the charge at 0.4375 + 0.31·5/16 = 0.534375, so its height follows the
                // scale.
                poseStack.translate(0.5D, 0.4375D + scale * 5.0f / 16.0D, 0.5D);
                poseStack.mulPose(Axis.YP.rotation((float) (Math.PI / 2.0D - bedAngle)));
                poseStack.translate(0.0D, 0.0D, BED_RADIUS);
                // Lays the item flat so it rests lengthwise on the bed.
                poseStack.mulPose(Axis.XP.rotationDegrees(-90.0f));
                poseStack.scale(scale, scale, scale);
                itemRenderer.renderStatic(charge, ItemDisplayContext.NONE, packedLight, packedOverlay,
                        poseStack, bufferSource, rack.getLevel(), slot);
                poseStack.popPose();
            }
            if (!projectile.isEmpty()) {
                double angle = lifted ? outletAngle : bedAngle;
                poseStack.pushPose();
                poseStack.translate(0.5D, 0.0D, 0.5D);
                poseStack.mulPose(Axis.YP.rotation((float) (Math.PI / 2.0D - angle)));
                // The lifted position (height 1.15, radius 1.135 on the outlet angle) is the start
                // point `renderTransfer` uses. A bed item sits at 0.4375 + 0.38·5/16 = 0.55625.
                poseStack.translate(0.0D, lifted ? 1.15D : 0.4375D + (BED_SCALE * 5.0f / 16.0f), lifted ? 1.135D : BED_RADIUS);
                poseStack.mulPose(Axis.XP.rotationDegrees(-90.0f));
                float scale = lifted ? LIFT_SCALE : BED_SCALE;
                poseStack.scale(scale, scale, scale);
                itemRenderer.renderStatic(projectile, ItemDisplayContext.NONE, packedLight, packedOverlay,
                        poseStack, bufferSource, rack.getLevel(), slot);
                poseStack.popPose();
            }
        }
    }

    /**
     * Animates the tray going out and back along a straight path, from the lifted position toward
     * the transfer offset.
     */
    private void renderTransfer(CarouselAmmunitionRackBlockEntity rack, float phase, PoseStack pose,
                                MultiBufferSource buffers, int light, int overlay) {
        Direction facing = rack.getTransferFacing();
        BlockPos offset = rack.getTransferOffset();
        boolean above = offset.getY() > 0;
        // The start lies 1.135 out along the transfer facing, matching where the lifted round was
        // drawn.
        double sx = 0.5D + 1.135D * facing.getStepX();
        double sz = 0.5D + 1.135D * facing.getStepZ();
        // A target above ends 0.46 out and 0.46 up. Any other target ends 0.79 toward the offset's
        // X/Z and 0.31 lower.
        double ex = 0.5D + (above ? 0.46D * facing.getStepX() : offset.getX() * 0.79D);
        double ez = 0.5D + (above ? 0.46D * facing.getStepZ() : offset.getZ() * 0.79D);
        double dy = above ? 0.46D : -0.31D;
        double dx = ex - sx;
        double dz = ez - sz;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Extends over the first 65% of the phase, retracts over the rest, smoothstep-eased
        float reach = phase < 0.65f ? phase / 0.65f : (1.0f - phase) / 0.35f;
        // Smoothstep easing: phase 0.325 gives reach 0.5, which eases to 0.5. Phase 0.8 gives (1 -
        // 0.8)/0.35 ≈ 0.571, which eases to about 0.606.
        reach = reach * reach * (3.0f - 2.0f * reach);

        pose.pushPose();
        pose.translate(sx, 1.015D, sz);
        // Yaw and then pitch point local +Z straight at the end point, so the translations below
        // move along the path.
        pose.mulPose(Axis.YP.rotation((float) Math.atan2(dx, dz)));
        pose.mulPose(Axis.XP.rotation((float) -Math.atan2(dy, Math.hypot(dx, dz))));
        ModelManager models = Minecraft.getInstance().getModelManager();
        VertexConsumer vertices = buffers.getBuffer(Sheets.solidBlockSheet());
        // The guide is drawn at the midpoint of the current extension and the tray at its tip, so
        // the guide always spans half the reach.
        double halfTravel = length * reach * 0.5D;
        pose.translate(0.0D, 0.0D, halfTravel);
        blocks.getModelRenderer().renderModel(pose.last(), vertices, rack.getBlockState(),
                models.getModel(TRANSFER_GUIDE), 1.0f, 1.0f, 1.0f, light, overlay);
        pose.translate(0.0D, 0.0D, halfTravel);
        blocks.getModelRenderer().renderModel(pose.last(), vertices, rack.getBlockState(),
                models.getModel(TRANSFER_TRAY), 1.0f, 1.0f, 1.0f, light, overlay);
        pose.popPose();

        // The round is drawn only while the tray extends. At phase 0.65 reach is exactly 1, so the
        // round arrives at the end just as retraction begins.
        if (phase < 0.65f) {
            pose.pushPose();
            // Follows the same path as the tray, but starts from the lifted height of 1.15 instead
            // of the tray's 1.015.
            pose.translate(sx + dx * reach, 1.15D + dy * reach, sz + dz * reach);
            pose.mulPose(Axis.YP.rotation((float) Math.atan2(facing.getStepX(), facing.getStepZ())));
            pose.mulPose(Axis.XP.rotationDegrees(-90.0f));
            pose.scale(LIFT_SCALE, LIFT_SCALE, LIFT_SCALE);
            itemRenderer.renderStatic(rack.getTransferProjectile(), ItemDisplayContext.NONE, light, overlay,
                    pose, buffers, rack.getLevel(), 0);
            pose.popPose();
        }
    }

    /**
     * Returning true keeps the rack drawn when its own block is out of view, since the beds, the
     * lift and the tray reach beyond the block's cell.
     */
    @Override
    public boolean shouldRenderOffScreen(CarouselAmmunitionRackBlockEntity rack) {
        return true;
    }
}
