package support;

import base.DatabaseModule;

import java.util.Map;

/** Dagger module of the feed and menu fragments; also sizes their view model maps. */
public final class SharedModule {
    /**
     * The argument is ignored, and instances hold no state.
     */
    public SharedModule(int unused) {
    }

    public static <K, V> Map<K, V> newMap(int expectedSize) {
        return DatabaseModule.newMapWithExpectedSize(expectedSize);
    }
}
