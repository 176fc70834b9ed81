// Stand-in for Sable: outside every plot, the world.
package dev.ryanhcode.sable.api.sublevel;

import java.util.*;
import dev.ryanhcode.sable.companion.math.*;
import dev.ryanhcode.sable.sublevel.*;

public class SubLevelContainer {
    static Map<Object, SubLevelContainer> ALL = new WeakHashMap<>();
    final List<SubLevel> subLevels = new ArrayList<>();
    public static SubLevelContainer getContainer(net.minecraft.server.level.ServerLevel l) { return ALL.computeIfAbsent(l, k -> new SubLevelContainer()); }
    public static SubLevel find(Object level, net.minecraft.world.phys.Vec3 p) {
        var c = new net.minecraft.world.level.ChunkPos((int) Math.floor(p.x) >> 4, (int) Math.floor(p.z) >> 4);
        for (var s : ALL.getOrDefault(level, new SubLevelContainer()).subLevels) if (s.plot().contains(c)) return s;
        return new SubLevel(new Pose3d(), null, new org.joml.Vector3d());
    }
    public SubLevel allocateNewSubLevel(Pose3d pose) { var s = new SubLevel(pose, new HashSet<>(), new org.joml.Vector3d()); subLevels.add(s); return s; }
}
