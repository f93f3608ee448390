// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common;

public class DummyModContainer implements ModContainer {
    private final ModMetadata metadata;

    public DummyModContainer(ModMetadata metadata) { this.metadata = metadata; }

    @Override public ModMetadata getMetadata() { return metadata; }
}
