/*
 * A process-wide singleton that adds an 82dp overlay showing either the call time or a waiting
 * text, with the time updated once a second by a Handler. showPermissionWindow is the entry point:
 * it checks permission, then builds and adds the view or calls back the listener. dismissWindow
 * removes the view and clears the manager and view, so the next show rebuilds them. Dragging moves
 * the window, and a release snaps it to the left or right edge. A tap hides it with GONE. The
 * position is held in static mX and mY, so it survives a dismiss.
 */
package com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.DensityUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.Utils;

/**
 * 语音通话悬浮窗
 */
public class VoiceCallWindowView {

    /**
     * The only message the Handler acts on: one timer tick.
     */
    private static final int MSG_TIME = 1;
    /**
     * Elapsed call seconds. showWindow seeds it from VoiceCallWindowManager.mTime, and each tick
     * adds one.
     */
    private int mTime;

    private Context mContext;      // 上下文
    private WindowManager mWindowManager; //窗口管理者
    private WindowManager.LayoutParams mLayoutParams;      //窗口管理者的布局
    private View mView;
    /**
     * Stays 0 when the system dimen lookup fails. It is subtracted from the raw Y while dragging.
     */
    private int mStatusBarHeight;
    private Point mPoint = new Point();
    private TextView mTvTime;
    //悬浮窗的初始位置
    private static int mX = -1, mY = -1;


    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the
     * instance lazily and once.
     */
    private static class SingletonInstance {
        @SuppressLint("StaticFieldLeak")
        private static final VoiceCallWindowView INSTANCE = new VoiceCallWindowView();
    }

    public static VoiceCallWindowView getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private VoiceCallWindowView() {

    }

    /**
     * 初始化点击和拖动监听
     */
    private void initListener(Context context) {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only hides the view; the window stays added, and isShowWindow(true) shows
                // it again.
                if (Utils.isNotClickable()) return;
                isShowWindow(false);
            }
        });

        //初始化操作 状态栏高度 和滑动的最小距离
        int mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        }

        mView.setOnTouchListener(new View.OnTouchListener() {

            // These fields belong to this listener instance and carry state between the events of
            // one gesture.
            int startX;
            int startY;
            float downRawX;
            float downRawY;
            int finalMoveX;
            boolean isRemove;
            boolean isPerformClick;

            // 动画效果
            private void stickToSide() {
                ValueAnimator animator = ValueAnimator.ofInt(mLayoutParams.x, finalMoveX)
                        .setDuration(Math.abs(mLayoutParams.x - finalMoveX));
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(150);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes only x and pushes the layout; y keeps its drag value.
                        mLayoutParams.x = (int) animation.getAnimatedValue();
                        updateViewLayout();
                    }
                });
                animator.start();
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The finger's offset inside the view. Subtracting it from the raw
                        // position keeps the grabbed point under the finger: raw X 500 with local
                        // X 30 gives a window x of 470.
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        isPerformClick = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once either axis reaches the slop, the gesture stops counting as a click
                        // even if the finger comes back.
                        if (Math.abs(downRawX - event.getRawX()) >= mTouchSlop
                                || Math.abs(downRawY - event.getRawY()) >= mTouchSlop) {
                            isPerformClick = false;
                        }
                        mX = (int) (event.getRawX() - startX);
                        // Written to the statics as well, so the next rebuilt window opens where
                        // it was dropped.
                        mY = (int) (event.getRawY() - startY - mStatusBarHeight);
                        mLayoutParams.x = mX;
                        mLayoutParams.y = mY;
                        Log.e("TAG", "x---->" + mX);
                        Log.e("TAG", "y---->" + mY);
                        updateViewLayout();
                        break;
                    case MotionEvent.ACTION_UP:
                        //未超过滑动阈值时执行点击
                        if (isPerformClick) {
                            // Runs the click listener above, which hides the view.
                            mView.performClick();
                        }
                        //滑动贴边
                        int measuredWidth = mView.getMeasuredWidth();
                        // Compares the view's centre with half the display width. With width 1080
                        // and view width 246: x 400 gives 523 < 540, so it snaps to 0; x 500 gives
                        // 623, so it snaps to 834.
                        if (mLayoutParams.x + measuredWidth / 2 >= mWindowManager.getDefaultDisplay().getWidth() / 2) {
                            mX = finalMoveX = mWindowManager.getDefaultDisplay().getWidth() - mView.getMeasuredWidth();
                        } else {
                            mX = finalMoveX = 0;
                        }
                        if (isRemove) {
                            dismissWindow();
                        } else {
                            stickToSide();
                        }
                        // A tap returns false, and a drag returns true through the end of the
                        // switch.
                        if (isPerformClick) {
                            return false;
                        }
                        break;
                    default:
                        // Other actions, such as ACTION_CANCEL, are not consumed and do not snap
                        // the window.
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * 显示窗口
     */
    @SuppressLint("CheckResult")
    private void showWindow(Context context) {
        try {
            this.mContext = context;
            // Builds only when both are null, which is the state after dismissWindow; otherwise a
            // call just replaces mContext.
            if (mWindowManager == null && mView == null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mWindowManager.getDefaultDisplay().getSize(mPoint); //获取屏幕尺寸
                mView = LayoutInflater.from(context).inflate(R.layout.floating_window_voice_call_view, null);
                mTvTime = mView.findViewById(R.id.tv_time);
                if (VoiceCallWindowManager.mIsTurnOnPhone) {
                    // Milliseconds since the stored start, cast to int and divided by 1000. A call
                    // answered 65000 ms ago gives 65 seconds.
                    mTime = (int) (System.currentTimeMillis() - VoiceCallWindowManager.mTime) / 1000;
                    mTvTime.setText(getShowTime(mTime));
                    if (mHandler != null) {
                        // Removing first keeps at most one pending tick.
                        mHandler.removeMessages(MSG_TIME);
                        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_TIME);
                    }
                    // Unanswered calls show a fixed text and have any pending tick cancelled.
                    mTvTime.setText("等待接通");
                }
                initListener(context);
                // 设置布局属性
                mLayoutParams = new WindowManager.LayoutParams();
                // From Android O onward, overlay windows need TYPE_APPLICATION_OVERLAY; older
                // releases use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mLayoutParams.format = PixelFormat.RGBA_8888;
                mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;// 调整悬浮窗显示的停靠位置为左上角
                // 系统悬浮窗的事件程序会分发事件，这里直接自己响应点击事件。
                mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 悬浮窗不获取焦点，窗口外的触摸事件交给后面的窗口
                mLayoutParams.width = DensityUtil.dp2px(context, 82);
                mLayoutParams.height = DensityUtil.dp2px(context, 82);
                // -1 marks "never positioned". The first show uses the screen width as x and 132dp
                // above the screen height as y; later shows reuse the last drop point.
                if (mX == -1) {
                    mX = ScreenUtil.getScreenWidth(context);
                }
                if (mY == -1) {
                    mY = ScreenUtil.getScreenHeight(context) - DensityUtil.dp2px(context, 132);
                }
                mLayoutParams.x = mX;
                mLayoutParams.y = mY;
                //显示在window上
                mWindowManager.addView(mView, mLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 格式转换
     */
    private String getShowTime(int mTime) {
        // Splits the seconds into minutes and remaining seconds for the format string: 125 gives 2
        // and 5.
        return mContext.getString(R.string.trtcaudiocall_called_time_format,
                mTime / 60, mTime % 60);
    }

    /**
     * 计时器
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_TIME) {
                updateTime();
            }
        }
    };

    /**
     * 更新时间
     */
    private void updateTime() {
        // Each tick adds one second and schedules the next. The chain continues until one of these
        // guards fails or showWindow's waiting branch removes MSG_TIME.
        if (mContext == null) {
            return;
        }
        if (mTvTime != null) {
            mTime++;
            mTvTime.setText(getShowTime(mTime));
            if (mHandler != null) {
                mHandler.removeMessages(MSG_TIME);
                mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
            }
        }
    }

    /**
     * 更新窗口的布局
     */
    private void updateViewLayout() {
        if (mView != null && mLayoutParams != null) {
            // Skipped before the first build and after dismissWindow, when there is no view to
            // update.
            mWindowManager.updateViewLayout(mView, mLayoutParams);
        }
    }

    /**
     * 悬浮窗消失
     */
    public void dismissWindow() {
        if (mWindowManager != null && mView != null) {
            // Removed synchronously. The manager and view are then cleared so showWindow will
            // build again; the old layout params are replaced on that rebuild.
            mWindowManager.removeViewImmediate(mView);
            mWindowManager = null;
            mView = null;
        }
    }

    /**
     * 展现或隐藏界面
     */
    public void isShowWindow(boolean isShow) {
        // Changes visibility only; the window stays attached to WindowManager.
        if (mView == null) {
            return;
        }
        if (isShow) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    public void showPermissionWindow(Context context, OnPermissionListener listener) {
        // With permission, the window is built and added; without it, the listener is called,
        // which for the service sends the permission broadcast.
        if (VoiceCallWindowUtils.getInstance().applyOrShowFloatWindow(context)) {
            showWindow(context);
        } else {
            listener.showPermissionDialog();
        }
    }

    /**
     * Package-private; VoiceCallWindowShowService implements it.
     */
    interface OnPermissionListener {
        void showPermissionDialog();
    }
}
