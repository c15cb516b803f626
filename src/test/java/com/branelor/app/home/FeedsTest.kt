/*
 * Robolectric tests that start MainActivity through AppRun against a server started once for the
 * class. They open feed sections and check what their lists show. Each test opens a section with
 * openSection and then waits with AppRun.waitUntil for a known post text, because posts arrive
 * asynchronously. Helpers open the gallery from a post's first image, read past the last loaded
 * item to force the next page, and print each list's state.
 */
package com.branelor.app.home

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.gallery.GalleryActivity
import app.feed.LiveFeedAdapter
import com.branelor.clevelansc.R
import com.branelor.media.pages.ui.PagesTest.Companion.openSection
import app.models.SectionType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun

/** The live feed and combined feed sections: their posts, a page at a time as the list scrolls. */
@RunWith(RobolectricTestRunner::class)
class FeedsTest {

    @Test
    fun liveAndCombinedFeedsListTheirPostsAndPageInMoreOnScroll() {
        val activity = AppRun.startMainActivity().get()

        // Arguments are the school id, section id, section type and expected destination. The cast
        // fails if another fragment is shown.
        val live = openSection(activity, 101L, 1015L, SectionType.LIVE_FEED, R.id.liveFeedFragment) as LiveFeedFragment
        assertTrue(AppRun.waitUntil { "Robotics club" in AppRun.visibleTexts(live.binding.recyclerView) })
        report("Live feed", live.binding.recyclerView)
        // The first post with images has two, so the gallery opened on its first image reads "1 of
        // 2".
        assertEquals(listOf("1 of 2"), galleryOfFirstImage(activity, live.binding.recyclerView))
        // currentList is null until the adapter receives its first page. The wait above ensures
        // one has been submitted.
        pagesInMoreOnScroll(live.adapter.currentList!!, live.adapter)

        // The school's combined feed ("Feed") takes the id of its first news or live feed section.
        val combined = openSection(activity, 101L, 1011L, SectionType.COMBINED_FEED, R.id.combinedFeedFragment) as CombinedFeedFragment
        assertTrue(AppRun.waitUntil { "Welcome back, Mavericks!" in AppRun.visibleTexts(combined.binding.recyclerView) })
        report("Combined feed", combined.binding.recyclerView)
        assertEquals(listOf("1 of 2"), galleryOfFirstImage(activity, combined.binding.recyclerView))
        pagesInMoreOnScroll(combined.adapter.currentList!!, combined.adapter)
    }

    /** The live feed's toolbar filter offers the section's filters; choosing "Teams" lists that filter's posts only. */
    @Test
    fun theLiveFeedFilterNarrowsThePostsToIt() {
        val activity = AppRun.startMainActivity().get()
        val live = openSection(activity, 101L, 1015L, SectionType.LIVE_FEED, R.id.liveFeedFragment) as LiveFeedFragment
        assertTrue(AppRun.waitUntil { "Robotics club" in AppRun.visibleTexts(live.binding.recyclerView) })
        // Runs the filter menu item's handler as a tap on it would.
        live.binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        // Looked up again on each call, because the sheet is added asynchronously and is missing
        // until the transaction runs.
        fun sheet() = live.parentFragmentManager.findFragmentByTag("FiltersBottomSheetDialog") as FiltersBottomSheetDialog?
        assertTrue(AppRun.waitUntil { sheet()?.view != null })
        AppRun.tapText(sheet()!!.binding.chipGroup, "Teams")
        // The done button is found through the dialog's window rather than the fragment's view.
        assertTrue(AppRun.waitUntil { sheet()?.dialog?.findViewById<android.view.View>(R.id.done_button) != null })
        sheet()!!.dialog!!.findViewById<android.view.View>(R.id.done_button).performClick()
        // Only one post matches "Teams", so the list shrinks to a single item.
        assertTrue(AppRun.waitUntil { live.adapter.itemCount == 1 })
        val shown = AppRun.visibleTexts(live.binding.recyclerView)
        assertTrue(shown.toString(), "Team update 2" in shown && "Robotics club" !in shown)
    }

    /** Taps the first image of the first post with images in [list]; returns what the gallery it opens shows. */
    private fun galleryOfFirstImage(activity: MainActivity, list: RecyclerView): List<String> {
        // Only the rows currently attached are searched. `first` throws NoSuchElementException if
        // no attached row has an image.
        val post = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<LiveFeedAdapter.LiveFeedViewHolder>().first { it.binding.imagesViewPager.adapter?.itemCount ?: 0 > 0 }
        // Child 0 of a ViewPager2 is its internal RecyclerView, and that RecyclerView's child 0 is
        // the first page's view.
        AppRun.tap((post.binding.imagesViewPager.getChildAt(0) as RecyclerView).getChildAt(0))
        // The tap only records the intent. nextStartedActivity takes that intent and builds the
        // GalleryActivity from it.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        return AppRun.visibleTexts(gallery.window.decorView)
    }

    /** Reading on to the last loaded item (what scrolling the list does) pages in the next page. */
    private fun pagesInMoreOnScroll(list: PagedList<*>, adapter: RecyclerView.Adapter<*>) {
        val firstPages = list.size
        // Accessing the last index (for example index 19 of 20 loaded items) makes the PagedList
        // request the following page.
        list.loadAround(firstPages - 1)
        assertTrue("more than $firstPages items after scrolling", AppRun.waitUntil { adapter.itemCount > firstPages })
        println("$firstPages items, then ${adapter.itemCount} after scrolling")
    }

    /**
     * Prints counts and visible text for reading in the test output; it asserts nothing.
     */
    private fun report(name: String, list: RecyclerView) =
        println("$name: ${list.adapter!!.itemCount} items, list shown ${list.isShown}, screen shows ${AppRun.visibleTexts(list.rootView)}")

    companion object {
        // JUnit 4 requires @BeforeClass and @AfterClass methods to be static, and a companion
        // member becomes static only through @JvmStatic.
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
