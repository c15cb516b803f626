/*
 * Shows a pager of months whose data binding and LiveData observers run on this view's own
 * lifecycle. Window attach and detach move that lifecycle, and the host's destroy event ends it.
 * setViewModel must run before any paging, because the page callback reads the lateinit view
 * model. Paging near either end of the month list asks the view model to load the neighbouring
 * year on an IO coroutine. The months observer then shifts the current page, so months added in
 * front do not change the month on screen.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.calendar.BaseCalendarViewModel
import app.calendar.CalendarPagerAdapter
import com.branelor.clevelansc.R
import databinding.CalendarViewBinding
import app.documents.adapters.DocumentJsonAdapters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.AppLocale

/**
 * Custom view that acts as its own LifecycleOwner, so data binding and LiveData observers follow
 * window attachment and end when the host's lifecycle is destroyed.
 */
class CalendarView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), LifecycleOwner {

    companion object {
        private val DEFAULT_INDEX = 0
    }

    val binding: CalendarViewBinding
    /**
     * Observers that use this view as owner get events only from the state changes made in this
     * class.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Only the host's destroy is copied here, so the host's pause and stop leave this view's state
     * unchanged.
     */
    private val hostObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
    /**
     * Set on detach so that the next attach raises the state to RESUMED instead of STARTED.
     */
    private var wasDetached = false

    /**
     * Assigned only in setViewModel, and the page callback reads it, so a page change before that
     * call throws.
     */
    private lateinit var viewModel: BaseCalendarViewModel
    var adapter: CalendarPagerAdapter? = null

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        binding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Lets binding expressions observe LiveData through this view's lifecycle.
        binding.lifecycleOwner = this
        clipChildren = false
        clipToPadding = false
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page 0 is skipped entirely, including the title update.
                    if (position > 0) {
                        viewModel.run {
                            months.value?.let {
                                monthTitleSource.value = it[position].title
                                // Near either end of the list, load the adjacent year in the background
                                if (position < 12) {
                                    // The text before the first '-' in yearMonth is parsed as the
                                    // year, so it must be numeric or toInt throws. One is
                                    // subtracted to get the year to prepend.
                                    val currentYear = it[position].yearMonth
                                        .split("-")
                                        .first()
                                        .toInt() - 1
                                    // Uses the view model's scope, so the load is not cancelled
                                    // when this view detaches.
                                    viewModelScope.launch(Dispatchers.IO) { loadPastYear(currentYear) }
                                } else if (position > it.size - 12) {
                                    // With 36 months loaded, positions 25 to 35 are above 36 − 12
                                    // and load the following year, while positions 12 to 24 load
                                    // nothing.
                                    val currentYear = it[position].yearMonth
                                        .split("-")
                                        .first()
                                        .toInt() + 1
                                    viewModelScope.launch(Dispatchers.IO) { loadFutureYear(currentYear) }
                                }
                            }
                        }
                    }
                }
            }
        )
        // The first attach raises this state to STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no ancestor lifecycle owner exists, nothing is registered, and only attach and detach
        // move the state.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(hostObserver)
        if (wasDetached) {
            // A re-attach goes to RESUMED, while the first attach stops at STARTED.
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            wasDetached = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        wasDetached = true
        // CREATED makes LiveData observers owned by this view inactive until the next attach.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Each call builds a new adapter and registers a new set of observers on this view's
     * lifecycle.
     */
    fun setViewModel(baseCalendarViewModel: BaseCalendarViewModel) {
        viewModel = baseCalendarViewModel
        binding.viewModel = viewModel

        adapter = CalendarPagerAdapter(viewModel)
        binding.viewPager.adapter = adapter

        viewModel.months.observe(this) {
            // The old first month is read before set replaces the list, so its new index equals
            // the count of prepended months. For example, prepending 12 months moves it from index
            // 0 to 12, and page 5 becomes page 17.
            val first = adapter!!.months.firstOrNull()
            it?.let(adapter!!::set)
            // A past year comes before the shown month: the pager moves with it to keep that month.
            it?.indexOf(first)?.takeIf { shift -> shift > 0 }?.let { shift -> binding.viewPager.setCurrentItem(binding.viewPager.currentItem + shift, false) }
        }
        // Jumps to the page without animation.
        viewModel.initialPosition.observe(this) { binding.viewPager.setCurrentItem(it, false) }
        // Every non-null year that is emitted is passed to viewModel.init.
        viewModel.currentYear.observe(this) { year ->
            year.takeIf { it != null }?.let {
                viewModel.init(it)
            }
        }

        // Rotates the seven header labels so that dayLabel1 shows the locale's first weekday. Any
        // other value leaves the labels as inflated.
        when (AppLocale.getInstance().firstDayOfWeek()) {
            "sun" -> {
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.sun, binding.dayLabel1)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.mon, binding.dayLabel2)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.tue, binding.dayLabel3)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.wed, binding.dayLabel4)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.thu, binding.dayLabel5)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.fri, binding.dayLabel6)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.sat, binding.dayLabel7)
            }
            "mon" -> {
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.mon, binding.dayLabel1)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.tue, binding.dayLabel2)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.wed, binding.dayLabel3)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.thu, binding.dayLabel4)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.fri, binding.dayLabel5)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.sat, binding.dayLabel6)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.sun, binding.dayLabel7)
            }
            "sat" -> {
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.sat, binding.dayLabel1)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.sun, binding.dayLabel2)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.mon, binding.dayLabel3)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.tue, binding.dayLabel4)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.wed, binding.dayLabel5)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.thu, binding.dayLabel6)
                DocumentJsonAdapters.setTextFromResource(binding.root, R.string.fri, binding.dayLabel7)
            }
        }
    }

}
