package com.melvivo.display;

import static org.junit.jupiter.api.Assertions.*;
import static rbasamoyai.createbigcannons.index.CBCBlocks.*;

import com.melvivo.registry.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.junit.jupiter.api.*;

class DisplayTest {
    ServerLevel l = new ServerLevel();
    CompoundTag t = new CompoundTag();

    DisplayTest() throws Exception {
        com.melvivo.TestGame.load();
        var q = new ListTag();
        for (int i = 0; i < 40; i += 5) {
            var s = stack(i == 5 ? Items.AIR : i % 2 > 0 ? Items.STICK : SOLID_SHOT);
            s.put("Projectile", s.copy());
            s.put("Propellant", stack(POWDER_CHARGE));
            s.putInt("Slot", i);
            q.add(s);
        }
        t.put("Projectiles", q);
        t.put("Slots", q);
    }

    CompoundTag stack(ItemLike i) {
        return (CompoundTag) new ItemStack(i).save(HolderLookup.Provider.EMPTY);
    }

    String draw(boolean r) {
        l.setBlock(BlockPos.ZERO, (r ? MTBlocks.CAROUSEL_AMMUNITION_RACK : MTBlocks.READY_AMMUNITION_COMPARTMENT).get().defaultBlockState(), 3);
        var b = l.getBlockEntity(BlockPos.ZERO);
        b.loadWithComponents(t, HolderLookup.Provider.EMPTY);
        var o = new net.minecraft.client.renderer.MultiBufferSource.BufferSource();
        Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(b).render(b, .5f, new com.mojang.blaze3d.vertex.PoseStack(), o, 0, 0);
        return o.drawn.toString();
    }

    @Test
    void compartmentDrawsSix() {
        var d = draw(false).split(", item ");
        assertEquals("[item createbigcannons:solid_shot at (0.725, 0.734, 0.172)", d[0]);
        assertEquals("createbigcannons:solid_shot at (0.275, 0.438, 0.172)]", d[5]);
    }

    @Test
    void seatLeavesOnServer() {
        for (var v : new Level[] {l, new net.minecraft.client.multiplayer.ClientLevel()}) {
            var e = MTEntities.CAROUSEL_SEAT.get().create(v);
            net.minecraft.world.entity.EntityType.PIG.create(v).startRiding(e);
            e.tick();
            assertEquals(v != l, e.isAlive() || e.getPassengers().size() > 0);
        }
    }

    @Test
    void rackLiftsAndCharges() {
        for (int[] c : new int[][] {{0, 5, 0, 1}, {10, -1, 0, 1}, {0, -1, 1, 2}}) {
            t.putInt("TargetIndex", c[0]);
            t.putInt("TransferTicks", c[1]);
            var d = draw(true);
            assertEquals(c[1] > 0, d.matches(".*carriers at \\(1.000, 0.000, 1.000.*tray.*"));
            assertEquals(c[2], d.split("1\\.150").length - 1);
            assertEquals(c[3], d.split("charge").length - 1);
        }
    }
}
