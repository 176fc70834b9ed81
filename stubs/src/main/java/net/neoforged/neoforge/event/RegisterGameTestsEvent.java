// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import java.util.*;

import net.neoforged.bus.api.*;

public class RegisterGameTestsEvent extends Event {
    public static final List<Class<?>> HOLDERS = new ArrayList<>();

    public void register(Class<?> holder) { HOLDERS.add(holder); }
}
