/*
 * Robolectric tests that build each helper directly and check what Android itself records. That
 * means DownloadManager requests in the shadow manager, permissions granted through the shadow
 * application, and the state of real views and themes. Inputs are small literal cases that
 * separate branches, such as fractional versus whole color values and texts with and without a
 * strong character. The last test places a BaseFragment under a plain parent fragment to see where
 * its view model comes from.
 */
package com.ralmelio.douyinweight

import android.Manifest
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.compat.CompatDrawableHelper
import app.compat.TextDirections
import app.compat.TextPaintParams
import app.compat.ValueHolder
import app.web.Downloader
import app.web.InstanceCreator
import app.web.MessageHandler
import app.web.PermissionListener
import app.web.StringValueCallback
import app.web.TextReceiver
import app.web.ViewDragCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonSyntaxException
import com.ralmelio.douyinweight.common.base.BaseFragment
import com.ralmelio.douyinweight.common.base.BaseViewModel
import constraint.Widget
import constraint.WidgetContainer
import java.io.StringReader
import json.JsonTokenReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pool.PooledItem
import solver.EquationSystem

@RunWith(RobolectricTestRunner::class)
class HelperClassesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun fromJsonReadsOneDocumentAndRejectsTrailingContentAndBadJson() {
        // One object whose array has two entries reads back with size 2.
        assertEquals(2, ViewDragCallback.fromJson("{\"a\": [1, 2]}").asJsonObject.getAsJsonArray("a").size())
        // A second top-level value after the first is rejected, and so is a missing value, so
        // fromJson accepts exactly one well-formed document.
        assertThrows(JsonSyntaxException::class.java) { ViewDragCallback.fromJson("{\"a\": 1} {\"b\": 2}") }
        assertThrows(JsonSyntaxException::class.java) { ViewDragCallback.fromJson("{\"a\": }") }
    }

    @Test
    fun parseColorScalesFractionsAndReadsWholeValuesWithAlpha() {
        val helper = CompatDrawableHelper.INSTANCE_A
        // Fractions are scaled by 255 and cut toward zero: 0.5 gives 127, 0.2 gives 51 and 1.0
        // gives 255. With only three entries, alpha is 255.
        assertEquals(Color.argb(255, 127, 51, 255), helper.parseColor(JsonTokenReader(StringReader("[0.5, 0.2, 1.0]")), 1f))
        // Whole numbers are used as they stand, and a fourth entry sets alpha, so [10, 20, 30, 40]
        // becomes alpha 40 with red 10.
        assertEquals(Color.argb(40, 10, 20, 30), helper.parseColor(JsonTokenReader(StringReader("[10, 20, 30, 40]")), 1f))
    }

    @Test
    fun directionIsTakenFromTheFirstStrongCharacterElseFromTheFallback() {
        val helper = CompatDrawableHelper.INSTANCE_A
        // scanDirection gives 1 when the first strong character is left-to-right and 0 when it is
        // right-to-left. It gives 2 when digits, spaces and punctuation hold no strong character.
        assertEquals(1, helper.scanDirection("12 abc", 6))
        assertEquals(0, helper.scanDirection("12 שלום", 7))
        assertEquals(2, helper.scanDirection("12 !", 4))
        // FIRSTSTRONG_RTL follows the first strong character. Only text with none, like 123, falls
        // back to true; FIRSTSTRONG_LTR falls back to false.
        assertFalse(TextDirections.FIRSTSTRONG_RTL.checkDirection("abc", 3))
        assertTrue(TextDirections.FIRSTSTRONG_RTL.checkDirection("שלום", 4))
        assertTrue(TextDirections.FIRSTSTRONG_RTL.checkDirection("123", 3))
        assertFalse(TextDirections.FIRSTSTRONG_LTR.checkDirection("123", 3))
        // RTL answers true even for Latin text, since it has no scanner.
        assertTrue(TextDirections.RTL.checkDirection("abc", 3))
        // A count past the end of the text, 3 for ab, throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { TextDirections.FIRSTSTRONG_RTL.checkDirection("ab", 3) }
    }

    @Test
    fun thePoolKeepsAtMostTwentyItems() {
        // The subclass supplies only a factory and a default result; the pooling itself is
        // ValueHolder's.
        val pool = object : ValueHolder() {
            override fun create(): PooledItem = object : PooledItem {}
            override fun defaultResult() = false
        }
        // All 25 items are taken and returned, but only 20 are kept. So the first 20 of the next
        // 21 obtains are reused items, and the 21st is newly created.
        val items = List(25) { pool.obtain() }
        items.forEach { pool.recycle(it) }
        val again = List(21) { pool.obtain() }
        assertTrue(again.take(20).all { it in items })
        assertFalse(again[20] in items)
    }

    @Test
    fun computeLayoutPinsAMatchParentWidgetBetweenItsMargins() {
        val parent = WidgetContainer().apply { width = 300; height = 200 }
        val child = Widget().apply {
            // Both axes get behavior 4. The margins are 10 and 20 horizontally and 5 and 15
            // vertically, and minHeight is above the parent's height.
            dimensionBehaviors[0] = 4; dimensionBehaviors[1] = 4
            left.margin = 10; right.margin = 20; top.margin = 5; bottom.margin = 15; minHeight = 500
        }
        ViewDragCallback.computeLayout(parent, EquationSystem(), child)
        // Horizontally, x is the left margin 10 and width is 300 − 10 − 20 = 270. Vertically, y is
        // 5 but height stays at minHeight 500 instead of 200 − 5 − 15 = 180. Both resolutions
        // become 2.
        assertEquals(listOf(10, 270, 5, 500, 2, 2), listOf(child.x, child.width, child.y, child.height, child.horizontalResolution, child.verticalResolution))
        val fixed = Widget()
        ViewDragCallback.computeLayout(parent, EquationSystem(), fixed)
        // A fresh Widget, with behavior 0 on both axes, is left unresolved at −1.
        assertEquals(listOf(-1, -1), listOf(fixed.horizontalResolution, fixed.verticalResolution))
    }

    @Test
    fun instanceCreatorDownloadsOnceGrantedElseAsksAndConstructsItsType() {
        val asked = ArrayList<String>()
        val listener = object : PermissionListener {
            override fun requestPermissions(title: String, action: String, permissions: Array<String>) { asked += permissions }
        }
        val downloader = Downloader(context, listener)
        // With nothing granted, onResult asks the listener for all of STORAGE_PERMISSIONS, in
        // order, instead of downloading.
        InstanceCreator(downloader, "http://apps.example/files/a.apk").onResult(arrayOf(), null)
        assertEquals(ViewDragCallback.STORAGE_PERMISSIONS.toList(), asked)
        shadowOf(context).grantPermissions(*ViewDragCallback.STORAGE_PERMISSIONS)
        InstanceCreator(downloader, "http://apps.example/files/a.apk").onResult(arrayOf(), null)
        // The main looper is idled so posted work runs before the requests are read.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = context.getSystemService(android.app.DownloadManager::class.java)
        // Ids 0 to 9 are probed, and the last request found must carry the url, so the newest
        // download is the one checked.
        assertEquals("http://apps.example/files/a.apk", shadowOf((0L..9L).mapNotNull { shadowOf(manager).getRequest(it) }.last()).uri.toString())
        // Given a class instead of a downloader, construct makes a new instance of that class.
        assertTrue(InstanceCreator(null, StringBuilder::class.java).construct() is StringBuilder)
    }

    @Test
    fun messageHandlerRunsADownloadOrPassesTextOnForMessageOne() {
        var received: String? = null
        val receiver = object : TextReceiver() { override fun receive(text: String) { received = text } }
        // The receiver gets the text only for a message whose what is 1; what 2 leaves it
        // untouched.
        MessageHandler(receiver, 1, "hello").handleMessage(Message.obtain(null, 2))
        assertNull(received)
        MessageHandler(receiver, 1, "hello").handleMessage(Message.obtain(null, 1))
        assertEquals("hello", received)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Only WRITE_EXTERNAL_STORAGE is granted and the listener is null. Code 0 still enqueues
        // within handleMessage itself, with no looper idle before the check.
        MessageHandler(Downloader(context, null), 0, "http://apps.example/files/b.apk").handleMessage(Message.obtain())
        val manager = context.getSystemService(android.app.DownloadManager::class.java)
        assertEquals("http://apps.example/files/b.apk", shadowOf((0L..9L).mapNotNull { shadowOf(manager).getRequest(it) }.last()).uri.toString())
    }

    @Test
    fun stringValueCallbackPassesTheValueOnWhenItHasADelegate() {
        var got: Any? = null
        StringValueCallback(ValueCallback<Any> { got = it }).onReceiveValue("v")
        assertEquals("v", got)
        // With a null delegate the call does nothing; the test passes as long as no exception is
        // thrown.
        StringValueCallback(null).onReceiveValue("ignored")
    }

    @Test
    fun textPaintParamsCompareByPaintSettingsAndDirection() {
        fun params(size: Float, dir: android.text.TextDirectionHeuristic = TextDirectionHeuristics.LTR) =
            TextPaintParams(TextPaint().apply { textSize = size }, dir, 0, 0)
        // Equal paint settings give equal objects and hash codes. A different size or direction
        // makes them unequal.
        assertEquals(params(12f), params(12f))
        assertEquals(params(12f).hashCode(), params(12f).hashCode())
        assertNotEquals(params(12f), params(14f))
        assertNotEquals(params(12f), params(12f, TextDirectionHeuristics.RTL))
    }

    @Test
    fun viewAndThemeHelpers() {
        // hasFlag is true only when every bit of the second value is set in the first. 0b110 holds
        // 0b100, but 0b010 lacks the 0b100 bit of 0b110.
        assertTrue(ViewDragCallback.hasFlag(0b110, 0b100))
        assertFalse(ViewDragCallback.hasFlag(0b010, 0b110))

        val toolbar = Toolbar(android.view.ContextThemeWrapper(context, R.style.AppTheme))
        toolbar.addView(TextView(context).apply { text = "标题" })
        toolbar.addView(TextView(context).apply { text = "别的" })
        // Only the TextView whose text matches 标题 is returned, not the one holding 别的.
        assertEquals(1, ViewDragCallback.findTextViews(toolbar, "标题").size)

        val themed = android.view.ContextThemeWrapper(context, R.style.AppTheme)
        // The themed context reads isMaterialTheme as true. For the bare application the fallback
        // true is passed, and true comes back.
        assertTrue(ViewDragCallback.getBooleanAttr(themed, com.google.android.material.R.attr.isMaterialTheme, false))
        assertTrue(ViewDragCallback.getBooleanAttr(context, com.google.android.material.R.attr.isMaterialTheme, true))
        // Both lookups give the same colorPrimary data. requireTypedValue throws
        // IllegalArgumentException for an attribute the plain application theme lacks.
        assertEquals(ViewDragCallback.resolveTypedValue(themed, androidx.appcompat.R.attr.colorPrimary)!!.data,
            ViewDragCallback.requireTypedValue(androidx.appcompat.R.attr.colorPrimary, themed, "X").data)
        assertThrows(IllegalArgumentException::class.java) {
            ViewDragCallback.requireTypedValue(com.google.android.material.R.attr.materialCalendarStyle, context, "X")
        }

        val plain = ColorDrawable(Color.RED)
        // With no tint list the same drawable object comes back, and a null drawable gives null.
        assertSame(plain, ViewDragCallback.tintDrawable(plain, null, PorterDuff.Mode.SRC_IN))
        assertNull(ViewDragCallback.tintDrawable(null, null, null))

        val group = FrameLayout(context)
        // setSuppressLayout switches the group's isLayoutSuppressed on and then off.
        ViewDragCallback.setSuppressLayout(group, true)
        assertTrue(group.isLayoutSuppressed)
        ViewDragCallback.setSuppressLayout(group, false)
        assertFalse(group.isLayoutSuppressed)

        // A fontWeightAdjustment of 300 yields a typeface for a non-null base. A null base, or an
        // adjustment of 0, yields null.
        val config = Configuration().apply { fontWeightAdjustment = 300 }
        assertTrue(ViewDragCallback.createAdjustedTypeface(config, Typeface.DEFAULT) != null)
        assertNull(ViewDragCallback.createAdjustedTypeface(config, null))
        config.fontWeightAdjustment = 0
        assertNull(ViewDragCallback.createAdjustedTypeface(config, Typeface.DEFAULT))
    }

    /**
     * Its value is a LiveData already holding 绑定, so a completed bind can be seen.
     */
    class ProbeModel : BaseViewModel<MutableLiveData<String>>() {
        private val data = MutableLiveData("绑定")
        override fun getValue() = data
    }

    class ProbeFragment : BaseFragment<ProbeModel>() {
        var bound: String? = null
        /**
         * Copies the bound text so the test can see that BindData ran.
         */
        override fun BindData() { bound = viewModel.getValue().value }
        override fun BindXML() = android.view.View(requireContext())
        override fun BindModel() = ProbeModel::class.java
    }

    @Test
    fun aBaseFragmentBindsTheViewModelOfItsParent() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val parent = Fragment()
        // commitNow attaches the parent at once, so its child fragment manager can take the child
        // right away.
        controller.get().supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        val child = ProbeFragment()
        parent.childFragmentManager.beginTransaction().add(child, "child").commitNow()
        // The child's viewModel is the very instance a ViewModelProvider on the parent returns, so
        // the parent owns it. bound holding 绑定 shows that BindData ran during attachment.
        assertSame(ViewModelProvider(parent)[ProbeModel::class.java], child.viewModel)
        assertEquals("绑定", child.bound)
        controller.destroy()
    }
}
