/*
 * A login screen whose whole view is a WebView built in code, loading login.html from Api.dom with
 * JavaScript enabled.
 */
package com.ralmelio.douyinweight.activity.login.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.ralmelio.douyinweight.common.network.Api

/**
 * Shows the server's login page in a WebView.
 */
class WebLoginFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps and redirects inside this WebView instead of
        // handing them to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Api.dom + "/login.html")
        // A new WebView is built on each call, so the page reloads whenever the fragment's view is
        // recreated.
        return webView
    }

    companion object {
        fun newInstance() = WebLoginFragment()
    }
}
