package support;

import base.DatabaseModule;

import java.util.Map;

/** Maps of bindings sized for a known number of entries. */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> Map<K, V> newMapWithExpectedSize(int expectedSize) {
        // Both map helpers delegate here, so maps are sized the same way.
        return DatabaseModule.newMapWithExpectedSize(expectedSize);
    }
}
