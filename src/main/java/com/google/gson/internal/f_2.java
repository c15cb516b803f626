package com.google.gson.internal;

/**
 * The app's core Dagger module (configuration, application scope, SKU), kept under its shrunk name;
 * it also holds the null-safe comparison the app's comparators call.
 */
public final class f_2 {

    /** Compares two nullable values; null sorts before any value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Comparable<?>> int g(T a, T b) {
        // Catches the same reference and two nulls alike, without calling compareTo.
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return ((Comparable) a).compareTo(b);
    }
}
