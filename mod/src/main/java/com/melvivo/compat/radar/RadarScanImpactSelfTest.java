/*
 * Runs an in-world check of radar-driven firing against an already assembled compact cannon mount.
 * It places a plane radar and a network filterer beside the mount, wires them with data-link items
 * used by a fake player, and loads filter items. It then spawns a frozen pig and drives every part
 * by hand. The check passes only if the pig is tracked, is kept out of targeting until tick 30, is
 * then selected, shot and damaged, and if removing the pitch link turns off the mount's fire
 * output.
 */
package com.melvivo.compat.radar;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlock;
import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.mojang.logging.LogUtils;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.items.ItemStackHandler;

import rbasamoyai.createbigcannons.cannon_control.contraption.MountedAutocannonContraption;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.AbstractAutocannonBreechBlockEntity;
import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;

final class RadarScanImpactSelfTest {
    /**
     * Finds the first public method, inherited ones included, whose name and parameter count match
     * and whose parameter types accept each non-null argument; a null argument matches any type.
     * Passing a Class as receiver makes it a static call with a null target.
     */
    private static Object call(Object receiver, String name, Object... args) throws ReflectiveOperationException {
        var type = receiver instanceof Class<?> c ? c : receiver.getClass();
        for (var method : type.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) continue;
            var matches = true;
            for (var i = 0; i < args.length; i++)
                if (args[i] != null && !method.getParameterTypes()[i].isInstance(args[i])) matches = false;
            if (matches) return method.invoke(receiver instanceof Class ? null : receiver, args);
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    /**
     * The item registry falls back to air for an unknown id, so air here means the create_radar
     * item is absent.
     */
    private static ItemStack item(String name) {
        var value = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("create_radar", name));
        if (value == Items.AIR) throw new IllegalStateException("Missing item " + name);
        return new ItemStack(value);
    }

    /**
     * Faces the block south when it has either facing property. Flag 3 updates neighbours and
     * sends the change to clients. onLoad is run by hand so the new block entity finishes its
     * load-time setup before the test uses it.
     */
    private static BlockEntity place(ServerLevel level, BlockPos pos, String id) {
        var block = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("create_radar", id));
        var state = block.defaultBlockState();
        if (state.hasProperty(BlockStateProperties.FACING))
            state = state.setValue(BlockStateProperties.FACING, Direction.SOUTH);
        else if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING))
            state = state.setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH);
        level.setBlock(pos, state, 3);
        var blockEntity = level.getBlockEntity(pos);
        if (blockEntity == null) throw new IllegalStateException("Missing fixture " + id);
        blockEntity.onLoad();
        return blockEntity;
    }

    /**
     * Every click uses the same held stack, in the given order. The hit point is the clicked
     * face's centre: the block centre moved half a block along the face normal, so UP hits the top
     * face. Each use must consume the action. Only the last position is checked afterwards, for a
     * block entity on its side facing that face.
     */
    private static void link(ServerLevel level, Direction face, BlockPos... clicks) {
        var player = FakePlayerFactory.getMinecraft(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, item("data_link"));
        player.setShiftKeyDown(false);
        for (var pos : clicks) {
            player.setPos(pos.getCenter().add(0.0, 2.0, 0.0));
            var context = new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(pos.getCenter().add(Vec3.atLowerCornerOf(face.getNormal()).scale(0.5)),
                            face, pos, false));
            var result = player.getMainHandItem().useOn(context);
            if (!result.consumesAction())
                throw new IllegalStateException("Data-link item rejected " + pos + ": " + result);
        }
        var endpoint = clicks[clicks.length - 1];
        if (level.getBlockEntity(endpoint.relative(face)) == null)
            throw new IllegalStateException("Data link not placed on " + endpoint);
    }

    /**
     * Turns four flags on and five off, then overwrites animal and mob with the argument.
     * autoTarget and lineSight therefore stay true in every call; for example animals=false leaves
     * only those two set.
     */
    private static void filter(ItemStackHandler inventory, int slot, String item, String key, boolean animals) {
        var stack = item(item);
        var settings = new CompoundTag();
        for (var flag : List.of("animal", "mob", "autoTarget", "lineSight")) settings.putBoolean(flag, true);
        for (var flag : List.of("player", "contraption", "sable", "projectile", "item"))
            settings.putBoolean(flag, false);
        settings.putBoolean("animal", animals);
        settings.putBoolean("mob", animals);
        var data = new CompoundTag();
        data.put(key, settings);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        inventory.setStackInSlot(slot, stack);
    }

    /**
     * Expects a mount whose contraption is a mounted autocannon with ammo in its breech input
     * buffer, a pitch controller, and a yaw controller directly below the mount.
     */
    static void run(ServerLevel level, CompactCannonMountBlockEntity mount, BlockEntity pitch)
            throws ReflectiveOperationException {
        var radarPos = mount.getBlockPos().offset(5, 0, 0);
        // The filterer sits four blocks south of the radar, which is five blocks east of the
        // mount.
        var filterPos = radarPos.south(4);
        var target = EntityType.PIG.create(level);
        var cannon = (MountedAutocannonContraption) mount.getContraption().getContraption();
        var breech = (AbstractAutocannonBreechBlockEntity) cannon.presentBlockEntities.get(cannon.getStartPos());
        // A copy of the first buffered round is kept for refills; an empty buffer makes
        // iterator().next() throw here.
        var ammo = breech.getInputBuffer().iterator().next().copy();
        mount.setLimitedPitch(0f);
        mount.setLimitedYaw(180f);
        // The pitch target is 0 and the yaw target is 180, matching the limited angles set on the
        // mount just above.
        pitch.getClass().getMethod("setTargetAngle", float.class).invoke(pitch, 0f);
        level.getBlockEntity(mount.getBlockPos().below()).getClass().getMethod("setTargetAngle", float.class)
                .invoke(level.getBlockEntity(mount.getBlockPos().below()), 180f);
        mount.getContraption().tick();
        // The breech is looked up again after the contraption tick, and reloaded if its buffer is
        // empty.
        breech = (AbstractAutocannonBreechBlockEntity) cannon.presentBlockEntities.get(cannon.getStartPos());
        if (breech.getInputBuffer().isEmpty()) cannon.insertItemIntoCannon(ammo.copy(), false);
        var projectiles = new HashSet<Entity>();
        var variant = System.getProperty("cbcfpc.radarTestVariant", "scan-impact");
        // With the default variant the pig starts 45 blocks north of the mount; any variant
        // containing "far" doubles that to 90.
        var distance = variant.contains("far") ? 90.0 : 45.0;
        try {
            // Loads a 41 by 41 chunk square around chunk (0, 0), not around the mount.
            for (var x = -20; x <= 20; x++)
                for (var z = -20; z <= 20; z++) level.getChunk(x, z);
            var radar = place(level, radarPos, "plane_radar");
            var filterer = place(level, filterPos, "network_filterer");
            link(level, Direction.UP, filterPos, radarPos);
            boolean selectMount;
            try {
                // Only data-link items that declare PITCH_LINK_ORDER get the mount linked directly.
                item("data_link").getItem().getClass().getDeclaredField("PITCH_LINK_ORDER");
                selectMount = true;
            } catch (NoSuchFieldException olderRadar) {
                selectMount = false;
            }
            if (selectMount) {
                // The filterer is clicked first in each chain. The two endpoints get link blocks
                // above the pitch controller and west of the yaw controller, and the finally block
                // clears both positions.
                link(level, Direction.UP, filterPos, mount.getBlockPos(), pitch.getBlockPos());
                link(level, Direction.WEST, filterPos, mount.getBlockPos(), mount.getBlockPos().below());
            } else {
                link(level, Direction.UP, filterPos, pitch.getBlockPos());
            }
            var inventory = (ItemStackHandler) call(filterer, "getItemHandler");
            // Store exclusion first. The scanned animal must not be selectable.
            filter(inventory, 0, "radar_filter_item", "detection", true);
            filter(inventory, 2, "target_filter_item", "targeting", false);
            call(filterer, "applyFiltersToNetwork");

            // With no AI and no gravity the pig moves only by the setPos calls in the loop. By
            // default it starts 12 blocks west of the mount centre and one block up; "reverse"
            // starts it 12 blocks east instead.
            target.setNoAi(true);
            target.setNoGravity(true);
            target.setPos(mount.getBlockPos().getCenter().add(variant.contains("reverse") ? 12 : -12, 1.0, -distance));
            level.addFreshEntity(target);
            LogUtils.getLogger().info("CBCFPC_SCAN_SETUP radar={} range={} fov={} nearby={} targetAlive={}",
                    radar.getBlockState(), call(radar, "getRange"), call(radar, "getFovDegrees"),
                    level.getEntitiesOfClass(Entity.class, target.getBoundingBox().inflate(2.0)).size(),
                    target.isAlive());

            var yaw = level.getBlockEntity(mount.getBlockPos().below());
            var scanned = false;
            var selected = false;
            var shots = 0;
            // Drift along x in blocks per iteration. The default 0.12 moves the pig 60 blocks over
            // 500 iterations, while "reverse" moves it west at 0.4 from its eastern start.
            var velocity = new Vec3(
                    variant.contains("reverse") ? -0.4 : variant.contains("fast") ? 0.4 : 0.12, 0.0, 0.0);
            // The filterer's tick is a static method taking its own class as the last parameter,
            // so it is invoked with a null receiver.
            var filterTick = filterer.getClass().getMethod("tick", Level.class,
                    BlockPos.class, BlockState.class, filterer.getClass());
            // Stops at 500 iterations or as soon as the pig has lost any health.
            for (var tick = 0; tick < 500 && target.getHealth() == target.getMaxHealth(); tick++) {
                // By tick 30 the radar must have tracked the pig while the targeting filter still
                // excluded animals, so nothing may be selected or fired yet. Only then is animal
                // targeting enabled.
                if (tick == 30) {
                    if (!scanned || selected || shots != 0)
                        throw new IllegalStateException("Target filter failed to exclude scanned animal");
                    filter(inventory, 2, "target_filter_item", "targeting", true);
                    call(filterer, "applyFiltersToNetwork");
                }
                ((ServerLevelData) level.getLevelData()).setGameTime(level.getGameTime() + 1L);
                target.setPos(target.position().add(velocity));
                // Delta movement is set to match the manual step, so code that reads the pig's
                // motion sees the drift velocity.
                target.setDeltaMovement(velocity);
                call(radar, "tick");
                for (var track : (Collection<?>) call(radar, "getTracks"))
                    if (target.getStringUUID().equals(call(track, "getId"))) scanned = true;
                filterTick.invoke(null, level, filterPos, filterer.getBlockState(), filterer);
                var active = call(filterer, "getActiveRadarContact");
                if (active != null && target.getStringUUID().equals(call(active, "getId"))) selected = true;
                ((KineticBlockEntity) level.getBlockEntity(pitch.getBlockPos().east())).setSpeed(120f);
                ((KineticBlockEntity) level.getBlockEntity(yaw.getBlockPos().below())).setSpeed(120f);
                call(pitch, "tick");
                call(yaw, "tick");
                call(RadarPublicWeaponCompat.type("com.happysg.radar.block.behavior.networks.WeaponGroupCoordinator"),
                        "onLevelTick", new LevelTickEvent.Post(() -> true, level));
                var control = pitch.getClass().getField("firingControl").get(pitch);
                // Every 50 ticks, while a contact is active, logs the selected position beside the
                // private activetrack that the firing control holds.
                if (tick % 50 == 0 && active != null && control != null) {
                    var field = control.getClass().getDeclaredField("activetrack");
                    field.setAccessible(true);
                    var controlTrack = field.get(control);
                    LogUtils.getLogger().info(
                            "CBCFPC_TRACK_DIAGNOSTIC selected={} control={} velocity={}",
                            call(active, "getPosition"),
                            controlTrack == null ? null : call(controlTrack, "getPosition"),
                            controlTrack == null ? null : call(controlTrack, "getVelocity"));
                }
                // Ammo is topped up before the contraption tick so the autocannon never runs dry
                // during the loop.
                if (breech.getInputBuffer().isEmpty()) cannon.insertItemIntoCannon(ammo.copy(), false);
                mount.getContraption().tick();
                var current = new ArrayList<Entity>();
                level.getAllEntities().forEach(e -> {
                    if (e instanceof AbstractCannonProjectile && e.isAlive()) current.add(e);
                });
                for (var projectile : current) {
                    // The set's add is true only for a projectile not seen before, so shots counts
                    // distinct projectiles, and only the first three are logged.
                    if (projectiles.add(projectile) && ++shots <= 3)
                        LogUtils.getLogger().info("CBCFPC_SHOT pos={} velocity={} yaw={} pitch={} target={}",
                                projectile.position(), projectile.getDeltaMovement(), mount.getCannonYaw(),
                                mount.getCannonPitch(), target.position());
                    // Each live projectile is ticked by hand so it travels during this step.
                    projectile.tick();
                }
                if (tick % 50 == 0)
                    LogUtils.getLogger().info(
                            "CBCFPC_SCAN_PROGRESS tick={} scanned={} selected={} shots={} health={} target={} assembled={} entityAlive={} controller={} ammo={} pitch={} yaw={}",
                            tick, scanned, selected, shots, target.getHealth(), target.position(), mount.isRunning(),
                            mount.getContraption().isAlive(), mount.getContraption().getController(),
                            breech.getInputBuffer(), mount.getCannonPitch(), mount.getCannonYaw());
            }
            // Any shot counts, but the pig must also have lost health, so only a hit passes.
            if (!scanned || !selected || shots == 0 || target.getHealth() == target.getMaxHealth())
                throw new IllegalStateException("Scan/impact failed: scanned=" + scanned + " selected=" + selected
                        + " shots=" + shots + " health=" + target.getHealth());
            // Remove the data link above the pitch block; the firing output must then turn off.
            level.setBlock(pitch.getBlockPos().above(), Blocks.AIR.defaultBlockState(), 3);
            // Twenty-five steps of the radar, filterer, pitch controller and coordinator give the
            // unlink time to reach the mount.
            for (var i = 0; i < 25; i++) {
                ((ServerLevelData) level.getLevelData()).setGameTime(level.getGameTime() + 1L);
                call(radar, "tick");
                filterTick.invoke(null, level, filterPos, filterer.getBlockState(), filterer);
                call(pitch, "tick");
                call(RadarPublicWeaponCompat.type("com.happysg.radar.block.behavior.networks.WeaponGroupCoordinator"),
                        "onLevelTick", new LevelTickEvent.Post(() -> true, level));
            }
            if (mount.getBlockState().getValue(CompactCannonMountBlock.FIRE_POWERED))
                throw new IllegalStateException("Unlinked network left firing output enabled: linked="
                        + call(RadarPublicWeaponCompat.type("com.happysg.radar.api.network.RadarNetworkApi"),
                        "isLinked", level, pitch.getBlockPos())
                        + " linkBE=" + level.getBlockEntity(pitch.getBlockPos().above())
                        + " control=" + pitch.getClass().getField("firingControl").get(pitch)
                        + " active=" + call(filterer, "getActiveRadarContact"));
            LogUtils.getLogger().info(
                    "CBCFPC_SCAN_IMPACT_TEST PASS variant={} itemLinks=true filterExclusion=true nativeScan=true autoSelect=true unlinkStop=true shots={} movingTargetVelocity={} distance={} impactHealth={}",
                    variant, shots, velocity, distance, target.getHealth());
        } finally {
            projectiles.forEach(Entity::discard);
            target.discard();
            // Clears both mount-side link positions, the radar's link above it, the radar and the
            // filterer. In the single-link branch nothing was placed west of the yaw controller,
            // so that position only becomes air.
            for (var pos : List.of(mount.getBlockPos().below().west(), pitch.getBlockPos().above(),
                    radarPos.above(), radarPos, filterPos))
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }
}
