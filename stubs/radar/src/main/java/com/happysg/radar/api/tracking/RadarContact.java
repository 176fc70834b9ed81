// Stand-in for Radar.
package com.happysg.radar.api.tracking;

import net.minecraft.world.phys.*;

public class RadarContact {
    private final String id;
    private final Vec3 velocity;
    private final long scannedTime;
    private Vec3 position;

    public RadarContact(String id, Vec3 position, Vec3 velocity, long scannedTime) { this.id = id; this.position = position; this.velocity = velocity; this.scannedTime = scannedTime; }

    public String getId() { return id; }
    public Vec3 getPosition() { return position; }
    public void setPosition(Vec3 position) { this.position = position; }
    public Vec3 getVelocity() { return velocity; }
    public long getScannedTime() { return scannedTime; }
    public RadarContact copy() { return new RadarContact(id, position, velocity, scannedTime); }
}
