// Stand-in for Minecraft.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public BlockPos getNormal() { return new BlockPos(x, y, z); }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    /**
     * Vertical directions return themselves, where the game throws for UP and DOWN.
     */
    public Direction getClockWise() { return y != 0 ? this : values()[new int[]{5, 4, 2, 3}[ordinal() - 2]]; }
    public float toYRot() { return y != 0 ? 0 : new float[]{180, 0, 90, 270}[ordinal() - 2]; }
}
