// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import static net.minecraft.core.Direction.*;

public final class BlockStateProperties {
    public static final DirectionProperty FACING = new DirectionProperty("facing", NORTH, EAST, SOUTH, WEST, UP, DOWN);
    public static final DirectionProperty HORIZONTAL_FACING = new DirectionProperty("facing", NORTH, SOUTH, WEST, EAST);

    private BlockStateProperties() {}
}
