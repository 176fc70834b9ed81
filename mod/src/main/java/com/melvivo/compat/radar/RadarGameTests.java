/*
 * Game tests, listed under the mod id through RegisterGameTestsEvent, that run the Radar
 * self-tests inside a real test level.
 */
package com.melvivo.compat.radar;

import com.melvivo.MTMod;
import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.melvivo.registry.MTBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;

@GameTestHolder(MTMod.MODID)
public class RadarGameTests {
    @GameTest(template = "radar_scan_impact")
    public static void scanImpact(GameTestHelper helper) throws Exception {
        // Positions are relative to the test structure, so the radar_scan_impact template must
        // hold the two block entities at (2,2,2) and (2,2,6).
        RadarScanImpactSelfTest.run(helper.getLevel(), helper.getBlockEntity(new BlockPos(2, 2, 2)), helper.getBlockEntity(new BlockPos(2, 2, 6)));
        helper.succeed();
    }

    @GameTest
    public static void moving(GameTestHelper helper) throws Exception {
        // try-with-resources closes the moving self-test even when a step throws. The test
        // succeeds only if the mount reads as moving after one rotate and one step; otherwise
        // succeed is never called and the framework fails it on timeout.
        try (var test = new RadarMovingSelfTest(helper.getLevel())) {
            // Flag 3 updates neighbours and sends the new block to clients, so the mount's block
            // entity exists at mountPos before rotating.
            helper.getLevel().setBlock(test.mountPos, MTBlocks.COMPACT_CANNON_MOUNT.get().defaultBlockState(), 3);
            test.rotate();
            test.step();
            if (RadarWorldAim.moving((CompactCannonMountBlockEntity) helper.getLevel().getBlockEntity(test.mountPos))) helper.succeed();
        }
    }
}
