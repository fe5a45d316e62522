package com.ralmelio.douyinweight

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralmelio.douyinweight.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebTabsTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Stubs.start()
        storeInt("delayShareCount", 2)
        activity = Robolectric.buildActivity(MainActivity::class.java,
            mainIntent(appInfoJson("1001") { it.addProperty("shareSwitch", false) })).setup().get()
        waitFor { true }
    }

    private fun open(tab: Int): WebView {
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = tab
        waitFor { true }
        return (activity.findViewById<ViewGroup>(R.id.constraintLayout)!!).getChildAt(0) as WebView
    }

    @Test
    fun theAppsTabLoadsTheNetdiskPageAndOffersThreeWaysToDownload() {
        val web = open(R.id.Fragment_two)
        assertEquals("http://apps.example/netdisk.html", shadowOf(web).lastLoadedUrl)
        val url = "http://apps.example/files/netdisk.apk"
        val download = { shadowOf(web).downloadListener.onDownloadStart(url, "ua", "attachment; filename=\"netdisk.apk\"", "application/vnd.android.package-archive", 14) }

        download()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(url, shadowOf((0L..9L).mapNotNull { shadowOf(manager).getRequest(it) }.last()).uri.toString())

        download()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { true }
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)

        download()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { true }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theMoreTabLoadsTheMorePageAndItsDownloadsGoToTheDownloadManager() {
        val web = open(R.id.fragment_four)
        assertEquals("http://apps.example/more.html", shadowOf(web).lastLoadedUrl)
        shadowOf(web).downloadListener.onDownloadStart("http://apps.example/files/more.apk", "ua", "", "application/vnd.android.package-archive", 14)
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals("http://apps.example/files/more.apk", shadowOf((0L..9L).mapNotNull { shadowOf(manager).getRequest(it) }.last()).uri.toString())
    }
}
