// Stand-in for the big-cannons mod: a mounted autocannon with its breech at the start. While powered it fires a
// round from the breech every 4 ticks, faster the more barrels it has.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

import rbasamoyai.createbigcannons.cannons.autocannon.*;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.*;
import rbasamoyai.createbigcannons.config.*;
import rbasamoyai.createbigcannons.munitions.autocannon.*;

public class MountedAutocannonContraption extends AbstractMountedCannonContraption {
    @Override protected boolean isCannonBlock(Block block) { return block instanceof AutocannonBlock; }

    /** One round at a time goes into the breech while it has room; returns what was not taken. */
    public ItemStack insertItemIntoCannon(ItemStack stack, boolean simulate) {
        if (!(presentBlockEntities.get(getStartPos()) instanceof AbstractAutocannonBreechBlockEntity breech)
                || !(stack.getItem() instanceof AutocannonRoundItem) || breech.getInputBuffer().size() >= 5) return stack;
        if (!simulate) breech.getInputBuffer().add(stack.copyWithCount(1));
        return stack.copyWithCount(stack.getCount() - 1);
    }

    public double getMuzzleSpeed() { return CBCConfigs.server().munitions.autocannonBaseSpeed.get() + blocks.size() - 1; }

    @Override public void fireShot(ServerLevel level, PitchOrientedContraptionEntity entity) {
        if (presentBlockEntities.get(getStartPos()) instanceof AbstractAutocannonBreechBlockEntity breech && breech.getInputBuffer().poll() != null)
            launch(level, entity, getMuzzleSpeed());
    }

    @Override public void tick(Level level, PitchOrientedContraptionEntity entity) {
        if (firePower > 0 && level.getGameTime() % 4 == 0 && level instanceof ServerLevel server) fireShot(server, entity);
    }
}
