/*
 * Replacement of BannerViewPager (not served here) for this build: a ViewPager2 banner over the
 * app's BannerAdapter that loops endlessly over two or more pages, turns to the next page every
 * 3 seconds between startLoop and stopLoop (held while a finger is down), and reports real item
 * positions to its page callbacks.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.banner.adapter.BannerAdapter;

public class BannerViewPager<T> extends FrameLayout {
    /**
     * Fixed here; the library's BannerViewPager also waits 3000 ms by default but lets setInterval
     * change it.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager2 pager;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BannerAdapter<T, ?> adapter;
    private boolean looping;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int size() {
        return adapter == null ? 0 : adapter.getDataCount();
    }

    private int realPosition(int position) {
        return size() > 0 ? position % size() : position;
    }

    public BannerViewPager<T> setAdapter(BannerAdapter<T, ?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        return this;
    }

    /** Margins of the pages inside the banner. */
    public BannerViewPager<T> setMargins(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) pager.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        pager.setLayoutParams(lp);
        return this;
    }

    public void setData(List<T> data) {
        adapter.setItems(data);
        adapter.setInfinite(true);
        adapter.notifyDataSetChanged();
        int count = adapter.getItemCount();
        // An endless banner starts in the middle, on a page that shows the first item.
        pager.setCurrentItem(count > size() ? count / 2 - (count / 2) % size() : 0, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = pager.getCurrentItem();
        pager.setCurrentItem(current + item - realPosition(current), smoothScroll);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void startLoop() {
        stopLoop();
        looping = true;
        postDelayed(turn, INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (looping) {
            int action = ev.getActionMasked();
            removeCallbacks(turn);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                postDelayed(turn, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
