// Stand-in for the AgentWeb library (not served by any registry): builds a WebView into the given
// parent and loads pages in it.
package web

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class AgentWeb(builder: Builder) {

    class Builder(val activity: Activity) {
        var viewGroup: ViewGroup? = null
        var layoutParams: ViewGroup.LayoutParams? = null
        var enableIndicator = false
        var webViewClient: WebViewClient? = null
        var tag = 0
    }

    class WebCreator(val webView: WebView)

    val webCreator: WebCreator

    init {
        @SuppressLint("SetJavaScriptEnabled")
        val webView = WebView(builder.activity)
        webView.settings.javaScriptEnabled = true
        builder.webViewClient?.let { webView.webViewClient = it }
        builder.viewGroup?.addView(webView, builder.layoutParams ?: ViewGroup.LayoutParams(-1, -1))
        webCreator = WebCreator(webView)
    }

    fun go(url: String): AgentWeb {
        webCreator.webView.loadUrl(url)
        return this
    }

    companion object {
        fun with(activity: Activity) = Builder(activity)
    }
}
