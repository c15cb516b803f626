package base;

import java.util.LinkedHashMap;
import java.util.Map;

/** Dagger module of the app's databases; also holds the map helper the components use. */
public final class DatabaseModule {

    /** A map sized so that the given number of entries fit without a resize. */
    public static <K, V> Map<K, V> newMapWithExpectedSize(int expectedSize) {
        // Keeps the count under the 0.75 load factor. For example, 6 entries give ceil(6 / 0.75) =
        // 8, and 2 entries give 3.
        int capacity = expectedSize < 3 ? expectedSize + 1 : (int) Math.ceil(expectedSize / 0.75);
        return new LinkedHashMap<>(capacity);
    }
}
