/*
 * Forwards each value emitted by an observed LiveData, together with the function captured at
 * construction, to a static dispatch method on one of two fragments.
 */
package com.ralmelio.douyinweight.fragment.apps;

import androidx.lifecycle.Observer;

import com.ralmelio.douyinweight.fragment.more.Fragment_four;

import kotlin.jvm.functions.Function1;

public final class AppsChangeObserver implements Observer {
    // 0 dispatches to Fragment_two, anything else to Fragment_four
    public final int action;
    public final Function1 function;

    public AppsChangeObserver(int i, Function1 function1) {
        this.action = i;
        this.function = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                // The emitted value is passed on as a plain Object, uncast, along with the stored
                // function.
                Fragment_two.dispatchChange(obj, this.function);
                return;
            default:
                Fragment_four.dispatchChange(obj, this.function);
                return;
        }
    }
}
