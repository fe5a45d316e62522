package androidx.core.view;

import android.view.View;

/** The callbacks ViewDragCallback implements: a reset and a view-captured call. */
public interface u6e6u6d9u6d6_2 {
    void ۦۖ۬();

    void ۦۖۨ(View view);
}
