/*
 * Binds short-video items to full-page holders and drives one shared player for whichever holder
 * is current. Binding stores each item's video URL, cover and position in its holder;
 * startCurVideoView moves the shared container into the current holder, loads that holder's URL
 * and prepares it hidden, and changeCache keeps preload sources for the positions around it. The
 * from value picks the layout, the URL getter and the scale mode: 2 and 7 use
 * item_home_short_video and getVideo_url, any other value item_short_video and getVideourl.
 * setNewData unregisters the old preloads before swapping in a new list.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.util.ArrayList;
import java.util.HashSet;

import app.util.AppNavigator;
import app.util.GlideImageLoader;
import app.util.LogUtil;

/**
 * This adapter shares one ZalvoTiaVideoView and one containerView among all holders. The container
 * is moved into whichever holder is current, and a preload window is kept around that holder's
 * index.
 */
public class HomeShortVideoListAdapter extends RecyclerView.Adapter<HomeShortVideoListAdapter.ViewHolder> {
    private ArrayList<VideoRoomBean.VideoInfo> mItemList;
    private ZalvoTiaVideoView mVideoView;
    private Context mContext;
    private View containerView;
    private ViewHolder mCurViewHolder;

    /**
     * -1 means no preload window has been built for the current list; changeCache sets it to 0
     * after the first build and setNewData resets it.
     */
    private int mCacheStartIndex = -1;
    private int mCacheEndIndex = -1;
    /**
     * Positions whose URLs are registered with the player as preload sources, so each URL is added
     * once and can be removed later by position.
     */
    private HashSet<Integer> mCacheIndexes = new HashSet<>();
    private int from = 0;

    public HomeShortVideoListAdapter(ArrayList<VideoRoomBean.VideoInfo> itemList, ZalvoTiaVideoView videoView, Boolean isCuteVolume, Context context, View containerView, int from) {
        mItemList = itemList;
        mVideoView = videoView;
        if (mVideoView != null) {
            // Set to 1 here; which URLs are registered is decided by changeCache.
            mVideoView.setPreloadCount(1);
            if (from == 2){
                mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }else if (from == 7){
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (AppNavigator.isFlatDisplay(activity)){
                            mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                        }else {
                            mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                        }
                    } else {
                        mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                    }
                }else {
                    mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                }
            }
            // isCuteVolume is unboxed here, so it must not be null; true mutes the shared player
            // with volume 0.
            if(isCuteVolume){
                mVideoView.setVolume(0f);
            }
        }
        mContext = context;
        this.containerView = containerView;
        this.from = from;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view=null;
        if (from == 2 || from == 7){
            view = inflater.inflate(R.layout.item_home_short_video, parent, false);
        }else {
            view = inflater.inflate(R.layout.item_short_video, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // When a guard returns, a recycled holder keeps the path, cover and index from its
        // previous item.
        if (holder==null || mItemList== null || mItemList.isEmpty() || position > mItemList.size()){
            return;
        }
        VideoRoomBean.VideoInfo item = mItemList.get(position);
        if (item == null){
            return;
        }
        if (from == 2 || from == 7){
            holder.videoPath = item.getVideo_url();
        }else {
            holder.videoPath = item.getVideourl();
        }
        holder.coverPath = item.getImageurl();
        GlideImageLoader.loadCacheImg(mContext,holder.coverPath,holder.coverImage);
        // index centers changeCache's window, and the root tag exposes the position to code that
        // only holds the view.
        holder.index = position;
        holder.holderRootView.setTag(position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        LogUtil.logPrint("HomeShortVideoListAdapter","onViewAttachedToWindow" +holder.toString());
        // The most recently attached holder becomes current; setCurViewHolder can replace it.
        mCurViewHolder = holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        LogUtil.logPrint("HomeShortVideoListAdapter","onViewDetachedFromWindow" +holder.toString());
        // Only non-current holders give up the shared container, so it stays in the current
        // holder.
        if (holder != mCurViewHolder) {
            holder.onStop();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout videoViewFrameLayout;
        public String videoPath;
        public String coverPath;
        public ZalvoTiaVideoView videoView;
        public ImageView coverImage;
        /**
         * Shared container handed over by onStart; every holder that has been current refers to
         * the same instance.
         */
        public View containerView;
        public View holderRootView;
        public int index;

        public ViewHolder(View itemView) {
            super(itemView);
            holderRootView = itemView;
            videoViewFrameLayout = (FrameLayout) itemView.findViewById(R.id.video_texture_view);
            coverImage = itemView.findViewById(R.id.cover_image);
        }

        public void onStart(ZalvoTiaVideoView videoView, View containerView) {
            this.videoView = videoView;
            this.containerView = containerView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // A view can have only one parent, so the container is added only when detached; if
            // the previous holder still has it, it stays there until that holder's onStop runs.
            if (this.containerView.getParent() == null) {
                videoViewFrameLayout.addView(this.containerView, params);
            }
        }

        public void onStop() {
            // Removes the shared container from this holder's frame; nothing changes if it is not
            // a child there.
            videoViewFrameLayout.removeView(containerView);
        }
    }

    public void setCurViewHolder(ViewHolder curViewHolder) {
        mCurViewHolder = curViewHolder;
    }

    public void setNewData(ArrayList<VideoRoomBean.VideoInfo> itemList) {
        if (mVideoView != null) {
            // Preloads are removed through mItemList before it is replaced, because the cached
            // indexes point into the old list; indexes past its end are skipped.
            for (int index : mCacheIndexes) {
                if (index < mItemList.size()) {
                    if (from == 2 || from == 7){
                        mVideoView.removePreloadSource(mItemList.get(index).getVideo_url());
                    }else {
                        mVideoView.removePreloadSource(mItemList.get(index).getVideourl());
                    }
                }
            }
        }
        mCacheIndexes.clear();
        mCacheStartIndex = -1;
        mItemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Resumes the shared player without reloading; loading a new source is done by
     * startCurVideoView.
     */
    public void startVideoView() {
        if (mCurViewHolder != null && mVideoView != null) {
            mVideoView.start();
        }
    }
    public void pauseCurVideoView(){
        if (mCurViewHolder != null && mVideoView != null) {
            mVideoView.pause();
        }
    }
    public void stopCurVideoView() {
        // stop is skipped unless the player reports it is playing.
        if (mCurViewHolder != null && mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stop();
        }
    }

    public void goneCoverView(){
    }

    public void startCurVideoView() {
        if (mCurViewHolder != null && mVideoView != null) {
            // The container is attached to the current holder first, then the previous source is
            // stopped before the new URL is set.
            mCurViewHolder.onStart(mVideoView, containerView);
            if (mVideoView != null) {
                LogUtil.logPrint("ZalvoTiaVideoView","startCurVideoView   stop video");
                mVideoView.stop();
            }
            UrlSource urlSource=new UrlSource();
            urlSource.setUri(mCurViewHolder.videoPath);
            mVideoView.setDataSource(urlSource);

            LogUtil.logPrint("HomeShortVideoListAdapter","视频隐藏");
            // Alpha 0 before prepare keeps the video invisible, so only the holder's cover shows
            // until the alpha is raised again.
            mVideoView.setAlpha(0f);
            mVideoView.prepare();
        }
    }

    /**
     * 切换视频资源后动态调整缓存
     */
    public void changeCache() {
        // A current holder must be set before this runs; its index is read without a null check
        // and centers the window.
        if (mVideoView == null) {
            return;
        }
        // The first build registers each in-range position from index-1 to index+3, e.g. index 0
        // registers 0 to 3 and index 5 registers 4 to 8.
        if (mCacheStartIndex == -1 && mCacheEndIndex == -1) {
            for (int index = mCurViewHolder.index - 1; index <= mCurViewHolder.index + 3; index++) {
                if (index < 0 || index >= mItemList.size()) {
                    continue;
                }
                if (!mCacheIndexes.contains(index)) {
                    if (from == 2 || from == 7){
                        mVideoView.addPreloadSource(mItemList.get(index).getVideo_url());
                    }else {
                        mVideoView.addPreloadSource(mItemList.get(index).getVideourl());
                    }
                    mCacheIndexes.add(index);
                }
            }
            // Only the start index is set, so the first branch runs once per list (setNewData
            // resets it); every later call takes the else branch.
            mCacheStartIndex = 0;
        } else {
            // Later calls assume a move of one step: index-2 is the entry left behind after moving
            // forward, and index+4 the one left ahead after moving back.
            if (mCurViewHolder.index - 2 >= 0 && mCurViewHolder.index - 2 < mItemList.size() && mCacheIndexes.contains(mCurViewHolder.index - 2)) {
                if (from == 2 || from == 7){
                    mVideoView.removePreloadSource(mItemList.get(mCurViewHolder.index - 2).getVideo_url());
                }else {
                    mVideoView.removePreloadSource(mItemList.get(mCurViewHolder.index - 2).getVideourl());
                }
                mCacheIndexes.remove(mCurViewHolder.index - 2);
            }

            if (mCurViewHolder.index + 4 >= 0 && mCurViewHolder.index + 4 < mItemList.size() && mCacheIndexes.contains(mCurViewHolder.index + 4)) {
                if (from == 2 || from == 7){
                    mVideoView.removePreloadSource(mItemList.get(mCurViewHolder.index + 4).getVideo_url());
                }else {
                    mVideoView.removePreloadSource(mItemList.get(mCurViewHolder.index + 4).getVideourl());
                }

                mCacheIndexes.remove(mCurViewHolder.index + 4);
            }

            // The window index-1 to index+3 is then refilled. Example: moving from 5 to 6 removes
            // 4 and adds 9, giving 5 to 9; moving from 6 back to 5 removes 9 and adds 4, giving 4
            // to 8.
            for (int index = mCurViewHolder.index - 1; index <= mCurViewHolder.index + 3; index++) {
                if (index < 0 || index >= mItemList.size()) {
                    continue;
                }
                // 优先添加当前视频及前后缓存
                if (!mCacheIndexes.contains(index)) {
                    if (from == 2 || from == 7){
                        mVideoView.addPreloadSource(mItemList.get(index).getVideo_url());
                    }else {
                        mVideoView.addPreloadSource(mItemList.get(index).getVideourl());
                    }
                    mCacheIndexes.add(index);
                }
            }
        }
    }

    public void onConfigurationChanged() {
        if (mVideoView != null && mContext!=null){
            // Only from 7 re-evaluates the scale mode, using the constructor's rules, so a display
            // change can switch the player between FIT and FILL.
            if (from == 7){
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (AppNavigator.isFlatDisplay(activity)){
                            mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                        }else {
                            mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                        }
                    } else {
                        mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                    }
                }else {
                    mVideoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                }
            }
        }
    }
}
