package com.melvivo.example;

import static com.happysg.radar.api.weapon.RadarWeaponRegistry.*;
import static com.melvivo.compat.radar.RadarLegacyWeaponCompat.*;
import static com.melvivo.compat.radar.RadarLiveTrackCompat.*;

import com.happysg.radar.api.tracking.*;
import com.happysg.radar.block.behavior.networks.*;
import com.melvivo.content.compact_cannon_mount.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;
import rbasamoyai.createbigcannons.index.*;

final class RadarJobs {
    static ServerLevel l = new ServerLevel();

    static CompactCannonMountBlockEntity m(int x, boolean cannon) {
        var at = new BlockPos(x, 64, 0);
        if (cannon) l.setBlock(at.above(), CBCBlocks.CAST_IRON_AUTOCANNON_BREECH.getDefaultState(), 3);
        l.setBlock(at, com.melvivo.registry.MTBlocks.COMPACT_CANNON_MOUNT.get().defaultBlockState(), 3);
        var m = (CompactCannonMountBlockEntity) l.getBlockEntity(at);
        m.assemble();
        return m;
    }

    static void p(Object... a) { System.out.println(java.util.Arrays.toString(a)); }

    static void run() {
        p("== Radar weapon API, mount adapter, 4.9 bridge, live track");
        var m = m(300, true);
        var a = find(l, m.getBlockPos());
        p("registry: valid, assembled, at, mount adapter, identity", a.isValid(), a.isAssembled(), a.getMountPos(), a.getMount() != null, a.getWeaponIdentity() == m, "elsewhere", find(l, BlockPos.ZERO));
        var c = new com.happysg.radar.block.controller.pitch.AutoPitchControllerBlockEntity(new BlockPos(300, 64, 4));
        c.setLevel(l);
        var d = WeaponNetworkData.get(l);
        d.groups.put(c.getBlockPos(), new WeaponNetworkData.WeaponGroupView(m.getBlockPos(), null, null));
        ensureControl(c);
        var f = c.firingControl;
        var k = new RadarContact("pig", new Vec3(300, 70, 40), new Vec3(0.5, 0, 0), 0);
        d.selected.put(c.getBlockPos(), k);
        p("control", f.cannonMount.getClass().getSimpleName(), "kept", ensureControl(c) && c.firingControl == f, "target", setTrack(c, k, null), f.getActiveTrack().getPosition());
        for (int i = 0; i < 2; i++) {
            p(i > 0 ? "loaded:" : "empty:", com.happysg.radar.api.weapon.WeaponShotAdapterRegistry.resolve(a));
            relay(c, true);
            p("fire relayed", m.getBlockState());
            ((rbasamoyai.createbigcannons.cannon_control.contraption.MountedAutocannonContraption) m.getContraption().getContraption()).insertItemIntoCannon(new net.minecraft.world.item.ItemStack(CBCItems.AP_AUTOCANNON_ROUND), false);
        }
        for (int t = 7; t < 20; t += 8) {
            l.getLevelData().setGameTime(t);
            refresh(f);
            p("contact at 0.5/tick, age", t, "track", f.getActiveTrack().getPosition());
        }
        d.groups.clear();
        if (!refresh(f)) f.stopWeaponOutput();
        p("unlinked: track", f.getActiveTrack(), m.getBlockState());
        var s = dev.ryanhcode.sable.api.sublevel.SubLevelContainer.getContainer(l).allocateNewSubLevel(new dev.ryanhcode.sable.companion.math.Pose3d());
        s.logicalPose().orientation().rotationY(Math.PI / 2);
        s.plot().add(new net.minecraft.world.level.ChunkPos(20, 0));
        for (var t : new CompactCannonMountBlockEntity[] {m, m(320, false)}) {
            var r = find(l, t.getBlockPos());
            r.setFiring(true);
            r.getMount().aimAtWorld(30, 10);
            p(t == m ? "assembled, still:" : "unassembled, turned 90 in a sub-level:", "setFiring", t.getBlockState(), "aim at world 30/10: mount", t.getCannonYaw(), t.getCannonPitch(), "reads", r.getMount().getWorldYaw(), r.getMount().getWorldPitch());
        }
    }
}
