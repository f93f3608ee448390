// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced<K, V> {
    private final Map<K, V> objects = new LinkedHashMap<>();

    /** getObject: null for a key it does not hold. */
    public V func_82594_a(K key) { return objects.get(key); }

    /** getKeys */
    public Set<K> func_148742_b() { return objects.keySet(); }

    public void put(K key, V value) { objects.put(key, value); }
}
