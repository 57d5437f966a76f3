/*
 * Lists the anchor's owned live-room backgrounds and applies the one tapped. initDatas loads the
 * list from URL_LIST into a three-column grid. A tap posts the item's thumbnail URL to URL_SET,
 * and after success the list is loaded again so the tick follows the background now in use. The
 * requesting flag allows only one change request at a time. Both requests send the room's rid.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBLiveRoomBgAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.List;

import app.net2.ApiEndpoints;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;

/**
 * The anchor's live-room backgrounds, from the room's "more" panel: a grid of the backgrounds the
 * anchor owns with their validity, the one in use ticked. Tapping one makes it the room's
 * background; the room then receives the change (message 336) like every viewer.
 */
public class MBLiveBackgroundSettingDialog extends BaseDialog {

    private static final String URL_LIST = ApiEndpoints.API_HOST + "/rooms/roomBg/getRoomBgList";
    private static final String URL_SET = ApiEndpoints.API_HOST + "/rooms/roomBg/setRoomBg";

    private final Context mContext;
    private final RoomInfo roomInfo;
    /**
     * Holds the displayed list; onBackgroundClick reads its items back by position.
     */
    private final MBLiveRoomBgAdapter adapter = new MBLiveRoomBgAdapter();
    /**
     * True while a change request is pending. Taps during that time are ignored, and either
     * outcome clears it.
     */
    private boolean requesting;

    /** Builds the dialog and shows it. */
    public static MBLiveBackgroundSettingDialog create(Context context, RoomInfo roomInfo) {
        MBLiveBackgroundSettingDialog dialog = new MBLiveBackgroundSettingDialog(context, roomInfo);
        dialog.show();
        return dialog;
    }

    public MBLiveBackgroundSettingDialog(@NonNull Context context, RoomInfo roomInfo) {
        super(context);
        this.mContext = context;
        this.roomInfo = roomInfo;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_mblive_background_setting;
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    @Override
    public boolean widthIsMathParent() {
        return true;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_room_bg);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner((view, position) -> onBackgroundClick(position));
    }

    @Override
    public void initDatas() {
        loadBackgrounds();
    }

    /**
     * Uses rid 0 when no room is given.
     */
    private NSRequestParams roomParams() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo != null ? roomInfo.getRid() : 0);
        return params;
    }

    private void loadBackgrounds() {
        HttpClient.getInstance().get4(URL_LIST, roomParams(), new JsonResponseHandler<LiveRoomBgImageBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, LiveRoomBgImageBean data) {
                // An answer that arrives after the dialog has closed does not touch the grid.
                if (!isShowing()) return;
                // The list is replaced only when every level of the answer is present. Otherwise
                // the grid keeps its old items and the server message, if any, is shown as a
                // toast.
                if (statusCode == 200 && data != null && data.getData() != null && data.getData().getList() != null) {
                    adapter.setData(data.getData().getList());
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils3.showMessage(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // This toast appears even when the dialog has already closed.
                ToastUtils3.showMessage("背景加载失败，请稍后再试");
            }
        });
    }

    private void onBackgroundClick(int position) {
        List<LiveRoomBgImageBean.DataBean.ListBean> list = adapter.getDatas();
        // The position check also rejects RecyclerView's -1 for a detached item.
        if (requesting || position < 0 || position >= list.size()) return;
        LiveRoomBgImageBean.DataBean.ListBean item = list.get(position);
        // Tapping the background already in use sends nothing.
        if (item.isChecked()) return;
        requesting = true;
        NSRequestParams params = roomParams();
        // The server is given the item's thumbnail URL as the new background.
        params.put("bg_url", item.getThumbnailUrl());
        HttpClient.getInstance().postParams(URL_SET, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo data) {
                requesting = false;
                if (statusCode == 200) {
                    ToastUtils3.showMessage("直播间背景已更换");
                    // The list is read again so the tick follows the background now in use.
                    loadBackgrounds();
                } else {
                    ToastUtils3.showMessage(TextUtils.isEmpty(message) ? "更换失败" : message);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                requesting = false;
                ToastUtils3.showMessage("更换失败，请稍后再试");
            }
        });
    }

    /**
     * Adding a window to a finishing Activity throws, so the dialog shows only on a live one.
     */
    @Override
    public void show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        super.show();
    }
}
