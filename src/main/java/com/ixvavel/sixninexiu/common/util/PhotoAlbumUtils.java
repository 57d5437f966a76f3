/*
 * Both constructors copy the given image views and picture urls into lists and then call open().
 * open() builds the layer only when there is a root view, a context and at least one url. The
 * pager's adapter reads those lists: each page first shows the drawable of the source view at the
 * same index, if there is one, while Glide loads the url over it. close() undoes open(): it
 * removes the layer, drops the root and source views, sends canBack true and calls the four hooks
 * in order. A second close() finds no layer and does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;

import java.util.ArrayList;
import java.util.List;

import app.event.EventManager;

/**
 * The big-picture album of a dynamic or of a user's photo wall: a black layer over the screen's
 * root view with the pictures side by side, opened at the tapped one, with "n/total" below. A tap
 * on a picture closes it. While it is open, back presses are held for it ("action_intercept_press_back"
 * with canBack false); closing gives them back and tells the subclass through its close hooks.
 */
public class PhotoAlbumUtils {

    /**
     * The same action is sent with canBack false on open and with canBack true on close.
     */
    private static final String ACTION_INTERCEPT_PRESS_BACK = "action_intercept_press_back";

    private final Context context;
    /**
     * Not final, because close() sets it to null.
     */
    private ViewGroup rootView;
    /**
     * Non-null only while the album is shown; close() tests it.
     */
    private FrameLayout albumLayout;
    /**
     * One url per page: its size is the page count and the total shown in the indicator.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Matched to pages by index; when this list is shorter, the later pages get no starting
     * drawable.
     */
    private final List<ImageView> sourceViews = new ArrayList<>();

    /** Pictures of a dynamic (type 1), opened at position; uid is not needed for them. */
    public PhotoAlbumUtils(List<ImageView> imageViews, ViewGroup rootView, Context context, int position, int type,
                           List<String> urls, String uid) {
        this.context = context;
        this.rootView = rootView;
        // type and uid are not read.
        if (imageViews != null) {
            sourceViews.addAll(imageViews);
        }
        if (urls != null) {
            this.urls.addAll(urls);
        }
        open(position);
    }

    /** The photo wall (type 2) of a user, opened at the tapped picture. */
    public PhotoAlbumUtils(ImageView clicked, List<ImageView> imageViews, ViewGroup rootView, Context context, int position,
                           List<AnchorPhotoInfo> photos, int type, String uid) {
        this.context = context;
        this.rootView = rootView;
        if (imageViews != null) {
            sourceViews.addAll(imageViews);
        } else if (clicked != null) {
            sourceViews.add(clicked);
        }
        if (photos != null) {
            for (AnchorPhotoInfo photo : photos) {
                if (photo != null) {
                    urls.add(photo.getPhotothumburl());
                }
            }
        }
        open(position);
    }

    private void open(int position) {
        // With nothing to show, no layer is added and canBack is not sent, so back presses stay as
        // they were.
        if (rootView == null || context == null || urls.isEmpty()) {
            return;
        }
        albumLayout = new FrameLayout(context);
        albumLayout.setBackgroundColor(Color.BLACK);
        // Clickable, so touches on the black background do not fall through to the views below.
        albumLayout.setClickable(true);

        ViewPager pager = new ViewPager(context);
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(15);
        pager.setAdapter(new AlbumAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                indicator.setText((index + 1) + "/" + urls.size());
            }
        });
        // Keeps the start page in range: position 7 with 3 urls gives min(7, 2) = 2, the third
        // page, "3/3"; a negative position gives 0.
        int start = Math.max(0, Math.min(position, urls.size() - 1));
        pager.setCurrentItem(start, false);
        // The text is set directly, so the opening page is labelled whether or not the listener
        // fires for it.
        indicator.setText((start + 1) + "/" + urls.size());

        albumLayout.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 40 dp converted to pixels, e.g. 120 px at density 3.
        lp.bottomMargin = Math.round(40 * context.getResources().getDisplayMetrics().density);
        albumLayout.addView(indicator, lp);
        rootView.addView(albumLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Back presses are held only once the layer is attached.
        sendCanBack(false);
    }

    /** Closes the album (when it is open) and tells the subclass. */
    public void close() {
        // This guard lets the hooks run at most once per album, whichever of close, closeAlbum or
        // cancel is called.
        if (albumLayout == null) {
            return;
        }
        if (rootView != null) {
            rootView.removeView(albumLayout);
        }
        albumLayout = null;
        // Dropping the root and the source views means the closed album no longer keeps references
        // to the screen's views.
        rootView = null;
        sourceViews.clear();
        // Back presses are released before the hooks run, after the layer has been removed.
        sendCanBack(true);
        onClose();
        onClosed();
        onAlbumClosed();
        onBackPressed();
    }

    public void closeAlbum() {
        close();
    }

    public void cancel() {
        close();
    }

    /*------------- hooks, called once when the album closes -------------*/

    public void onClose() {
    }

    public void onClosed() {
    }

    public void onAlbumClosed() {
    }

    public void onBackPressed() {
    }

    /**
     * Sends the flag under "canBack" with the action name and a fixed type number.
     */
    private void sendCanBack(boolean canBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        EventManager.getInstance().sendActionWithType(ACTION_INTERCEPT_PRESS_BACK, 1048581, bundle);
    }

    private class AlbumAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its own view, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The index check covers a source list shorter than the url list and null entries in
            // it.
            if (position < sourceViews.size() && sourceViews.get(position) != null) {
                imageView.setImageDrawable(sourceViews.get(position).getDrawable());
            }
            // Glide replaces the starting drawable once the url has loaded.
            Glide.with(context).load(urls.get(position)).into(imageView);
            // A tap on any page closes the whole album.
            imageView.setOnClickListener(v -> close());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added, which is also its key.
            container.removeView((View) object);
        }
    }
}
