// Stand-in for Radar.
package com.happysg.radar.api.tracking;

import net.minecraft.world.phys.*;

public class RadarContact {
    String id;
    Vec3 position, velocity;
    long time;
    public RadarContact(String i, Vec3 p, Vec3 v, long t) { id = i; position = p; velocity = v; time = t; }
    public String getId() { return id; }
    public Vec3 getPosition() { return position; }
    public void setPosition(Vec3 p) { position = p; }
    public Vec3 getVelocity() { return velocity; }
    public long getScannedTime() { return time; }
    public RadarContact copy() { return new RadarContact(id, position, velocity, time); }
}
