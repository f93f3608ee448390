/*
 * Finds jar, zip and flmod archives in a mods directory and its "valnolio" subfolder, and loads
 * those with a class carrying the Standalone annotation. scanAndLoadStandaloneMods runs scanJar on
 * each archive and hands matches to loadSubMod. loadSubMod scans again, loads the classes in a
 * fresh URLClassLoader, notes any Unsafe annotation on a class or declared method, then calls
 * static no-argument preInit and init methods. A successful load appends the archive name to a
 * static list and attaches a child container to the "valnolio" mod's metadata. Per-class failures
 * are logged or swallowed, so one broken class does not stop the others.
 */
package com.renvivan.valnolio.loader;

import com.renvivan.valnolio.ValnoLio;
import com.renvivan.valnolio.annotation.Standalone;
import com.renvivan.valnolio.annotation.Unsafe;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.relauncher.Side;

public class FLModLoader {

    /**
     * Public and mutable; when true, loadSubMod starts with the unsafe flag already set, so every
     * later sub-mod is reported as unsafe whatever its annotations say.
     */
    public static boolean GlobalUnsafeOverride = false;
    /**
     * Appended only by a successful loadSubMod and never cleared; there is no duplicate check, so
     * loading one archive twice records its name twice.
     */
    private static final List<String> loadedSubModNames = new ArrayList<>();

    public static List<String> getLoadedSubModNames() {
        // The view wraps the live list, so names added by later loads show through it.
        return Collections.unmodifiableList(loadedSubModNames);
    }

    /**
     * safeToLoad turns false only when opening or reading the archive throws; isUnsafeAllowed is
     * filled in by loadSubMod, never by scanJar.
     */
    public static class ModScanReport {
        public final String jarName;
        public final List<String> loadedClasses = new ArrayList<>();
        public final List<String> clientOnlyWarnings = new ArrayList<>();
        public boolean isStandalone = false;
        public boolean isUnsafeAllowed = false;
        public boolean safeToLoad = true;

        public ModScanReport(String jarName) {
            this.jarName = jarName;
        }
    }

    /**
     * Scans the Minecraft /mods/ folder (and /mods/valnolio/) and loads all detected @Valnolio.Standalone sub-mods.
     */
    public static void scanAndLoadStandaloneMods(File modsDir) {
        if (modsDir == null || !modsDir.exists()) return;

        List<File> targetDirs = new ArrayList<>();
        targetDirs.add(modsDir);
        File valnolioModsDir = new File(modsDir, "valnolio");
        if (valnolioModsDir.exists()) {
            targetDirs.add(valnolioModsDir);
        }

        for (File dir : targetDirs) {
            // The suffix match is case-sensitive, so "MOD.JAR" is skipped; listFiles returns null
            // when the path cannot be listed, which the next line skips.
            File[] files = dir.listFiles((d, name) -> name.endsWith(".jar") || name.endsWith(".zip") || name.endsWith(".flmod"));
            if (files == null) continue;

            for (File jarFile : files) {
                // Prevent self re-scanning if the core valnolio mod itself is in the folder
                if (jarFile.getName().toLowerCase().startsWith("valnolio-1")) continue;

                // loadSubMod scans the archive again rather than reusing this report.
                ModScanReport report = scanJar(jarFile);
                if (report.isStandalone) {
                    ValnoLio.LOGGER.info("[ValnoLio Sub-Mod Loader] Detected @Valnolio.Standalone sub-mod: " + jarFile.getName() + " -> Auto-loading!");
                    loadSubMod(jarFile);
                }
            }
        }
    }

    /**
     * Scans a JAR file for its top-level classes, client-only side risks and the @Standalone annotation.
     */
    public static ModScanReport scanJar(File jarFile) {
        ModScanReport report = new ModScanReport(jarFile.getName());
        boolean isDedicatedServer = FMLCommonHandler.instance().getSide() == Side.SERVER;

        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(jarFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Names with '$' are nested or anonymous classes, so only top-level classes are
                // kept; "com/x/Foo.class" becomes "com.x.Foo" after the six characters of ".class"
                // are cut.
                if (name.endsWith(".class") && !name.contains("$")) {
                    String className = name.replace('/', '.').substring(0, name.length() - 6);
                    report.loadedClasses.add(className);

                    // If running on dedicated server, client-only imports could cause crash
                    if (isDedicatedServer && (className.contains(".client.") || className.contains(".render.") || className.contains(".gui."))) {
                        // Matching needs dots on both sides, so "a.gui.Screen" is flagged but
                        // "a.guide.Page" is not.
                        report.clientOnlyWarnings.add("Dedicated Server Risk: " + className);
                    }
                }
            }

            // Load the classes into a temporary classloader to scan annotations without initializing heavy mod logic
            try (URLClassLoader tempLoader = new URLClassLoader(new URL[]{jarFile.toURI().toURL()}, FLModLoader.class.getClassLoader())) {
                for (String className : report.loadedClasses) {
                    try {
                        // loadClass does not run static initializers, and each failure is caught
                        // so a class with missing dependencies does not hide the annotation on
                        // another; the loop does not stop at the first match.
                        Class<?> clazz = tempLoader.loadClass(className);
                        if (clazz.isAnnotationPresent(Standalone.class)) {
                            report.isStandalone = true;
                        }
                    } catch (Throwable ignored) {}
                }
            } catch (Throwable ignored) {}

        } catch (Exception e) {
            // The temporary loader's errors are swallowed above, so only failures reading the
            // archive itself reach this block.
            ValnoLio.LOGGER.error("Failed to scan jar: " + jarFile.getName(), e);
            report.safeToLoad = false;
        }

        return report;
    }

    /**
     * Loads a sub-mod through its own ClassLoader, evaluates the @Valnolio.Unsafe annotations
     * and runs any init/preInit methods, catching errors per class.
     */
    public static boolean loadSubMod(File jarFile) {
        ValnoLio.LOGGER.info("==================================================================");
        ValnoLio.LOGGER.info("[ValnoLio Sub-Mod Loader] Initializing sub-mod: " + jarFile.getName());
        ModScanReport report = scanJar(jarFile);

        if (!report.safeToLoad) {
            ValnoLio.LOGGER.error("[ValnoLio Sub-Mod Loader] Aborting load due to scan failures.");
            ValnoLio.LOGGER.info("==================================================================");
            return false;
        }

        try {
            // This loader is separate from scanJar's temporary one, so classes are defined again
            // here, and parent-first delegation resolves shared types through this mod's own
            // loader.
            URLClassLoader classLoader = new URLClassLoader(new URL[]{jarFile.toURI().toURL()}, FLModLoader.class.getClassLoader());

            // The override only sets a starting value; annotations can raise the flag but never
            // clear it.
            boolean hasUnsafeFlag = GlobalUnsafeOverride;
            for (String className : report.loadedClasses) {
                try {
                    Class<?> clazz = classLoader.loadClass(className);
                    if (clazz.isAnnotationPresent(Unsafe.class)) {
                        hasUnsafeFlag = true;
                    }
                    // Check methods
                    for (Method m : clazz.getDeclaredMethods()) {
                        if (m.isAnnotationPresent(Unsafe.class)) {
                            hasUnsafeFlag = true;
                        }
                    }
                } catch (Throwable ignored) {}
            }
            report.isUnsafeAllowed = hasUnsafeFlag;

            // Both branches only log a message; the flag changes nothing else in the shown code.
            if (!hasUnsafeFlag) {
                ValnoLio.LOGGER.info("[ValnoLio Sub-Mod Loader] Sandbox active for " + jarFile.getName() + " (Strict Fish Lib API mode)");
            } else {
                ValnoLio.LOGGER.warn("[ValnoLio Sub-Mod Loader] @Valnolio.Unsafe active for " + jarFile.getName() + " (Raw Minecraft calls permitted)");
            }

            // Invoke every static, no-argument method named preInit or init as a hook, preInit first
            for (String className : report.loadedClasses) {
                try {
                    Class<?> clazz = classLoader.loadClass(className);
                    Method[] methods = clazz.getDeclaredMethods();
                    // The key is false for preInit, and false sorts before true, so [init, foo,
                    // preInit] becomes [preInit, init, foo]; the object sort is stable, so the
                    // other methods keep their order.
                    Arrays.sort(methods, Comparator.comparing(m -> !m.getName().equals("preInit")));
                    for (Method method : methods) {
                        // Instance methods and overloads with parameters are skipped; hooks run
                        // class by class in archive entry order, so one class's init can run
                        // before another class's preInit.
                        if ((method.getName().equals("init") || method.getName().equals("preInit"))
                                && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0) {
                            ValnoLio.LOGGER.info("[ValnoLio Sub-Mod Loader] Executing: " + className + "." + method.getName() + "()");
                            method.setAccessible(true);
                            // A null receiver is enough for a static method; invoking it
                            // initializes the class, and an exception skips that class's remaining
                            // hooks because the catch sits outside the method loop.
                            method.invoke(null);
                        }
                    }
                } catch (Throwable t) {
                    ValnoLio.LOGGER.error("[ValnoLio Sub-Mod Loader] Caught isolated error in " + className + ": " + t.getMessage());
                }
            }

            // The name is recorded even if every hook threw, since per-class errors are caught
            // above.
            loadedSubModNames.add(jarFile.getName());
            registerInForgeModList(jarFile);

            ValnoLio.LOGGER.info("[ValnoLio Sub-Mod Loader] Successfully loaded sub-mod: " + jarFile.getName());
            ValnoLio.LOGGER.info("==================================================================");
            return true;

        } catch (Exception e) {
            ValnoLio.LOGGER.error("[ValnoLio Sub-Mod Loader] Error loading sub-mod JAR", e);
            return false;
        }
    }

    private static void registerInForgeModList(File jarFile) {
        try {
            ModMetadata meta = new ModMetadata();
            // Lower-cases the file name and turns each character outside a-z, 0-9 and underscore
            // into an underscore, e.g. "My-Mod.jar" becomes "my_mod_jar".
            meta.modId = jarFile.getName().toLowerCase().replaceAll("[^a-z0-9_]", "_");
            // Removes every ".flmod" or ".jar" occurrence but keeps ".zip", so "My-Mod.jar"
            // becomes "My-Mod" while "pack.zip" stays as is.
            meta.name = jarFile.getName().replaceAll("\\.flmod|\\.jar", "");
            meta.version = "1.0.0";
            meta.parent = "valnolio";
            meta.description = "Standalone sub-mod running safely under Fish Lib.";

            DummyContainer container = new DummyContainer(meta);

            ModContainer valnolioContainer = Loader.instance().getIndexedModList().get("valnolio");
            // When no "valnolio" container is indexed, the new container is built but attached
            // nowhere.
            if (valnolioContainer != null) {
                valnolioContainer.getMetadata().childMods.add(container);
            }
        } catch (Throwable t) {
            ValnoLio.LOGGER.warn("[ValnoLio Sub-Mod Loader] Could not register child mod container in Forge Mod List: " + t.getMessage());
        }
    }

    /**
     * Carries the generated metadata so the sub-mod can be listed as a child entry of the
     * "valnolio" mod.
     */
    private static class DummyContainer extends DummyModContainer {
        public DummyContainer(ModMetadata meta) {
            super(meta);
        }
    }
}
