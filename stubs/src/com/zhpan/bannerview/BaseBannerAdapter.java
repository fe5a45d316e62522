// Stand-in for the zhpan BannerViewPager library (not served by any registry): the adapter base.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {
    public abstract void bindData(BannerViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
