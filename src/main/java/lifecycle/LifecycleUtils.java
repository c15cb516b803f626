package lifecycle;

/** Dagger module of the materials (documents) client. */
public final class LifecycleUtils {
}
