// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    protected Screen(Component title) { this.title = title; }

    public List<AbstractWidget> children() { return widgets; }
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }
    protected void init() {}
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (AbstractWidget w : widgets) w.render(g, mouseX, mouseY, partialTick);
    }
    /**
     * A flat single-colour fill, not the game's background.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { g.fill(0, 0, width, height, 0xc0101010); }
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : widgets) {
            if (!w.mouseClicked(mouseX, mouseY, button)) continue;
            if (focused != null) focused.setFocused(false);
            focused = w;
            w.setFocused(true);
            // Set for any button, where the game starts dragging only on the left one.
            dragging = true;
            return true;
        }
        return false;
    }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return dragging && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
        return focused != null && focused.mouseReleased(mouseX, mouseY, button);
    }
    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }
    /**
     * Escape does not close and Tab does not move focus, unlike the game.
     */
    public boolean keyPressed(int key, int scanCode, int modifiers) { return focused != null && focused.keyPressed(key, scanCode, modifiers); }
    public void onClose() { minecraft.setScreen(null); }
}
