// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public abstract class AbstractWidget {
    private final int x, y, width, height;
    private Component message;
    /**
     * Stored but never drawn, where the game shows it on hover.
     */
    private Tooltip tooltip;
    private boolean focused;
    protected boolean isHovered;
    public boolean active = true, visible = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public boolean isHoveredOrFocused() { return isHovered || focused; }
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Hover is updated even for hidden widgets, where the game only updates it for visible
        // ones.
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        if (visible) renderWidget(g, mouseX, mouseY, partialTick);
    }
    protected abstract void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick);
    protected boolean clicked(double mouseX, double mouseY) { return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !clicked(mouseX, mouseY)) return false;
        // No click sound is played, unlike the game.
        onClick(mouseX, mouseY);
        return true;
    }
    public void onClick(double mouseX, double mouseY) {}
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && active && visible) onDrag(mouseX, mouseY, dragX, dragY);
        return button == 0 && active && visible;
    }
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {}
    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
    public boolean charTyped(char c, int modifiers) { return false; }
    public boolean keyPressed(int key, int scanCode, int modifiers) { return false; }
}
