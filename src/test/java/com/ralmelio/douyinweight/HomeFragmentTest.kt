/*
 * Drives the home screen of MainActivity under Robolectric against the local stub server. Each
 * test builds the activity from the users.json entry for 1001 with shareSwitch set to false. It
 * then types into or clicks real views and idles the main looper through waitFor until background
 * requests settle. Assertions read views, the WebView's last loaded HTML, toasts, dialogs and
 * posted notifications. setUp returns with the activity's first dialog still showing, which two
 * tests use: one reads its title and another presses its negative button.
 */
package com.ralmelio.douyinweight

import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmelio.douyinweight.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Stubs.start()
        // Stored before the activity is built, because MainActivity reads this counter at startup;
        // MainActivityTest shows a launch from 0 opening no share dialog.
        storeInt("delayShareCount", 0)
        activity = Robolectric.buildActivity(MainActivity::class.java,
            mainIntent(appInfoJson("1001") { it.addProperty("shareSwitch", false) })).setup().get()
        // Returns only once a dialog exists, so every test starts with it already shown.
        waitFor { ShadowDialog.getLatestDialog() != null }
    }

    private fun title(dialog: AlertDialog) =
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun aKnownLinkFillsTheCardWithTheAccount() {
        // The latest dialog is still the one from setUp, since nothing else has opened one yet.
        assertEquals("温馨提示", title(ShadowDialog.getLatestDialog() as AlertDialog))
        activity.findViewById<TextInputEditText>(R.id.textInputEditText)!!
            .setText("我在抖音发现了 https://v.douyin.com/abc123/ 复制此链接打开")
        // The click starts a background lookup, and the card turns visible only when the answer
        // arrives, hence the waitFor on the card.
        activity.findViewById<View>(R.id.bt1)!!.performClick()
        val card = activity.findViewById<View>(R.id.cardView)!!
        waitFor { card.visibility == View.VISIBLE }
        assertEquals("旅行的小鹿", activity.findViewById<TextView>(R.id.textView2)!!.text.toString())
        // The shadow records the HTML given to loadDataWithBaseURL, so the table cell can be
        // checked without rendering it.
        val html = shadowOf(activity.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<td>高</td>"))
        // The loading dialog must be closed once the card is filled.
        assertTrue(!Utils_loadDialogShowing())
    }

    private fun Utils_loadDialogShowing() = com.ralmelio.douyinweight.utils.Utils.loadDialog.isShowing

    /**
     * Shared path for links that must leave the card hidden. It waits for the loading dialog to
     * close rather than for the card, because the card never becomes visible in these cases.
     */
    private fun query(link: String) {
        activity.findViewById<TextInputEditText>(R.id.textInputEditText)!!.setText(link)
        activity.findViewById<View>(R.id.bt1)!!.performClick()
        waitFor { !Utils_loadDialogShowing() }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardView)!!.visibility)
    }

    @Test
    fun anUnknownLinkOrAnUnreadableAnswerClosesTheLoadingDialog() {
        query("https://v.douyin.com/none/")
        // A link the server does not know raises no toast; only the unreadable answer on the next
        // query produces the failure toast.
        assertNull(ShadowToast.getTextOfLatestToast())
        query("https://v.douyin.com/broken/")
        assertEquals("查询失败，服务器出错或无网络!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksWithNoAppToOpenThemShowAToast() {
        // With checkActivities on, starting an intent that no activity resolves throws, which is
        // what leads to the no-app toast here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // waitFor { true } idles the main looper once, so the click's posted work runs before the
        // toast is read.
        waitFor { true }
        assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast())
        // Cleared so that the second check sees only a toast raised by the banner click.
        ShadowToast.reset()
        // Removing the link from the first banner is the second case that must end in the same
        // toast.
        val json = appInfoJson("1001") { it.getAsJsonArray("banner")[0].asJsonObject.remove("link") }
        val other = Robolectric.buildActivity(MainActivity::class.java, mainIntent(json)).setup().get()
        waitFor { other.findViewById<View>(R.id.img_banner) != null }
        other.findViewById<View>(R.id.img_banner)!!.performClick()
        assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theNotificationOpensTheTaskbarLinkThroughAnImmutableIntent() {
        val manager = activity.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.last()
        assertEquals("抖音权重查询", shadowOf(notification).contentTitle)
        val pending = shadowOf(notification.contentIntent)
        // The PendingIntent must be immutable, and its saved intent carries the taskbar link as
        // its data.
        assertTrue(pending.isImmutable)
        assertEquals("http://apps.example/more.html", pending.savedIntent.dataString)
    }

    @Test
    fun anEmptyLinkAsksForOneAndTheNextEditClearsTheError() {
        // Clicking with the field empty sets the layout's error; typing any single character is
        // then expected to disable it.
        activity.findViewById<View>(R.id.bt1)!!.performClick()
        val layout = activity.findViewById<TextInputLayout>(R.id.textInputLayout)!!
        assertEquals("请先输入链接", layout.error.toString())
        activity.findViewById<TextInputEditText>(R.id.textInputEditText)!!.setText("h")
        assertTrue(!layout.isErrorEnabled)
    }

    @Test
    fun theNoticeOpensInFull() {
        val notice = activity.findViewById<TextView>(R.id.textView)!!
        assertEquals(View.VISIBLE, notice.visibility)
        notice.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("软件公告", title(dialog))
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("欢迎使用"))
    }
}
