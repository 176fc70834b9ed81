package com.melvivo.compat.radar;

import static com.happysg.radar.api.weapon.RadarWeaponRegistry.*;
import static com.melvivo.compat.radar.RadarLegacyWeaponCompat.*;
import static com.melvivo.compat.radar.RadarLiveTrackCompat.*;
import static org.junit.jupiter.api.Assertions.*;

import com.happysg.radar.api.tracking.*;
import com.happysg.radar.block.behavior.networks.*;
import com.happysg.radar.block.controller.pitch.*;
import com.melvivo.content.compact_cannon_mount.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;
import rbasamoyai.createbigcannons.index.*;

class RadarTest {
    ServerLevel l = new ServerLevel();
    WeaponNetworkData net = WeaponNetworkData.get(l);
    AutoPitchControllerBlockEntity c = new AutoPitchControllerBlockEntity(new BlockPos(300, 64, 4));
    RadarContact k = new RadarContact("a", Vec3.ZERO, new Vec3(0.5, 0, 0), 0);

    @BeforeAll
    static void load() throws Exception { com.melvivo.TestGame.load(); }

    CompactCannonMountBlockEntity m(int x, int r) {
        var at = new BlockPos(x, 64, 0);
        l.setBlock(at.above(), CBCBlocks.CAST_IRON_AUTOCANNON_BREECH.getDefaultState(), 3);
        l.setBlock(at, com.melvivo.registry.MTBlocks.COMPACT_CANNON_MOUNT.get().defaultBlockState(), 3);
        var m = (CompactCannonMountBlockEntity) l.getBlockEntity(at);
        m.assemble();
        if (r > 0) ((rbasamoyai.createbigcannons.cannon_control.contraption.MountedAutocannonContraption) m.getContraption().getContraption()).insertItemIntoCannon(new net.minecraft.world.item.ItemStack(CBCItems.AP_AUTOCANNON_ROUND), false);
        c.setLevel(l);
        net.groups.put(c.getBlockPos(), new WeaponNetworkData.WeaponGroupView(at, null, null));
        net.selected.put(c.getBlockPos(), k);
        return m;
    }

    boolean on(CompactCannonMountBlockEntity m) { return m.getBlockState().getValue(CompactCannonMountBlock.FIRE_POWERED); }

    @Test
    void weaponApi() {
        var m = m(300, 1);
        var a = find(l, m.getBlockPos());
        assertTrue(a.isValid() && a.isAssembled() && a.getMount() != null && a.getMountPos().equals(m.getBlockPos()) && a.getWeaponIdentity() == m);
        assertEquals(2, com.happysg.radar.api.weapon.WeaponShotAdapterRegistry.resolve(a).model().speed());
        a.setFiring(true);
        assertTrue(on(m));
        m.disassemble();
        a.setFiring(true);
        assertFalse(on(m));
    }

    @Test
    void mountAdapter() throws Exception {
        var s = dev.ryanhcode.sable.api.sublevel.SubLevelContainer.getContainer(l).allocateNewSubLevel(new dev.ryanhcode.sable.companion.math.Pose3d());
        s.logicalPose().orientation().rotationY(0.6);
        s.plot().add(new net.minecraft.world.level.ChunkPos(20, 0));
        var t = m(320, 0);
        var r = find(l, t.getBlockPos()).getMount();
        r.aimAtWorld(30, 10);
        var local = RadarWorldAim.localAngles(t, 30, 10);
        assertArrayEquals(new double[] {local[0], local[1], 30, 10}, new double[] {t.getCannonYaw(), t.getCannonPitch(), r.getWorldYaw(), r.getWorldPitch()}, 1e-4);
    }

    @Test
    void legacyBridge() {
        var m = m(300, 1);
        assertTrue(ensureControl(c) && setTrack(c, k, null));
        var f = c.firingControl;
        relay(c, true);
        assertTrue(((LegacyRadarMountView) f.cannonMount).owner == m && f.getActiveTrack() == k && on(m));
        var n = m(310, 0);
        relay(c, true);
        assertTrue(ensureControl(c) && ((LegacyRadarMountView) c.firingControl.cannonMount).owner == n && f.getActiveTrack() == null && !on(n));
    }

    @Test
    void liveTrack() {
        m(300, 0);
        setTrack(c, k, null);
        var f = c.firingControl;
        l.getLevelData().setGameTime(7);
        assertTrue(refresh(f));
        assertEquals(3.5, f.getActiveTrack().getPosition().x);
        net.groups.clear();
        assertFalse(refresh(f) || f.getActiveTrack() != null);
    }
}
