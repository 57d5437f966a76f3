package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * Pages of VideoShowActivity, one per video of the shared list. Each page is a full-screen frame
 * whose id is its index and which shows the video's cover (R.id.iv_bg); the activity moves its one
 * player container into the page that settles and hides the cover once the video renders.
 */
public class VideoShowPagerAdapter extends PagerAdapter {

    private final List<VideoRoomBean.VideoInfo> mList;
    private final Context mContext;

    /** The list is kept, not copied, so items the activity appends become new pages. */
    public VideoShowPagerAdapter(List<VideoRoomBean.VideoInfo> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        // The activity matches a page to the current index by this id.
        page.setId(position);
        ImageView cover = new ImageView(mContext);
        cover.setId(R.id.iv_bg);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(cover, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VideoRoomBean.VideoInfo info = mList.get(position);
        if (info != null) {
            GlideImageLoader.loadCacheImg(mContext, info.getImageurl(), cover);
        }
        container.addView(page, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The activity removes all pages before notifyDataSetChanged() when it appends items, so every
     * page is made again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
