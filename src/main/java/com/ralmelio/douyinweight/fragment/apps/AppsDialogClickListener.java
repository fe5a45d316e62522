/*
 * Routes a dialog button press to one of two static handlers on Fragment_two. It passes along a
 * string captured when the listener was built, so the handler gets the same text on every press.
 */
package com.ralmelio.douyinweight.fragment.apps;

import android.content.DialogInterface;

public final class AppsDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler of the fragment runs
    public final int action;
    public final Fragment_two fragment;
    public final String text;

    public AppsDialogClickListener(Fragment_two fragment_two, String str, int i) {
        this.action = i;
        this.fragment = fragment_two;
        this.text = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                // The dialog and the pressed button index come from the framework and are
                // forwarded unchanged; any nonzero action takes the second handler.
                Fragment_two.onFirstDialogClick(this.fragment, this.text, dialogInterface, i);
                return;
            default:
                Fragment_two.onSecondDialogClick(this.fragment, this.text, dialogInterface, i);
                return;
        }
    }
}
