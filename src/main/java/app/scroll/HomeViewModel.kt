package app.scroll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.cloud.CloudDataRepository
import app.cloud.CloudDependencies
import app.events.model.EventUi
import app.feed.CombinedFeed
import app.menu.Menu
import app.models.SchoolsModel
import app.models.SectionType
import com.branelor.media.news.ui.model.NewsUI
import app.organization.OrganizationRepository
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import schoolapp.repository.SchoolAppRepository

class HomeViewModel(
    private var homeFeedRepository: CloudDependencies,
    private val organizationRepository: OrganizationRepository,
    branelorSchoolAppRepository: SchoolAppRepository,
) : NavigationViewModel() {

    /**
     * Schools with id zero or below never reach this LiveData.
     */
    val feedFlow: LiveData<SchoolsModel> =
        FilteredFlow(organizationRepository.selectedSchool).asLiveData()

    private val _itemState = MutableLiveData<Menu>()

    val itemState: LiveData<Menu> = _itemState

    private val _feed = MutableLiveData<List<EventUi>>()

    val feed: LiveData<List<EventUi>> = _feed

    /** The payment shown in the home feed's payments card. */
    val currentPayment = MutableLiveData<Menu>()

    private val _forms = MutableLiveData<List<CombinedFeed>>()

    val forms: LiveData<List<CombinedFeed>> = _forms

    /** Shows [items] as the feed of the home screen. */
    fun setSections(items: List<CombinedFeed>) {
        _forms.value = items
    }

    /** A tap on a news item of the feed: opens the article's details. */
    fun onNewsClicked(item: CombinedFeed) {
        navigate(NewsDetailsNavAction(NewsUI(item.id, item.title, item.description, content_text = item.description,
            author = item.author, cover_image = item.newsImageUrl, link = item.link)))
    }

    /** The events strip's "see all" item: opens the school's events section. */
    fun onSeeAllEventsClicked() {
        organizationRepository.selectedSchool.value.sections.firstOrNull { it.type == SectionType.EVENTS }
            ?.let { organizationRepository.selectPage(it.id) }
    }

    /** Shows [events] in the home events strip; [flag] tells whether there are any. */
    fun setDisplayData(events: List<EventUi>) {
        _feed.value = events
        _flag.value = events.isNotEmpty()
    }

    /**
     * Setting a value reloads [switchedHomeFeed].
     */
    val refreshSignal = MutableLiveData<Unit>()

    private val _flag = MutableLiveData<Boolean>()

    val flag: LiveData<Boolean> = _flag

    /**
     * The home feed, loaded again from [homeFeedRepository] each time [refreshSignal] is set.
     */
    val switchedHomeFeed = refreshSignal.switchMap {
        // A new repository wraps homeFeedRepository on every signal, and switchMap drops the
        // previous feed's LiveData.
        CloudDataRepository(homeFeedRepository).feed.asLiveData()
    }

    /** The reloaded home feed, as the fragment's refresh observer reads it. */
    val transformedRefresh
        get() = switchedHomeFeed

    /**
     * Forwards only schools whose id is positive.
     */
    private class FilteredFlow(private val forwardingFlow: Flow<SchoolsModel>) : Flow<SchoolsModel> {
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            forwardingFlow.collect(FilteredFlowCollector(collector))
        }

        class FilteredFlowCollector(
            private val flowCollector: FlowCollector<SchoolsModel>,
        ) : FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                // Ids of 0 or below are dropped silently; nothing is emitted for them.
                if (value.id > 0) flowCollector.emit(value)
            }
        }
    }
}
