// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import java.util.function.*;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public class EditBox extends AbstractWidget {
    public static final int KEY_BACKSPACE = 259;
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder = s -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }
    /**
     * Ignored, unlike the game's border toggle.
     */
    public void setBordered(boolean bordered) {}
    /**
     * An existing longer value is not trimmed, unlike the game.
     */
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public void setValue(String text) { change(text.substring(0, Math.min(text.length(), maxLength))); }
    private void change(String next) {
        if (!filter.test(next)) return;
        value = next;
        responder.accept(next);
    }
    @Override public boolean charTyped(char c, int modifiers) {
        // There is no cursor, so characters always append at the end.
        if (visible && isFocused() && editable && value.length() < maxLength) change(value + c);
        return visible && isFocused() && editable;
    }
    @Override public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (!visible || !isFocused() || !editable || key != KEY_BACKSPACE) return false;
        // Backspace always drops the last character.
        if (!value.isEmpty()) change(value.substring(0, value.length() - 1));
        return true;
    }
    @Override protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawString(font, value, getX(), getY(), editable ? 0xffe0e0e0 : 0xff707070, true);
    }
}
