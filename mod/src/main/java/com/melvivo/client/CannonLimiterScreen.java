/*
 * A client screen edits four optional angle limits on a held item: pitch min, pitch max, yaw min
 * and yaw max. The constructor reads the item's settings into four Row objects. init lays out each
 * row's toggle, slider and text box, plus a clear button and a confirm button. Each row's slider
 * and text box share the row's value and rewrite each other when it changes. The panel is drawn
 * under one uniform scale, so mouse clicks, drags and releases are divided by panelScale before
 * they reach widgets. Confirm writes the settings to the item, sends them to the server and
 * closes.
 */
package com.melvivo.client;

import com.melvivo.MTMod;
import com.melvivo.content.cannon_limiter.CannonLimiterSettings;
import com.melvivo.network.MTNetwork;
import com.melvivo.network.SetCannonLimiterItemPacket;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class CannonLimiterScreen extends Screen {
    private static final String KEY = "screen.cbc_firepower_components.cannon_limiter";
    private static final int WIDTH = 204;
    private static final int HEIGHT = 182;
    private static final ResourceLocation PANEL =
        ResourceLocation.fromNamespaceAndPath(MTMod.MODID, "textures/gui/limiter_panel.png");
    private static final ResourceLocation LABEL_FONT =
        ResourceLocation.fromNamespaceAndPath(MTMod.MODID, "limiter_labels");

    /**
     * Gives every panel label the custom LABEL_FONT; the title, group headings, row names and
     * toggle texts all go through it.
     */
    private static Component label(String key, Object... args) {
        return Component.translatable(key, args).withStyle(style -> style.withFont(LABEL_FONT));
    }

    private final InteractionHand hand;
    private final ItemStack stack;
    private final List<Row> rows;
    private int left;
    private int top;
    /**
     * Uniform draw scale set in init; left, top and all widget positions are in panel units, which
     * are screen coordinates divided by this factor.
     */
    private float panelScale = 1;

    public CannonLimiterScreen(InteractionHand hand, ItemStack stack) {
        super(label(KEY));
        this.hand = hand;
        this.stack = stack;
        var s = CannonLimiterSettings.get(stack);
        // The order is relied on: saveAndClose reads indexes 0 to 3 as pitch min, pitch max, yaw
        // min, yaw max, and init lays rows out by index. A negative end marks a min row, whose
        // value keeps the sign of end.
        rows = List.of(
            new Row("pitch_min", -90, s.hasPitchMin, s.pitchMin),
            new Row("pitch_max", 90, s.hasPitchMax, s.pitchMax),
            new Row("yaw_min", -180, s.hasYawMin, s.yawMin),
            new Row("yaw_max", 180, s.hasYawMax, s.yawMax)
        );
    }

    @Override
    protected void init() {
        // Shrink the panel to fit the screen, preferring whole physical-pixel scales
        double guiScale = minecraft.getWindow().getGuiScale();
        // Example: a 300x150 screen gives min(1.47, 0.82) = 0.82; with gui scale 3, floor(2.47) =
        // 2 physical pixels, so panelScale = 2/3 and each panel pixel covers whole physical
        // pixels. Below one physical pixel the exact fit is used.
        double maxScale = Math.min(width / (double) WIDTH, height / (double) HEIGHT);
        double physicalScale = Math.floor(maxScale * guiScale);
        panelScale = (float) (maxScale >= 1 ? 1 : physicalScale >= 1 ? physicalScale / guiScale : maxScale);
        // Keeps the scale above zero so the divisions by panelScale below and in the mouse
        // handlers stay finite on a zero-sized window.
        panelScale = Math.max(panelScale, 1f / WIDTH);
        // Centres the panel in scaled space; for example, 300 / (2/3) = 450 units gives left =
        // (450 - 204) / 2 = 123.
        left = Math.max(0, (int) Math.floor((width / panelScale - WIDTH) / 2));
        top = Math.max(0, (int) Math.floor((height / panelScale - HEIGHT) / 2));
        for (int i = 0; i < rows.size(); i++)
            rows.get(i).addWidgets(top + 46 + i / 2 * 60 + i % 2 * 21);
        // A null row tells PanelButton to draw no lamp and start its text 3 pixels in.
        addRenderableWidget(new PanelButton(left + 15, top + 157, 78, label(KEY + ".clear"), null, b -> {
            rows.forEach(Row::clear);
        }));
        // Drawn only as an 18x18 sprite from the panel texture, shifted right when hovered or
        // focused; the "done" text appears only as its tooltip.
        var confirm = new Button(left + 176, top + 156, 18, 18, Component.translatable("gui.done"), b -> saveAndClose(), s -> s.get()) {
            @Override public void renderWidget(GuiGraphics g, int mx, int my, float pt) {
                g.blit(PANEL, getX(), getY(), isHoveredOrFocused() ? 78 : 60, 186, 18, 18);
            }
        };
        confirm.setTooltip(Tooltip.create(confirm.getMessage()));
        addRenderableWidget(confirm);
    }

    private void saveAndClose() {
        var s = new CannonLimiterSettings();
        s.hasPitchMin = rows.get(0).enabled; s.pitchMin = rows.get(0).value;
        s.hasPitchMax = rows.get(1).enabled; s.pitchMax = rows.get(1).value;
        s.hasYawMin = rows.get(2).enabled; s.yawMin = rows.get(2).value;
        s.hasYawMax = rows.get(3).enabled; s.yawMax = rows.get(3).value;
        // The stack in hand is written only if it still holds the same item; the stack captured at
        // opening is updated as well, and the packet sends the hand with the settings.
        if (minecraft != null && minecraft.player != null && minecraft.player.getItemInHand(hand).is(stack.getItem()))
            CannonLimiterSettings.save(minecraft.player.getItemInHand(hand), s);
        CannonLimiterSettings.save(stack, s);
        MTNetwork.sendToServer(new SetCannonLimiterItemPacket(hand, s));
        onClose();
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Translucent black dims the unscaled screen; renderBackground is empty, so this is the
        // only backdrop.
        g.fill(0, 0, width, height, 0x66000000);
        g.pose().pushPose();
        g.pose().scale(panelScale, panelScale, 1);
        g.blit(PANEL, left, top, 0, 0, WIDTH, HEIGHT);
        drawLabel(g, title, left + 21, top + 10, WIDTH - 42, 0xFFE8E2D3);
        drawGroup(g, top + 29, "pitch", 90);
        drawGroup(g, top + 89, "yaw", 180);
        for (Row row : rows) {
            int y = row.toggle.getY();
            // The gold underline marks a focused, enabled text box; the degree sign sits just
            // after the box.
            if (row.input.isFocused() && row.enabled)
                g.fill(left + 142, y + 15, left + 182, y + 16, 0xffd0a84d);
            g.drawString(font, "\u00b0", left + 177, y + 5, 0xffaaa58f, false);
        }
        // Dividing the mouse position lets widgets, placed in panel units, detect hover correctly
        // under the scale.
        super.render(g, Mth.floor(mouseX / panelScale), Mth.floor(mouseY / panelScale), partialTick);
        g.pose().popPose();
    }

    private void drawGroup(GuiGraphics g, int y, String type, float end) {
        // For end 90 this gives "-90° … +90°", right-aligned 22 units from the panel edge; the
        // heading gets the remaining width minus a 6-unit gap.
        var range = "-" + (int) end + "\u00b0 \u2026 +" + (int) end + "\u00b0";
        int rightWidth = font.width(range);
        int rangeLeft = left + WIDTH - 22 - rightWidth;
        drawLabel(g, label(KEY + "." + type), left + 22, y + 4, rangeLeft - (left + 22) - 6, 0xFFE8E2D3);
        g.drawString(font, range, rangeLeft, y + 4, 0xffaaa58f, false);
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
    }

    private void drawLabel(GuiGraphics g, Component text, int x, int y, int available, int color) {
        int width = font.width(text);
        if (width <= available) {
            g.drawString(font, text, x, y, color, false);
            return;
        }
        // Text that is too wide is scaled down. Width 100 in 71 units gives 0.71, and the
        // translate centres the shrunk line vertically. Math.max keeps the scale positive when no
        // space is left.
        float s = (float) Math.max(1, available) / width;
        g.pose().pushPose();
        g.pose().translate(x, y + (font.lineHeight - s * font.lineHeight) / 2f, 0);
        g.pose().scale(s, s, 1);
        g.drawString(font, text, 0, 0, color, false);
        g.pose().popPose();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Clicks, drags and their deltas are converted to panel units so widget hit tests match
        // where widgets are drawn.
        return super.mouseClicked(mouseX / panelScale, mouseY / panelScale, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return super.mouseDragged(mouseX / panelScale, mouseY / panelScale, button, dragX / panelScale, dragY / panelScale);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return super.mouseReleased(mouseX / panelScale, mouseY / panelScale, button);
    }

    /**
     * Holds one limit's enabled flag and value. The widget fields stay null until addWidgets runs
     * from init.
     */
    private class Row {
        private final String key;
        private final float end;
        private final Component label;
        private boolean enabled;
        private float value;
        private PanelButton toggle;
        private AngleSlider slider;
        private EditBox input;

        private Row(String key, float end, boolean enabled, float value) {
            this.key = key;
            this.end = end;
            this.enabled = enabled;
            this.value = value;
            label = CannonLimiterScreen.label(KEY + "." + key);
        }

        private void addWidgets(int y) {
            // Toggling keeps the stored value; only whether it applies and whether the controls
            // are active changes.
            toggle = addRenderableWidget(new PanelButton(left + 20, y, 71, toggleLabel(), this, b -> {
                enabled = !enabled;
                refreshControls();
            }));
            toggle.setTooltip(Tooltip.create(Component.translatable(KEY + "." + key + ".tooltip")));
            slider = addRenderableWidget(new AngleSlider(left + 96, y, this));
            input = addRenderableWidget(new EditBox(font, left + 144, y + 5, 33, 12, label) {
                @Override protected boolean clicked(double mouseX, double mouseY) {
                    // Widens the click area to cover the box's underline and degree sign, from 3
                    // left of the box to 39 right of its x.
                    return active && visible && mouseX >= getX() - 3 && mouseX < getX() + 39 && mouseY >= getY() - 4 && mouseY < getY() + 12;
                }
                @Override public void setFocused(boolean focused) {
                    // When focus is lost, the text returns to the last accepted value, so partial
                    // entries such as "-" or "45." do not remain.
                    if (!focused && isFocused())
                        setValue(format(Row.this.value));
                    super.setFocused(focused);
                }
            });
            input.setBordered(false);
            input.setMaxLength(7);
            // Accepts an optional sign, digits and one decimal point, including empty or partial
            // text; unparseable text is handled in the responder.
            input.setFilter(s -> s.matches("[+-]?[0-9]*([.][0-9]*)?"));
            input.setValue(format(value));
            input.setResponder(s -> {
                try {
                    // The typed sign is ignored. The magnitude is clamped to |end|, rounded to
                    // tenths and given end's sign; on pitch_min (-90), "120" becomes -90 and
                    // "45.26" becomes -45.3. Text that will not parse leaves value unchanged.
                    float parsed = Mth.clamp(Math.abs(Float.parseFloat(s)), 0, Math.abs(end));
                    value = Math.copySign(Math.round(parsed * 10) / 10f, end);
                    slider.sync();
                } catch (NumberFormatException ignored) {
                }
            });
            // Runs last because it touches toggle, slider and input, which must all exist.
            refreshControls();
        }

        private Component toggleLabel() {
            return CannonLimiterScreen.label(KEY + ".toggle", label,
                Component.translatable(KEY + (enabled ? ".enabled" : ".disabled")));
        }

        private void refreshControls() {
            toggle.setMessage(toggleLabel());
            slider.active = enabled;
            input.active = enabled;
            input.setEditable(enabled);
        }

        private void clear() {
            enabled = false;
            value = 0;
            input.setValue("0");
            slider.sync();
            refreshControls();
        }
    }

    private static String format(float value) {
        // Whole numbers drop the decimal (45.0 gives "45"); others keep one place (-12.5 gives
        // "-12.5"). Locale.ROOT keeps '.' as the separator the input filter accepts.
        return value == (int) value ? Integer.toString((int) value) : String.format(Locale.ROOT, "%.1f", value);
    }

    private class PanelButton extends Button {
        private final Row row;

        private PanelButton(int x, int y, int width, Component text, Row row, OnPress handler) {
            super(x, y, width, 17, text, handler, DEFAULT_NARRATION);
            this.row = row;
        }

        @Override
        public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            int x = getX(), y = getY();
            if (isHoveredOrFocused()) {
                g.fill(x, y, x + getWidth(), y + getHeight(), 0xff49554d);
                g.fill(x, y + getHeight() - 1, x + getWidth(), y + getHeight(), 0xffd0a84d);
            }
            // The green lamp shows an enabled row; row buttons start their text 12 units in to
            // clear the lamp.
            if (row != null)
                CreateGuiHelper.lamp(g, x + 2, y + 5, row.enabled ? 0xff63a85b : 0xff49554d);
            int text = x + (row == null ? 3 : 12);
            drawLabel(g, getMessage(), text, y + 5, x + getWidth() - text, row == null || row.enabled ? 0xFFE8E2D3 : 0xffaaa58f);
        }
    }

    private class AngleSlider extends AbstractSliderButton {
        private final Row row;

        private AngleSlider(int x, int y, Row row) {
            // Because value carries end's sign, the slider fraction is non-negative: -45 / -90 =
            // 0.5, measured from 0 toward the limit.
            super(x, y, 43, 17, row.label, row.value / row.end);
            this.row = row;
            updateMessage();
        }

        private void sync() {
            value = row.value / row.end;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            setMessage(row.label.copy().append(" " + format(row.value) + "\u00b0"));
        }

        @Override
        protected void applyValue() {
            // Reverses sync: fraction 0.5 on end -90 gives 45.0, signed to -45; the text box is
            // then rewritten to match.
            row.value = Math.round(value * Math.abs(row.end) * 10) / 10f * Math.signum(row.end);
            row.input.setValue(format(row.value));
        }

        @Override
        public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            int x = getX() + 4, y = getY() + 8, w = getWidth() - 8;
            // Knob x follows the 0..1 fraction across the track; five ticks mark quarters, with
            // taller ticks at 0, half and full.
            int knob = x + (int) Math.round(w * value);
            g.fill(x, y, x + w + 1, y + 2, 0xff5d655b);
            for (int i = 0; i <= 4; i++) {
                int tick = x + w * i / 4;
                g.fill(tick, y + 2, tick + 1, y + (i % 2 == 0 ? 6 : 4), 0xff5d655b);
            }
            if (active)
                g.fill(x, y, knob + 1, y + 2, 0xffb48731);
            g.fill(knob - 3, y - 5, knob + 4, y + 4, 0xff0a0e0d);
            g.fill(knob - 2, y - 4, knob + 3, y + 3, active ? 0xffb48731 : 0xff555b56);
            g.fill(knob, y - 3, knob + 1, y + 2, isHoveredOrFocused() && active ? 0xffe8e2d3 : 0xffaaa58f);
        }
    }
}
