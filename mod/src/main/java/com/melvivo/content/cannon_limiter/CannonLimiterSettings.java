/*
 * Reads and writes a Cannon Limiter's four optional aim bounds as one compound under a single key
 * of the stack's custom data component. get builds a fresh settings object from the stack, a
 * caller changes its public fields, and save writes all eight values back.
 * CompactCannonMountBlockEntity calls get on its fitted limiter each time it clamps yaw or pitch.
 */
package com.melvivo.content.cannon_limiter;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** The four aim limits of a Cannon Limiter, kept in the item's custom data. A limit that is off limits nothing. */
public class CannonLimiterSettings {
    private static final String KEY = "CannonLimiter";
    /**
     * Each bound has a flag beside it. The mount reads the float only while its flag is true.
     */
    public boolean hasPitchMin;
    public float pitchMin;
    public boolean hasPitchMax;
    public float pitchMax;
    public boolean hasYawMin;
    public float yawMin;
    public boolean hasYawMax;
    public float yawMax;

    public static CannonLimiterSettings get(ItemStack stack) {
        // copyTag works on a copy, so reading never changes the stack. With no custom data or no
        // CannonLimiter compound, the tag is empty and every getter returns false or 0, which
        // leaves all four limits off.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound(KEY);
        CannonLimiterSettings settings = new CannonLimiterSettings();
        settings.hasPitchMin = tag.getBoolean("HasPitchMin");
        settings.pitchMin = tag.getFloat("PitchMin");
        settings.hasPitchMax = tag.getBoolean("HasPitchMax");
        settings.pitchMax = tag.getFloat("PitchMax");
        settings.hasYawMin = tag.getBoolean("HasYawMin");
        settings.yawMin = tag.getFloat("YawMin");
        settings.hasYawMax = tag.getBoolean("HasYawMax");
        settings.yawMax = tag.getFloat("YawMax");
        return settings;
    }

    public static void save(ItemStack stack, CannonLimiterSettings settings) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("HasPitchMin", settings.hasPitchMin);
        tag.putFloat("PitchMin", settings.pitchMin);
        tag.putBoolean("HasPitchMax", settings.hasPitchMax);
        tag.putFloat("PitchMax", settings.pitchMax);
        tag.putBoolean("HasYawMin", settings.hasYawMin);
        tag.putFloat("YawMin", settings.yawMin);
        tag.putBoolean("HasYawMax", settings.hasYawMax);
        tag.putFloat("YawMax", settings.yawMax);
        // CustomData.update replaces only the CannonLimiter compound and keeps any other
        // custom-data keys on the stack.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, data -> data.put(KEY, tag));
    }
}
