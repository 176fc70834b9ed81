package com.melvivo.example;

import com.melvivo.content.cannon_limiter.*;
import com.melvivo.registry.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

final class LimiterJob {
    static Minecraft MC = Minecraft.getInstance();

    static void run() throws Exception {
        System.out.println("== Cannon limiter");
        var l = MTItems.CANNON_LIMITER.get();
        var h = net.minecraft.world.InteractionHand.MAIN_HAND;
        var p = net.neoforged.neoforge.network.PacketDistributor.serverPlayer = new ServerPlayer(new ServerLevel());
        p.setItemInHand(h, new ItemStack(l));
        (MC.player = new LocalPlayer(MC.level)).setItemInHand(h, new ItemStack(l));
        Runnable show = () -> System.out.println("server item: " + new com.google.gson.Gson().toJson(CannonLimiterSettings.get(p.getMainHandItem())).replace("-0.0", "0.0"));
        l.use(MC.level, MC.player, h);
        var s = MC.screen;
        act(3, 6, 9, 8, "200", 5, "12.34", 10);
        s.mouseDragged(s.children().get(10).getX() + 21.5, 0, 0, 20.5, 0);
        var g = new net.minecraft.client.gui.GuiGraphics(s.width, s.height, 3);
        s.render(g, 0, 0, 0);
        var f = new java.io.File(System.getProperty("java.io.tmpdir"), "cannon-limiter-screen.png");
        g.save(f);
        System.out.println("png " + f);
        act(13);
        show.run();
        l.use(MC.level, MC.player, h);
        act(12, 13);
        show.run();
    }

    static void act(Object... a) {
        var s = MC.screen;
        for (var x : a) if (x instanceof Integer i) s.mouseClicked(s.children().get(i).getX() + 1, s.children().get(i).getY() + 8, 0); else ((String) x).chars().forEach(c -> s.charTyped((char) c, 0));
    }
}
