/*
 * Orders items by FormV2Element position; any null or other-typed argument fails the cast.
 */
package app.util.sort

import com.google.gson.internal.f_2
import bb.FormV2Element

@Suppress("UNCHECKED_CAST")
class ItemOrderComparator<T> : Comparator<Any> {
    override fun compare(item: Any?, item2: Any?) =
        f_2.g((item as FormV2Element).position, (item2 as FormV2Element).position)
}
