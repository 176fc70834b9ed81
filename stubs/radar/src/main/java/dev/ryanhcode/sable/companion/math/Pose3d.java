// Stand-in for Sable.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Vector3d;

import net.minecraft.world.phys.*;

public record Pose3d(Vector3d position, Quaterniond orientation, Vector3d rotationPoint) {
    public Pose3d() { this(new Vector3d(), new Quaterniond(), new Vector3d()); }

    public Vec3 toWorld(Vec3 local, boolean point) {
        var v = new Vector3d(local.x, local.y, local.z);
        if (point) orientation.transform(v.sub(rotationPoint)).add(position);
        else orientation.transform(v);
        return new Vec3(v.x, v.y, v.z);
    }
    public Vec3 toLocal(Vec3 world) {
        var v = orientation.transformInverse(new Vector3d(world.x, world.y, world.z).sub(position)).add(rotationPoint);
        return new Vec3(v.x, v.y, v.z);
    }
}
