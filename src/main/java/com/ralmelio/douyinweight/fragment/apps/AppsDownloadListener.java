/*
 * Receives WebView download requests and forwards all five download details unchanged to
 * onDownloadStart on either Fragment_two or Fragment_four, picked by the action.
 */
package com.ralmelio.douyinweight.fragment.apps;

import android.webkit.DownloadListener;

import androidx.fragment.app.Fragment;

import com.ralmelio.douyinweight.fragment.more.Fragment_four;

public final class AppsDownloadListener implements DownloadListener {
    // 0 forwards to Fragment_two, anything else to Fragment_four
    public final int action;
    /**
     * Typed as a plain Fragment, so the cast below must match the action. With action 0 it must be
     * a Fragment_two, otherwise a Fragment_four, or the cast throws ClassCastException when a
     * download starts.
     */
    public final Fragment fragment;

    public AppsDownloadListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        switch (this.action) {
            case 0:
                ((Fragment_two) this.fragment).onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                return;
            default:
                ((Fragment_four) this.fragment).onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                return;
        }
    }
}
