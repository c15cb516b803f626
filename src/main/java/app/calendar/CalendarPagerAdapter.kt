/*
 * Shows one page per CalendarMonth, and each page holds a seven-column grid of that month's days.
 * The page and day bindings share the calendar view model. set replaces the whole list and redraws
 * every page; each page bind gives its grid a new DaysAdapter over that month's days. Tapping a
 * day that has a date passes its yearMonthDay to the view model's setFilter.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.CalendarDayBinding
import databinding.CalendarMonthItemBinding

/**
 * Pages of the calendar view pager, one month per page laid out as a seven-column grid of days.
 */
class CalendarPagerAdapter(
    private val viewModel: BaseCalendarViewModel
) : RecyclerView.Adapter<CalendarPagerAdapter.MonthViewHolder>() {

    var months: List<CalendarMonth> = emptyList()
        private set

    fun set(months: List<CalendarMonth>) {
        this.months = months
        // Nothing is diffed, so every page is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = CalendarMonthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.viewModel = viewModel
        // Days fill the rows left to right, so the leading empty days push the 1st along the first
        // row; for example, two empty days put it in the third column.
        binding.daysList.layoutManager = GridLayoutManager(parent.context, DAYS_IN_WEEK)
        return MonthViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        // A new adapter on each bind means a recycled page drops the days of the month it showed
        // before.
        holder.binding.daysList.adapter = DaysAdapter(months[position].days)
    }

    class MonthViewHolder(val binding: CalendarMonthItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The days of one month; empty days only keep their place in the grid.
     */
    private inner class DaysAdapter(
        private val days: List<CalendarDay>
    ) : RecyclerView.Adapter<CalendarDayViewHolder>() {

        override fun getItemCount(): Int = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
            val binding = CalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.viewModel = viewModel
            return CalendarDayViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
            // Gets back the binding made in onCreateViewHolder from the row view; if none is
            // attached, the row is left as it was.
            val binding = DataBindingUtil.getBinding<CalendarDayBinding>(holder.itemView) ?: return
            binding.day = days[position]
            binding.dayText.text = days[position].text
            // Choosing a day lists that day's events; the empty cells before the 1st choose nothing.
            val day = days[position]
            // The listener is set on every bind, and a null one clears a listener left by the day
            // this recycled holder showed before.
            holder.itemView.setOnClickListener(
                if (day.yearMonthDay.isEmpty()) null else android.view.View.OnClickListener { viewModel.setFilter(day.yearMonthDay) }
            )
        }
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
    }
}
