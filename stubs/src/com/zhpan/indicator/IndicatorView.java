// Stand-in for the zhpan indicator library (not served by any registry): a plain view.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
