// Stand-in for Minecraft: paints fills, textures and text into an image, through its pose stack.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.*;
import java.awt.image.*;
import java.io.*;

import javax.imageio.*;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class GuiGraphics {
    public final BufferedImage image;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height, int scale) {
        image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        pose.scale(scale, scale, 1);
    }

    public PoseStack pose() { return pose; }
    public void save(File png) throws IOException { ImageIO.write(image, "png", png); }

    private Graphics2D paint(int color) {
        Graphics2D g = image.createGraphics();
        Matrix4f m = pose.last().pose();
        // Only the 2D part of the pose is applied, so z scaling and translation are dropped.
        g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        g.setColor(new Color(color, true));
        return g;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        paint(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        try (var in = GuiGraphics.class.getResourceAsStream("/assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
            paint(0).drawImage(ImageIO.read(in).getSubimage(u, v, width, height), x, y, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ignores the shadow flag and draws with an AWT monospaced font, so drawn text need not match
     * Font.width.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        Graphics2D g = paint((color & 0xFC000000) == 0 ? color | 0xFF000000 : color);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8));
        g.drawString(text, x, y + 7);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }
}
