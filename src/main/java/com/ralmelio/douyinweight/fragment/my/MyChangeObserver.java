/*
 * Forwards each value emitted by an observed LiveData, with the function given at construction, to
 * one of three static dispatch methods on Fragment_three.
 */
package com.ralmelio.douyinweight.fragment.my;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class MyChangeObserver implements Observer {
    // Selects which change handler of the fragment runs
    public final int action;
    public final Function1 function;

    public MyChangeObserver(int i, Function1 function1) {
        this.action = i;
        this.function = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // 0 and 1 pick the first and second methods, and any other value goes to the third.
        switch (this.action) {
            case 0:
                Fragment_three.dispatchFirstChange(obj, this.function);
                return;
            case 1:
                Fragment_three.dispatchSecondChange(obj, this.function);
                return;
            default:
                Fragment_three.dispatchThirdChange(obj, this.function);
                return;
        }
    }
}
