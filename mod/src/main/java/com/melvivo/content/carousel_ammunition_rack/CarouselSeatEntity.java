/*
 * A seat that lasts one server tick: its first server tick ejects any riders and discards it,
 * while client ticks do nothing.
 */
package com.melvivo.content.carousel_ammunition_rack;

import com.simibubi.create.content.contraptions.actors.seat.SeatEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CarouselSeatEntity extends SeatEntity {
    public CarouselSeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    // On the server the seat ejects its passengers and removes itself
    @Override
    public void tick() {
        // super.tick() is never called, so the base seat's tick logic never runs.
        if (!this.level().isClientSide) {
            ejectPassengers();
            discard();
        }
    }
}
