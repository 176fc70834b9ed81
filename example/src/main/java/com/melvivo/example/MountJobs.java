package com.melvivo.example;

import static rbasamoyai.createbigcannons.index.CBCBlocks.*;

import com.melvivo.content.cannon_limiter.*;
import com.melvivo.content.compact_cannon_mount.*;
import com.melvivo.registry.*;
import com.mojang.blaze3d.vertex.*;
import com.simibubi.create.content.kinetics.mechanicalArm.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;

final class MountJobs {
    static void run() {
        var o = System.out;
        o.println("== Compact Cannon Mount");
        var l = new ServerLevel();
        for (int z = -1; z < 2; z++) l.setBlock(new BlockPos(100, 1, z), (z > 0 ? CAST_IRON_SLIDING_BREECH : CAST_IRON_CANNON_BARREL).getDefaultState(), 3);
        var at = new BlockPos(100, 0, 0);
        l.setBlock(at, MTBlocks.COMPACT_CANNON_MOUNT.get().defaultBlockState(), 3);
        l.setBlock(at.east(), net.minecraft.world.level.block.Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        var m = (CompactCannonMountBlockEntity) l.getBlockEntity(at);
        var c = m.getContraption().getContraption();
        o.println(m.isRunning() + " " + c + " " + m.getInteractionLocation());
        var li = new ItemStack(MTItems.CANNON_LIMITER.get());
        var s = new CannonLimiterSettings();
        s.hasPitchMax = true;
        s.pitchMax = 30;
        CannonLimiterSettings.save(li, s);
        for (int i = 0; i < 2; i++, m.fitLimiter(li)) {
            var b = new MultiBufferSource.BufferSource();
            Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(m).render(m, 0, new PoseStack(), b, 0, 0);
            m.setLimitedPitch(45);
            o.println("pitch 45: " + m.getCannonPitch() + " drawn " + b.drawn);
        }
        for (int on : new int[] {15, 0}) {
            m.setAutomaticFirePowered(on > 0, on);
            o.println(m.getBlockState() + " " + c);
        }
        ((IBigCannonBlockEntity) c.presentBlockEntities.get(BlockPos.ZERO)).cannonBehavior().loadBlock(new StructureBlockInfo(BlockPos.ZERO, SOLID_SHOT.getDefaultState(), null));
        var ch = new ItemStack(POWDER_CHARGE.asItem(), 3);
        for (var sim : new boolean[] {true, false}) o.println(ch + " -> " + ArmInteractionPoint.create(l, at, null).insert(ch, sim) + " " + c);
    }
}
