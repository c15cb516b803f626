/*
 * Lays out a month-by-month calendar over a window of years and tracks which dates carry events.
 * Init builds last, this and next year, then posts the pager position of today's month.
 * loadPastYear and loadFutureYear widen the window. Each year build also starts a filtered paging
 * load, whose dates are stored by year in a mediator that eventDates flattens. Subclasses supply
 * the filters and decide what refresh does.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.models.FilterModel
import app.ui.NavigationViewModel
import calendar.CalendarApiHolder
import calendar.CalendarPagingSource
import calendar2.CalendarDates
import feature.flags.UiState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseCalendarViewModel(
    private val calendarRepository: CalendarApiHolder,
) : NavigationViewModel() {

    /**
     * Shared, mutable cursor: buildMonthsForYear moves it day by day, so it holds today only until
     * the first build.
     */
    protected val calendar: Calendar = Calendar.getInstance()

    /**
     * Starts at today's date as yyyy-MM-dd, read before any build moves the calendar.
     */
    protected val selectedDateSource = MutableLiveData(DAY_FORMAT.format(calendar.time))
    val selectedDate: LiveData<String>
        get() = selectedDateSource

    private val textSource = MutableLiveData("")
    val text: LiveData<String>
        get() = textSource

    val monthTitleSource = MutableLiveData<String>()
    val monthTitle: LiveData<String>
        get() = monthTitleSource

    private val monthsSource = MutableLiveData<List<CalendarMonth>?>()
    val months: LiveData<List<CalendarMonth>?>
        get() = monthsSource

    private val currentYearSource = MutableLiveData<Int?>()
    val currentYear: LiveData<Int?>
        get() = currentYearSource

    private val initialPositionSource = MutableLiveData<Int>()
    val initialPosition: LiveData<Int>
        get() = initialPositionSource

    val pastYearSource = MutableLiveData<Int>()
    val futureYearSource = MutableLiveData<Int>()

    // Event dates per year
    private val monthEventsSource: MediatorLiveData<MutableMap<Int, List<String>>> =
        MediatorLiveData()

    // All event dates of the loaded years in one list
    val eventDates: LiveData<List<String>> =
        liveData(Dispatchers.IO, 5000L) {
            // collectLatest emits the whole flattened list on every map change; the block stops 5
            // s after the last observer leaves.
            monthEventsSource.asFlow().collectLatest { datesMap ->
                emit(datesMap.flatMap { it.value })
            }
        }

    init {
        monthEventsSource.postValue(mutableMapOf())
        viewModelScope.launch(Dispatchers.IO) {
            // Year and month are read before any build, because each build walks the shared
            // calendar to January 1 of the following year.
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val months = mutableListOf<CalendarMonth>()
            val pastYear = currentYear - 1
            val futureYear = currentYear + 1
            months.addAll(buildMonthsForYear(pastYear))
            months.addAll(buildMonthsForYear(currentYear))
            months.addAll(buildMonthsForYear(futureYear))
            pastYearSource.postValue(pastYear)
            futureYearSource.postValue(futureYear)
            monthsSource.postValue(months)
            // Index of today's month in the list, after last year's 12 pages; for March (MONTH 2)
            // this is 14.
            currentYearSource.postValue(currentMonth + 12)
            initialPositionSource.postValue(currentMonth + 12)
        }

        viewModelScope.launch(Dispatchers.Main) {
            // Any change to the filter list triggers the subclass refresh.
            monthEventsSource.addSource(getEvents()) {
                refresh()
            }
        }
    }

    /**
     * Future years are appended, so every existing position stays.
     */
    fun loadFutureYear(year: Int) {
        viewModelScope.launch {
            // Posts a copy with the new year's 12 months appended; if no list has been posted yet,
            // null is posted.
            monthsSource.postValue(
                monthsSource.value
                    ?.toMutableList()
                    ?.apply { addAll(buildMonthsForYear(year)) }
            )
            futureYearSource.postValue(year)
        }
    }

    /**
     * Past years are prepended, so the current year position is advanced by 12.
     */
    fun loadPastYear(year: Int) {
        viewModelScope.launch {
            monthsSource.postValue(
                monthsSource.value
                    ?.toMutableList()
                    ?.apply { addAll(0, buildMonthsForYear(year)) }
            )
            pastYearSource.postValue(year)
            // Keeps the saved position on the same month: 12 pages were inserted ahead of it, so
            // 14 becomes 26.
            currentYearSource.postValue(
                currentYearSource.value?.plus(12)
            )
        }
    }

    private fun loadMonthWithFilters(
        year: Int,
        filters: List<FilterModel>,
    ) {
        // Each call creates a new paging source for one year, so several years can load at once
        // under one mediator.
        val data = CalendarPagingSource(calendarRepository, filters, year)
        val source = data.flow.asLiveData()

        monthEventsSource.addSource(source) { state ->
            // The source is dropped once it has finished loading
            if (state !is UiState.Loading<*>) {
                monthEventsSource.removeSource(source)
            }
            monthEventsSource.apply {
                when (state) {
                    is UiState.Success<*> -> {
                        // Stores the year's dates in the current map and re-posts it, replacing
                        // any earlier dates for that year; nothing is stored while the map value
                        // is still null.
                        postValue(
                            value?.apply {
                                put(year, (state.data as CalendarDates).dates)
                            }
                        )
                    }

                    is UiState.Error<*> -> {
                        // A failed load keeps the year in the map with no dates, so none of its
                        // days are marked.
                        postValue(
                            value?.apply {
                                put(year, listOf())
                            }
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun buildMonthsForYear(year: Int): ArrayList<CalendarMonth> =
        viewModelScope.launch(Dispatchers.Main) {
            // Filters are read on Main once the coroutine runs; if there are none yet, the year
            // loads with an empty filter list.
            val filters = getEvents().value
            loadMonthWithFilters(year, filters ?: listOf())
        }.run {
            // Moves the shared calendar to January 1 of year; the loops below leave it on January
            // 1 of the next year.
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, Calendar.JANUARY)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val months = arrayListOf<CalendarMonth>()
            while (calendar.get(Calendar.YEAR) == year) {
                val month = calendar.get(Calendar.MONTH)
                val days = ArrayList<CalendarDay>()
                // Empty days before the first day of the month
                val firstDayOfWeek =
                    (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
                // The padding count is the weekday offset from the locale's first weekday: a month
                // starting on Wednesday in a Monday-first week gives (4 - 2 + 7) % 7 = 2 blank
                // cells.
                if (firstDayOfWeek > 0) {
                    days.addAll(List(firstDayOfWeek) { CalendarDay() })
                }
                // Page id in yyyy-MM form with ASCII digits from the US locale; the title below
                // uses the device locale.
                val monthId = YEAR_MONTH_FORMAT.format(calendar.time)
                val monthTitle = "${
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                        .orEmpty()
                } $year"
                while (calendar.get(Calendar.MONTH) == month) {
                    days.add(
                        CalendarDay(
                            yearMonthDay = DAY_FORMAT.format(calendar.time),
                            text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                        )
                    )
                    // Advancing one day rolls the month over, which ends the inner loop and, after
                    // December, the outer one.
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                months.add(CalendarMonth(monthId, days, monthTitle))
            }
            months
        }

    override fun onCleared() {
        monthEventsSource.removeSource(getEvents())
    }

    /**
     * Shows the title of the month at the given pager position (today's month) while no page has
     * shown its own; null leaves it unchanged.
     */
    fun init(position: Int?) {
        if (monthTitleSource.value == null) position?.let { months.value?.getOrNull(it) }?.let { monthTitleSource.value = it.title }
    }

    abstract fun setFilter(filter: String)

    /**
     * Init adds the returned LiveData to the mediator and onCleared removes whatever this returns
     * at that point, so both calls need the same instance to detach it.
     */
    abstract fun getEvents(): LiveData<List<FilterModel>>

    abstract fun refresh()

    companion object {
        /** Reloads the marked dates of [year] in [viewModel] with [filters]. */
        fun loadMonthWithFilters(viewModel: BaseCalendarViewModel, year: Int, filters: List<FilterModel>) =
            viewModel.loadMonthWithFilters(year, filters)

        // Shared formatters; Locale.US keeps digits and separators fixed across device locales.
        private val YEAR_MONTH_FORMAT = SimpleDateFormat("yyyy-MM", Locale.US)
        private val DAY_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    }
}
