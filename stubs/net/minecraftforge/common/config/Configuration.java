// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.common.config;

import java.io.File;

public class Configuration {
    public Configuration(File file) { }
}
