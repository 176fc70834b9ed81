// Stand-in for Minecraft.
package net.minecraft.client.resources.model;

public record BakedModel(String name) {
}
