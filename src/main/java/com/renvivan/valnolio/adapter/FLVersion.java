/*
 * Detects the running Minecraft version from the Forge loader's version string and stores it with
 * a target version that callers may override. Both are MC_1_12_2 until init() runs. init() then
 * resets the target to the detected version, so setTargetVersion must be called after init() to
 * take effect.
 */
package com.renvivan.valnolio.adapter;

import net.minecraftforge.fml.common.Loader;

public class FLVersion {

    /**
     * Each constant carries the middle number of its release, such as 16 for 1.16.5, and
     * isRunningAtLeast orders versions by that number.
     */
    public enum MCVersion {
        MC_1_7_10(7),
        MC_1_12_2(12),
        MC_1_16_5(16),
        MC_1_18_2(18),
        MC_1_20_4(20),
        MC_1_21_1(21);

        private final int major;

        MCVersion(int major) {
            this.major = major;
        }

        public int getMajor() {
            return major;
        }
    }

    private static MCVersion currentVersion = MCVersion.MC_1_12_2;
    private static MCVersion targetVersion = MCVersion.MC_1_12_2;

    public static void init() {
        String mcVer = Loader.instance().getMCVersionString();
        // A string that matches none of these patterns leaves currentVersion at its prior value,
        // which is MC_1_12_2 on a first call.
        if (mcVer.contains("1.7.")) {
            currentVersion = MCVersion.MC_1_7_10;
        } else if (mcVer.contains("1.12")) {
            currentVersion = MCVersion.MC_1_12_2;
        } else if (mcVer.contains("1.16")) {
            currentVersion = MCVersion.MC_1_16_5;
        } else if (mcVer.contains("1.18")) {
            currentVersion = MCVersion.MC_1_18_2;
        } else if (mcVer.contains("1.20")) {
            currentVersion = MCVersion.MC_1_20_4;
        } else if (mcVer.contains("1.21")) {
            currentVersion = MCVersion.MC_1_21_1; 
        }

        targetVersion = currentVersion;
    }

    public static MCVersion getCurrentVersion() {
        return currentVersion;
    }

    public static MCVersion getTargetVersion() {
        return targetVersion;
    }

    public static void setTargetVersion(MCVersion version) {
        targetVersion = version;
    }

    /**
     * For example, running 1.16.5 (16) checked against MC_1_12_2 (12) gives true; the target
     * version plays no part here.
     */
    public static boolean isRunningAtLeast(MCVersion version) {
        return currentVersion.getMajor() >= version.getMajor();
    }

    public static boolean isNative112() {
        return currentVersion == MCVersion.MC_1_12_2 && targetVersion == MCVersion.MC_1_12_2;
    }

    public static boolean isNativeTarget() {
        return currentVersion == targetVersion;
    }
}
