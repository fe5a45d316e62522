/*
 * Mutable state pairing an Activity with its WebView and a pending permission request; enabled
 * starts true.
 */
package app.web;

import android.app.Activity;
import android.webkit.WebView;

public final class WebViewHolder {
    public boolean enabled = true;
    public Activity activity;
    public WebView webView;
    public int pendingRequestCode;
    public boolean waitingForPermission;
}
