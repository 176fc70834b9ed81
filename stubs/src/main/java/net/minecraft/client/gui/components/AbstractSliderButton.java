// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;
import net.minecraft.util.*;

/**
 * Arrow keys do not move the value, unlike the game's slider.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override public void onClick(double mouseX, double mouseY) { onDrag(mouseX, mouseY, 0, 0); }
    @Override protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        double old = value;
        value = Mth.clamp((mouseX - (getX() + 4)) / (getWidth() - 8), 0.0, 1.0);
        if (old != value) applyValue();
        updateMessage();
    }
}
