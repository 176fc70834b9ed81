// Stand-in for Sable: the plot point rotationPoint lies at position, turned by orientation.
package dev.ryanhcode.sable.companion.math;

import org.joml.*;
import net.minecraft.world.phys.*;

public record Pose3d(Vector3d position, Quaterniond orientation, Vector3d rotationPoint) {
    public Pose3d() { this(new Vector3d(), new Quaterniond(), new Vector3d()); }
    public Vec3 toWorld(Vec3 v, boolean point) {
        var d = new Vector3d(v.x, v.y, v.z);
        if (point) orientation.transform(d.sub(rotationPoint)).add(position);
        else orientation.transform(d);
        return new Vec3(d.x, d.y, d.z);
    }
    public Vec3 toLocal(Vec3 v) {
        var d = orientation.transformInverse(new Vector3d(v.x, v.y, v.z).sub(position)).add(rotationPoint);
        return new Vec3(d.x, d.y, d.z);
    }
}
