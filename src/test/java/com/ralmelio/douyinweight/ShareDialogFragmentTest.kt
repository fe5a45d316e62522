/*
 * Tests the share dialog that MainActivity shows when delayShareCount starts at 2, with sharedNum
 * preset to the number of shares already made. open waits until the dialog's count text is filled.
 * shareByQq clicks the share button, confirms the alert, checks that the started activity targets
 * the QQ package, and feeds back RESULT_OK as if the share had finished. The count text is
 * sharedNumTips filled with the current and required counts, and 3 are required here.
 */
package com.ralmelio.douyinweight

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.ralmelio.douyinweight.activity.MainActivity
import com.ralmelio.douyinweight.fragment.share.ShareDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareDialogFragmentTest {

    @Before
    fun setUp() = Stubs.start()

    private fun open(sharedNum: Int): Pair<MainActivity, ShareDialogFragment> {
        // A stored value of 2 makes this launch show the ShareAppDialog, as MainActivityTest
        // shows.
        storeInt("delayShareCount", 2)
        storeInt("sharedNum", sharedNum)
        val activity = Robolectric.buildActivity(MainActivity::class.java, mainIntent(appInfoJson("1001"))).setup().get()
        var fragment: ShareDialogFragment? = null
        waitFor {
            fragment = activity.supportFragmentManager.findFragmentByTag("ShareAppDialog") as ShareDialogFragment?
            fragment?.view?.findViewById<TextView>(R.id.textView4)?.text?.isNotEmpty() == true
        }
        // fragment is assigned inside the lambda, so it holds the value found on the pass where
        // the condition held.
        return activity to fragment!!
    }

    private fun countText(fragment: ShareDialogFragment) =
        fragment.requireView().findViewById<TextView>(R.id.textView4)!!.text.toString()

    private fun shareByQq(activity: MainActivity, fragment: ShareDialogFragment) {
        fragment.requireView().findViewById<MaterialButton>(R.id.button3)!!.performClick()
        waitFor { true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.tencent.mobileqq", sent.intent.component!!.packageName)
        // Delivering the result back to the activity is what triggers the dialog's handling of a
        // finished share.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null)
        waitFor { true }
    }

    @Test
    fun aShareCountsOnlyAfterTheCountdownFinished() {
        val (activity, fragment) = open(1)
        assertEquals(activity.getString(R.string.sharedNumTips, 1, 3), countText(fragment))

        // A share made before the countdown has run is refused with a toast, and sharedNum stays
        // at 1.
        shareByQq(activity, fragment)
        assertEquals("分享失效，请在使用之前请通过QQ分享到200人以上的QQ群!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, readInt("sharedNum"))

        // Starting the countdown and advancing the looper by 4 seconds lets it finish. Only then
        // does a share count, raising sharedNum from 1 to 2 and the text to 2 of 3.
        fragment.countDownTimer.start()
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        shareByQq(activity, fragment)
        waitFor { readInt("sharedNum") == 2 && countText(fragment) == activity.getString(R.string.sharedNumTips, 2, 3) }
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast())
        // The dialog stays open while fewer than 3 shares are recorded.
        assertTrue(fragment.isAdded)
    }

    @Test
    fun atTheShareCountTheShareButtonDismisses() {
        // With 3 of 3 already shared, the share button closes the dialog instead of sharing.
        val (_, fragment) = open(3)
        fragment.requireView().findViewById<MaterialButton>(R.id.button3)!!.performClick()
        waitFor { !fragment.isAdded }
    }
}
