/*
 * Runs Lua scripts through LuaJ, either once with throwaway globals (eval, runFile) or
 * persistently (loadFile), where the globals are kept and the shared handler map is handed to
 * FLLuaAPI so fl.on can fill it. Each run gets fresh standard globals plus an "fl" table and any
 * tables added through registerGlobalTable. fireEvent looks up the handlers for an event name and
 * calls each one with the Java arguments converted to Lua values. Unloading or reloading empties
 * the handler map and re-runs the loaded scripts so their handlers are registered again. init must
 * run first: until then scriptsDir is null, so no script resolves and listScripts returns an empty
 * list.
 */
package com.renvivan.valnolio.lua;

import com.renvivan.valnolio.ValnoLio;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

public class FLLua {
    /**
     * Globals of persistent scripts, keyed by the name exactly as the caller passed it; insertion
     * order makes reloads re-run scripts in the order they were first loaded.
     */
    private static final Map<String, Globals> loadedScripts = new LinkedHashMap<>();
    /**
     * Event name to handler functions, filled only through persistently built globals and rebuilt
     * from scratch on every unload or reload.
     */
    private static final Map<String, List<LuaValue>> eventHandlers = new HashMap<>();
    private static File scriptsDir;

    /**
     * The folder is created and the example scripts are written only when the folder is missing,
     * so an existing folder is left as it is.
     */
    public static void init(File gameDir) {
        scriptsDir = new File(gameDir, "fl_scripts");
        if (!scriptsDir.exists()) {
            scriptsDir.mkdirs();
            writeExampleScript();
        }
        ValnoLio.LOGGER.info("[ValnoLio] Lua engine ready. Scripts folder: " + scriptsDir.getAbsolutePath());
    }

    /**
     * The context string names the chunk in Lua error messages; a script that returns a value gets
     * it back as a string, otherwise a fixed success message is returned. Only LuaError is caught.
     */
    public static String eval(String lua, String context) {
        try {
            Globals g = buildGlobals(context, false);
            LuaValue result = g.load(lua, context).call();
            return result.isnil() ? "Executed Lua successfully." : result.tojstring();
        } catch (LuaError e) {
            return "Lua error in " + context + ": " + e.getMessage();
        }
    }

    public static String runFile(String filename) {
        File file = resolveScript(filename);
        if (file == null) return "Script not found: " + filename;
        try {
            // new String(bytes) decodes with the platform default charset.
            String code = new String(Files.readAllBytes(file.toPath()));
            // Non-persistent globals, so nothing the script registers outlives this call.
            Globals g = buildGlobals(filename, false);
            g.load(code, filename).call();
            return "Script '" + filename + "' ran successfully.";
        } catch (LuaError e) {
            return "Lua error in '" + filename + "': " + e.getMessage();
        } catch (IOException e) {
            return "Could not read '" + filename + "': " + e.getMessage();
        }
    }

    public static String loadFile(String filename) {
        File file = resolveScript(filename);
        if (file == null) return "Script not found: " + filename;
        // The duplicate check comes before any file read, so a second load never re-runs the
        // script.
        if (loadedScripts.containsKey(filename)) {
            return "'" + filename + "' is already loaded. Use /fl script reload to refresh it.";
        }
        try {
            String code = new String(Files.readAllBytes(file.toPath()));
            Globals g = buildGlobals(filename, true);
            g.load(code, filename).call();
            // Stored only after the chunk ran without a LuaError, so a failing script is not
            // recorded as loaded.
            loadedScripts.put(filename, g);
            return "Loaded '" + filename + "'.";
        } catch (LuaError e) {
            return "Lua error loading '" + filename + "': " + e.getMessage();
        } catch (IOException e) {
            return "Could not read '" + filename + "': " + e.getMessage();
        }
    }

    public static String unloadFile(String filename) {
        if (!loadedScripts.containsKey(filename)) return "'" + filename + "' is not loaded.";
        loadedScripts.remove(filename);
        // Empties each list but keeps the keys; reloadEventHandlers then clears the whole map
        // anyway.
        for (String event : eventHandlers.keySet()) {
            eventHandlers.get(event).clear(); // Wipe all handlers on unload
        }
        // Re-load all remaining scripts to restore their handlers
        reloadEventHandlers();
        return "Unloaded '" + filename + "'.";
    }

    public static String reloadAll() {
        // Names are copied and the map cleared first because loadFile refuses any name still in
        // loadedScripts. A script whose file has since been deleted gets "Script not found" and
        // stays unloaded.
        List<String> names = new ArrayList<>(loadedScripts.keySet());
        loadedScripts.clear();
        eventHandlers.clear();
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(loadFile(name)).append("\n");
        }
        // Each result ends with a newline, and trim drops the last one.
        return names.isEmpty() ? "No scripts were loaded." : sb.toString().trim();
    }

    public static List<String> listScripts() {
        List<String> list = new ArrayList<>();
        if (scriptsDir == null || !scriptsDir.exists()) return list;
        // listFiles returns null on an I/O error and gives no guaranteed order, so the list is
        // unsorted.
        File[] files = scriptsDir.listFiles((d, n) -> n.endsWith(".lua"));
        if (files != null) for (File f : files) list.add(f.getName());
        return list;
    }

    public static List<String> listLoaded() {
        return new ArrayList<>(loadedScripts.keySet());
    }

    /**
     * Arguments are converted once and the same array goes to every handler. For example,
     * fireEvent("chat", "Steve", "!time") gives each chat handler two Lua strings. A LuaError in
     * one handler is logged and the rest still run; other exceptions propagate.
     */
    public static void fireEvent(String event, Object... args) {
        List<LuaValue> handlers = eventHandlers.get(event);
        if (handlers == null || handlers.isEmpty()) return;
        LuaValue[] luaArgs = new LuaValue[args.length];
        for (int i = 0; i < args.length; i++) luaArgs[i] = toLuaValue(args[i]);
        for (LuaValue fn : handlers) {
            try {
                fn.invoke(luaArgs);
            } catch (LuaError e) {
                ValnoLio.LOGGER.warn("[ValnoLio] Lua error in '" + event + "' handler: " + e.getMessage());
            }
        }
    }

    /**
     * Suppliers are called again for each new set of globals, so a table registered after a script
     * was loaded reaches it only on its next reload.
     */
    private static final Map<String, Supplier<LuaTable>> customTables = new HashMap<>();

    public static void registerGlobalTable(String name, Supplier<LuaTable> tableSupplier) {
        customTables.put(name, tableSupplier);
    }

    private static Globals buildGlobals(String context, boolean isPersistent) {
        Globals g = JsePlatform.standardGlobals();
        // Pass null for handlers map if not persistent, so fl.on() registers nothing
        g.set("fl", FLLuaAPI.buildTable(context, isPersistent ? eventHandlers : null));
        // These are set after "fl", so a custom table named "fl", or named like a standard
        // library, replaces the one already present.
        for (Map.Entry<String, Supplier<LuaTable>> entry : customTables.entrySet()) {
            g.set(entry.getKey(), entry.getValue().get());
        }
        return g;
    }

    /**
     * loadedScripts is cleared before re-running because loadFile rejects names already present.
     * Scripts that fail are logged here, since unloadFile returns only its own message, and they
     * drop out of the loaded set.
     */
    private static void reloadEventHandlers() {
        eventHandlers.clear();
        List<String> names = new ArrayList<>(loadedScripts.keySet());
        loadedScripts.clear();
        for (String name : names) {
            String result = loadFile(name);
            if (!loadedScripts.containsKey(name)) ValnoLio.LOGGER.warn("[ValnoLio] " + result);
        }
    }

    private static File resolveScript(String filename) {
        if (scriptsDir == null) return null;
        // ".lua" is appended only when it is missing, so "example" and "example.lua" reach the
        // same file.
        File f = new File(scriptsDir, filename.endsWith(".lua") ? filename : filename + ".lua");
        try {
            // The trailing separator stops a sibling folder such as "fl_scripts2" from passing the
            // prefix test, and canonical paths resolve "..", so "../x" lands outside the folder
            // and is rejected.
            String base = scriptsDir.getCanonicalPath() + File.separator;
            if (!f.getCanonicalPath().startsWith(base)) return null;
        } catch (IOException e) {
            return null;
        }
        return f.exists() ? f : null;
    }

    /**
     * Checks run in order and anything unmatched becomes its string form; a Short 5, for example,
     * arrives in Lua as the string "5", not a number.
     */
    public static LuaValue toLuaValue(Object obj) {
        if (obj == null) return LuaValue.NIL;
        if (obj instanceof String) return LuaValue.valueOf((String) obj);
        if (obj instanceof Integer) return LuaValue.valueOf((int) obj);
        if (obj instanceof Double) return LuaValue.valueOf((double) obj);
        if (obj instanceof Float) return LuaValue.valueOf((float) obj);
        if (obj instanceof Boolean) return LuaValue.valueOf((boolean) obj);
        if (obj instanceof Long) return LuaValue.valueOf((long) obj);
        return LuaValue.valueOf(obj.toString());
    }

    /**
     * Each file gets its own try block, so a failure writing one does not stop the other.
     * FileWriter replaces any existing file of that name.
     */
    private static void writeExampleScript() {
        File example = new File(scriptsDir, "example.lua");
        try (PrintWriter pw = new PrintWriter(new FileWriter(example))) {
            pw.println("-- Example Fish Lib script");
            pw.println("-- This file is in your fl_scripts folder.");
            pw.println("-- Run with:  /fl script run example");
            pw.println("-- Load persistent hooks with:  /fl script load example");
            pw.println();
            pw.println("fl.print(\"Example script running!\")");
            pw.println();
            pw.println("-- Say hello to every player who joins");
            pw.println("fl.on(\"playerJoin\", function(name)");
            pw.println("    fl.sendTo(name, \"Welcome, \" .. name .. \"! Fish Lib scripts are active.\")");
            pw.println("end)");
            pw.println();
            pw.println("-- Respond to a chat trigger");
            pw.println("fl.on(\"chat\", function(name, msg)");
            pw.println("    if msg == \"!time\" then");
            pw.println("        fl.sendTo(name, \"World time: \" .. fl.getTime())");
            pw.println("    end");
            pw.println("    if msg == \"!players\" then");
            pw.println("        local players = fl.getPlayers()");
            pw.println("        fl.sendTo(name, \"Online: \" .. table.concat(players, \", \"))");
            pw.println("    end");
            pw.println("end)");
        } catch (IOException e) {
            ValnoLio.LOGGER.warn("[ValnoLio] Could not write example script: " + e.getMessage());
        }

        // Lua Map Builder Library Script
        File mapBuilder = new File(scriptsDir, "map_builder.lua");
        try (PrintWriter pw = new PrintWriter(new FileWriter(mapBuilder))) {
            pw.println("-- Fish Lib Lua Map Builder Script");
            pw.println("-- Run with: /fl script run map_builder");
            pw.println();
            pw.println("fl.print(\"Lua Map Builder loaded!\")");
            pw.println();
            pw.println("-- Helper function: Build a PvP arena around (0, 64, 0)");
            // Arguments omitted by the caller fall back through "or" to the defaults on the next
            // two lines.
            pw.println("function buildArena(cx, cy, cz, radius, wallHeight)");
            pw.println("    cx = cx or 0; cy = cy or 64; cz = cz or 0");
            pw.println("    radius = radius or 15; wallHeight = wallHeight or 5");
            pw.println();
            pw.println("    -- Floor");
            // The floor is one layer at cy spanning 2 * radius + 1 blocks per side; the default
            // call with radius 12 gives a 25 by 25 floor.
            pw.println("    fl.fill(cx - radius, cy, cz - radius, cx + radius, cy, cz + radius, \"minecraft:stonebrick\")");
            pw.println("    -- Walls");
            pw.println("    fl.fill(cx - radius, cy + 1, cz - radius, cx + radius, cy + wallHeight, cz - radius, \"minecraft:cobblestone_wall\")");
            pw.println("    fl.fill(cx - radius, cy + 1, cz + radius, cx + radius, cy + wallHeight, cz + radius, \"minecraft:cobblestone_wall\")");
            pw.println("    fl.fill(cx - radius, cy + 1, cz - radius, cx - radius, cy + wallHeight, cz + radius, \"minecraft:cobblestone_wall\")");
            pw.println("    fl.fill(cx + radius, cy + 1, cz - radius, cx + radius, cy + wallHeight, cz + radius, \"minecraft:cobblestone_wall\")");
            pw.println("    -- Torches on corners");
            // The glowstone sits one block above the wall tops, at each of the four corners.
            pw.println("    fl.setBlock(cx - radius, cy + wallHeight + 1, cz - radius, \"minecraft:glowstone\")");
            pw.println("    fl.setBlock(cx + radius, cy + wallHeight + 1, cz - radius, \"minecraft:glowstone\")");
            pw.println("    fl.setBlock(cx - radius, cy + wallHeight + 1, cz + radius, \"minecraft:glowstone\")");
            pw.println("    fl.setBlock(cx + radius, cy + wallHeight + 1, cz + radius, \"minecraft:glowstone\")");
            pw.println("    fl.broadcast(\"PvP Arena built at (\" .. cx .. \", \" .. cy .. \", \" .. cz .. \")!\")");
            pw.println("end");
            pw.println();
            pw.println("-- Run default arena build");
            pw.println("buildArena(0, 64, 0, 12, 4)");
        } catch (IOException e) {
            ValnoLio.LOGGER.warn("[ValnoLio] Could not write map_builder script: " + e.getMessage());
        }
    }
}
