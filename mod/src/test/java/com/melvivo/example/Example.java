/*
 * Runs every feature of the mod once, in a fixed order, and prints one line per step; JobsTest
 * runs main and checks pieces of that text. load brings the mod and its client class up through
 * ModLoader, then limiter, mount, feeding, displays and radar share one ServerLevel and one
 * client. Later steps use what earlier ones left: mount fits the limiter the server player still
 * holds, and feeding reuses the big cannon mount at (100, 0, 0). The public helpers build mounts,
 * saved slots and screen input for the tests too.
 */
package com.melvivo.example;

import static rbasamoyai.createbigcannons.index.CBCBlocks.*;

import java.io.*;
import java.util.*;
import java.util.function.*;

import org.joml.Quaterniond;
import org.joml.Vector3d;

import com.google.gson.*;
import com.happysg.radar.api.tracking.*;
import com.happysg.radar.api.weapon.*;
import com.happysg.radar.block.behavior.networks.*;
import com.happysg.radar.block.controller.pitch.*;
import com.melvivo.*;
import com.melvivo.client.*;
import com.melvivo.compat.radar.*;
import com.melvivo.content.cannon_limiter.*;
import com.melvivo.content.carousel_ammunition_rack.*;
import com.melvivo.content.compact_cannon_mount.*;
import com.melvivo.registry.*;
import com.mojang.blaze3d.vertex.*;
import com.simibubi.create.api.registry.*;
import com.simibubi.create.content.kinetics.mechanicalArm.*;

import dev.ryanhcode.sable.api.sublevel.*;
import dev.ryanhcode.sable.companion.math.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.gametest.framework.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.*;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.*;
import rbasamoyai.createbigcannons.cannon_control.contraption.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.index.*;
import rbasamoyai.createbigcannons.munitions.*;

/** Plays the mod's host: loads the mod into the stand-ins as the loader does and runs each job on made input; the tests share its host. */
public final class Example {
    /**
     * Shared by every step of main, so blocks placed by one step, such as the mounts, are still
     * there for the next.
     */
    private static final ServerLevel LEVEL = new ServerLevel();
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /**
     * Read and set only inside the synchronized load, so ModLoader runs at most once per JVM
     * however often load is called.
     */
    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (!loaded) ModLoader.load(MTMod.class, MTClient.class);
        loaded = true;
    }

    public static void main(String[] args) throws Exception {
        load();
        // Prints only the ids in the mod's namespace for each registry, showing what the mod
        // registered.
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE,
                CreateBuiltInRegistries.ARM_INTERACTION_POINT_TYPE)) say("registered", registry.entries().keySet().stream().filter(id -> id.getNamespace().equals(MTMod.MODID)).toList());
        say("game tests", Arrays.stream(RegisterGameTestsEvent.HOLDERS.get(0).getMethods()).filter(test -> test.isAnnotationPresent(GameTest.class)).map(test -> test.getName()).toList());
        // Set before the limiter step, because openLimiter gives the client player this level.
        CLIENT.level = new ClientLevel();
        // Order matters: mount relies on the limiter left in the server player's hand, and feeding
        // on the mount at (100, 0, 0).
        limiter();
        mount();
        feeding();
        displays();
        radar();
    }

    /**
     * Joins the string form of every part with single spaces, so a null part prints as null; parts
     * become text only here, after the caller has evaluated all of them.
     */
    private static void say(Object... parts) { System.out.println(String.join(" ", Arrays.stream(parts).map(String::valueOf).toList())); }

    /** Draws the block entity as a client receives it, from its update tag. */
    public static List<String> draw(BlockEntity server) {
        // A fresh block entity of the same type is loaded only from the server entity's update
        // tag, so only data sent in that tag can appear in the drawing.
        var blockEntity = server.getType().create(server.getBlockPos(), server.getBlockState());
        blockEntity.loadWithComponents(server.getUpdateTag(HolderLookup.Provider.EMPTY), HolderLookup.Provider.EMPTY);
        var buffers = new MultiBufferSource.BufferSource();
        // Renders at partial tick 0.5 with light and overlay 0; the buffer source collects one
        // string per drawn item or model, which the tests search.
        CLIENT.getBlockEntityRenderDispatcher().getRenderer(blockEntity).render(blockEntity, 0.5f, new PoseStack(), buffers, 0, 0);
        return buffers.drawn;
    }

    /** A Compact Mount, powered to assemble the cannon on it: its blocks from the breech north, starting behind the mount. */
    public static CompactCannonMountBlockEntity mount(ServerLevel level, BlockPos pos, int behind, Entry<?>... cannon) {
        // Block i goes to pos.above().north(i - behind): with behind 1, block 0 sits one south of
        // the spot above the mount and blocks 1 and 2 directly above it and one north.
        for (int i = 0; i < cannon.length; i++) level.setBlock(pos.above().north(i - behind), cannon[i].getDefaultState(), 3);
        level.setBlock(pos, MTBlocks.COMPACT_CANNON_MOUNT.get().defaultBlockState(), 3);
        // Power comes last, after the cannon blocks and the mount; with no cannon blocks the mount
        // stays unassembled, as onlyEnabledBoundsLimit shows.
        level.setBlock(pos.east(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        return (CompactCannonMountBlockEntity) level.getBlockEntity(pos);
    }

    /**
     * Inserts one armour-piercing autocannon round through the contraption itself, not through an
     * arm point; the mount must hold an assembled autocannon for the cast to hold.
     */
    public static void loadRound(CompactCannonMountBlockEntity mount) {
        ((MountedAutocannonContraption) mount.getContraption().getContraption()).insertItemIntoCannon(new ItemStack(CBCItems.AP_AUTOCANNON_ROUND), false);
    }

    public static AbstractWidget widget(int index) { return CLIENT.screen.children().get(index); }

    /**
     * Clicks one pixel right and five down from the widget's top left corner with button 0.
     */
    public static void click(int index) { CLIENT.screen.mouseClicked(widget(index).getX() + 1, widget(index).getY() + 5, 0); }

    /**
     * Focuses the box, deletes with backspace until it is empty, then types each character, so the
     * old value is replaced and not added to.
     */
    public static void type(int box, String text) {
        click(box);
        while (!((EditBox) widget(box)).getValue().isEmpty()) CLIENT.screen.keyPressed(EditBox.KEY_BACKSPACE, 0, 0);
        text.chars().forEach(c -> CLIENT.screen.charTyped((char) c, 0));
    }

    /** The server and client players hold a Cannon Limiter; the client's is used. */
    public static ServerPlayer openLimiter(ServerLevel level) {
        // Setting PacketDistributor.serverPlayer makes packets the client sends arrive as this
        // player's; both players then get a fresh limiter and the client one is used, opening the
        // screen that widget and click read.
        var server = PacketDistributor.serverPlayer = new ServerPlayer(level);
        server.setItemInHand(HAND, new ItemStack(MTItems.CANNON_LIMITER.get()));
        (CLIENT.player = new LocalPlayer(CLIENT.level)).setItemInHand(HAND, new ItemStack(MTItems.CANNON_LIMITER.get()));
        MTItems.CANNON_LIMITER.get().use(CLIENT.level, CLIENT.player, HAND);
        return server;
    }

    private static void limiter() throws Exception {
        say("== Cannon Limiter");
        var server = openLimiter(LEVEL);
        // Rows start at widgets 0, 3, 6 and 9 for pitch min, pitch max, yaw min and yaw max; the
        // code uses the first of a row as a toggle, the second as a labelled slider and the third
        // as a text box, with 12 clearing and 13 confirming.
        say("used: screen open with rows", widget(0).getMessage(), widget(3).getMessage(), widget(6).getMessage(), widget(9).getMessage());
        // Turns on pitch min, pitch max and yaw min; yaw max stays off.
        for (int toggle : new int[] {0, 3, 6}) click(toggle);
        type(8, "200");
        type(5, "12.34");
        click(1);
        // Presses on the pitch min slider and drags 17.5 to the right; JobsTest expects the label
        // Min -45°.
        CLIENT.screen.mouseDragged(widget(1).getX() + 21.5, 0, 0, 17.5, 0);
        say("typed 200 in yaw min:", widget(7).getMessage(), "; 12.34 in pitch max:", widget(4).getMessage(), "; pitch min slider dragged halfway:", widget(1).getMessage());
        var picture = new GuiGraphics(CLIENT.screen.width, CLIENT.screen.height, 2);
        CLIENT.screen.render(picture, 0, 0, 0);
        // Written to the JVM's temp directory under a fixed name, so each run replaces the last
        // picture.
        var file = new File(System.getProperty("java.io.tmpdir"), "cannon-limiter-screen.png");
        picture.save(file);
        // Confirm sends the packet to the server player set in openLimiter, so the printed
        // settings come from the server's stack.
        click(13);
        say("picture", file, "; confirmed, the server player's item holds", new Gson().toJson(CannonLimiterSettings.get(server.getMainHandItem())));
        // Using the item again reopens the screen, then clear and confirm are pressed.
        MTItems.CANNON_LIMITER.get().use(CLIENT.level, CLIENT.player, HAND);
        click(12);
        click(13);
        say("cleared and confirmed:", new Gson().toJson(CannonLimiterSettings.get(server.getMainHandItem())));
    }

    private static void mount() {
        say("== Compact Cannon Mount");
        // Built before the loop so it stays in hand afterwards: breech right above the mount, two
        // barrels north of it.
        var auto = mount(LEVEL, new BlockPos(110, 0, 0), 0, CAST_IRON_AUTOCANNON_BREECH, CAST_IRON_AUTOCANNON_BARREL, CAST_IRON_AUTOCANNON_BARREL);
        for (var mount : List.of(mount(LEVEL, new BlockPos(100, 0, 0), 1, CAST_IRON_SLIDING_BREECH, CAST_IRON_CANNON_BARREL, CAST_IRON_CANNON_BARREL), auto))
            say("running", mount.isRunning(), mount.getContraption().getContraption(), "at", mount.getInteractionLocation());
        // With no limiter fitted the request passes through: pitch 45 gives 45.
        auto.setLimitedPitch(45);
        say("no limiter: pitch 45 gives", auto.getCannonPitch(), "; drawn", draw(auto));
        var settings = new CannonLimiterSettings();
        settings.hasPitchMax = settings.hasYawMin = true;
        settings.pitchMax = 30;
        settings.yawMin = -90;
        var server = PacketDistributor.serverPlayer;
        CannonLimiterSettings.save(server.getMainHandItem(), settings);
        // Using the server player's limiter on the mount's block fits the bounds saved just
        // before, which replace what the limiter step left on the item.
        server.getMainHandItem().useOn(new UseOnContext(server, HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, auto.getBlockPos(), false)));
        auto.setLimitedPitch(45);
        // Yaw 60 is 120 left of the facing 180; yaw min -90 holds it at 90 left, so JobsTest
        // expects 90.0, and pitch 45 is cut to the max 30.
        auto.setLimitedYaw(180 - 120);
        say("limiter (pitch max 30, yaw min -90) used on it: pitch 45 gives", auto.getCannonPitch(), "; yaw 120 left of the facing 180 gives", auto.getCannonYaw(), "; drawn", draw(auto));
        // One round, then four ticks of automatic fire at power 15; projectiles are sought within
        // 9 blocks of the contraption's box.
        loadRound(auto);
        auto.setAutomaticFirePowered(true, 15);
        for (int tick = 0; tick < 4; tick++) LEVEL.tick(() -> true);
        say("fire on:", auto.getBlockState(), auto.getContraption().getContraption(), "shots", LEVEL.getEntitiesOfClass(AbstractCannonProjectile.class, auto.getContraption().getBoundingBox().inflate(9)));
        auto.setAutomaticFirePowered(false, 0);
        say("fire off:", auto.getBlockState(), auto.getContraption().getContraption());
    }

    private static void feeding() {
        say("== Feeding through Create's arm point");
        var mount = (CompactCannonMountBlockEntity) LEVEL.getBlockEntity(new BlockPos(100, 0, 0));
        var cannon = mount.getContraption().getContraption();
        ((IBigCannonBlockEntity) cannon.presentBlockEntities.get(BlockPos.ZERO)).cannonBehavior().loadBlock(new StructureBlockInfo(BlockPos.ZERO, SOLID_SHOT.getDefaultState(), null));
        var charges = new ItemStack(POWDER_CHARGE.asItem(), 3);
        var arm = ArmInteractionPoint.create(LEVEL, mount.getBlockPos(), null);
        // Simulate runs first. Both lines still show 3 charges before the arrow, because say turns
        // its parts into text only after insert has run, so insert leaves the passed stack as it
        // was; JobsTest expects 2 back each time.
        for (boolean simulate : new boolean[] {true, false}) say(simulate ? "simulated:" : "real:", charges, "->", arm.insert(charges, simulate), cannon);
        // A stick comes back whole, and an empty mount at (120, 0, 0) returns all 3 charges.
        say("a stick:", arm.insert(new ItemStack(Items.STICK), false), "; an unassembled mount:", ArmInteractionPoint.create(LEVEL, mount(LEVEL, new BlockPos(120, 0, 0), 0).getBlockPos(), null).insert(charges, false));
        // Builds an autocannon by hand on Create Big Cannons' own mount at (130, 0, 0): assemble
        // from the breech one up, take its blocks out of the world, place the mount below and
        // attach the contraption entity, so the arm point is tried on that mount too.
        var autocannon = new MountedAutocannonContraption();
        LEVEL.setBlock(new BlockPos(130, 1, 0), CAST_IRON_AUTOCANNON_BREECH.getDefaultState(), 3);
        autocannon.assemble(LEVEL, new BlockPos(130, 1, 0));
        autocannon.removeBlocksFromWorld(LEVEL, BlockPos.ZERO);
        LEVEL.setBlock(new BlockPos(130, 0, 0), CANNON_MOUNT.getDefaultState(), 3);
        var cbcMount = (CannonMountBlockEntity) LEVEL.getBlockEntity(new BlockPos(130, 0, 0));
        cbcMount.attach(PitchOrientedContraptionEntity.create(LEVEL, autocannon, cbcMount));
        var rounds = new ItemStack(CBCItems.AP_AUTOCANNON_ROUND, 4);
        say("rounds into an autocannon on the big-cannons mount:", rounds, "->", ArmInteractionPoint.create(LEVEL, cbcMount.getBlockPos(), null).insert(rounds, false), autocannon);
    }

    /**
     * Saves a one-item stack with no registry lookups.
     */
    public static CompoundTag saved(ItemLike item) { return (CompoundTag) new ItemStack(item).save(HolderLookup.Provider.EMPTY); }

    /** Saved slots 0, step, 2 step ... below end, each with a projectile and a charge. */
    public static ListTag savedSlots(int step, int end, IntFunction<ItemLike> projectile) {
        // For step 2 and end 24 the loop gives 12 entries, slots 0 to 22; each entry is the item's
        // own saved tag plus Slot, a Projectile and a Propellant charge.
        var slots = new ListTag();
        for (int slot = 0; slot < end; slot += step) {
            var entry = saved(projectile.apply(slot));
            entry.putInt("Slot", slot);
            // Copied before Propellant is added, so the nested Projectile holds the item and slot
            // but no charge.
            entry.put("Projectile", entry.copy());
            entry.put("Propellant", saved(POWDER_CHARGE));
            slots.add(entry);
        }
        return slots;
    }

    private static void displays() {
        say("== Compartment, rack and seat, from saved data: 12 slots, 4 empty");
        // Slots divisible by 6 (0, 6, 12, 18) are empty, the rest divisible by 4 (4, 8, 16, 20)
        // hold a stick, and 2, 10, 14 and 22 hold a solid shot.
        var slots = savedSlots(2, 24, slot -> slot % 6 == 0 ? Items.AIR : slot % 4 == 0 ? Items.STICK : SOLID_SHOT);
        var data = new CompoundTag();
        // One list under both keys, for the compartment and for the rack.
        data.put("Projectiles", slots);
        data.put("Slots", slots);
        data.putInt("CurrentIndex", 1);
        data.putInt("TargetIndex", 14);
        var pos = new BlockPos(200, 0, 0);
        // Each facing replaces the compartment at the same position and reloads the same data
        // before drawing.
        for (var facing : List.of(Direction.NORTH, Direction.EAST)) {
            LEVEL.setBlock(pos, MTBlocks.READY_AMMUNITION_COMPARTMENT.get().defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing), 3);
            LEVEL.getBlockEntity(pos).loadWithComponents(data, HolderLookup.Provider.EMPTY);
            say("compartment facing", facing, "draws", draw(LEVEL.getBlockEntity(pos)));
        }
        // The rack sits in the client level, so its turning is ticked on the client side.
        CLIENT.level.setBlock(pos, MTBlocks.CAROUSEL_AMMUNITION_RACK.get().defaultBlockState(), 3);
        var rack = (CarouselAmmunitionRackBlockEntity) CLIENT.level.getBlockEntity(pos);
        rack.loadWithComponents(data, HolderLookup.Provider.EMPTY);
        // The level ticks in the loop's update, so each line shows the state before that tick, the
        // first one straight after loading.
        for (int tick = 0; tick < 4; tick++, CLIENT.level.tick(() -> true)) say("client's rack turning from 1 to 14: index", rack.getCurrentIndex(), "; visual at half a tick", rack.getVisualIndex(0.5f));
        // Now settled on its target 14, with a 5-tick transfer of a solid shot at height step 1
        // under way.
        data.putInt("CurrentIndex", 14);
        data.putInt("TransferTicks", 5);
        data.putInt("TransferY", 1);
        data.put("TransferProjectile", saved(SOLID_SHOT));
        rack.loadWithComponents(data, HolderLookup.Provider.EMPTY);
        say("rack settled on 14 with a transfer running draws", draw(rack));
        for (int tick = 0; tick < 15; tick++) CLIENT.level.tick(() -> true);
        say("15 ticks on, the transfer ended: progress", rack.getTransferProgress(0), "; projectile", rack.getTransferProjectile());
        // After one tick with a pig riding, JobsTest expects the server seat to be empty and
        // removed while the client seat keeps its rider.
        for (Level level : List.of(LEVEL, CLIENT.level)) {
            var seat = MTEntities.CAROUSEL_SEAT.get().create(level);
            EntityType.PIG.create(level).startRiding(seat);
            seat.tick();
            say("seat with a rider ticked on the", level.isClientSide ? "client:" : "server:", "riders", seat.getPassengers(), "; seat alive", seat.isAlive());
        }
    }

    private static void radar() throws Exception {
        say("== Radar, hooks called where Radar's woven code would");
        // A two-block autocannon on a mount at (300, 0, 0), used for the rest of this step.
        var mount = mount(LEVEL, new BlockPos(300, 0, 0), 0, CAST_IRON_AUTOCANNON_BREECH, CAST_IRON_AUTOCANNON_BARREL);
        // At (200, 0, 0), where displays left the compartment, find gives null.
        var weapon = RadarWeaponRegistry.find(LEVEL, mount.getBlockPos());
        say("weapon at the mount: valid", weapon.isValid(), "assembled", weapon.isAssembled(), "at", weapon.getMountPos(), "mount adapter", weapon.getMount() != null,
                "identity is the mount", weapon.getWeaponIdentity() == mount, "; at another block:", RadarWeaponRegistry.find(LEVEL, new BlockPos(200, 0, 0)));
        say("shot of the empty autocannon:", WeaponShotAdapterRegistry.resolve(weapon));
        // An empty mount at (330, 0, 0) whose chunk, 330 >> 4 = 20, joins a sub-level turned 90
        // degrees about the vertical axis.
        var moving = mount(LEVEL, new BlockPos(330, 0, 0), 0);
        SubLevelContainer.getContainer(LEVEL).allocateNewSubLevel(new Pose3d(new Vector3d(), new Quaterniond().rotationY(Math.toRadians(90)), new Vector3d()))
                .getPlot().add(new ChunkPos(330 >> 4, 0));
        for (var aimed : List.of(mount, moving)) {
            var adapter = RadarWeaponRegistry.find(LEVEL, aimed.getBlockPos());
            // Both are aimed at world yaw 30, pitch 10; JobsTest expects the turned mount to hold
            // 120 locally while both read back 30 and 10 in the world frame.
            adapter.getMount().aimAtWorld(30, 10);
            adapter.setFiring(true);
            say(aimed == mount ? "still, assembled mount" : "unassembled mount in a sub-level turned 90", "aimed at world yaw 30, pitch 10: mount", aimed.getCannonYaw(),
                    aimed.getCannonPitch(), "; reads", adapter.getMount().getWorldYaw(), adapter.getMount().getWorldPitch(), "; setFiring(true) gives", aimed.getBlockState());
        }
        // A pitch controller at (300, 64, 4), linked to the mount by a group entry keyed by its
        // position.
        var controller = new AutoPitchControllerBlockEntity(new BlockPos(300, 64, 4));
        controller.setLevel(LEVEL);
        var network = WeaponNetworkData.get(LEVEL);
        network.groups.put(controller.getBlockPos(), new WeaponNetworkData.WeaponGroupView(mount.getBlockPos(), null, null));
        RadarLegacyWeaponCompat.ensureControl(controller);
        var control = controller.firingControl;
        // Scanned at tick 0 at (300, 70, 40), moving 0.5 blocks a tick along x.
        var contact = new RadarContact("pig", new Vec3(300, 70, 40), new Vec3(0.5, 0, 0), 0);
        network.selected.put(controller.getBlockPos(), contact);
        say("linked pitch controller's control wraps a", control.cannonMount.getClass().getSimpleName(), "; kept on the next tick:",
                RadarLegacyWeaponCompat.ensureControl(controller) && controller.firingControl == control, "; target set:", RadarLegacyWeaponCompat.setTrack(controller, contact, null));
        // The round is loaded in the loop's update, so the first relay meets an empty cannon and
        // leaves fire off, and the second meets one round and turns it on.
        for (int rounds = 0; rounds < 2; rounds++, loadRound(mount)) {
            RadarLegacyWeaponCompat.relay(controller, true);
            say("fire command relayed with", rounds, "rounds:", mount.getBlockState());
        }
        say("shot of the loaded autocannon:", WeaponShotAdapterRegistry.resolve(weapon));
        // JobsTest expects the track at x 303.5 for game time 7 and 305.0 for 15, with refresh
        // true both times.
        for (long time : new long[] {7, 15}) {
            LEVEL.getLevelData().setGameTime(time);
            say("tick " + time + ": live track of a contact scanned at", contact.getPosition(), "at tick 0 moving 0.5 a tick:", RadarLiveTrackCompat.refresh(control), control.getActiveTrack().getPosition());
        }
        // Clearing the groups unlinks the controller; on false the caller stops output as
        // FiringControlMixin does.
        network.groups.clear();
        boolean keep = RadarLiveTrackCompat.refresh(control);
        if (!keep) control.stopWeaponOutput();
        say("unlinked: refresh gives", keep, "; track", control.getActiveTrack(), "; mount", mount.getBlockState());
    }
}
