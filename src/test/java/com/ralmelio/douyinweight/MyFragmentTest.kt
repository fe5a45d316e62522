/*
 * Exercises the third tab of MainActivity, which setUp reaches by selecting Fragment_three after
 * the activity settles. text reads a TextView's current content. click presses a view, idles the
 * looper once and returns the next activity the shadow recorded as started, or null. The tests
 * check the name and sentence loaded from the stub server, the URL or chooser each card starts,
 * the dialogs two views open, and that the back image finishes the activity.
 */
package com.ralmelio.douyinweight

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralmelio.douyinweight.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Stubs.start()
        // A counter of 0 and shareSwitch false keep the share dialog from opening over the tab.
        storeInt("delayShareCount", 0)
        activity = Robolectric.buildActivity(MainActivity::class.java,
            mainIntent(appInfoJson("1001") { it.addProperty("shareSwitch", false) })).setup().get()
        waitFor { true }
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.Fragment_three
        waitFor { true }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun click(id: Int): Intent? {
        activity.findViewById<View>(id)!!.performClick()
        waitFor { true }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showsTheQqNameAndASentenceFromTheServer() {
        // Both texts are filled by background requests, so the test waits for them before
        // comparing.
        waitFor { text(R.id.textView).isNotEmpty() && text(R.id.textView2).isNotEmpty() }
        assertEquals("抖音权重查询作者", text(R.id.textView))
        // The sentence is one of the lines of the stub data file rather than a fixed value, so
        // membership is checked; the relative path depends on the test's working directory.
        val sentences = java.io.File("stubs/data/hitokoto.txt").readLines()
        assertTrue(text(R.id.textView2) in sentences)
    }

    @Test
    fun eachCardOpensItsPage() {
        // Clearing first makes each click return only the activity it started itself, not one
        // queued at launch.
        shadowOf(activity).clearNextStartedActivities()
        assertEquals("http://apps.example/coupons.html", click(R.id.ChaQuan)!!.dataString)
        assertEquals("http://apps.example/", click(R.id.GuanWang)!!.dataString)
        // For these two only the uin parameter is checked, since the rest of the URL is not fixed
        // here.
        assertTrue(click(R.id.QQGroup)!!.dataString!!.contains("uin=123456789"))
        assertTrue(click(R.id.LianXiZuoZhe)!!.dataString!!.contains("uin=10001"))
        assertEquals("http://apps.example/feedback.html", click(R.id.FanKui)!!.dataString)
        // The share image starts a chooser, not a direct target.
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.imageFilterView)!!.action)
        // This card opens a dialog rather than an activity, so the return value is ignored.
        click(R.id.TuanDui)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("团队介绍", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun theSentenceOpensInADialogAndBackClosesTheScreen() {
        waitFor { text(R.id.textView2).isNotEmpty() }
        click(R.id.textView2)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(text(R.id.textView2), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The back image finishes the activity.
        click(R.id.imageview)
        assertTrue(activity.isFinishing)
    }
}
