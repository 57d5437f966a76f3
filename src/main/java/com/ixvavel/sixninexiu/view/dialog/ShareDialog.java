/*
 * Shows a bottom grid of share targets for a room and acts on the tapped one. The string keys in
 * shareList do two jobs: the adapter renders them, and the click handler finds the tapped key by
 * its grid position. A platform key dismisses the dialog and passes roomInfo to
 * ShareHelper.shareRoomDirect with the matching SHARE_MEDIA value. The "ns_friend" key instead
 * opens SelectFriendActivity, carrying the room. A separate report text view opens a report page
 * for the room's uid.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.ShareStyleAdapter2;
import app.banner.ScreenCaptureHelper;
import app.data.Analytics;
import app.util.ShareHelper;
import app.util.DensityUtil3;
import app.util.AppNavigator;

//分享
public class ShareDialog extends BaseDialog {

    private GridView gvShare;
    /**
     * The order of keys here is the order of cells in the grid, and the click handler indexes this
     * list by position.
     */
    private List<String> shareList = new ArrayList<>();
    private RoomInfo roomInfo;
    private Context mContext;
    private String roomId;

    private ShareDialog(@NonNull Context context, RoomInfo roomInfo, String roomId) {
        super(context);
        mContext = context;
        this.roomInfo = roomInfo;
        this.roomId = roomId;
    }

    /**
     * The dialog is shown before it is returned, so the caller gets a dialog that is already
     * visible.
     */
    public static ShareDialog create(Context context, RoomInfo roomInfo, String roomId) {
        ShareDialog dialog = new ShareDialog(context, roomInfo, roomId);
        dialog.show();
        return dialog;
    }

    @Override
    public void initDatas() {
        // Each key must match a string compared in initEvents, or tapping its cell only dismisses
        // the dialog.
        shareList.add("wx_frend");
        shareList.add("wx_circle");
        shareList.add("qq_frend");
        shareList.add("qq_zone");
        shareList.add("ns_friend");

        // gvShare must already be bound by initView when this runs.
        ShareStyleAdapter2 adapter = new ShareStyleAdapter2(getContext(), shareList);
        gvShare.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The position i indexes shareList directly. For example, the third cell gives "qq_frend",
        // which shares to SHARE_MEDIA.QQ.
        gvShare.setOnItemClickListener((view, view1, i, l) -> {
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }
            // The dialog is dismissed before the key is checked, so every accepted tap closes it,
            // even one that matches no branch.
            dismiss();
            String s = shareList.get(i);
            if ("wx_frend".equals(s)) {
                ShareHelper.shareRoomDirect((Activity) mContext, SHARE_MEDIA.WEIXIN, roomInfo);
            } else if ("wx_circle".equals(s)) {
                ShareHelper.shareRoomDirect((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, roomInfo);
            } else if ("qq_frend".equals(s)) {
                ShareHelper.shareRoomDirect((Activity) mContext, SHARE_MEDIA.QQ, roomInfo);
            } else if ("qq_zone".equals(s)) {
                ShareHelper.shareRoomDirect((Activity) mContext, SHARE_MEDIA.QZONE, roomInfo);
            } else if ("wb".equals(s)) {
                ShareHelper.shareRoomDirect((Activity) mContext, SHARE_MEDIA.SINA, roomInfo);
            } else if ("ns_friend".equals(s) && mContext != null) {
                Analytics.onEventGlobal("999050");
                Intent intent = new Intent(mContext, SelectFriendActivity.class);
                intent.putExtra("from", "mblive");
                Bundle bundle = new Bundle();
                // The room goes in as a Serializable under "data_bean" and the id as "room_id",
                // next to the "from" extra. The receiving activity must read these same key names.
                bundle.putSerializable("data_bean", roomInfo);
                bundle.putString("room_id", roomId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        gvShare = findViewById(R.id.gv_share);
        TextView videoShareReportTv = findViewById(R.id.video_share_report_tv);
        videoShareReportTv.setOnClickListener(v -> {

            // The cast means this check expects mContext to be an Activity. When the activity is
            // finishing, or roomInfo is null, nothing opens, but the dialog is still dismissed
            // below.
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                if (roomInfo != null) {
                    // The report URL is built from the room's uid turned into a string, together
                    // with the fixed arguments shown. It opens under the title "举报", and 5 is
                    // passed as the last argument.
                    AppNavigator.openGameActivity(mContext, ScreenCaptureHelper.instance.buildReportUrl("1", String.valueOf(roomInfo.getUid()), "2", "", ""), "举报", 5);

                }
            }
            dismiss();
        });
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_video_share;
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }


    @Override
    public float setBackgroundDimAlpha() {
        return 0;
    }

    @Override
    public boolean isBottom() {
        return true;
    }
}
