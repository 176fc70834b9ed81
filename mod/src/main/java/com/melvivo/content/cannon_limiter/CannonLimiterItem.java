/*
 * A held Cannon Limiter item. Used in the air, it opens the settings screen on the client. Used on
 * a Compact Cannon Mount, it hands a one-item copy to the mount on the server. Clicks on any other
 * block are passed on untouched.
 */
package com.melvivo.content.cannon_limiter;

import com.melvivo.client.MTClient;
import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Used in the air it opens its settings screen; used on a Compact Cannon Mount it fits a copy of itself there. */
public class CannonLimiterItem extends Item {
    public CannonLimiterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the client opens the screen. sidedSuccess gives success on the client and consume
        // on the server, so the use is taken on both sides.
        if (level.isClientSide) MTClient.openLimiterScreen(hand, stack);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // PASS lets normal block interaction go on when the clicked block has no mount entity.
        if (!(context.getLevel().getBlockEntity(context.getClickedPos()) instanceof CompactCannonMountBlockEntity mount)) {
            return InteractionResult.PASS;
        }
        // Fitting happens only on the server. The mount copies the stack, and nothing here shrinks
        // the held item.
        if (!context.getLevel().isClientSide) mount.fitLimiter(context.getItemInHand());
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
    }
}
