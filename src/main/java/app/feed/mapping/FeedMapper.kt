/*
 * Converts cached schools with their sections into SchoolsModel values, and converts between
 * section type ids and SectionType. Each section's filters are sorted by position and its features
 * JSON is parsed with Gson. When a school enables the combined feed, a COMBINED_FEED section built
 * from its first live-feed or news section is added, and if the home feed is also enabled, the
 * live-feed and news sections are removed. Every school's sections are then sorted by position.
 */
package app.feed.mapping

import com.google.gson.Gson
import extensions.orFalse
import extensions.orZero
import java.util.Locale
import app.models.FilterModel
import app.models.SchoolsModel
import app.models.SectionModel
import app.models.SectionType
import app.school.cache.SchoolEntitySections

/**
 * A null list gives an empty list; a null element gives a SchoolsModel with zero id, empty
 * strings, false flags and no sections.
 */
fun List<SchoolEntitySections?>?.toFeedSections(): List<SchoolsModel> =
    this?.map { schoolFeed ->
        val schoolSections = schoolFeed?.sections
            ?.map { schoolSection ->
                SectionModel(
                    schoolSection.sectionEntity.id,
                    schoolSection.sectionEntity.name,
                    schoolSection.sectionEntity.iconName,
                    schoolSection.filters.map {
                        FilterModel(id = it.id, name = it.name, position = it.position)
                    }.sortedWith(
                        AttachmentTitleComparator()
                    ),
                    Gson().fromJson<List<String>>(
                        schoolSection.sectionEntity.features,
                        List::class.java
                    ),
                    schoolSection.sectionEntity.links,
                    schoolSection.sectionEntity.type.feedTypeFromId(),
                    schoolSection.sectionEntity.position
                )
            }.orEmpty().toMutableList()
        val isCombinedFeedEnabled = schoolFeed?.schoolEntity?.isCombinedFeedEnabled.orFalse()
        val isHomFeedEnabled = schoolFeed?.schoolEntity?.isHomeFeedEnabled.orFalse()
        // Without the combined feed there is nothing to search, so combinedFeedSection falls back
        // to a default SectionModel().
        val filterSections = if (isCombinedFeedEnabled) schoolSections else null
        // Takes the id of the first live-feed or news section; the name comes out as "Feed", and
        // the position is that section's when the home feed is enabled, else 0.
        val combinedFeedSection = filterSections?.firstOrNull(IsFeedTypeFilter)?.let { action ->
            SectionModel(
                id = action.id,
                name = "feed".replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                },
                icon = "feed",
                type = SectionType.COMBINED_FEED,
                position = if (isHomFeedEnabled)
                    action.position else 0
            )
        } ?: SectionModel()
        // The section is added even when no live-feed or news section exists, in which case it is
        // the default SectionModel().
        if (isCombinedFeedEnabled)
            schoolSections.add(combinedFeedSection)
        if (isHomFeedEnabled && isCombinedFeedEnabled)
            // Example: LIVE_FEED at 1, NEWS at 2 and EVENTS at 3 with both flags on gives
            // COMBINED_FEED (LIVE_FEED's id) at 1 and EVENTS at 3.
            schoolSections.removeAll(IsFeedTypeFilter)
        SchoolsModel(
            schoolFeed?.schoolEntity?.id.orZero(),
            schoolFeed?.schoolEntity?.name.orEmpty(),
            token = schoolFeed?.schoolEntity?.token.orEmpty(),
            organizationAlias = schoolFeed?.schoolEntity?.orgAlias.orEmpty(),
            isHomeScreenEnabled = isHomFeedEnabled,
            isCombinedFeedEnabled = isCombinedFeedEnabled,
            combinedFeedSection = combinedFeedSection,
            sections = schoolSections.toList().sortedWith(ItemPositionComparator()),
            isChecked = schoolFeed?.schoolEntity?.checked.orFalse(),
            appToggleName = schoolFeed?.schoolEntity?.appToggleName.orEmpty(),
            appButtonText = schoolFeed?.schoolEntity?.appButtonText.orEmpty()
        )
    }.orEmpty()

private val IsFeedTypeFilter = { section: SectionModel ->
    section.type == SectionType.LIVE_FEED || section.type == SectionType.NEWS
}

/**
 * Ids 0 to 14 map in order; any other id, including a negative one, falls back to SETTINGS, so
 * feedTypeIndex of feedTypeFromId(99) is 8, not 99.
 */
fun Int.feedTypeFromId(): SectionType = when (this) {
    0 -> SectionType.LIVE_FEED
    1 -> SectionType.NEWS
    2 -> SectionType.EVENTS
    3 -> SectionType.ATHLETICS
    4 -> SectionType.STAFF
    5 -> SectionType.DINING
    6 -> SectionType.NOTIFICATIONS
    7 -> SectionType.DOCUMENTS
    8 -> SectionType.SETTINGS
    9 -> SectionType.PAGES
    10 -> SectionType.FORMS
    11 -> SectionType.SOCIAL_MEDIA
    12 -> SectionType.COMBINED_FEED
    13 -> SectionType.HOME
    14 -> SectionType.FORMSV2
    else -> SectionType.SETTINGS
}

/**
 * The inverse of feedTypeFromId for the listed types; null, and any type not listed, gives -1.
 */
fun SectionType?.feedTypeIndex(): Int = when (this) {
    SectionType.LIVE_FEED -> 0
    SectionType.NEWS -> 1
    SectionType.EVENTS -> 2
    SectionType.ATHLETICS -> 3
    SectionType.STAFF -> 4
    SectionType.DINING -> 5
    SectionType.NOTIFICATIONS -> 6
    SectionType.DOCUMENTS -> 7
    SectionType.SETTINGS -> 8
    SectionType.PAGES -> 9
    SectionType.FORMS -> 10
    SectionType.SOCIAL_MEDIA -> 11
    SectionType.COMBINED_FEED -> 12
    SectionType.HOME -> 13
    SectionType.FORMSV2 -> 14
    else -> -1
}

/**
 * The section type conversions above, for callers that hold or name a mapper.
 */
class FeedMapper {
    /**
     * These delegate to the top-level extensions, so both forms always agree.
     */
    companion object {
        fun feedTypeFromId(id: Int): SectionType = id.feedTypeFromId()

        fun feedTypeIndex(sectionType: SectionType?): Int = sectionType.feedTypeIndex()
    }

    fun toFeedSections(sections: List<SchoolEntitySections?>?): List<SchoolsModel> = sections.toFeedSections()
}
