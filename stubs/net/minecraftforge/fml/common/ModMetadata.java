// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

public class ModMetadata {
    public String modId;
    public String name;
    public String version;
    public String parent;
    public String description;
    public List<ModContainer> childMods = new ArrayList<>();
}
