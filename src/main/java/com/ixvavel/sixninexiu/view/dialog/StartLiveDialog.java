package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

import app.data.Analytics;
import app.util.DensityUtil3;
import app.util.PlayRoomLauncher;

/**
 * A bottom chooser with three actions: close, start a live or friend-making session, and shoot a
 * video. The icon and label of the start entry depend on the room type given to create. Start does
 * not launch anything itself; it fires an analytics event and passes type 1 to onClickCallback.
 * Shoot video goes straight to PlayRoomLauncher.requestLiveWithLogin with the dialog's context.
 */
public class StartLiveDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * This is set once in create, and only initDatas reads it.
     */
    private int mRoomType;          //当前房间房间类型


    private LinearLayout mLlStartLive;
    private ImageView mIvLive;
    private TextView mTvLive;
    private LinearLayout mLlShootVideo;
    private FrameLayout mFlClose;

    private StartLiveDialog(@NonNull Context context, int roomType) {
        super(context);
        mContext = context;
        mRoomType = roomType;
    }

    /**
     * The dialog is shown immediately, so the views are bound and filled before the caller gets it
     * back.
     */
    public static StartLiveDialog create(Context context, int roomType) {
        StartLiveDialog dialog = new StartLiveDialog(context, roomType);
        dialog.show();
        return dialog;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Only types 18 and 19 get the friend-making icon and the "交友" label. For example, type 19
        // gets select_live_makefriends, while type 0 or any other value gets start_video_play_ico
        // and "开直播".
        if (mRoomType == 19 || mRoomType == 18) {
            mIvLive.setImageResource(R.drawable.select_live_makefriends);
            mTvLive.setText("交友");
        } else {
            mIvLive.setImageResource(R.drawable.start_video_play_ico);
            mTvLive.setText("开直播");
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mFlClose.setOnClickListener(this);
        mLlStartLive.setOnClickListener(this);
        mLlShootVideo.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mLlStartLive = findViewById(R.id.ll_start_live);
        mIvLive = findViewById(R.id.iv_live);
        mTvLive = findViewById(R.id.tv_live);
        mLlShootVideo = findViewById(R.id.ll_shoot_video);
        mFlClose = findViewById(R.id.fl_close);
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_start_live;
    }

    @Override
    public void onClick(View v) {
        // A click that isFastDoubleClick rejects is dropped before the view id is checked, so even
        // close does nothing for that tap.
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_close:
                dismiss();
                break;
            case R.id.ll_start_live://开直播
                // The dialog closes first. When no callback is set, the tap only records the
                // analytics event.
                dismiss();
                Analytics.onEventGlobal("999038");
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.ll_shoot_video:
                    dismiss();
                // This uses the context given to create, not the dialog's own context.
                PlayRoomLauncher.requestLiveWithLogin(mContext);
                break;
        }
    }
}
