package com.branelor.media.dining.ui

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
class DiningTest {

    @Test
    fun menusListByDay() {
        val activity = AppRun.startMainActivity().get()
        activity.navigateToMenuSection(SectionType.DINING)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager?.fragments?.filterIsInstance<DiningFragment>()?.firstOrNull()
        assertTrue(AppRun.waitUntil { screen()?.view != null })
        val fragment = screen()!!
        fun menus() = fragment.diningAdapter.currentList.orEmpty().map { "${it.name} ${it.date}: ${it.lunch}" }
        assertTrue(AppRun.waitUntil { menus().isNotEmpty() })
        assertEquals(setOf("MVHS Cafeteria 2026-12-14: Chicken wrap, salad", "MVHS Cafeteria 2026-12-15: Veggie pasta",
            "CCE Lunchroom 2026-12-14: Cheese pizza, apple"), menus().toSet())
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
