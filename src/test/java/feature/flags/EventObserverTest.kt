/*
 * Checks that an Event set on LiveData reaches only the first of two EventObservers, and that a
 * null value between events is skipped.
 */
package feature.flags

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventObserverTest {

    @Test
    fun eachEventReachesOnlyTheFirstObserver() {
        val events = MutableLiveData<Event<String>?>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        events.observeForever(EventObserver { first += it })
        events.observeForever(EventObserver { second += it })

        events.value = Event("open")
        events.value = null
        events.value = Event("close")

        assertEquals(listOf("open", "close"), first)
        // The first observer takes each event's content, so the second one gets nothing.
        assertEquals(emptyList<String>(), second)
    }
}
