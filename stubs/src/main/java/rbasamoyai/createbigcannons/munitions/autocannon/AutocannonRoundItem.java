// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions.autocannon;

import net.minecraft.world.item.*;

import rbasamoyai.createbigcannons.munitions.config.components.*;

public class AutocannonRoundItem extends Item {
    private final BallisticPropertiesComponent ballistics;

    public AutocannonRoundItem(Properties properties, BallisticPropertiesComponent ballistics) {
        super(properties);
        this.ballistics = ballistics;
    }

    public BallisticPropertiesComponent getBallistics() { return ballistics; }
}
