// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.index;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

import rbasamoyai.createbigcannons.munitions.autocannon.*;
import rbasamoyai.createbigcannons.munitions.config.components.*;

public final class CBCItems {
    public static final AutocannonRoundItem AP_AUTOCANNON_ROUND = register("ap_autocannon_round",
            new AutocannonRoundItem(new Item.Properties(), new BallisticPropertiesComponent(-0.025, 0.005, false)));

    private CBCItems() {}

    private static <T extends Item> T register(String id, T item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("createbigcannons", id), item);
    }
}
