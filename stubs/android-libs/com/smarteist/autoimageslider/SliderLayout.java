// Stand-in for com.smarteist:autoimageslider (not served): a FrameLayout paging through the added slides
// with a ViewPager, a row of dots as page indicator, and optional timed auto scrolling.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    private static final int DOT_SIZE_DP = 7;
    private static final int DOT_MARGIN_DP = 3;

    private final List<SliderView> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager pager;
    private SlidesAdapter adapter;
    private LinearLayout indicator;
    private IndicatorAnimations indicatorAnimation = IndicatorAnimations.SLIDE;
    private long scrollPeriodMs = 2000;
    private boolean autoScrolling;
    private boolean scrollLoopPosted;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            scrollLoopPosted = false;
            if (!autoScrolling || !isAttachedToWindow()) {
                return;
            }
            int count = slides.size();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                pager.setCurrentItem(next, next != 0);
            }
            scheduleNext();
        }
    };

    public SliderLayout(Context context) {
        super(context);
        init(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        pager = new ViewPager(context);
        adapter = new SlidesAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
    }

    /** Appends a slide as the last page. */
    public void addSliderView(SliderView sliderView) {
        slides.add(sliderView);
        adapter.notifyDataSetChanged();
        rebuildIndicator();
    }

    /** Removes every slide. */
    public void clearSliderViews() {
        slides.clear();
        adapter.notifyDataSetChanged();
        rebuildIndicator();
    }

    /** Shows (true) or hides (false) the page indicator dots. */
    public void setPagerIndicatorVisibility(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Only remembered; the dots simply switch colour. */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicatorAnimation = animation;
    }

    /** Sets the auto scrolling period, in seconds. */
    public void setScrollTimeInSec(int seconds) {
        scrollPeriodMs = Math.max(1, seconds) * 1000L;
        if (scrollLoopPosted) {
            handler.removeCallbacks(advance);
            scrollLoopPosted = false;
            scheduleNext();
        }
    }

    /** Starts (true) or stops (false) moving to the next slide every period, wrapping to the first. */
    public void setAutoScrolling(boolean enabled) {
        autoScrolling = enabled;
        if (enabled) {
            scheduleNext();
        } else {
            stopLoop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void scheduleNext() {
        if (autoScrolling && !scrollLoopPosted && isAttachedToWindow()) {
            scrollLoopPosted = true;
            handler.postDelayed(advance, scrollPeriodMs);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(advance);
        scrollLoopPosted = false;
    }

    private void rebuildIndicator() {
        indicator.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(DOT_SIZE_DP), dp(DOT_SIZE_DP));
            params.leftMargin = dp(DOT_MARGIN_DP);
            params.rightMargin = dp(DOT_MARGIN_DP);
            indicator.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int current = pager.getCurrentItem();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : Color.argb(0x88, 0x80, 0x80, 0x80));
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class SlidesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = slides.get(position).getView();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Pages are made afresh after every change, so none outlives a removed slide. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
