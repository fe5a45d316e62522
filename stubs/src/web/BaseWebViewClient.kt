// Stand-in for the AgentWeb library (not served by any registry): its WebViewClient base.
package web

import android.webkit.WebViewClient

open class BaseWebViewClient : WebViewClient()
