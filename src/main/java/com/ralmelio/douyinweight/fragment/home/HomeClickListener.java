/*
 * Routes a view click to one of two static click handlers on Fragment_one, chosen by the action
 * set at construction.
 */
package com.ralmelio.douyinweight.fragment.home;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    // Selects which click handler of the fragment runs
    public final int action;
    public final Fragment_one fragment;

    public HomeClickListener(Fragment_one fragment_one, int i) {
        this.action = i;
        this.fragment = fragment_one;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 picks the first handler. Every other value, negative ones included, picks the
        // second.
        switch (this.action) {
            case 0:
                Fragment_one.onFirstViewClick(this.fragment, view);
                return;
            default:
                Fragment_one.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
