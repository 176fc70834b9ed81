// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.index;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.Block.*;
import net.minecraft.world.level.block.state.*;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.*;
import rbasamoyai.createbigcannons.cannons.autocannon.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.*;
import rbasamoyai.createbigcannons.munitions.config.components.*;

public final class CBCBlocks {
    public static final Entry<CannonMountBlock> CANNON_MOUNT = register("cannon_mount", new CannonMountBlock(new Properties()));
    public static final Entry<PowderChargeBlock> POWDER_CHARGE = register("powder_charge", new PowderChargeBlock(new Properties()));
    public static final Entry<ProjectileBlock> SOLID_SHOT = register("solid_shot", new ProjectileBlock(new Properties(), new BallisticPropertiesComponent(-0.05, 0.01, false)));
    public static final Entry<BigCannonBlock> CAST_IRON_CANNON_BARREL = register("cast_iron_cannon_barrel", new BigCannonBlock(new Properties(), false));
    public static final Entry<BigCannonBlock> CAST_IRON_SLIDING_BREECH = register("cast_iron_sliding_breech", new BigCannonBlock(new Properties(), false));
    public static final Entry<BigCannonBlock> STEEL_QUICKFIRING_BREECH = register("steel_quickfiring_breech", new BigCannonBlock(new Properties(), true));
    public static final Entry<AutocannonBlock> CAST_IRON_AUTOCANNON_BARREL = register("cast_iron_autocannon_barrel", new AutocannonBlock(new Properties(), false));
    public static final Entry<AutocannonBlock> CAST_IRON_AUTOCANNON_BREECH = register("cast_iron_autocannon_breech", new AutocannonBlock(new Properties(), true));

    private CBCBlocks() {}

    private static <T extends Block> Entry<T> register(String id, T block) {
        ResourceLocation name = ResourceLocation.fromNamespaceAndPath("createbigcannons", id);
        BuiltInRegistries.ITEM.register(name, new BlockItem(BuiltInRegistries.BLOCK.register(name, block), new Item.Properties()));
        return new Entry<>(block);
    }

    public record Entry<T extends Block>(T get) implements ItemLike {
        @Override public Item asItem() { return get.asItem(); }
        public BlockState getDefaultState() { return get.defaultBlockState(); }
    }
}
