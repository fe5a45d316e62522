/*
 * Covers SplashActivity's start paths against the stub server, whose address is set on Api.dom
 * before each test. The stored DelayNum counter selects the path. From 0, the splash opens
 * MainActivity at once with open and shareSwitch false. From 2, it counts down on the skip button
 * before opening MainActivity. The app info reaches MainActivity as JSON in the appInfoData extra,
 * which these tests decode with Gson. Other tests cover back during the countdown, the error
 * dialog after a failed request, and the update dialog.
 */
package com.ralmelio.douyinweight

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.ralmelio.douyinweight.activity.MainActivity
import com.ralmelio.douyinweight.activity.SplashActivity
import com.ralmelio.douyinweight.common.network.Api
import com.ralmelio.douyinweight.data.AppInfoData
import java.util.concurrent.TimeUnit
import android.widget.TextView
import com.ralmelio.douyinweight.common.repository.DataRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        Stubs.start()
        // Reset before each test because the failed-request test points it at a path that does not
        // exist.
        Api.dom = "http://apps.example"
    }

    @Test
    fun firstLaunchesGoStraightToMainWithSharingOffAndAreCounted() {
        // A DelayNum of 0 takes the path without a countdown.
        runBlocking { DataRepository.preferencesDataStore().putInt("DelayNum", 0) }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = waitForNextActivity(activity)
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val info = Gson().fromJson(started.getStringExtra("appInfoData"), AppInfoData::class.java)
        assertEquals("http://apps.example/netdisk.html", info.netdiskLink)
        assertFalse(info.open)
        assertFalse(info.shareSwitch)
        // The counter is stored incremented, from 0 to 1.
        assertEquals(1, runBlocking { DataRepository.preferencesDataStore().getInt("DelayNum") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterLaunchesCountDownOnTheWelcomeImageThenOpenMain() {
        runBlocking { DataRepository.preferencesDataStore().putInt("DelayNum", 2) }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.materialbutton1)!!
        // The button text has the form "N | " followed by a label, and the countdown is read
        // starting from 4.
        waitFor { button.text.startsWith("4 |") }
        assertEquals("4 | 跳过", button.text.toString())
        // waitForNextActivity advances the looper clock by one second per pass, so the countdown
        // runs while the test waits for MainActivity to start.
        val info = Gson().fromJson(waitForNextActivity(activity).getStringExtra("appInfoData"), AppInfoData::class.java)
        assertTrue(info.open)
        // MainActivity starts while the button still shows 1, so the skip text never reaches 0
        // before the switch.
        assertEquals("1 | 跳过", button.text.toString())
    }

    @Test
    fun backDuringTheCountdownOpensNothingLater() {
        runBlocking { DataRepository.preferencesDataStore().putInt("DelayNum", 2) }
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val button = controller.get().findViewById<TextView>(R.id.materialbutton1)!!
        waitFor { button.text.startsWith("4 |") }
        // Back followed by tearing the activity down must stop the pending countdown from starting
        // anything.
        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.pause().stop().destroy()
        // 4.5 seconds is past the time left on a countdown showing 4, so any delayed start would
        // have come due before the looper is idled.
        Thread.sleep(4500)
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    /**
     * Unlike waitFor, this advances the main looper's clock by one second per pass, so delayed
     * posts such as the countdown fire. It gives up after 15 seconds of real time and then fails
     * on the null intent.
     */
    private fun waitForNextActivity(activity: SplashActivity): android.content.Intent {
        var intent: android.content.Intent? = null
        val end = System.currentTimeMillis() + 15000
        while (intent == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        return intent!!
    }

    @Test
    fun failedRequestShowsTheErrorDialogWhoseCopyTakesTheMessage() {
        // A path the stub server does not serve makes the app-info request fail with HTTP 404.
        Api.dom = "http://apps.example/missing"
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("获取数据失败", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The negative button puts the error message, including the HTTP status, on the clipboard
        // and closes the splash.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val clipboard = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("HTTP 404"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theUpdateDialogOpensTheOfficialGroup() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // appUpdate is called directly with a message and a group number, so no server answer is
        // involved.
        activity.appUpdate("发现新版本", "123456789")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("软件更新", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // generateSequence drains every recorded started activity until it gets null, since the
        // group link need not be the first one started.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
        assertTrue(activity.getString(R.string.qqapi_qun, "123456789") in opened)
    }
}
