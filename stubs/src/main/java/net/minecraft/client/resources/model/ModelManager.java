// Stand-in for Minecraft: the baked models. A standalone model is baked when registered and its model file is
// among the assets; other asks get the missing model.
package net.minecraft.client.resources.model;

import java.util.*;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

    public void bake(ModelResourceLocation model) {
        if (getClass().getResource("/assets/" + model.id().getNamespace() + "/models/" + model.id().getPath() + ".json") != null)
            models.put(model, new BakedModel(model.id().toString()));
    }

    public BakedModel getModel(ModelResourceLocation model) { return models.getOrDefault(model, new BakedModel("missing")); }
}
