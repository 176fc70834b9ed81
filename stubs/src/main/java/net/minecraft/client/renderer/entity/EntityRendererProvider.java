// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider<T> {
    EntityRenderer<T> create(Context context);

    record Context() {}
}
