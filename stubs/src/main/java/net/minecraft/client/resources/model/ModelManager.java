// Stand-in for Minecraft.
package net.minecraft.client.resources.model;

import java.util.*;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

    public void bake(ModelResourceLocation model) {
        // Models with no JSON under assets read as "missing".
        if (getClass().getResource("/assets/" + model.id().getNamespace() + "/models/" + model.id().getPath() + ".json") != null)
            models.put(model, new BakedModel(model.id().toString()));
    }

    public BakedModel getModel(ModelResourceLocation model) { return models.getOrDefault(model, new BakedModel("missing")); }
}
