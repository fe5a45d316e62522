/*
 * Routes a click to one of two static item handlers on the share dialog fragment. It passes along
 * the AlertDialog captured at construction, together with the fragment and the clicked view.
 */
package com.ralmelio.douyinweight.fragment.share;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ShareItemClickListener implements View.OnClickListener {
    // Selects which item handler of the dialog runs
    public final int action;
    public final ShareDialogFragment fragment;
    public final AlertDialog shareItem;

    public ShareItemClickListener(ShareDialogFragment shareDialogFragment, AlertDialog shareItem, int i) {
        this.action = i;
        this.fragment = shareDialogFragment;
        this.shareItem = shareItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the first item handler, and any other value selects the second.
        switch (this.action) {
            case 0:
                ShareDialogFragment.onFirstItemClick(this.fragment, this.shareItem, view);
                return;
            default:
                ShareDialogFragment.onSecondItemClick(this.fragment, this.shareItem, view);
                return;
        }
    }
}
