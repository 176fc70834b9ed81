// Stand-in for Sable.
package dev.ryanhcode.sable.api.sublevel;

import java.util.*;

import dev.ryanhcode.sable.companion.math.*;
import dev.ryanhcode.sable.sublevel.*;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class SubLevelContainer {
    private static final Map<Level, SubLevelContainer> CONTAINERS = new WeakHashMap<>();
    private final List<SubLevel> subLevels = new ArrayList<>();

    public static SubLevelContainer getContainer(ServerLevel level) { return CONTAINERS.computeIfAbsent(level, key -> new SubLevelContainer()); }

    public static SubLevel find(Level level, Vec3 position) {
        var chunk = new ChunkPos((int) Math.floor(position.x) >> 4, (int) Math.floor(position.z) >> 4);
        var container = CONTAINERS.getOrDefault(level, new SubLevelContainer());
        return container.subLevels.stream().filter(subLevel -> subLevel.getPlot().contains(chunk)).findFirst().orElse(null);
    }

    public SubLevel allocateNewSubLevel(Pose3d pose) {
        var subLevel = new SubLevel(pose);
        subLevels.add(subLevel);
        return subLevel;
    }
}
