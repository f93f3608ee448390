// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.common.config;

import java.io.File;

public class Configuration {
    private final File file;

    public Configuration(File file) { this.file = file; }

    public File getConfigFile() { return file; }
}
