package com.ralmelio.douyinweight.activity.login.fragment;

import android.view.View;

/**
 * Routes a view click to one of three of the static handlers on the QR login fragment, chosen by the
 * action fixed at construction.
 */
public final class QrcodeLoginOldClickListener implements View.OnClickListener {
    // Selects which click handler of the fragment runs
    public final int action;
    public final QrcodeLoginFragment fragment;

    public QrcodeLoginOldClickListener(QrcodeLoginFragment qrcodeLoginFragment, int i) {
        this.action = i;
        this.fragment = qrcodeLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                QrcodeLoginFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                QrcodeLoginFragment.onSecondViewClick(this.fragment, view);
                return;
            // Any action other than 0 or 1, negatives included, lands here.
            default:
                QrcodeLoginFragment.onThirdViewClick(this.fragment, view);
                return;
        }
    }
}
