package com.ralmelio.douyinweight.activity.login.fragment;

import android.view.View;

/**
 * Routes a view click to one of three static handlers on the old login fragment, chosen by the
 * action fixed at construction.
 */
public final class QrcodeLoginOldClickListener implements View.OnClickListener {
    // Selects which click handler of the fragment runs
    public final int action;
    public final QrcodeLoginFragment_old fragment;

    public QrcodeLoginOldClickListener(QrcodeLoginFragment_old qrcodeLoginFragment_old, int i) {
        this.action = i;
        this.fragment = qrcodeLoginFragment_old;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                QrcodeLoginFragment_old.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                QrcodeLoginFragment_old.onSecondViewClick(this.fragment, view);
                return;
            // Any action other than 0 or 1, negatives included, lands here.
            default:
                QrcodeLoginFragment_old.onThirdViewClick(this.fragment, view);
                return;
        }
    }
}
