// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannons.autocannon.breech;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class AbstractAutocannonBreechBlockEntity extends BlockEntity {
    private final Deque<ItemStack> inputBuffer = new ArrayDeque<>();

    public AbstractAutocannonBreechBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public Deque<ItemStack> getInputBuffer() { return inputBuffer; }
    @Override public String toString() { return "breech " + inputBuffer; }
    public ItemStack getMagazine() { return ItemStack.EMPTY; }
}
