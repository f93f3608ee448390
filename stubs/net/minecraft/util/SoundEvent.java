// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;

public class SoundEvent {
    public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a = new RegistryNamespaced<>();

    static {
        // Registers only three sounds; other names give null.
        for (String name : new String[]{"entity.firework.launch", "entity.player.levelup", "block.note.pling"}) {
            field_187505_a.put(new ResourceLocation(name), new SoundEvent(new ResourceLocation(name)));
        }
    }

    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) { this.soundName = soundName; }

    public ResourceLocation getSoundName() { return soundName; }
}
