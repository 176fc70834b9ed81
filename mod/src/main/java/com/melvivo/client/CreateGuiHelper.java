package com.melvivo.client;

import net.minecraft.client.gui.GuiGraphics;

public final class CreateGuiHelper {
    private CreateGuiHelper() {}

    /** A 7 by 7 indicator lamp: a dark rim around the given colour, with a highlight in its top-left corner. */
    public static void lamp(GuiGraphics g, int x, int y, int color) {
        g.fill(x, y, x + 7, y + 7, 0xff0a0e0d);
        g.fill(x + 1, y + 1, x + 6, y + 6, color);
        g.fill(x + 2, y + 2, x + 3, y + 3, 0x80ffffff);
    }
}
