/*
 * Routes a view click to one of three static click handlers on the share dialog fragment. The
 * fragment is passed in explicitly because the handlers are static.
 */
package com.ralmelio.douyinweight.fragment.share;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    // Selects which click handler of the dialog runs
    public final int action;
    public final ShareDialogFragment fragment;

    public ShareClickListener(ShareDialogFragment shareDialogFragment, int i) {
        this.action = i;
        this.fragment = shareDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick the first two handlers, and every other value, negatives included, goes to
        // the third.
        switch (this.action) {
            case 0:
                ShareDialogFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                ShareDialogFragment.onSecondViewClick(this.fragment, view);
                return;
            default:
                ShareDialogFragment.onThirdViewClick(this.fragment, view);
                return;
        }
    }
}
