package com.melvivo;

import com.melvivo.client.MTClient;

import net.neoforged.fml.ModLoader;

/** Loads the mod into the stand-ins once for all tests, as the loader does at start. */
public final class TestGame {
    private static boolean loaded;

    private TestGame() {}

    public static synchronized void load() throws Exception {
        if (!loaded) ModLoader.load(MTMod.class, MTClient.class);
        loaded = true;
    }
}
