package com.ralmelio.douyinweight.fragment.my;

import android.view.View;

public final class MyClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final Fragment_three fragment;

    public MyClickListener(Fragment_three fragment_three, int i) {
        this.action = i;
        this.fragment = fragment_three;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 goes to the handler on MyClickHandlers, not on the fragment. All
        // other values go to Fragment_three.
        switch (this.action) {
            case 0:
                MyClickHandlers.onViewClick(this.fragment, view);
                return;
            default:
                Fragment_three.onViewClick(this.fragment, view);
                return;
        }
    }
}
