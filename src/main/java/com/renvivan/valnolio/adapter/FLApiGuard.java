/*
 * Collects missing classes and methods per mod name and reports them as one logged block.
 * requireClass and requireMethod probe by reflection and return whether the target exists; on
 * failure they append a message under that mod's key. verify is called afterwards for the mod and
 * logs everything collected for it. All callers share one static map that is never cleared, so
 * repeating a failed probe adds a duplicate message.
 */
package com.renvivan.valnolio.adapter;

import com.renvivan.valnolio.ValnoLio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FLApiGuard {

    /**
     * Mods appear in the order of their first failure, and each list keeps its messages in probe
     * order.
     */
    private static final Map<String, List<String>> missingApis = new LinkedHashMap<>();

    public static boolean requireClass(String modName, String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            missingApis.computeIfAbsent(modName, k -> new ArrayList<>()).add("Class missing: " + className);
            return false;
        }
    }

    public static boolean requireMethod(String modName, String className, String methodName, Class<?>... parameterTypes) {
        try {
            Class<?> clazz = Class.forName(className);
            // getDeclaredMethod finds only methods declared on that class itself with exactly
            // these parameter types. Every exception from either step, including a missing class,
            // lands in the catch and is recorded as a missing method.
            clazz.getDeclaredMethod(methodName, parameterTypes);
            return true;
        } catch (Exception e) {
            missingApis.computeIfAbsent(modName, k -> new ArrayList<>()).add("Method missing: " + className + "." + methodName + "()");
            return false;
        }
    }

    /**
     * Returns true when nothing was recorded for modName, which includes the case where no probe
     * ran. Otherwise it logs the box and returns false. The entries remain, so calling verify
     * again logs the box again.
     */
    public static boolean verify(String modName) {
        List<String> missing = missingApis.get(modName);
        if (missing == null || missing.isEmpty()) return true;

        printSourceEngineErrorBox(modName, missing);
        return false;
    }

    private static void printSourceEngineErrorBox(String modName, List<String> missingList) {
        String bar = "==========================================================================================";
        ValnoLio.LOGGER.error(bar);
        ValnoLio.LOGGER.error("ERROR: Fish Lib could not initialize \"" + modName + "\" due to mismatch of APIs.");
        ValnoLio.LOGGER.error("Current Minecraft Runtime: " + FLVersion.getCurrentVersion());
        ValnoLio.LOGGER.error("");
        ValnoLio.LOGGER.error("List of missing/unsupported APIs that \"" + modName + "\" tried to load:");
        for (String err : missingList) {
            ValnoLio.LOGGER.error("  - " + err);
        }
        ValnoLio.LOGGER.error("");
        ValnoLio.LOGGER.error("Please update Fish Lib or use a compatible version of " + modName + " for this Minecraft version.");
        ValnoLio.LOGGER.error(bar);
    }
}
