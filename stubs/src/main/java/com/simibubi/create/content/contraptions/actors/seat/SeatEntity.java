// Stand-in for Create.
package com.simibubi.create.content.contraptions.actors.seat;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/**
 * Bare entity with none of Create's seat behaviour.
 */
public class SeatEntity extends Entity {
    public SeatEntity(EntityType<?> type, Level level) { super(type, level); }
}
