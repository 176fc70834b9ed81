// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class AbstractCannonProjectile extends Entity {
    public static final EntityType<AbstractCannonProjectile> TYPE =
            EntityType.Builder.of(AbstractCannonProjectile::new, MobCategory.MISC).build("createbigcannons:shot");

    public AbstractCannonProjectile(EntityType<? extends AbstractCannonProjectile> type, Level level) { super(type, level); }
}
