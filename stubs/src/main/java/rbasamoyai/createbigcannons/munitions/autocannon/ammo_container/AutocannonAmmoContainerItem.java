// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions.autocannon.ammo_container;

import net.minecraft.core.component.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;

public class AutocannonAmmoContainerItem extends Item {
    public AutocannonAmmoContainerItem(Properties properties) { super(properties); }

    public static int getTotalAmmoCount(ItemStack container) {
        return container.getItem() instanceof AutocannonAmmoContainerItem ? container.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("Ammo") : 0;
    }
}
