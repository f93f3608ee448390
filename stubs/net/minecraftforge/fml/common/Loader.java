// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common;

import java.util.LinkedHashMap;
import java.util.Map;

/** The mod list, by mod id, and the Minecraft version the host runs. */
public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static Loader instance() { return INSTANCE; }

    public String getMCVersionString() { return "Minecraft 1.12.2"; }

    /**
     * Forge hands out an unmodifiable copy, but this stub returns the live map, which boot fills
     * in.
     */
    public Map<String, ModContainer> getIndexedModList() { return mods; }
}
