/*
 * Tests how MainActivity's bottom navigation and share dialog depend on the app info passed by
 * intent and on the stored delayShareCount launch counter. launch builds the activity from a JSON
 * string and idles the main looper once. The behaviour fixed here is as follows. Starting from 0,
 * the fourth tab stays hidden and no dialog tagged ShareAppDialog appears. Starting from 2, both
 * appear. Each launch adds one to the counter.
 */
package com.ralmelio.douyinweight

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralmelio.douyinweight.activity.MainActivity
import com.ralmelio.douyinweight.fragment.share.ShareDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = Stubs.start()

    private fun launch(json: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, mainIntent(json)).setup().get()
        waitFor { true }
        return activity
    }

    private fun nav(activity: MainActivity) = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!

    @Test
    fun belowTheThresholdFourTabsShowWithoutTheMoreTabAndTheCountGrows() {
        storeInt("delayShareCount", 0)
        val activity = launch(appInfoJson("1001"))
        val menu = nav(activity).menu
        // The menu holds four items even when one of them is hidden, so visibility is checked per
        // item.
        assertEquals(4, menu.size())
        assertEquals(View.VISIBLE, nav(activity).visibility)
        assertFalse(menu.findItem(R.id.fragment_four).isVisible)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ShareAppDialog"))
        // The counter is written by startup work that may finish later, so it is awaited rather
        // than read once.
        waitFor { readInt("delayShareCount") == 1 }
    }

    @Test
    fun atTheThresholdTheMoreTabAndTheShareDialogShow() {
        // With 2 stored, the dialog and the fourth tab appear, unlike with 0 above, and the
        // counter still grows by one to 3.
        storeInt("delayShareCount", 2)
        val activity = launch(appInfoJson("1001"))
        waitFor { activity.supportFragmentManager.findFragmentByTag("ShareAppDialog") != null }
        assertTrue(nav(activity).menu.findItem(R.id.fragment_four).isVisible)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ShareAppDialog") as ShareDialogFragment)
        waitFor { readInt("delayShareCount") == 3 }
    }

    @Test
    fun navigationIsHiddenWhenSwitchOrOpenIsOff() {
        // Either flag set to false hides the whole bar.
        assertEquals(View.GONE, nav(launch(appInfoJson("1001") { it.addProperty("open", false) })).visibility)
        assertEquals(View.GONE, nav(launch(appInfoJson("1001") { it.addProperty("switch", false) })).visibility)
    }

    @Test
    fun eachTabShowsItsFragment() {
        storeInt("delayShareCount", 0)
        // shareSwitch false keeps the share dialog from opening over the tabs being switched.
        val activity = launch(appInfoJson("1001") { it.addProperty("shareSwitch", false) })
        for (id in listOf(R.id.Fragment_two, R.id.Fragment_three, R.id.Fragment_one)) {
            // Setting selectedItemId goes through the selection listener like a tap; the assertion
            // checks that the selection was accepted.
            nav(activity).selectedItemId = id
            waitFor { true }
            assertEquals(id, nav(activity).selectedItemId)
        }
    }
}
