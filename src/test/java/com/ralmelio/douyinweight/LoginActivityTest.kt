/*
 * Checks how LoginActivity switches between the web and QR login fragments in R.id.frame, how it
 * handles back, how the QR polling flow runs against the stub server, and how a new intent's URL
 * is kept in a companion field. shown lists the classes of the fragments in the frame that are
 * added and not hidden, so a retained but hidden fragment does not count. Each toggle or back
 * press is followed by waitFor { true }, so that posted fragment work runs before the check.
 */
package com.ralmelio.douyinweight

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.ralmelio.douyinweight.activity.login.LoginActivity
import com.ralmelio.douyinweight.activity.login.fragment.QrcodeLoginFragment
import com.ralmelio.douyinweight.activity.login.fragment.WebLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun setUp() = Stubs.start()

    private fun shown(activity: LoginActivity) =
        activity.supportFragmentManager.fragments.filter { it.id == R.id.frame && it.isAdded && !it.isHidden }.map { it::class }

    @Test
    fun theBackButtonTogglesBetweenWebAndQrLogin() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The web login is the starting fragment.
        assertEquals(listOf(WebLoginFragment::class), shown(activity))
        val toggle = activity.findViewById<android.view.View>(R.id.imageview)!!
        toggle.performClick()
        waitFor { true }
        assertEquals(listOf(QrcodeLoginFragment::class), shown(activity))
        toggle.performClick()
        waitFor { true }
        assertEquals(listOf(WebLoginFragment::class), shown(activity))
    }

    @Test
    fun backReturnsToThePreviousLoginThenClosesTheScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val toggle = activity.findViewById<android.view.View>(R.id.imageview)!!
        toggle.performClick()
        waitFor { true }
        // Back from the QR login returns to the web login instead of closing the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { true }
        assertEquals(listOf(WebLoginFragment::class), shown(activity))
        toggle.performClick()
        waitFor { true }
        assertEquals(listOf(QrcodeLoginFragment::class), shown(activity))
        // The first back leaves the QR login; the second, with the web login shown, finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { true }
        assertEquals(listOf(WebLoginFragment::class), shown(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theQrLoginShowsTheNickOnceTheCodeIsScanned() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.imageview)!!.performClick()
        waitFor { true }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<QrcodeLoginFragment>().single()
        // qrsig is filled once the QR code request answers, and the scan call below needs it.
        waitFor { fragment.qrsig.isNotEmpty() }
        val view = fragment.requireView()
        val check = view.findViewById<android.view.View>(R.id.bt2)!!
        check.performClick()
        // Before the scan, a check reports that the code is still valid and waiting to be scanned.
        waitFor { view.findViewById<TextView>(R.id.textView2)!!.text == "二维码未失效，请扫码" }
        // The test relies on this stub URL marking the code with this qrsig as scanned, so the
        // next check reports the account's nick.
        URL("http://apps.example/qrlogin/scan?qrsig=" + fragment.qrsig).readText()
        check.performClick()
        waitFor { view.findViewById<TextView>(R.id.textView2)!!.text == "小鹿" }
        assertEquals("登录成功", view.findViewById<TextView>(R.id.textView)!!.text)
    }

    @Test
    fun aNewIntentStoresTheLoginResultUrl() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // newIntent delivers the intent to the running activity, and its data URL is expected in
        // the companion field unchanged.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("douyinweight://login?code=42")))
        assertEquals("douyinweight://login?code=42", LoginActivity.qqLoginResultUrl)
    }
}
