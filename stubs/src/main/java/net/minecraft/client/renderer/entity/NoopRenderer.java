// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

/**
 * Extends nothing here; Minecraft's NoopRenderer is an EntityRenderer.
 */
public class NoopRenderer<T> {
    public NoopRenderer(EntityRendererProvider.Context context) {}
}
