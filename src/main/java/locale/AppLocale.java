package locale;

/** Dagger module of the app's service APIs. */
public final class AppLocale {
}
