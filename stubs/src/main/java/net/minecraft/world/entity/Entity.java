// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
    private final Level level;
    private final String uuid = UUID.randomUUID().toString();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private boolean removed, noGravity, shiftKeyDown;
    public boolean noPhysics;

    public Entity(EntityType<?> type, Level level) { this.level = level; }

    public Level level() { return level; }
    public String getStringUUID() { return uuid; }
    /**
     * Unlike Minecraft, whose base Entity.tick neither pulls nor moves, this adds 0.05 downward
     * speed unless noGravity or noPhysics is set, then moves by the motion with no collision.
     */
    public void tick() { if (!noGravity && !noPhysics) deltaMovement = deltaMovement.add(0, -0.05, 0); position = position.add(deltaMovement); }
    public Vec3 position() { return position; }
    public void setPos(Vec3 pos) { position = pos; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * A fixed 0.9 box around the feet, where Minecraft sizes it from the entity type's dimensions.
     */
    public AABB getBoundingBox() { return new AABB(position.add(-0.45, 0, -0.45), position.add(0.45, 0.9, 0.45)); }
    public boolean startRiding(Entity vehicle) {
        if (this.vehicle != null || vehicle == this) return false;
        this.vehicle = vehicle;
        return vehicle.passengers.add(this);
    }
    public void stopRiding() { if (vehicle != null) vehicle.passengers.remove(this); vehicle = null; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public void ejectPassengers() { getPassengers().forEach(Entity::stopRiding); }
    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
    @Override public String toString() { return getClass().getSimpleName() + position; }
}
