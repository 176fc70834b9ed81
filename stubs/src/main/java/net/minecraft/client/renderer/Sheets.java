// Stand-in for Minecraft.
package net.minecraft.client.renderer;

public final class Sheets {
    private Sheets() {}

    /**
     * Builds a new RenderType on each call, unlike Minecraft, which returns one shared instance;
     * records with equal names still compare equal.
     */
    public static RenderType solidBlockSheet() { return new RenderType("solid_block_sheet"); }
}
