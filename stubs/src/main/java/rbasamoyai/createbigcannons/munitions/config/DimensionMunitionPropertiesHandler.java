// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions.config;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public final class DimensionMunitionPropertiesHandler {
    public static final Map<ResourceKey<Level>, DimensionMunitionProperties> PROPERTIES = new HashMap<>();

    private DimensionMunitionPropertiesHandler() {}

    public static DimensionMunitionProperties getProperties(Level level) { return PROPERTIES.getOrDefault(level.dimension(), new DimensionMunitionProperties(1, 1)); }
}
