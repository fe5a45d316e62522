/*
 * Static bridges from click listeners to Fragment_three. Seven handlers receive the fragment with
 * an AppInfoData and pass that data on to one fragment method each. onViewClick takes no data and
 * opens the one-text dialog.
 */
package com.ralmelio.douyinweight.fragment.my;

import android.view.View;

import com.ralmelio.douyinweight.data.AppInfoData;

/**
 * Handlers for the clicks that Fragment_three registers in its app info observer; each runs the
 * fragment's action for the AppInfoData it was bound to.
 */
public final class MyClickHandlers {
    /**
     * Only static methods here; the private constructor blocks instances.
     */
    private MyClickHandlers() {
    }

    public static void onFirstAppClick(Fragment_three fragment, AppInfoData appInfo, View view) {
        fragment.openCouponsLink(appInfo);
    }

    public static void onSecondAppClick(Fragment_three fragment, AppInfoData appInfo, View view) {
        fragment.openWebsite(appInfo);
    }

    public static void onThirdAppClick(Fragment_three fragment, AppInfoData appInfo, View view) {
        fragment.openQqGroup(appInfo);
    }

    public static void onFourthAppClick(Fragment_three fragment, AppInfoData appInfo, View view) {
        fragment.openQq(appInfo);
    }

    public static void onFifthAppClick(Fragment_three fragment, AppInfoData appInfo, View view) {
        fragment.openFeedback(appInfo);
    }

    public static void onSixthAppClick(Fragment_three fragment, AppInfoData appInfo, View view) {
        fragment.showTeamDialog(appInfo);
    }

    public static void onSeventhAppClick(Fragment_three fragment, AppInfoData appInfo, View view) {
        fragment.shareContent(appInfo);
    }

    public static void onViewClick(Fragment_three fragment, View view) {
        fragment.showOneTextDialog();
    }
}
