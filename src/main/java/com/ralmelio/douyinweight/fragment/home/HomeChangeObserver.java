/*
 * Forwards each value emitted by an observed LiveData, with the function given at construction, to
 * Fragment_one's static dispatch method. There is no action selector.
 */
package com.ralmelio.douyinweight.fragment.home;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class HomeChangeObserver implements Observer {
    public final Function1 function;

    public HomeChangeObserver(Function1 function1) {
        this.function = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment_one.dispatchChange(obj, this.function);
    }
}
