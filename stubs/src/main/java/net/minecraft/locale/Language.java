// Stand-in for Minecraft.
package net.minecraft.locale;

import java.io.*;
import java.util.*;

import com.google.gson.*;

public final class Language {
    private static final Map<String, String> TEXT = new HashMap<>();

    private Language() {}

    /**
     * Reads only en_us from the classpath, unlike Minecraft's resource-pack loading.
     */
    public static void load(String namespace) throws IOException {
        try (var in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) TEXT.putAll(new Gson().fromJson(new InputStreamReader(in), Map.class));
        }
    }

    public static String getOrDefault(String key) { return TEXT.getOrDefault(key, key); }
}
