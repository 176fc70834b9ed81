/*
 * Runs Example.main once and checks its printed text for the result of each job. It then builds
 * small cases of its own on a fresh ServerLevel per test to pin down the limiter, mount, feeding,
 * rack and radar rules. The text checks all read the static output captured in runTheExample. The
 * later tests use Example's helpers and the instance fields, and some change shared server config
 * values and set them back at the end.
 */
package com.melvivo.example;

import static org.junit.jupiter.api.Assertions.*;
import static rbasamoyai.createbigcannons.index.CBCBlocks.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

import org.junit.jupiter.api.*;

import com.happysg.radar.api.tracking.*;
import com.happysg.radar.api.weapon.*;
import com.happysg.radar.block.behavior.networks.*;
import com.happysg.radar.block.behavior.networks.WeaponNetworkData.WeaponGroupView;
import com.happysg.radar.block.controller.pitch.*;
import com.melvivo.compat.radar.*;
import com.melvivo.content.*;
import com.melvivo.content.cannon_limiter.*;
import com.melvivo.content.carousel_ammunition_rack.*;
import com.melvivo.content.compact_cannon_mount.*;
import com.melvivo.registry.*;
import com.simibubi.create.content.kinetics.mechanicalArm.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.minecraft.world.phys.*;

import rbasamoyai.createbigcannons.cannon_control.contraption.*;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.*;
import rbasamoyai.createbigcannons.config.*;
import rbasamoyai.createbigcannons.index.*;

/** Each job as the example host runs it through the loaded mod, then the rules the jobs rest on. */
class JobsTest {
    /**
     * MOUNT is the printed state of a north-facing compact mount up to its fire flag, so adding
     * true} or false} matches the state through its closing brace.
     */
    private static final String FIRE = "fire_powered=", MOUNT = "Block{cbc_firepower_components:compact_cannon_mount}{facing=NORTH, " + FIRE;
    private static String output;
    /**
     * JUnit makes a new instance for each test method, so every test gets its own level and the
     * radar fields below start fresh.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void runTheExample() throws Exception {
        var printed = new ByteArrayOutputStream();
        var console = System.out;
        // Everything main prints is captured as UTF-8; finally restores the console even if main
        // throws, and a throw here fails every test in the class.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Example.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        output = printed.toString(StandardCharsets.UTF_8);
    }

    private static void shows(String... parts) {
        // Each part is a plain substring of the whole output, so order between parts is not
        // checked, and a failure names the missing part.
        for (String part : parts) assertTrue(output.contains(part), part);
    }

    @Test
    void compartmentDrawsTheFirstSixStoredInTwoRows() {
        // Facing east, the first shot moves from (0.725, 0.734, 0.172) to x 0.828, z 0.725.
        shows("NORTH draws [item createbigcannons:solid_shot at (0.725, 0.734, 0.172), item minecraft:stick at (0.500, 0.734, 0.172), ",
                "item minecraft:stick at (0.275, 0.438, 0.172)]", "EAST draws [item createbigcannons:solid_shot at (0.828, 0.734, 0.725)");
    }

    @Test
    void seatLeavesOnlyOnTheServer() {
        shows("server: riders [] ; seat alive false", "client: riders [Mob(0.000, 0.000, 0.000)] ; seat alive true");
    }

    @Test
    void limiterEditsReachTheServerItem() {
        // Typed 12.34 is kept as 12.3, typed 200 in yaw min shows and saves as -180, and after
        // clearing every flag is false with the angles saved as 0.0 or -0.0.
        shows("yaw min: Left -180° ; 12.34 in pitch max: Max 12.3° ; pitch min slider dragged halfway: Min -45°",
                "holds {\"hasPitchMin\":true,\"pitchMin\":-45.0,\"hasPitchMax\":true,\"pitchMax\":12.3,\"hasYawMin\":true,\"yawMin\":-180.0",
                "cleared and confirmed: {\"hasPitchMin\":false,\"pitchMin\":-0.0,\"hasPitchMax\":false,\"pitchMax\":0.0,\"hasYawMin\":false,\"yawMin\":-0.0,\"hasYawMax\":false");
    }

    @Test
    void limiterBoundsTheMountAndIsDrawnOnIt() {
        // Pitch 45 becomes the max 30 and yaw 60 becomes 90, and the fitted limiter then appears
        // in the mount's drawing.
        shows("no limiter: pitch 45 gives 45.0 ; drawn []", "gives 30.0 ; yaw 120 left of the facing 180 gives 90.0 ; drawn [item cbc_firepower_components:cannon_limiter at");
    }

    @Test
    void mountAssemblesItsCannonAndFiresOnRequest() {
        shows("running true MountedBigCannonContraption", "running true MountedAutocannonContraption", FIRE + "true} MountedAutocannonContraption",
                "power 15 shots [AbstractCannonProjectile(", FIRE + "false} MountedAutocannonContraption");
    }

    @Test
    void rackTurnsAndDrawsItsTransfer() {
        shows("index 0 ; visual at half a tick 0.5", "index 14 ; visual at half a tick 14.5", "ended: progress 1.0 ; projectile 0 minecraft:air", "running draws [model cbc_firepower_components:block/carousel_ammunition_rack_carriers",
                "carousel_transfer_guide at (0.500, 1.104, -0.505), model cbc_firepower_components:block/carousel_transfer_tray at (0.500, 1.192, -0.375)");
    }

    @Test
    void armFeedsMountedCannons() {
        // One charge per insert, so 3 leave 2; the simulated insert leaves the shot where it was,
        // while the real one puts the charge there and the shot after it.
        var taken = "3 createbigcannons:powder_charge -> 2 createbigcannons:powder_charge MountedBigCannonContraption[Block{minecraft:air}, Block{createbigcannons:";
        shows("simulated: " + taken + "solid_shot}, Block", "real: " + taken + "powder_charge}, Block{createbigcannons:solid_shot}]",
                "a stick: 1 minecraft:stick ; an unassembled mount: 3 createbigcannons:powder_charge", "-> 3 createbigcannons:ap_autocannon_round MountedAutocannonContraption[breech [1 ");
    }

    @Test
    void radarFindsTheMountsWeaponAndItsShot() {
        // The empty cannon gets a disabled shot and the loaded one speed 3.0; setFiring turns on
        // the assembled mount but not the empty one.
        shows("valid true assembled true at BlockPos[getX=300, getY=0, getZ=0] mount adapter true identity is the mount true ; at another block: null",
                "reason=no_supported_loaded_projectile", "[speed=3.0", "reads 30.0 10.0 ; setFiring(true) gives " + MOUNT + "true}",
                "reads 30.0 10.0 ; setFiring(true) gives " + MOUNT + "false}");
    }

    @Test
    void radarsMountAdapterAimsInTheWorldFrame() {
        // The still mount takes world yaw 30 as is; the one turned 90 holds 120 yet reads back 30.
        shows("pitch 10: mount 30.0 10.0 ; reads 30.0 10.0", "pitch 10: mount 120.0 10.0 ; reads 30.0 10.0");
    }

    @Test
    void legacyBridgeControlsTheMountAndRelaysFire() {
        shows("wraps a LegacyRadarMountView ; kept on the next tick: true ; target set: true", "0 rounds: " + MOUNT + "false}",
                "1 rounds: " + MOUNT + "true}");
    }

    @Test
    void liveTrackFollowsTheContactUntilUnlinked() {
        // After unlinking, refresh gives false, the track is null and the fire flag is off.
        shows("a tick: true (303.500, 70.000, 40.000)", "a tick: true (305.000, 70.000, 40.000)", "refresh gives false ; track null ; mount " + MOUNT + "false}");
    }


    // The limiter's rules.

    @Test
    void theServerLeavesAnItemThatIsNoLimiterAlone() {
        // The server hand is swapped for a stick before confirm, so the handler's item check must
        // leave the stick untouched.
        var server = Example.openLimiter(level);
        server.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        Example.click(13);
        assertEquals("1 minecraft:stick", server.getMainHandItem().toString());
    }

    // The mount's and the feeding's rules.

    @Test
    void onlyEnabledBoundsLimit() {
        // No cannon blocks, so no contraption or interaction location, yet a limiter can still be
        // fitted.
        var mount = Example.mount(level, new BlockPos(100, 0, 0), 0);
        assertNull(mount.getContraption());
        assertNull(mount.getInteractionLocation());
        var limiter = new ItemStack(MTItems.CANNON_LIMITER.get());
        var settings = new CannonLimiterSettings();
        // Only yaw min is on; pitch min and yaw max are 10 but disabled, so pitch 5 stays 5 and
        // yaw 240, 60 right of the facing 180, stays 240 under a yaw min of -90.
        settings.hasYawMin = true;
        settings.pitchMin = settings.yawMax = 10;
        settings.yawMin = -90;
        CannonLimiterSettings.save(limiter, settings);
        mount.fitLimiter(limiter);
        mount.setLimitedPitch(5);
        mount.setLimitedYaw(180 + 60);
        assertEquals("5.0 240.0", mount.getCannonPitch() + " " + mount.getCannonYaw());
    }

    /**
     * Breech one block behind the mount and two barrels; chamber goes at the contraption's origin,
     * above the mount, and next, when given, one north of it.
     */
    private CompactCannonMountBlockEntity bigCannon(int x, Entry<?> breech, Entry<?> chamber, Entry<?> next) {
        var mount = Example.mount(level, new BlockPos(x, 0, 0), 1, breech, CAST_IRON_CANNON_BARREL, CAST_IRON_CANNON_BARREL);
        var blocks = mount.getContraption().getContraption().presentBlockEntities;
        ((IBigCannonBlockEntity) blocks.get(BlockPos.ZERO)).cannonBehavior().loadBlock(new StructureBlockInfo(BlockPos.ZERO, chamber.getDefaultState(), null));
        if (next != null) ((IBigCannonBlockEntity) blocks.get(BlockPos.ZERO.north(1))).cannonBehavior().loadBlock(new StructureBlockInfo(BlockPos.ZERO, next.getDefaultState(), null));
        return mount;
    }

    /**
     * For simulate and for real, insertPowderCharge must return the very same stack, so nothing
     * was taken.
     */
    private static void refused(CompactCannonMountBlockEntity mount, boolean allowOrdinaryBreech) {
        var charges = new ItemStack(POWDER_CHARGE.asItem(), 3);
        for (boolean simulate : new boolean[] {true, false}) {
            assertSame(charges, MountedCannonAmmunitionTarget.insertPowderCharge(charges, simulate,
                    (MountedBigCannonContraption) mount.getContraption().getContraption(), mount.getContraption(), allowOrdinaryBreech));
        }
    }

    @Test
    void aChargeIsRefusedWhenTheCannonCannotTakeIt() {
        // A quickfiring breech one south of the origin, still on a loading cooldown of 4, refuses.
        var quickfiring = bigCannon(100, STEEL_QUICKFIRING_BREECH, SOLID_SHOT, null);
        ((QuickfiringBreechBlockEntity) quickfiring.getContraption().getContraption().presentBlockEntities.get(BlockPos.ZERO.south(1))).setLoadingCooldown(4);
        refused(quickfiring, true);
        var ordinary = bigCannon(110, CAST_IRON_SLIDING_BREECH, SOLID_SHOT, null);
        refused(ordinary, false);
        // Charge strength is a global server config value: 0 and NaN are refused, and 2 is set
        // back before the next cases and later tests.
        var power = CBCConfigs.server().munitions.powderChargeStrength;
        for (float refusedPower : new float[] {0, Float.NaN}) {
            power.set(refusedPower);
            refused(ordinary, true);
        }
        power.set(2f);
        // A cannon holding two shots, or one already holding a charge, refuses as well.
        refused(bigCannon(120, CAST_IRON_SLIDING_BREECH, SOLID_SHOT, SOLID_SHOT), true);
        refused(bigCannon(130, CAST_IRON_SLIDING_BREECH, POWDER_CHARGE, null), true);
    }

    @Test
    void theMountsOwnLoadingTakesARoundOnce() {
        var mount = Example.mount(level, new BlockPos(100, 0, 0), 0, CAST_IRON_AUTOCANNON_BREECH);
        // From 4 rounds 3 come back, and the breech's input buffer holds exactly 1, so the round
        // was loaded only once.
        assertEquals(3, ArmInteractionPoint.create(level, mount.getBlockPos(), null).insert(new ItemStack(CBCItems.AP_AUTOCANNON_ROUND, 4), false).getCount());
        var breech = (AbstractAutocannonBreechBlockEntity) mount.getContraption().getContraption().presentBlockEntities.get(BlockPos.ZERO);
        assertEquals(1, breech.getInputBuffer().size());
    }

    // The carousel rack's rules, on saved slots 0, 5, 10 and 15, each with a charge: a shot in 0 and 10, none in 5, a stick in 15.

    private CarouselAmmunitionRackBlockEntity rack(int current, int target, int transferTicks) {
        // Slots 0, 5, 10 and 15 at the origin; transferTicks -1 stands for an idle rack in the
        // test below and 5 for one mid-transfer.
        var data = new CompoundTag();
        data.put("Slots", Example.savedSlots(5, 16, slot -> slot == 5 ? Items.AIR : slot == 15 ? Items.STICK : SOLID_SHOT));
        data.putInt("CurrentIndex", current);
        data.putInt("TargetIndex", target);
        data.putInt("TransferTicks", transferTicks);
        level.setBlock(BlockPos.ZERO, MTBlocks.CAROUSEL_AMMUNITION_RACK.get().defaultBlockState(), 3);
        level.getBlockEntity(BlockPos.ZERO).loadWithComponents(data, HolderLookup.Provider.EMPTY);
        return (CarouselAmmunitionRackBlockEntity) level.getBlockEntity(BlockPos.ZERO);
    }

    private static long count(List<String> drawn, String part) {
        return drawn.stream().filter(draw -> draw.contains(part)).count();
    }

    @Test
    void theRackLiftsOnlyWhenSettledAndIdleAndDrawsAChargeOnlyUnderNoProjectile() {
        // Turning from 0 to 10, or settled with a transfer running: nothing is drawn at height
        // 1.150 and only one charge.
        for (var rack : List.of(rack(0, 10, -1), rack(0, 0, 5))) {
            var drawn = Example.draw(rack);
            assertEquals(0, count(drawn, ", 1.150, "));
            assertEquals(1, count(drawn, "powder_charge"));
        }
        // Settled on 0 and idle: one thing at height 1.150 and two charges.
        var drawn = Example.draw(rack(0, 0, -1));
        assertEquals(1, count(drawn, ", 1.150, "));
        assertEquals(2, count(drawn, "powder_charge"));
    }


    // Radar's rules.

    private final WeaponNetworkData network = WeaponNetworkData.get(level);
    /**
     * Per test instance: a controller at (300, 64, 4) and a pig contact at the origin moving 0.5
     * along x.
     */
    private final AutoPitchControllerBlockEntity controller = new AutoPitchControllerBlockEntity(new BlockPos(300, 64, 4));
    private final RadarContact contact = new RadarContact("pig", Vec3.ZERO, new Vec3(0.5, 0, 0), 0);

    /** An autocannon's Compact Mount, in the controller's group, whose selected contact is the pig. */
    private CompactCannonMountBlockEntity linkedMount(int x) {
        var mount = Example.mount(level, new BlockPos(x, 64, 0), 0, CAST_IRON_AUTOCANNON_BREECH);
        controller.setLevel(level);
        // Linking is the group entry keyed by the controller's position; the selected contact sits
        // under the same key.
        network.groups.put(controller.getBlockPos(), new WeaponGroupView(mount.getBlockPos(), null, null));
        network.selected.put(controller.getBlockPos(), contact);
        return mount;
    }

    @Test
    void theWeaponGoesInvalidOnceItsMountIsRemovedOrReplaced() {
        // A new mount placed at the same position after removal does not make the weapon found
        // earlier valid or assembled again.
        var pos = linkedMount(300).getBlockPos();
        var weapon = RadarWeaponRegistry.find(level, pos);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        assertFalse(weapon.isValid());
        Example.mount(level, pos, 0);
        assertFalse(weapon.isValid() || weapon.isAssembled());
    }

    @Test
    void aLoadedCannonWithABadMuzzleSpeedGetsADisabledShot() {
        var mount = linkedMount(300);
        Example.loadRound(mount);
        var speed = CBCConfigs.server().munitions.autocannonBaseSpeed;
        // NaN speed disables the loaded cannon's shot; the shared config is set back to 2
        // afterwards.
        speed.set(Float.NaN);
        assertEquals("no_supported_loaded_projectile", WeaponShotAdapterRegistry.resolve(RadarWeaponRegistry.find(level, mount.getBlockPos())).reason());
        speed.set(2f);
    }

    @Test
    void ensureControlReplacesAControlForAnotherMountAndDropsOneWhoseMountIsGone() {
        // Relinking to a second mount gives a control for it, clears the old track and turns the
        // first mount's fire off; once the second mount is gone ensureControl returns false and
        // drops the control.
        var first = linkedMount(300);
        RadarLegacyWeaponCompat.setTrack(controller, contact, null);
        first.setAutomaticFirePowered(true, 15);
        var control = controller.firingControl;
        var second = linkedMount(310);
        assertTrue(RadarLegacyWeaponCompat.ensureControl(controller));
        assertEquals(second.getBlockPos(), controller.firingControl.cannonMount.getBlockPos());
        assertNull(control.getActiveTrack());
        assertFalse(first.getBlockState().getValue(CompactCannonMountBlock.FIRE_POWERED));
        level.setBlock(second.getBlockPos(), Blocks.AIR.defaultBlockState(), 3);
        assertFalse(RadarLegacyWeaponCompat.ensureControl(controller));
        assertNull(controller.firingControl);
    }

    @Test
    void refreshResetsTheTargetOnlyOnTheFirstCheckAfterUnlinking() {
        // The first check after the groups are cleared gives false and clears the track; the next
        // gives true again.
        linkedMount(300);
        RadarLegacyWeaponCompat.setTrack(controller, contact, null);
        var control = controller.firingControl;
        assertTrue(RadarLiveTrackCompat.refresh(control));
        network.groups.clear();
        assertFalse(RadarLiveTrackCompat.refresh(control));
        assertNull(control.getActiveTrack());
        assertTrue(RadarLiveTrackCompat.refresh(control));
    }
}
