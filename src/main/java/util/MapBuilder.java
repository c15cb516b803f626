package util;

import java.util.LinkedHashMap;
import java.util.Map;

/** Maps of bindings (view model classes to their providers) sized for a known number of entries. */
public final class MapBuilder {
    /** Also the Dagger module of the forms fragments, which take one per injection. */
    public MapBuilder(int unused) {
    }

    public static <K, V> Map<K, V> newLinkedHashMap(int expectedSize) {
        return new LinkedHashMap<>(capacity(expectedSize));
    }

    public static <K, V> Map<K, V> withCapacity(int expectedSize) {
        return new LinkedHashMap<>(capacity(expectedSize));
    }

    private static int capacity(int expectedSize) {
        // This keeps expectedSize entries under the 0.75 load factor without a resize. For
        // example, 2 gives 3, 6 gives 8 and 10 gives 14. A size below -1 makes LinkedHashMap
        // throw.
        return expectedSize < 3 ? expectedSize + 1 : (int) Math.ceil(expectedSize / 0.75);
    }
}
