// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common;

public interface ModContainer {
    ModMetadata getMetadata();
}
