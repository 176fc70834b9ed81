package com.melvivo.content.carousel_ammunition_rack;

import com.simibubi.create.content.contraptions.actors.seat.SeatEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CarouselSeatEntity extends SeatEntity {
    public CarouselSeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    // On the server the seat ejects its passengers and removes itself
    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_) {
            m_20153_();
            m_146870_();
        }
    }
}
