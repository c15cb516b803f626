package app.ui.state

import com.google.gson.internal.f_2

// Orders incentives by creation date, newest first
class CreatedAtDescComparator : Comparator<PbisIncentiveUI> {
    /**
     * Arguments are swapped so later createdAt strings sort first, giving newest-first order.
     */
    override fun compare(
        o1: PbisIncentiveUI,
        o2: PbisIncentiveUI
    ): Int = f_2.g(o2.createdAt, o1.createdAt)
}
