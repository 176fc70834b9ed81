// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;

import net.minecraft.locale.*;

public final class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translate;
    private String suffix = "";
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args, boolean translate) { this.text = text; this.args = args; this.translate = translate; }

    public MutableComponent withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    public MutableComponent append(String more) { suffix += more; return this; }
    @Override public Style getStyle() { return style; }
    @Override public String getString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return (translate ? String.format(Language.getOrDefault(text), shown) : text) + suffix;
    }
    @Override public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args, translate).append(suffix);
        copy.style = style;
        return copy;
    }
    @Override public String toString() { return getString(); }
}
