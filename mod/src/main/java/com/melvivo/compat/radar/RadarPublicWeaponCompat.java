/*
 * Connects compact cannon mounts to a radar mod's public weapon and shot APIs using only
 * reflection and dynamic proxies, so no radar type is needed at compile time. register installs a
 * provider proxy and a shot adapter proxy. The provider's find wraps a loaded compact mount in a
 * weapon adapter proxy. The shot adapter's resolve takes that weapon back to its mount and builds
 * a ballistic profile from the loaded cannon. The only shared state is the warned flag, which
 * limits shot failures to one logged warning.
 */
package com.melvivo.compat.radar;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.melvivo.content.large_autocannon.AutocannonBarrelOffset;
import com.mojang.logging.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;

import rbasamoyai.createbigcannons.cannon_control.contraption.AbstractMountedCannonContraption;
import rbasamoyai.createbigcannons.config.CBCConfigs;
import rbasamoyai.createbigcannons.munitions.config.DimensionMunitionProperties;
import rbasamoyai.createbigcannons.munitions.config.DimensionMunitionPropertiesHandler;
import rbasamoyai.createbigcannons.munitions.config.components.BallisticPropertiesComponent;

final class RadarPublicWeaponCompat {
    /**
     * Package prefix; relative names such as weapon.RadarWeaponRegistry are appended to it to form
     * fully qualified class names.
     */
    private static final String API = "com.happysg.radar.api.";
    /**
     * Set by the first shot-resolution failure and never reset, so any later failure returns null
     * without logging.
     */
    private static boolean warned;

    private RadarPublicWeaponCompat() {
    }

    /**
     * Passing false loads the class without running its static initializers, using this class's
     * loader; an absent class throws ClassNotFoundException.
     */
    static Class<?> type(String simpleOrBinaryName) throws ClassNotFoundException {
        return Class.forName(simpleOrBinaryName, false, RadarPublicWeaponCompat.class.getClassLoader());
    }

    /**
     * Only the registry class is probed; register still throws if another API type it looks up is
     * absent.
     */
    static boolean isAvailable() {
        try {
            type(API + "weapon.RadarWeaponRegistry");
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    static void register() throws ReflectiveOperationException {
        Class<?> providerType = type(API + "weapon.RadarWeaponProvider");
        // The provider proxy handles find itself and sends every other call to objectMethod, which
        // throws for any name that is not an Object method.
        Object provider = Proxy.newProxyInstance(providerType.getClassLoader(), new Class<?>[]{providerType}, (proxy, method, args) -> {
            if (method.getName().equals("find")) {
                return find((ServerLevel) args[0], (BlockPos) args[1]);
            }
            return objectMethod(proxy, method, args);
        });
        // The register methods are static, hence the null receiver.
        type(API + "weapon.RadarWeaponRegistry").getMethod("register", providerType).invoke(null, provider);

        Class<?> shotType = type(API + "weapon.WeaponShotAdapter");
        // The shot proxy handles resolve the same way; any failure inside resolveShot becomes a
        // null result instead of an exception.
        Object shot = Proxy.newProxyInstance(shotType.getClassLoader(), new Class<?>[]{shotType}, (proxy, method, args) -> {
            if (method.getName().equals("resolve")) {
                return resolveShot(args[0]);
            }
            return objectMethod(proxy, method, args);
        });
        type(API + "weapon.WeaponShotAdapterRegistry").getMethod("register", String.class, shotType)
                .invoke(null, "cbc_firepower_components:public_weapon", shot);
        LogUtils.getLogger().info("Registered compact mounts with Radar public weapon and shot APIs");
    }

    /**
     * hashCode and equals use identity, so each proxy equals only itself; any other name throws
     * UnsupportedOperationException back to the proxy's caller.
     */
    static Object objectMethod(Object proxy, Method method, Object[] args) {
        return switch (method.getName()) {
            case "toString" -> "CBCFPC public Radar adapter";
            case "hashCode" -> System.identityHashCode(proxy);
            case "equals" -> proxy == args[0];
            default -> throw new UnsupportedOperationException(method.toString());
        };
    }

    private static Object find(ServerLevel level, BlockPos pos) throws ReflectiveOperationException {
        // Null means no weapon at this position; the chunk is checked before getBlockEntity so the
        // lookup only reads loaded chunks.
        if (level == null || pos == null || !level.hasChunkAt(pos) || !(level.getBlockEntity(pos) instanceof CompactCannonMountBlockEntity mount)) {
            return null;
        }
        Class<?> weaponType = type(API + "weapon.RadarWeaponAdapter");
        // The mount adapter is looked up once here and returned by every getMount call on this
        // weapon.
        Object mountAdapter = RadarApiCompat.findAdapter(level, pos, type(API + "mount.RadarMountAdapter"));
        return Proxy.newProxyInstance(weaponType.getClassLoader(), new Class<?>[]{weaponType}, (proxy, method, args) -> {
            // Recomputed on every call because the adapter can outlive the block entity: it must
            // not be removed, its chunk must be loaded, and this same instance must still sit at
            // pos.
            boolean valid = !mount.isRemoved() && level.hasChunkAt(pos) && level.getBlockEntity(pos) == mount;
            boolean assembled = valid && mount.isRunning() && mount.getContraption() != null && mount.getContraption().isAlive();
            return switch (method.getName()) {
                case "isValid" -> valid;
                case "isAssembled" -> assembled;
                case "getMountPos" -> pos.immutable();
                case "getMount" -> mountAdapter;
                case "getWeaponIdentity" -> mount;
                case "setFiring" -> {
                    if (valid) {
                        // A firing request while unassembled passes false, so an unassembled mount
                        // is switched off rather than started.
                        mount.setAutomaticFirePowered(assembled && (Boolean) args[0], 15);
                    }
                    yield null;
                }
                // Default interface methods run their own bodies through invokeDefault; anything
                // else falls back to objectMethod.
                default -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : objectMethod(proxy, method, args);
            };
        });
    }

    private static Object resolveShot(Object context) {
        try {
            Object weapon = context.getClass().getMethod("weapon").invoke(context);
            Object identity = type(API + "weapon.RadarWeaponAdapter").getMethod("getWeaponIdentity").invoke(weapon);
            if (!(identity instanceof CompactCannonMountBlockEntity mount)) {
                return null;
            }
            // A shot needs a server level and a mounted cannon contraption; otherwise there is no
            // profile.
            if (!(mount.getLevel() instanceof ServerLevel level) || mount.getContraption() == null
                    || !(mount.getContraption().getContraption() instanceof AbstractMountedCannonContraption cannon)) {
                return null;
            }
            Vec3 origin = mount.getInteractionLocation();
            if (origin == null) {
                return null;
            }

            Class<?> profileType = type(API + "weapon.WeaponShotProfile");
            Class<?> cbcUtil = type("com.happysg.radar.compat.cbc.CannonUtil");
            boolean autocannon = (Boolean) cbcUtil.getMethod("isAutocannonFamily", AbstractMountedCannonContraption.class).invoke(null, cannon);
            boolean bigCannon = (Boolean) cbcUtil.getMethod("isBigCannon", AbstractMountedCannonContraption.class).invoke(null, cannon);
            BallisticPropertiesComponent ballistics = null;
            double muzzleSpeed = 0.0;
            // Only the autocannon branch overwrites this, so big cannons keep 1200 ticks, which is
            // 60 seconds at 20 ticks per second.
            int lifetime = 1200;

            if (autocannon) {
                ballistics = (BallisticPropertiesComponent) cbcUtil.getMethod("resolveLoadedAutocannonBallistics", AbstractMountedCannonContraption.class, Level.class)
                        .invoke(null, cannon, level);
                muzzleSpeed = ((Number) cbcUtil.getMethod("getInitialVelocity", AbstractMountedCannonContraption.class, ServerLevel.class).invoke(null, cannon, level)).doubleValue();
                lifetime = (Integer) cbcUtil.getMethod("getAutocannonLifetimeTicks", AbstractMountedCannonContraption.class, ServerLevel.class).invoke(null, cannon, level);
                // Steps along the initial orientation while the contraption still has a block
                // entity there. With the start at the origin facing north and barrel entities at
                // z=-1 and z=-2, the loop stops at z=-3.
                BlockPos localExit = cannon.getStartPos().relative(cannon.initialOrientation());
                while (cannon.presentBlockEntities.containsKey(localExit)) {
                    localExit = localExit.relative(cannon.initialOrientation());
                }
                // The end point is the centre of the block one step past the exit; the start is
                // the centre of the local origin block.
                Vec3 localEnd = Vec3.atCenterOf(localExit.relative(cannon.initialOrientation()));
                Vec3 localStart = Vec3.atCenterOf(BlockPos.ZERO);
                // The twin-barrel offset is applied to both points, so the direction between them
                // keeps the local orientation.
                if (cannon instanceof AutocannonBarrelOffset barrel) {
                    localEnd = barrel.cbcfpc$offsetForCurrentTwinBarrel(localEnd);
                    localStart = barrel.cbcfpc$offsetForCurrentTwinBarrel(localStart);
                }
                Vec3 worldEnd = mount.getContraption().toGlobalVector(localEnd, 0f);
                Vec3 worldStart = mount.getContraption().toGlobalVector(localStart, 0f);
                // Places the origin 1.5 blocks back from worldEnd along the start-to-end
                // direction. With start (0.5,64.5,0.5) and end (0.5,64.5,-4.5), the direction is
                // (0,0,-1) and the origin is (0.5,64.5,-3).
                origin = worldEnd.subtract(worldEnd.subtract(worldStart).normalize().scale(1.5));
            } else if (bigCannon) {
                Object shotState = cbcUtil.getMethod("resolveBigCannonShotState", AbstractMountedCannonContraption.class, ServerLevel.class)
                        .invoke(null, cannon, level);
                // Without a projectile, the speed stays 0 and ballistics stays null, which leads
                // to the disabled profile below.
                if ((Boolean) shotState.getClass().getMethod("hasProjectile").invoke(shotState)) {
                    muzzleSpeed = ((Number) shotState.getClass().getMethod("speed").invoke(shotState)).doubleValue();
                    ballistics = (BallisticPropertiesComponent) shotState.getClass().getMethod("ballistics").invoke(shotState);
                    BlockPos localMuzzle = (BlockPos) shotState.getClass().getMethod("muzzleExitLocalPos").invoke(shotState);
                    // If there is no muzzle position, the origin stays at the mount's interaction
                    // location.
                    if (localMuzzle != null) {
                        origin = mount.getContraption().toGlobalVector(Vec3.atCenterOf(localMuzzle), 0f);
                    }
                }
            }

            // Zero, negative, NaN or infinite speed, or missing ballistics, produce a disabled
            // profile that still reports the origin, with zero velocity.
            if (ballistics == null || !Double.isFinite(muzzleSpeed) || muzzleSpeed <= 0.0) {
                return profileType.getMethod("disabled", Vec3.class, Vec3.class, String.class, String.class)
                        .invoke(null, origin, Vec3.ZERO, "cbcfpc-unavailable", "no_supported_loaded_projectile");
            }
            Vec3 muzzleVelocity = Vec3.ZERO;
            // The velocity is sampled only when Sable is loaded and the CBC config flag is on,
            // then divided by 20, so (20,0,0) becomes (1,0,0).
            if (ModList.get().isLoaded("sable") && CBCConfigs.server().compat.sableProjectilesInheritPhysicsObjectVelocity.get()) {
                Class<?> sable = type("dev.ryanhcode.sable.Sable");
                Object sableHelper = sable.getField("HELPER").get(null);
                muzzleVelocity = ((Vec3) sableHelper.getClass()
                        .getMethod("getVelocity", Level.class, Vec3.class)
                        .invoke(sableHelper, level, origin))
                        .scale(1.0 / 20.0);
            }
            // The remap comes after the velocity sample, so velocity is read at the unmapped
            // origin and only the reported origin is remapped.
            origin = (Vec3) type("com.happysg.radar.api.physics.RadarPhysics")
                    .getMethod("worldPosition", Level.class, Vec3.class)
                    .invoke(null, level, origin);
            Class<?> modelType = type(API + "weapon.ballistics.RadarProjectileModel");
            DimensionMunitionProperties projectileProperties = DimensionMunitionPropertiesHandler.getProperties(level);
            // The dimension gravity multiplier is folded into the gravity here, while drag and its
            // dimension multiplier are passed as separate arguments.
            Object model = modelType.getMethod("cbc", double.class, double.class, double.class, double.class, boolean.class)
                    .invoke(null,
                            muzzleSpeed,
                            ballistics.gravity() * projectileProperties.gravityMultiplier(),
                            ballistics.drag(),
                            projectileProperties.dragMultiplier(),
                            ballistics.isQuadraticDrag());
            Class<?> preparationType = type(API + "weapon.WeaponFirePreparation");
            // Joins cannon class, speed, the ballistics string and lifetime, so a change in any of
            // them gives a different fingerprint.
            String fingerprint = cannon.getClass().getName() + ":" + muzzleSpeed + ":" + ballistics + ":" + lifetime;
            return profileType.getMethod("ballistic",
                            modelType, Vec3.class, Vec3.class, int.class, String.class, boolean.class, preparationType, String.class)
                    .invoke(null, model, origin, muzzleVelocity, lifetime, fingerprint, true, preparationType.getField("READY").get(null), "cbcfpc_loaded_projectile");
        } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            if (!warned) {
                warned = true;
                LogUtils.getLogger().warn("Radar public weapon shot resolution failed", error);
            }
            return null;
        }
    }

}
