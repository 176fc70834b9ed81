// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.index;

import java.util.function.*;

import net.minecraft.world.level.block.entity.*;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.*;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.*;

public final class CBCBlockEntities {
    public static final Supplier<BlockEntityType<CannonMountBlockEntity>> CANNON_MOUNT = type((p, s) -> new CannonMountBlockEntity(CBCBlockEntities.CANNON_MOUNT.get(), p, s));
    public static final Supplier<BlockEntityType<BigCannonBlockEntity>> BIG_CANNON = type((p, s) -> new BigCannonBlockEntity(CBCBlockEntities.BIG_CANNON.get(), p, s));
    public static final Supplier<BlockEntityType<QuickfiringBreechBlockEntity>> QUICKFIRING_BREECH = type((p, s) -> new QuickfiringBreechBlockEntity(CBCBlockEntities.QUICKFIRING_BREECH.get(), p, s));
    public static final Supplier<BlockEntityType<BlockEntity>> AUTOCANNON = type((p, s) -> new BlockEntity(CBCBlockEntities.AUTOCANNON.get(), p, s));
    public static final Supplier<BlockEntityType<AbstractAutocannonBreechBlockEntity>> AUTOCANNON_BREECH = type((p, s) -> new AbstractAutocannonBreechBlockEntity(CBCBlockEntities.AUTOCANNON_BREECH.get(), p, s));

    private CBCBlockEntities() {}

    private static <T extends BlockEntity> Supplier<BlockEntityType<T>> type(BlockEntityType.BlockEntitySupplier<T> factory) {
        BlockEntityType<T> type = new BlockEntityType<>(factory);
        return () -> type;
    }
}
