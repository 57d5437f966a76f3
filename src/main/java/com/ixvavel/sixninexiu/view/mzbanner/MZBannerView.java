/*
 * A FrameLayout holding a CustomViewPager with a LinearLayout of dots over its bottom centre.
 * setPages copies the items into data, gives the pager a new HolderAdapter that asks the creator
 * for a new holder for each page it makes, rebuilds the dots and applies the indicator visibility
 * again. The pager's page-change listener repaints the dots. Side padding, with padding clipping
 * turned off, lets the neighbouring cards show, and the page transformer shrinks them.
 */
package com.ixvavel.sixninexiu.view.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Card banner: pages made by the holders of a {@link BannerHolderCreator}, the neighbouring cards
 * peeking in at both sides at a smaller scale, with a row of dots for the current page unless the
 * indicator is hidden.
 */
public class MZBannerView extends FrameLayout {

    /**
     * Scale of a card one page or more away from the centre.
     */
    private static final float SIDE_SCALE = 0.85f;

    private final CustomViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The items the adapter reads; setPages replaces them.
     */
    private final List<Object> data = new ArrayList<>();
    private BannerHolderCreator creator;
    /**
     * The requested visibility of the dots, kept so it can be applied again when the page count
     * changes.
     */
    private boolean indicatorVisible = true;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        // Each side has 30dp of pager padding, so the centred card is 60dp narrower than the view
        // and its neighbours show in the padding.
        int side = dp(30);
        viewPager = new CustomViewPager(context);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(dp(10));
        // Keeps up to three pages on each side attached, so the cards peeking in are already
        // built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Position is measured from the padded left edge: 0 is the centred card.
                float offset = position - (float) side / (viewPager.getWidth() - 2 * side);
                // The scale falls in a straight line from 1 to 0.85 over one page of offset and
                // then stays there; a neighbour at an offset just over 1 gets 0.85.
                float scale = Math.max(SIDE_SCALE, 1 - Math.abs(offset) * (1 - SIDE_SCALE));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(6);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Paints the dots only when the pager reports a new selected page.
                selectDot(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        // With 0 or 1 page the dots stay hidden even when they were asked for.
        indicator.setVisibility(visible && data.size() > 1 ? VISIBLE : GONE);
    }

    /** Shows one page per item, each made by a new holder from {@code creator}. */
    public <T> void setPages(List<T> pages, BannerHolderCreator creator) {
        // The creator is stored before the adapter is set, because instantiateItem uses it.
        this.creator = creator;
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        // A new adapter makes the pager build its pages again from the new data.
        viewPager.setAdapter(new HolderAdapter());
        buildDots();
        setIndicatorVisible(indicatorVisible);
    }

    private void buildDots() {
        indicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        // Paints the dots for the page the pager now shows.
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets a new oval: solid white for the current page, half-transparent white
            // for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        // The result is cut to a whole number of pixels, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class HolderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object of each page is its view itself.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Holders are not reused: each page that is made gets a new holder, and destroyItem
            // only takes its view out.
            BannerHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            // Binds before the view is added, so a page never appears without its item.
            holder.onBind(container.getContext(), position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
