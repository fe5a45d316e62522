package com.ralmelio.douyinweight.fragment.my;

import android.view.View;

import com.ralmelio.douyinweight.data.AppInfoData;

/**
 * Each listener is bound to one AppInfoData, so the handler knows which app entry was tapped. All
 * seven handlers are on MyClickHandlers.
 */
public final class MyAppClickListener implements View.OnClickListener {
    // Selects which click handler runs for the app info
    public final int action;
    public final Fragment_three fragment;
    public final AppInfoData appInfo;

    public MyAppClickListener(Fragment_three fragment_three, AppInfoData appInfoData, int i) {
        this.action = i;
        this.fragment = fragment_three;
        this.appInfo = appInfoData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyClickHandlers.onFirstAppClick(this.fragment, this.appInfo, view);
                return;
            case 1:
                MyClickHandlers.onSecondAppClick(this.fragment, this.appInfo, view);
                return;
            case 2:
                MyClickHandlers.onThirdAppClick(this.fragment, this.appInfo, view);
                return;
            case 3:
                MyClickHandlers.onFourthAppClick(this.fragment, this.appInfo, view);
                return;
            case 4:
                MyClickHandlers.onFifthAppClick(this.fragment, this.appInfo, view);
                return;
            case 5:
                MyClickHandlers.onSixthAppClick(this.fragment, this.appInfo, view);
                return;
            // Values outside 0 to 5, negatives included, fall through to the seventh handler. A
            // new handler needs its own case above, or it would take over this fallback.
            default:
                MyClickHandlers.onSeventhAppClick(this.fragment, this.appInfo, view);
                return;
        }
    }
}
