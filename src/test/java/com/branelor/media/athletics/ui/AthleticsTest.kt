package com.branelor.media.athletics.ui

import app.models.SectionType
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

@RunWith(RobolectricTestRunner::class)
class AthleticsTest {

    @Test
    fun gamesListWithTheirScoresAndPageInMore() {
        val activity = AppRun.startMainActivity().get()
        activity.navigateToMenuSection(SectionType.ATHLETICS)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager?.fragments?.filterIsInstance<AthleticsFragment>()?.firstOrNull()
        assertTrue(AppRun.waitUntil { screen()?.view != null })
        val fragment = screen()!!
        assertTrue(AppRun.waitUntil { !fragment.adapter.currentList.isNullOrEmpty() })
        val game = fragment.adapter.currentList!!.first()
        assertEquals(listOf("Maple Valley", "54", "Riverside", "48"),
            listOf(game.homeTeam, game.homeTeamScore, game.awayTeam, game.awayTeamScore))
        // The section's 21 games come in two pages of 20 (the second when the list nears its end).
        assertTrue(AppRun.waitUntil { fragment.adapter.currentList?.size == 21 })
        assertEquals("Westfield", fragment.adapter.currentList!![20]!!.awayTeam)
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
