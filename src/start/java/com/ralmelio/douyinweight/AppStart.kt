/*
 * Drives the real app under Robolectric with native graphics, with StubServer serving the stubs
 * folder on ports 80 and 443. SplashActivity is launched until the intent it starts carries app
 * info with "open":true, or five launches pass. MainActivity is then built from that intent.
 * Dialog fragments are dismissed before each visible bottom tab is selected and captured. Looper
 * time is advanced by hand in small steps with short real sleeps, so background requests can
 * finish between them.
 */
package com.ralmelio.douyinweight

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralmelio.douyinweight.activity.MainActivity
import com.ralmelio.douyinweight.activity.SplashActivity
import java.io.File
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * Starts the app in Robolectric as Android would: the launcher activity with the stubs/ server
 * running, then each bottom tab of MainActivity. Prints each screen's texts and saves its PNG
 * under target/screens. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * Made once per instance; PNGs with the same name from an earlier run are overwritten.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val server = StubServer(Path.of("stubs"))
        server.start(80, 443, Path.of("stubs/stub.jks"))
        try {
            var main: Intent
            // Counts splash launches and names the captures splash-1, splash-1-end, splash-2 and
            // so on.
            var launch = 0
            // the first launches skip the welcome screen and keep the tabs hidden, as the app counts them
            do {
                launch++
                val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
                show(splash, "splash-$launch")
                // Waits for the splash to start its next activity and keeps that intent for the
                // loop test and for MainActivity.
                main = nextActivity(splash)
                show(splash, "splash-$launch-end")
            } while (!main.getStringExtra("appInfoData")!!.contains("\"open\":true") && launch < 5)
            val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
            // Three seconds of looper time let MainActivity's startup requests finish and any
            // dialog appear.
            run(3000)
            // Dialog fragments would cover the tabs in the captures, so each one found is
            // dismissed.
            activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach {
                println("dialog shown: ${it.javaClass.simpleName}; closing it")
                it.dismiss()
            }
            val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!
            for (i in 0 until nav.menu.size()) {
                val item = nav.menu.getItem(i)
                // Hidden menu items are skipped, so the tabs visited depend on what the app chose
                // to show.
                if (!item.isVisible) continue
                // Setting selectedItemId acts like a tap: the navigation listener runs and
                // switches the fragment.
                nav.selectedItemId = item.itemId
                run(3000)
                if (item.itemId == R.id.Fragment_one) {
                    // The share text holds one link between Chinese words. bt1 on that tab is then
                    // clicked.
                    activity.findViewById<EditText>(R.id.textInputEditText)!!
                        .setText("复制这条链接 https://v.douyin.com/abc123/ 打开抖音")
                    activity.findViewById<View>(R.id.bt1)!!.performClick()
                    run(3000)
                }
                show(activity, "tab-${item.title}")
            }
        } finally {
            // The server is stopped even when a step throws, which frees ports 80 and 443.
            server.stop()
        }
    }

    /** Runs the main looper for about the given time while background requests finish. */
    private fun run(ms: Long) {
        // Each 100 ms step of looper time is followed by 20 ms of real sleep. So run(3000) makes
        // 30 steps and gives worker threads about 0.6 s of wall time.
        repeat((ms / 100).toInt()) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun nextActivity(activity: Activity): Intent {
        repeat(300) {
            // nextStartedActivity takes one intent per call. Intents without a component are
            // dropped, and polling goes on.
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
            // Up to 300 rounds, each one second of looper time plus 20 ms of sleep, before failing
            // with IllegalStateException.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(20)
        }
        error("the splash opened no activity")
    }

    private fun show(activity: Activity, name: String) {
        // Pending main-thread work runs first, so the capture shows the current state.
        shadowOf(Looper.getMainLooper()).idle()
        // Lists visible fragments one level deep: the activity's fragments and their child
        // fragments. An activity that is not a FragmentActivity gives an empty list.
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filter { it.isVisible }.joinToString { it.javaClass.simpleName }
        println("== $name: ${activity.javaClass.simpleName} [$fragments]")
        val root = activity.window.decorView
        texts(root).forEach { println("   $it") }
        // coerceAtLeast(1) keeps createBitmap from throwing on a view not yet laid out; such a
        // view gives a 1 × 1 PNG.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view, or one under a hidden parent, contributes nothing.
        !view.isShown -> emptyList()
        // Any TextView, EditText and buttons included, contributes its text unless it is blank.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
