/*
 * Routes a view click to one of four static click handlers on the QR login fragment, chosen by the
 * action fixed at construction. The fragment is passed in explicitly because the handlers are
 * static.
 */
package com.ralmelio.douyinweight.activity.login.fragment;

import android.view.View;

public final class QrcodeLoginClickListener implements View.OnClickListener {
    // Selects which click handler of the fragment runs
    public final int action;
    public final QrcodeLoginFragment fragment;

    public QrcodeLoginClickListener(QrcodeLoginFragment qrcodeLoginFragment, int i) {
        this.action = i;
        this.fragment = qrcodeLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values 0 to 2 pick the first three handlers. Any other value, negatives included, falls
        // through to the fourth.
        switch (this.action) {
            case 0:
                QrcodeLoginFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                QrcodeLoginFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                QrcodeLoginFragment.onThirdViewClick(this.fragment, view);
                return;
            default:
                QrcodeLoginFragment.onFourthViewClick(this.fragment, view);
                return;
        }
    }
}
