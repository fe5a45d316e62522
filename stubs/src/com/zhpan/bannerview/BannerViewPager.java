// Stand-in for the zhpan BannerViewPager library (not served by any registry): inflates one page
// per item through the adapter and shows them in turn while resumed.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements LifecycleEventObserver {
    private static final long INTERVAL = 3000;
    private BaseBannerAdapter<T> adapter;
    private int current;
    private boolean running;
    private final Runnable next = () -> {
        showPage(current + 1);
        schedule();
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void create(List<T> data) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.size(); i++) {
            View page = inflater.inflate(adapter.getLayoutId(0), this, false);
            adapter.bindData(new BannerViewHolder<>(page), data.get(i), i, data.size());
            addView(page);
        }
        showPage(0);
    }

    public int getCurrentItem() {
        return current;
    }

    private void showPage(int index) {
        int count = getChildCount();
        if (count == 0) return;
        current = index % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    private void schedule() {
        removeCallbacks(next);
        if (running) postDelayed(next, INTERVAL);
    }

    public void onResume() {
        running = true;
        schedule();
    }

    public void onPause() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) onPause();
    }
}
