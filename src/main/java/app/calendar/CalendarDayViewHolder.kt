/*
 * A lifecycle-aware view holder that wraps one calendar day's generated binding.
 */
package app.calendar

import databinding.CalendarDayBinding
import ui.adapter.LifecycleViewHolder

class CalendarDayViewHolder(
    private val binding: CalendarDayBinding
) : LifecycleViewHolder(binding)
