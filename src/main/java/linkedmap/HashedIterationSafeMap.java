/*
 * Variant of IterationSafeMap whose key lookup goes through a HashMap from key to linked entry
 * instead of walking the list.
 */
package linkedmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * HASH MAP
 * Looks entries up through a hash map.
 */

public final class HashedIterationSafeMap<K, V> extends IterationSafeMap<K, V> {

    public final HashMap<K, Entry<K, V>> hashMap = new HashMap<>();

    @Nullable
    @Override
    public final Entry<K, V> find(K k) {
        return this.hashMap.get(k);
    }

    @Override
    public final V remove(@NonNull K key) {
        // super.remove must run first. It calls find, which looks in hashMap, so dropping the hash
        // entry earlier would leave the key unfound and nothing would be unlinked.
        V v = super.remove(key);
        this.hashMap.remove(key);
        return v;
    }

}
