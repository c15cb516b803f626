/*
 * Turns the server's list of secondary organizations into school models, stores them in the local
 * database and decides when the server has to be asked. processResponse builds the models: each
 * school gets its sections with sorted filters, and settings and combined feed sections are left
 * out. saveCallResult writes the models as entities, keeping each stored school's checked flag and
 * adding forms and home pages when the school allows them. queryAllSchools and mapToEntities read
 * the cached rows back as models. All of these share the repository's api, dao, mapper and
 * timeout, and shouldFetch also clears the repository's isFirstLoad flag.
 */
package app.organization

import app.feed.mapping.FeedMapper
import app.feed.mapping.ItemRankComparator
import app.feed.mapping.ItemTitleComparator
import app.models.FilterModel
import app.models.SchoolsModel
import app.models.SectionModel
import app.models.SectionType
import app.network2.NetworkBoundResource
import app.school.cache.FilterEntity
import app.school.cache.SchoolEntity
import app.school.cache.SchoolEntityInsert
import app.school.cache.SchoolEntitySections
import app.school.cache.SectionEntity
import app.school.cache.SectionEntityInsert
import app.settings.response.SecondaryOrgsResponse
import com.google.gson.Gson
import extensions.orFalse
import extensions.orZero
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow

/**
 * Resource to fetch the list of schools from the server or take it from local cache
 * If [allowEmpty] is triggered every time data will be fetched from server (if available)
 */
class SchoolsNetworkBoundResource(
    private val repository: OrganizationRepository,
    private val allowEmpty: Boolean,
) : NetworkBoundResource<List<SchoolsModel>, SecondaryOrgsResponse, List<SchoolEntitySections>>() {

    override fun processResponse(response: SecondaryOrgsResponse?): List<SchoolsModel> {
        // The feature flags belong to the parent organization, so every school in one response
        // gets the same isFormsEnabled value.
        val parentOrgFeatureFlags = response?.parentOrganizationFeatureFlags
        // A null response, or one with no secondary organizations, gives an empty list rather than
        // null.
        return response?.secondaryOrganizations?.map { schoolResponse ->
            val sectionModels = schoolResponse.customSections.orEmpty().map { section ->
                SectionModel(
                    id = section.id.orZero(),
                    name = section.name.orEmpty(),
                    icon = section.icon.orEmpty(),
                    sectionFilters = section.sectionFilters.orEmpty().map { filter ->
                        FilterModel(
                            id = filter.id.orZero(),
                            name = filter.name.orEmpty(),
                            position = filter.position.orZero(),
                        )
                    }.sortedWith(ItemTitleComparator()),
                    features = section.features.orEmpty(),
                    forms = section.links?.forms.orEmpty(),
                    // Create / Find Section type by features
                    type = FeedMapper.feedTypeFromId(FeedMapper.feedTypeIndex(
                        sectionType = SectionType.values().find {
                            // The section's features are joined with ", " and must match one alias
                            // exactly. For example, ["feed"] is looked up as "feed", and ["a","b"]
                            // is looked up as "a, b".
                            it.aliases.contains(section.features?.joinToString().orEmpty())
                        }
                    )),
                    position = section.position.orZero()
                )
            }.filter {
                // Exclude Combined feed and settings sections
                it.type != SectionType.SETTINGS && it.type != SectionType.COMBINED_FEED
            }.sortedWith(ItemRankComparator())
            // Missing mobile settings become false or empty, so a school without settings has no
            // home screen and no combined feed.
            SchoolsModel(
                id = schoolResponse.id.orZero(),
                name = schoolResponse.name.orEmpty(),
                token = schoolResponse.token.orEmpty(),
                organizationAlias = schoolResponse.organizationAlias.orEmpty(),
                isHomeScreenEnabled = schoolResponse.settings?.mobileSettings?.homeScreen.orFalse(),
                isCombinedFeedEnabled = schoolResponse.settings?.mobileSettings?.combinedFeed.orFalse(),
                sections = sectionModels,
                isFormsEnabled = parentOrgFeatureFlags?.formsServiceEnabled.orFalse(),
                appToggleName = schoolResponse.settings?.mobileSettings?.schoolAppToggleName.orEmpty(),
                appButtonText = schoolResponse.settings?.mobileSettings?.schoolAppButtonText.orEmpty(),
            )
        }.orEmpty()
    }

    /**
     * Goes from the cached entity rows to school models through the repository's mapper, the same
     * mapping storedSchools uses.
     */
    override fun mapToEntities(model: List<SchoolEntitySections>): List<SchoolsModel> {
        return repository.mapper.toFeedSections(model)
    }

    /**
     * The request timeout comes from the repository's constructor value.
     */
    override suspend fun fetchFromApi() =
        repository.api.getSecondaryOrganizations(repository.timeoutMillis)

    /**
     * This is the same DAO flow that the repository's storedSchools reads.
     */
    override fun queryAllSchools(): Flow<List<SchoolEntitySections>?> {
        return repository.db.getSchoolFlow()
    }

    override suspend fun saveCallResult(data: List<SchoolsModel>) {
        // The list that deleteOrganization returns is kept as existingSchools, so that values from
        // earlier saves can be matched by school id below.
        val existingSchools = repository.db.deleteOrganization()
        // The index is the school's place in the server order. It decides the default checked flag
        // for schools that have no stored row.
        repository.db.insertSectionsList(data.mapIndexed { index, school ->
            val model = existingSchools.find { school.id == it.schoolEntity.id }
            // A stored school keeps its checked flag. A new school is checked only at index 0, so
            // a new school at index 2 starts unchecked.
            SchoolEntityInsert(
                schoolEntity = SchoolEntity(
                    id = school.id,
                    name = school.name,
                    orgAlias = school.organizationAlias,
                    token = school.token,
                    checked = model?.schoolEntity?.checked ?: (index == 0),
                    isHomeFeedEnabled = school.isHomeScreenEnabled,
                    isCombinedFeedEnabled = school.isCombinedFeedEnabled,
                    appButtonText = school.appButtonText,
                    appToggleName = school.appToggleName,
                ),
                sections = school.sections.toMutableList().apply {
                    // The forms page goes right after the last server section. For example, a last
                    // position of 4 gives it position 5, and a school with no sections gives it 0.
                    // This relies on the list being position-sorted.
                    if (school.isFormsEnabled) {
                        val lastPosition = lastOrNull()?.position ?: -1
                        // The forms section gets a new random id from 1 up to Long.MAX_VALUE minus
                        // 1 on every save, so its id is not kept between refreshes.
                        add(SectionModel(
                            id = Random.nextLong(1, Long.MAX_VALUE),
                            name = "forms".replaceFirstChar {
                                // Capitalizes only the first letter in the default locale, which
                                // turns "forms" into "Forms".
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            },
                            icon = "forms_v2",
                            type = SectionType.FORMSV2,
                            position = lastPosition.plus(1),
                        ))
                    }
                    // The home page is added after the forms page but gets position -1. In any
                    // ordering by position it therefore comes before every section at position 0
                    // or above.
                    if (school.isHomeScreenEnabled) {
                        add(
                            SectionModel(
                                id = model?.sections?.find {
                                    // The id of this school's stored home section is reused when
                                    // one exists, so the home page keeps its id across refreshes.
                                    // A random id is used only when no stored home section is
                                    // found.
                                    it.sectionEntity?.type ==
                                            FeedMapper.feedTypeIndex(SectionType.HOME)
                                }?.sectionEntity?.id ?: Random.nextLong(1, Long.MAX_VALUE),
                                name = "home".replaceFirstChar {
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                                },
                                icon = "home",
                                type = SectionType.HOME,
                                position = -1,
                            )
                        )
                    }
                }.map { sections ->
                    SectionEntityInsert(
                        section = SectionEntity(
                            id = sections.id,
                            name = sections.name,
                            iconName = sections.icon,
                            links = sections.forms,
                            type = FeedMapper.feedTypeIndex(sections.type),
                            features = Gson().toJson(sections.features),
                            schoolId = school.id,
                            position = sections.position,
                        ),
                        filters = sections.sectionFilters.map { filters ->
                            FilterEntity(
                                id = filters.id,
                                name = filters.name,
                                position = filters.position,
                                sectionId = sections.id
                            )
                        }
                    )
                },
            )
        })
    }

    /**
     * True when the cache is null or empty, or when this resource was made with allowEmpty. For
     * example, ten cached schools with allowEmpty false give false, and the same cache with
     * allowEmpty true gives true.
     */
    override fun shouldFetch(data: List<SchoolEntitySections>?): Boolean {
        // Every call clears the repository's isFirstLoad flag, whatever this method returns.
        repository.isFirstLoad = false
        // Every time this method is called, if [allowEmpty] is triggered.
        // So data will be fetched from server (if available)
        return data.isNullOrEmpty() || allowEmpty
    }
}
