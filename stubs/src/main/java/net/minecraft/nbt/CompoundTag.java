// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Needs an exact type, so getInt on a stored float gives 0, where the game converts numbers.
     */
    private <T> T read(String key, Class<T> type, T fallback) { return type.isInstance(values.get(key)) ? type.cast(values.get(key)) : fallback; }

    public boolean contains(String key) { return values.containsKey(key); }
    public void putInt(String key, int v) { values.put(key, v); }
    public void putFloat(String key, float v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public void putString(String key, String v) { values.put(key, v); }
    public Tag put(String key, Tag v) { values.put(key, v); return v; }
    public int getInt(String key) { return read(key, Integer.class, 0); }
    public float getFloat(String key) { return read(key, Float.class, 0f); }
    public boolean getBoolean(String key) { return read(key, Boolean.class, false); }
    public String getString(String key) { return read(key, String.class, ""); }
    public CompoundTag getCompound(String key) { return read(key, CompoundTag.class, new CompoundTag()); }
    /**
     * Ignores the type, where the game gives an empty list for another element type.
     */
    public ListTag getList(String key, int type) { return read(key, ListTag.class, new ListTag()); }
    @Override public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
