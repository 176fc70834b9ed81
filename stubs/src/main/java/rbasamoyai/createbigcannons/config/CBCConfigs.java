// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.config;

public final class CBCConfigs {
    private static final Server SERVER = new Server();

    private CBCConfigs() {}

    public static Server server() { return SERVER; }

    public static final class Value<T> {
        private T value;

        Value(T value) { this.value = value; }

        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static final class Server {
        public final Cannons cannons = new Cannons();
        public final Munitions munitions = new Munitions();
        public final Compat compat = new Compat();
    }

    public static final class Cannons {
        public final Value<Integer> quickfiringBreechLoadingCooldown = new Value<>(4);
    }

    public static final class Munitions {
        public final Value<Float> powderChargeStrength = new Value<>(2.0f), autocannonBaseSpeed = new Value<>(2.0f);
        public final Value<Integer> autocannonLifetime = new Value<>(60);
    }

    public static final class Compat {
        public final Value<Boolean> sableProjectilesInheritPhysicsObjectVelocity = new Value<>(true);
    }
}
