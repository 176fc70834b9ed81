package com.melvivo.example;

import static rbasamoyai.createbigcannons.index.CBCBlocks.*;

import com.melvivo.content.carousel_ammunition_rack.*;
import com.melvivo.registry.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

final class DisplayJobs {
    static void run() {
        var o = System.out;
        var l = new ServerLevel();
        var t = new CompoundTag();
        var q = new ListTag();
        for (int i = 0; i < 24; i += 2) {
            var s = stack(i % 6 < 1 ? Items.AIR : i % 4 > 0 ? SOLID_SHOT : Items.STICK);
            s.put("Projectile", s.copy());
            s.put("Propellant", stack(POWDER_CHARGE));
            s.putInt("Slot", i);
            q.add(s);
        }
        t.put("Projectiles", q);
        t.put("Slots", q);
        t.putInt("TargetIndex", 2);
        t.putInt("TransferTicks", 0);
        t.put("TransferProjectile", stack(SOLID_SHOT));
        o.println("== Display");
        var p = new BlockPos(200, 0, 0);
        var c = MTBlocks.READY_AMMUNITION_COMPARTMENT.get().defaultBlockState();
        for (var d : new Direction[] {Direction.NORTH, Direction.EAST, null}) {
            l.setBlock(p, d == null ? MTBlocks.CAROUSEL_AMMUNITION_RACK.get().defaultBlockState() : c.setValue(CarouselAmmunitionRackBlock.FACING, d), 3);
            var b = l.getBlockEntity(p);
            b.loadWithComponents(t, HolderLookup.Provider.EMPTY);
            for (int i = 0; b instanceof CarouselAmmunitionRackBlockEntity r && i < 3; i++) {
                l.tick(() -> true);
                o.println("tick, visual at 0.5: " + r.getVisualIndex(.5f));
            }
            var s = new net.minecraft.client.renderer.MultiBufferSource.BufferSource();
            Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(b).render(b, .5f, new com.mojang.blaze3d.vertex.PoseStack(), s, 0, 0);
            o.println(b.getBlockState() + " draws:");
            s.drawn.forEach(x -> o.println(" " + x));
        }
        for (var v : new Level[] {l, Minecraft.getInstance().level}) {
            var e = MTEntities.CAROUSEL_SEAT.get().create(v);
            net.minecraft.world.entity.EntityType.PIG.create(v).startRiding(e);
            e.tick();
            o.println("seat ticked, client " + v.isClientSide + ": riders " + e.getPassengers() + ", alive " + e.isAlive());
        }
    }

    static CompoundTag stack(ItemLike i) {
        return (CompoundTag) new ItemStack(i).save(HolderLookup.Provider.EMPTY);
    }
}
