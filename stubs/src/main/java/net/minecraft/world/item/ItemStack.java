// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item.asItem(); this.count = count; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public boolean is(Item other) { return getItem() == other; }
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) {
        ItemStack copy = isEmpty() || n <= 0 ? EMPTY : new ItemStack(item, n);
        if (copy != EMPTY) copy.components.putAll(components);
        return copy;
    }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.getCount() == b.getCount() && a.components.equals(b.components); }

    /**
     * Unlike Minecraft, which throws on an empty stack and writes every changed component under a
     * components key, this saves any stack with only id, count and custom_data.
     */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        if (components.containsKey(DataComponents.CUSTOM_DATA)) tag.put("custom_data", getOrDefault(DataComponents.CUSTOM_DATA, null).copyTag());
        return tag;
    }
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (!tag.contains("id")) return EMPTY;
        String[] id = tag.getString("id").split(":", 2);
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(id[0], id[1])), tag.getInt("count"));
        if (tag.contains("custom_data")) stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag.getCompound("custom_data")));
        return stack.isEmpty() ? EMPTY : stack;
    }
    @Override public String toString() { return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components.values()); }
}
