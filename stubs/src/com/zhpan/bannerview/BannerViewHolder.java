// Stand-in for the zhpan BannerViewPager library (not served by any registry): one page's view.
package com.zhpan.bannerview;

import android.view.View;

public class BannerViewHolder<T> {
    public final View itemView;

    public BannerViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
