package com.melvivo.content;

import static com.melvivo.content.compact_cannon_mount.CompactCannonMountBlock.*;
import static org.junit.jupiter.api.Assertions.*;
import static rbasamoyai.createbigcannons.index.CBCBlocks.*;

import com.melvivo.content.cannon_limiter.*;
import com.melvivo.content.compact_cannon_mount.*;
import com.melvivo.registry.*;
import com.simibubi.create.content.kinetics.mechanicalArm.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
import org.junit.jupiter.api.*;
import rbasamoyai.createbigcannons.cannon_control.contraption.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.config.*;

class MountedCannonTest {
    ServerLevel l = new ServerLevel();
    ItemStack ch = new ItemStack(POWDER_CHARGE.asItem(), 3);

    @BeforeAll
    static void load() throws Exception { com.melvivo.TestGame.load(); }

    CompactCannonMountBlockEntity mount(int x, Entry<?>... line) {
        int z = line.length / 2;
        for (var e : line) l.setBlock(new BlockPos(x, 1, z--), e.getDefaultState(), 3);
        var at = new BlockPos(x, 0, 0);
        l.setBlock(at, MTBlocks.COMPACT_CANNON_MOUNT.get().defaultBlockState(), 3);
        l.setBlock(at.east(), net.minecraft.world.level.block.Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        return (CompactCannonMountBlockEntity) l.getBlockEntity(at);
    }

    BigCannonBehavior slot(CompactCannonMountBlockEntity m, int z, Entry<?> load) {
        var b = ((IBigCannonBlockEntity) m.getContraption().getContraption().presentBlockEntities.get(new BlockPos(0, 0, z))).cannonBehavior();
        if (load != null) b.loadBlock(new StructureBlockInfo(BlockPos.ZERO, load.getDefaultState(), null));
        return b;
    }

    ItemStack arm(ItemStack s, boolean sim) { return ArmInteractionPoint.create(l, new BlockPos(100, 0, 0), null).insert(s, sim); }

    CompactCannonMountBlockEntity bigCannon(int x, Entry<?> breech) { return mount(x, breech, CAST_IRON_CANNON_BARREL, CAST_IRON_CANNON_BARREL); }

    ItemStack limiter() {
        var it = new ItemStack(MTItems.CANNON_LIMITER.get());
        var s = new CannonLimiterSettings();
        s.hasPitchMax = s.hasYawMin = true;
        s.pitchMin = s.yawMax = 10;
        s.pitchMax = 30;
        s.yawMin = -90;
        CannonLimiterSettings.save(it, s);
        return it;
    }

    @Test
    void assemblesAimsAndFires() {
        var m = mount(100, CAST_IRON_AUTOCANNON_BREECH);
        m.fitLimiter(limiter());
        m.setLimitedPitch(45);
        assertEquals("(100.500, 1.500, 0.500) 30.0", m.getInteractionLocation() + " " + m.getContraption().getPitch());
        var c = (AbstractMountedCannonContraption) m.getContraption().getContraption();
        m.setAutomaticFirePowered(true, 15);
        assertEquals("true 15", m.getBlockState().getValue(FIRE_POWERED) + " " + c.getFirePower());
        m.setAutomaticFirePowered(false, 0);
        assertEquals("false 0", m.getBlockState().getValue(FIRE_POWERED) + " " + c.getFirePower());
    }

    @Test
    void enabledBoundsLimitFromFacing() {
        var m = mount(100);
        assertEquals("null null", m.getContraption() + " " + m.getInteractionLocation());
        m.fitLimiter(limiter());
        m.setLimitedPitch(5);
        m.setLimitedYaw(180 + 60);
        assertEquals("5.0 240.0", m.getCannonPitch() + " " + m.getCannonYaw());
        m.setLimitedYaw(180 - 120);
        assertEquals(90, m.getCannonYaw());
    }

    @Test
    void armLoadsChargeBehindProjectile() {
        var m = bigCannon(100, CAST_IRON_SLIDING_BREECH);
        slot(m, 0, SOLID_SHOT);
        assertEquals(2, arm(ch, true).getCount());
        assertEquals(2, arm(ch, false).getCount());
        assertSame(POWDER_CHARGE.get(), slot(m, 0, null).block().state().getBlock());
        assertSame(SOLID_SHOT.get(), slot(m, -1, null).block().state().getBlock());
    }

    void refused(CompactCannonMountBlockEntity m, boolean allow) {
        for (int i = 0; i < 2; i++)
            assertSame(ch, MountedCannonAmmunitionTarget.insertPowderCharge(ch, i < 1, (MountedBigCannonContraption) m.getContraption().getContraption(), m.getContraption(), allow));
    }

    @Test
    void chargeRefusals() {
        var q = bigCannon(100, STEEL_QUICKFIRING_BREECH);
        assertEquals(2, arm(new ItemStack(SOLID_SHOT.asItem(), 3), false).getCount());
        refused(q, true);
        var o = bigCannon(110, CAST_IRON_SLIDING_BREECH);
        slot(o, 0, SOLID_SHOT);
        refused(o, false);
        var power = CBCConfigs.server().munitions.powderChargeStrength;
        power.set(0f);
        refused(o, true);
        power.set(Float.NaN);
        refused(o, true);
        power.set(2f);
        slot(o, 0, POWDER_CHARGE);
        refused(o, true);
        slot(o, 0, SOLID_SHOT);
        slot(o, -1, SOLID_SHOT);
        refused(o, true);
    }
}
