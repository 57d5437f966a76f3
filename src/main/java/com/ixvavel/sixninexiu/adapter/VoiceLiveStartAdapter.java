/*
 * Binds a list of AnchorInfo entries into two row layouts, chosen by the type each entry reports.
 * Type 0 only loads the entry's head image into a circular frame. Type 1 builds a room card with
 * viewer count, nickname, a click target, an optional badge and a square poster. The card path
 * runs from convert to setData, which sizes the poster through getImageHeight and skips reloading
 * a poster the view already shows.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.GlideImageLoader;

public class VoiceLiveStartAdapter extends BaseMultiItemQuickAdapter<AnchorInfo, VoiceLiveStartAdapter.ApplicationHolder> {

    public class ApplicationHolder extends BaseViewHolder {

        public ApplicationHolder(View itemview){
            super(itemview);
            icon = (ImageView) itemview.findViewById(com.therouter.R.id.icon);
            mRoomTagIcon = itemview.findViewById(R.id.room_tag_icon);
            mLiveStatusLeftIcon = itemview.findViewById(R.id.live_status_left_icon);
            civ_video_head=itemview.findViewById(R.id.civ_video_head);
        }
        public ImageView icon,mRoomTagIcon;
        public TextView mLiveStatusLeftIcon;
        public CircleImageFrameView civ_video_head;
    }
    public VoiceLiveStartAdapter(List<AnchorInfo> data){
        super(data);
        // Types 0 and 1 are the only registered types, and the switch in convert handles just
        // these two values.
        addItemType(0, R.layout.fragement_voice_live_start_layout);
        addItemType(1, R.layout.fragement_discovery_child_family_adapter_item);
    }

    @Override
    public void convert(ApplicationHolder helper, AnchorInfo item) {
        switch (helper.getItemViewType()){
            case 0:
                // When the head image is null nothing is loaded, so a recycled frame keeps
                // whatever image it showed before.
                if(item.getHeadimage()!=null) {
                    ZalvoTiaApplication.loadAnchorAvatar(mContext,helper.civ_video_head,item.getHeadimage());
                }
                break;
            case 1:
                setData(helper,item);
                break;
        }
    }

    private int getImageHeight(){
        // Requires mContext to be an Activity, or the cast fails. Example: a 1080 px wide screen
        // with 15 dp at density 3 (45 px) gives (1080 - 45) / 2 = 517 px, because integer division
        // drops the half.
        int deWidth= ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
        deWidth= (deWidth-CommonUtils.dpToPx(mContext,15))/2;
        return deWidth;
    }

    private void setData(ApplicationHolder helper, AnchorInfo mItem){
        helper.setText(R.id.tv_item_room_location,AppUtils.formatCount(mItem.getUsercount())).setText(R.id.tv_item_room_nickname,!TextUtils.isEmpty(mItem.getNickname())?mItem.getNickname():"").addOnClickListener(R.id.parent);
        // Both badge views are reset on every bind because holders are recycled; without this, a
        // plain room would keep the 666 or 999 badge from an earlier row.
        helper.mLiveStatusLeftIcon.setVisibility(View.GONE);
        helper.mRoomTagIcon.setVisibility(View.VISIBLE);
        if (TextUtils.equals("666",mItem.getRid())){
            helper.mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_666_icon);
            helper.mRoomTagIcon.setVisibility(View.GONE);
            helper.mLiveStatusLeftIcon.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals("999",mItem.getRid())){
            helper.mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_999_icon);
            helper.mRoomTagIcon.setVisibility(View.GONE);
            helper.mLiveStatusLeftIcon.setVisibility(View.VISIBLE);
        }
        //设置宽高一致
        FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) helper.icon.getLayoutParams();
        lp.height=getImageHeight();
        lp.width=getImageHeight();
        helper.icon.setLayoutParams(lp);
        // The tag holds the last poster URL loaded into this view, so rebinding the same URL skips
        // Glide; a null poster never matches and is reloaded each time.
        if (helper.icon.getTag()== null||!helper.icon.getTag().equals(mItem.getPhonehallposter())){
            GlideImageLoader.loadRoundCornerImg(mContext,mItem.getPhonehallposter(),helper.icon,R.drawable.anthor_moren_item,8);
            helper.icon.setTag(mItem.getPhonehallposter());
        }

    }

    @Override
    public void onBindViewHolder(ApplicationHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
