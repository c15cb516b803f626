package com.branelor.media.athletics.ui

import app.models.SectionType
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.pages.ui.PagesTest.Companion.openSection
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/**
 * The athletics section: games with their scores, paging and the sport filter.
 */
@RunWith(RobolectricTestRunner::class)
class AthleticsTest {

    @Test
    fun gamesListWithTheirScoresPageInMoreAndAFilterNarrowsThem() {
        val activity = AppRun.startMainActivity().get()
        // as the schools menu and a section tap do
        openSection(activity, 101L, 1016L, SectionType.ATHLETICS, R.id.athleticsFragment)
        val fragment = AppRun.screen<AthleticsFragment>(activity)
        assertTrue(AppRun.waitUntil { !fragment.adapter.currentList.isNullOrEmpty() })
        val game = fragment.adapter.currentList!!.first()
        // Teams and scores are compared as the strings the list holds.
        assertEquals(listOf("Maple Valley", "54", "Riverside", "48"),
            listOf(game.homeTeam, game.homeTeamScore, game.awayTeam, game.awayTeamScore))
        // The first row shows its date and time, the game, both teams and their scores; a tap shows where it is played.
        val rows = fragment.binding.rvAthletics
        // take(7) checks the first row's texts in order. The tap then adds the place as the eighth
        // text, index 7.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(rows).take(7) ==
            listOf("Dec 11, 2026", "6:00 PM", "Varsity Basketball", "Maple Valley", "54", "Riverside", "48") })
        AppRun.tapText(rows, "Varsity Basketball")
        assertEquals("MVHS Gym", AppRun.visibleTexts(rows)[7])
        // The section's 22 games come in two pages of 20 (the second when the list nears its end).
        assertTrue(AppRun.waitUntil { fragment.adapter.currentList?.size == 22 })
        // Index 21 is the last game, which comes from the second page.
        assertEquals("Varsity Soccer", fragment.adapter.currentList!![21]!!.title)

        // The toolbar's filter offers the section's team sports; "Soccer" narrows the games to it.
        fragment.binding.transparentToolbar.menu.performIdentifierAction(R.id.action_set_filters, 0)
        // Found by tag in the parent fragment manager. The nullable cast lets the wait poll until
        // the sheet exists.
        fun sheet() = fragment.parentFragmentManager.findFragmentByTag("FiltersBottomSheetDialog") as FiltersBottomSheetDialog?
        assertTrue(AppRun.waitUntil { sheet()?.view != null })
        // Two chips, one per team sport in the section.
        assertEquals(2, sheet()!!.binding.chipGroup.childCount)
        // what the sheet's done button hands on for the checked chip
        sheet()!!.onFilterSelected!!(62L)
        assertTrue(AppRun.waitUntil { fragment.adapter.currentList.orEmpty().map { it.title } == listOf("Varsity Soccer") })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
