/*
 * Holds the voice call floating window's state in static fields shared across the app. Each
 * instance registers, on its activity, a broadcast receiver that offers to open the
 * floating-window permission. VoiceCallWindowShowService sends that broadcast when permission is
 * missing. isStartWindow starts the service and finishes the activity when the floating view can
 * be shown. initDatas clears the shared state and stops the service, and the service's onDestroy
 * removes the window. The constructor registers the receiver, and unRegisterReceiver undoes it.
 */
package com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.qcloud.tim.uikit.R;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.qcloud.tim.uikit.component.dialog.CurrencyDialog;

public class VoiceCallWindowManager {

    /**
     * The action string that VoiceCallWindowShowService.showPermissionDialog broadcasts and this
     * receiver filters on.
     */
    public static final String BROAD_CAST_NAME = "window_broad_cast";
    private Activity mContext;
    private AuthorityService mReceiver;

    /**
     * 语音通话时间
     */
    public static long mTime = 0;
    /**
     * 语音通话类型
     */
    public static int mCallType;

    /**
     * 房间号码
     */
    public static int mRoomId;

    /**
     * 接听联系人电话
     */
    public static boolean mIsTurnOnPhone;

    /**
     * 是否静音
     */
    public static boolean mIsMuteMic;

    /**
     * 是否开启扬声器
     */
    public static boolean mIsHandsFree = true;

    /**
     * 是否显示通话界面
     */
    public static boolean mIsShowFloatView;

    /**
     * 是否切换到桌面
     */
    public static boolean mIsSwitchDesktop;

    /**
     * Registration happens here, so every instance needs a matching unRegisterReceiver call on the
     * same activity.
     */
    public VoiceCallWindowManager(Activity context) {
        this.mContext = context;
        registerReceiver();
    }

    /**
     * 初始化保存的数据
     */
    public static void initDatas(Context context, boolean isFinish) {
        // Only a finished call clears the call values: start time, answered flag, mute, and
        // speaker back to on. Otherwise they are kept, so a window shown later can still compute
        // elapsed time from mTime.
        if (isFinish) {
            mTime = 0;
            mIsTurnOnPhone = false;
            mIsMuteMic = false;
            mIsHandsFree = true;
        }
        mIsSwitchDesktop = false;
        mIsShowFloatView = false;
        mCallType = 0;
        mRoomId = 0;
        // The static state is reset even with a null context; only stopping the service needs the
        // context.
        if (context == null) {
            return;
        }
        context.stopService(new Intent(context, VoiceCallWindowShowService.class));
    }

    /**
     * 注册监听广播
     */
    private void registerReceiver() {
        if (mContext == null) {
            return;
        }
        mReceiver = new AuthorityService();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROAD_CAST_NAME);//每次需要发送广播的时候就用这个Action
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * 收到广播时弹出悬浮窗权限提示
     */
    public class AuthorityService extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String broadCastName = intent.getAction();
            // Checks the action again, although the filter registered above admits only this one.
            if (BROAD_CAST_NAME.equals(broadCastName)) {
                showDialog();
            }
        }
    }

    /**
     * 悬浮窗权限提示弹窗
     */
    private void showDialog() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // Errors while building or showing the dialog are printed and swallowed so a broadcast
        // never crashes the activity.
        try {
            CurrencyDialog.create(mContext, 0.8f)
                    .setTitleText(mContext.getString(R.string.tips_guid_mic_window))
                    .setText("暂不开启", "开启")
                    .setOnClickCallback(new BaseDialog.OnClickCallback() {
                        @Override
                        public void onClickType(int type) {
                            // Type 2 asks VoiceCallWindowUtils for the permission; type 1 does
                            // nothing.
                            switch (type) {
                                case 1:
                                    break;

                                case 2:
                                    //申请权限
                                    VoiceCallWindowUtils.getInstance().applyPermission(mContext);
                                    break;
                            }
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动窗口
     */
    private void startWindow() {
        if (mContext == null) {
            return;
        }
        // The service is started whether or not the float view is allowed. Its onStartCommand
        // checks permission again and either shows the window or broadcasts back, which opens the
        // dialog on this activity. The activity finishes only when the flag is true.
        mContext.startService(new Intent(mContext, VoiceCallWindowShowService.class));
        if (mIsShowFloatView) {
            mContext.finish();
        }
    }

    /**
     * 是否启动窗口
     */
    public void isStartWindow() {
        if (mContext == null) {
            return;
        }
        // Both branches start the window; only the shared flag, which decides whether the activity
        // finishes, differs.
        if (VoiceCallWindowUtils.getInstance().applyOrShowFloatWindow(mContext)) {
            mIsShowFloatView = true;
            startWindow();
        } else {
            mIsShowFloatView = false;
            startWindow();
        }
    }

    /**
     * 关闭接收器
     */
    public void unRegisterReceiver() {
        if (mContext == null) {
            return;
        }
        // Clearing the field makes a second call a no-op, since unregistering an already removed
        // receiver throws IllegalArgumentException.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
