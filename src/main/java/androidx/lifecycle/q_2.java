package androidx.lifecycle;

/**
 * The app's API Dagger module, kept under its shrunk name; the activity and fragment components
 * also take one per instance.
 */
public final class q_2 {
    public q_2() {
    }

    /**
     * The int is ignored; both constructors build the same empty module.
     */
    public q_2(int unused) {
    }
}
