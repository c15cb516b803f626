package locale;

import android.content.Context;

import dagger.android.HasAndroidInjector;

/** Dagger module of the app's service APIs. */
public final class AppLocale {

    /** Injects a worker (or any object the app's injector maps) through the application's injector. */
    public static void inject(Context context, Object instance) {
        ((HasAndroidInjector) context.getApplicationContext()).androidInjector().inject(instance);
    }

    private static final AppLocale INSTANCE = new AppLocale();

    public static AppLocale get() {
        return INSTANCE;
    }

    /** The language tag of the device locale, e.g. "en-US". */
    public String getCode() {
        // Read on each call, not cached.
        return java.util.Locale.getDefault().toLanguageTag();
    }

    /**
     * Same single instance as get().
     */
    public static AppLocale getInstance() {
        return INSTANCE;
    }

    /** The medium date pattern of the device locale, e.g. "MMM d, y". */
    public String getDatePattern() {
        java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
        // getDateInstance need not return a SimpleDateFormat; any other format falls back to the
        // fixed "MMM d, yyyy".
        return format instanceof java.text.SimpleDateFormat ? ((java.text.SimpleDateFormat) format).toPattern() : "MMM d, yyyy";
    }

    /** The first day of the week of the device locale: "sun", "mon" or "sat". */
    public String firstDayOfWeek() {
        int day = java.util.Calendar.getInstance().getFirstDayOfWeek();
        // Every other first day maps to "sun".
        return day == java.util.Calendar.MONDAY ? "mon" : day == java.util.Calendar.SATURDAY ? "sat" : "sun";
    }

    /** The pattern of the app's date texts (AppUtils.formatDateString). */
    public String getDateFormat() {
        // Fixed for every locale, unlike getDatePattern.
        return "MMM d yyyy";
    }

    /** Shows a person's avatar picture, or their initials when there is none. */
    public static void loadAvatar(android.view.View view, String avatarUrl, String first, String last) {
        app.ui.helpers.InitialsAvatarKt.loadInitialsAvatar(view, avatarUrl, first, last, null, null);
    }
}
