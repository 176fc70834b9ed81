// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;

import net.minecraft.locale.*;

public final class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private String suffix = "";
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

    public MutableComponent withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    public MutableComponent append(String more) { suffix += more; return this; }
    @Override public Style getStyle() { return style; }
    @Override public String getString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format throws when arguments are missing, where the game shows the text
        // unformatted.
        return String.format(Language.getOrDefault(text), shown) + suffix;
    }
    @Override public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args).append(suffix);
        copy.style = style;
        return copy;
    }
    @Override public String toString() { return getString(); }
}
