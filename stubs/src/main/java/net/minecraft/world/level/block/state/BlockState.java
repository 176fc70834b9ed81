// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public record BlockState(Block getBlock, Map<Property<?>, Object> values) {
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public <T> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
        return (T) values.get(property);
    }
    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property) || !property.values().contains(value)) throw new IllegalArgumentException("Cannot set " + property + " to " + value + " in " + this);
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Builds a new state on each call, so states compare only with equals, while Minecraft
        // returns one shared instance for each combination of values.
        return new BlockState(getBlock, changed);
    }
    @Override public String toString() { return getBlock + (values.isEmpty() ? "" : values.toString()); }
}
