/*
 * Android helpers kept in one singleton object, each working through the Context it is given. The
 * only state is loadDialog, which LoadingDialog sets and other code closes later. getUrl turns a
 * pasted share text into the link it carries.
 */
package com.ralmelio.douyinweight.utils

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

object Utils {

    /**
     * The loading dialog last opened by LoadingDialog; showDouYinData and the error path close it.
     */
    lateinit var loadDialog: Dialog

    /**
     * Matches http or https followed by ASCII URL characters only. In a pasted share text it skips
     * the words before the link and stops at the first space or Chinese character after it.
     */
    private val urlPattern = Regex("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+")

    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun copyContent(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        showToast(context, "已复制到剪贴板")
    }

    fun startWeb(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showToast(context, "没有可以打开此链接的应用")
        }
    }

    fun isVPNConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When no capabilities come back for the active network, the answer is false rather than
        // an exception.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /**
     * The short form always adds FLAG_ACTIVITY_NEW_TASK, which starting an activity from a
     * non-Activity context requires.
     */
    fun shareContent(context: Context, text: String) = shareContent(context, text, true)

    /**
     * Sends the text through the system chooser; newTask starts it as a new task.
     */
    fun shareContent(context: Context, text: String, newTask: Boolean) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, "分享到")
        if (newTask) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Each call overwrites loadDialog, so only the latest dialog can be closed through it.
     * setCancelable(false) keeps back presses and outside taps from closing it.
     */
    fun LoadingDialog(context: Context) {
        loadDialog = AlertDialog.Builder(context)
            .setTitle("正在查询…")
            .setView(ProgressBar(context))
            .setCancelable(false)
            .show()
    }

    /**
     * The first http or https link in a pasted share text, or the text itself when it holds none.
     */
    fun getUrl(text: String): String = urlPattern.find(text)?.value ?: text
}
