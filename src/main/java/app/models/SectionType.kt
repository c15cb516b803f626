/*
 * Lists the kinds of section. Each constant carries the alias strings that name it, and no alias
 * appears under two constants.
 */
package app.models

enum class SectionType(vararg aliases: String) {
    HOME("home"),
    LIVE_FEED("live_feed", "live_feeds"),
    NEWS("articles", "news", "news_feed"),
    COMBINED_FEED("feed", "combined_feed"),
    EVENTS("events"),
    ATHLETICS("scores_schedules", "athletics", "sports"),
    STAFF("directories", "staff", "directory", "faculty"),
    DINING("menus", "dining"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    SETTINGS("settings", ""),
    PAGES("pages", "about_us", "handbook", "district_policies", "lunch_information", "bus_information", "skyward", "dining2", "athletics2", "events2"),
    FORMS("forms", "report_a_bully", "ask_a_question", "volunteer", "get_involved", "celebrate", "admin_questions", "student_organization_form", "registration_form", "ask_a_teacher", "weather_form", "tech_support"),
    FORMSV2("forms_v2"),
    FORMSV2_DETAIL("forms_v2_detail"),
    SOCIAL_MEDIA("social_media");

    /**
     * Spreads the vararg array into a read-only List, keeping each constant's given order.
     */
    val aliases: List<String> = listOf(*aliases)

    /**
     * The companion has no body, so anything called on SectionType itself must come from
     * extensions on this companion.
     */
    companion object
}
