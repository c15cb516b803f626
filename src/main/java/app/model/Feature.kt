/*
 * Lists the app's features, each with a drawable icon and the alias strings that name it, and
 * resolves an alias back to its feature. Resolver.fromAlias scans the entries in declaration order
 * and returns the first one whose alias list contains the string, or DEFAULT when none does.
 */
package app.model

import com.branelor.clevelansc.R

enum class Feature(val icon: Int, vararg aliases: String) {
    HOME(R.drawable.ic_home, "home"),
    LIVE_FEED(R.drawable.ic_live_feed, "live_feed", "live_feeds"),
    NEWS(R.drawable.ic_news, "articles", "news", "news_feed"),
    COMBINED_FEED(R.drawable.ic_news, "feed", "combined_feed"),
    EVENTS(R.drawable.ic_events, "events", "events2"),
    ATHLETICS(R.drawable.ic_athletics, "scores_schedules", "athletics", "sports", "athletics2"),
    STAFF(R.drawable.ic_staff, "directories", "staff", "directory", "faculty"),
    DINING(R.drawable.ic_dining, "menus", "dining", "dining2"),
    NOTIFICATIONS(R.drawable.ic_notifications, "notifications"),
    DOCUMENTS(R.drawable.ic_documents, "documents"),
    SETTINGS(R.drawable.ic_settings, "settings", ""),
    ABOUT_US(R.drawable.ic_about_us, "about_us", "handbook", "district_policies", "skyward"),
    ADMIN_QUESTIONS(R.drawable.ic_form_admin_questions, "admin_questions"),
    ASK_A_TEACHER(R.drawable.ic_form_ask_a_teacher, "ask_a_teacher"),
    BUS_INFORMATION(R.drawable.ic_form_bus_information, "bus_information"),
    LUNCH_INFORMATION(R.drawable.ic_form_lunch_information, "lunch_information"),
    REGISTRATION_FORM(R.drawable.ic_form_generic, "registration_form", "forms_v2"),
    STUDENT_ORGANIZATION(R.drawable.ic_form_student_information, "student_organization_form"),
    TECH_SUPPORT(R.drawable.ic_form_tech_support, "tech_support"),
    WEATHER_FORM(R.drawable.ic_form_weather, "weather_form"),
    SOCIAL_MEDIA(R.drawable.ic_social_media, "social_media"),
    DEFAULT(0, "");

    /**
     * This list is mutable, so adding or removing an alias at runtime changes what fromAlias
     * resolves.
     */
    val aliases = mutableListOf(*aliases)

    companion object Resolver {
        // Falls back to DEFAULT when no feature lists the given alias
        fun fromAlias(icon: String) = values().firstOrNull {
            // The match is exact and case-sensitive: "sports" gives ATHLETICS but "Sports" gives
            // DEFAULT. An alias listed under two entries resolves to the earlier one.
            icon in it.aliases
        } ?: DEFAULT
    }
}
