package util;

/** Dagger module of the app; also holds the null check applied to every provided value. */
public final class BooleanUtils {

    /** Fails when a module method provided null, and returns the value otherwise. */
    public static <T> T trackInstance(T instance) {
        // Every provided value passes through here, so a module returning null fails at injection
        // rather than later.
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /** End of a span over the first {@code length} characters; never negative. */
    public static int spanIndex(int length) {
        // For example, -1 gives 0 and 5 gives 5.
        return Math.max(length, 0);
    }

    /** True only for a non-null true value. */
    public static boolean isTrue(Boolean value) {
        // Checking null first avoids unboxing null, which would throw.
        return value != null && value;
    }
}
