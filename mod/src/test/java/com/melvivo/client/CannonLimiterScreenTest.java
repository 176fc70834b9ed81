package com.melvivo.client;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.melvivo.*;
import com.melvivo.content.cannon_limiter.*;
import com.melvivo.registry.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.*;
import org.junit.jupiter.api.*;

class CannonLimiterScreenTest {
    static final Minecraft MC = Minecraft.getInstance();
    ServerPlayer server;
    Screen sc;
    List<AbstractWidget> w;

    @BeforeEach
    void setUp() throws Exception {
        TestGame.load();
        server = PacketDistributor.serverPlayer = new ServerPlayer(new ServerLevel());
        for (var p : List.of(server, MC.player = new LocalPlayer(MC.level = new ClientLevel())))
            p.setItemInHand(MAIN_HAND, new ItemStack(MTItems.CANNON_LIMITER.get()));
        open();
    }

    void open() {
        MTItems.CANNON_LIMITER.get().use(MC.level, MC.player, MAIN_HAND);
        w = (sc = MC.screen).children();
    }

    void click(int... widgets) {
        for (int i : widgets) sc.mouseClicked(w.get(i).getX() + 1, w.get(i).getY() + 8, 0);
    }

    void type(int row, String text) {
        click(row * 3 + 2);
        sc.keyPressed(EditBox.KEY_BACKSPACE, 0, 0);
        for (char c : text.toCharArray()) sc.charTyped(c, 0);
    }

    String served() throws Exception {
        var s = CannonLimiterSettings.get(server.getMainHandItem());
        var out = " ";
        for (var f : s.getClass().getFields()) out += f.get(s) + " ";
        return out.replace(" -0.0 ", " 0.0 ");
    }

    @Test
    void editedLimitsReachTheServerAndClearResetsThem() throws Exception {
        click(0, 3, 6, 9, 1);
        sc.mouseDragged(w.get(1).getX() + 21.5, 0, 0, 17.5, 0);
        type(2, "200");
        type(1, "12.34");
        type(3, "7.5");
        click(13);
        assertEquals(" true -45.0 true 12.3 true -180.0 true 7.5 ", served());
        open();
        click(12, 13);
        assertEquals(" false 0.0 false 0.0 false 0.0 false 0.0 ", served());
    }

    @Test
    void typedAnglesAreClampedSignedAndFormatted() {
        click(0, 3);
        type(0, "95");
        type(1, "-0.06");
        assertEquals("Min -90° Max 0.1°", w.get(1).getMessage() + " " + w.get(4).getMessage());
    }

    @Test
    void anItemThatIsNoLimiterIsLeftAlone() {
        server.setItemInHand(MAIN_HAND, new ItemStack(Items.STICK));
        click(13);
        assertEquals("1 minecraft:stick", server.getMainHandItem() + "");
    }
}
