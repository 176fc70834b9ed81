// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class Mob extends LivingEntity {
    private boolean noAi;

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    /**
     * Only stored and never read here, while in Minecraft it stops the mob's AI.
     */
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
}
