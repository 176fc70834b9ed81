// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider<T> {
    /**
     * Returns a NoopRenderer here, where Minecraft returns any EntityRenderer.
     */
    NoopRenderer<T> create(Context context);

    record Context() {}
}
