package com.renvivan.valnolio.test;

import com.renvivan.valnolio.ValnoLio;
import com.renvivan.valnolio.adapter.FLAdapter;
import com.renvivan.valnolio.adapter.FLApiGuard;
import com.renvivan.valnolio.adapter.FLVersion;

import valnolio.valnolio_2;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;

/**
 * Self-diagnostics system for ValnoLio.
 * Runs automated checks on the utility modules.
 */
public class FLTest {

    /**
     * Holds the outcome of one check. passed sets the chat colour and the pass count, and message
     * is shown as given.
     */
    public static class TestResult {
        public final String name;
        public final boolean passed;
        public final String message;

        public TestResult(String name, boolean passed, String message) {
            this.name = name;
            this.passed = passed;
            this.message = message;
        }
    }

    /**
     * Run diagnostic tests across all ValnoLio utilities.
     * @param player Optional player to receive chat report; null if run from console/server.
     * @return List of test results.
     */
    public static List<TestResult> runDiagnostics(EntityPlayer player) {
        List<TestResult> results = new ArrayList<>();

        // 1. Test Version Detector
        try {
            FLVersion.MCVersion version = FLVersion.getCurrentVersion();
            results.add(new TestResult("Version Detector", version != null, "Current Version: " + version));
        } catch (Exception e) {
            // getMessage can be null, and then the report shows "null" as the message.
            results.add(new TestResult("Version Detector", false, e.getMessage()));
        }

        // 2. Test ID Adapter
        try {
            IBlockState redWoolState = FLAdapter.adaptBlockState("minecraft:red_wool", 0);
            // A null state or block throws here and is caught below, so it counts as a failure.
            boolean isWool = redWoolState.func_177230_c().getRegistryName().toString().equals("minecraft:wool");
            int meta = redWoolState.func_177230_c().func_176201_c(redWoolState);
            
            // Red wool in 1.12 is minecraft:wool with meta 14
            results.add(new TestResult("ID Adapter (minecraft:red_wool)", isWool && meta == 14, 
                    "Mapped to " + redWoolState.func_177230_c().getRegistryName() + ":" + meta));
        } catch (Exception e) {
            results.add(new TestResult("ID Adapter", false, e.getMessage()));
        }

        // 3. Test Source Engine Class Guard
        try {
            boolean hasStringClass = FLApiGuard.requireClass("TestMod", "java.lang.String");
            // This is negated, so the check passes only when the guard rejects the made-up class
            // as well as accepting String.
            boolean hasFakeClass = !FLApiGuard.requireClass("TestMod", "com.fake.nonexistent.Class");
            
            results.add(new TestResult("Source Engine API Guard", hasStringClass && hasFakeClass, 
                    "Class verification functional"));
        } catch (Exception e) {
            results.add(new TestResult("Source Engine API Guard", false, e.getMessage()));
        }

        // 4. Test Lua Engine
        try {
            String luaResult = valnolio_2.lua("return 10 + 32");
            // This is a substring match: any result text that contains "42" passes.
            results.add(new TestResult("Lua 5.2 Engine", luaResult != null && luaResult.contains("42"), 
                    "Lua Evaluation Result: " + luaResult));
        } catch (Exception e) {
            results.add(new TestResult("Lua 5.2 Engine", false, e.getMessage()));
        }

        // 5. Test Scheduler Verification
        try {
            // This proves only that queueing did not throw. Whether the task really runs shows up
            // later in the log alone.
            valnolio_2.after(1, () -> {
                ValnoLio.LOGGER.info("[FLTest] Delayed task executed cleanly.");
            });
            results.add(new TestResult("FLScheduler", true, "Delayed task queued successfully"));
        } catch (Exception e) {
            results.add(new TestResult("FLScheduler", false, e.getMessage()));
        }

        // 6. Test Raytrace Verification
        try {
            if (player != null) {
                BlockPos targetPos = valnolio_2.targetBlock(player, 10.0);
                results.add(new TestResult("Raytracing TargetBlock", true,
                        "Target block: " + (targetPos != null ? targetPos.toString() : "None in range")));
            } else {
                // With no player the check is skipped but counted as passed.
                results.add(new TestResult("Raytracing TargetBlock", true, "Skipped (Console execution)"));
            }
        } catch (Exception e) {
            results.add(new TestResult("Raytracing TargetBlock", false, e.getMessage()));
        }

        // Print report
        ValnoLio.LOGGER.info("=================================================");
        ValnoLio.LOGGER.info("[ValnoLio Self-Diagnostics Test Report]");
        
        if (player != null) {
            valnolio_2.tell(player, "=== Fish Lib Self-Diagnostic Report ===", TextFormatting.GOLD);
        }

        // Skipped checks are included here, since they are stored with passed set to true.
        int passedCount = 0;
        for (TestResult res : results) {
            if (res.passed) passedCount++;
            
            TextFormatting color = res.passed ? TextFormatting.GREEN : TextFormatting.RED;
            String symbol = res.passed ? "[PASS]" : "[FAIL]";
            
            ValnoLio.LOGGER.info("  " + symbol + " " + res.name + ": " + res.message);
            if (player != null) {
                valnolio_2.tell(player, symbol + " " + res.name + ": " + res.message, color);
            }
        }

        // Each of the six checks adds exactly one entry, whether it passes or fails, so the total
        // is always 6. For example: "Passed 5 / 6 diagnostic tests."
        String summary = "Passed " + passedCount + " / " + results.size() + " diagnostic tests.";
        ValnoLio.LOGGER.info(summary);
        ValnoLio.LOGGER.info("=================================================");
        
        if (player != null) {
            valnolio_2.tell(player, summary, TextFormatting.YELLOW);
        }

        return results;
    }
}
