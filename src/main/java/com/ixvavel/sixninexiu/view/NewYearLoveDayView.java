/*
 * A floating side panel for a New Year activity: a button slides a container in and out
 * horizontally, and dragging the button moves the whole view up and down inside the screen. Two
 * tabs switch between a confession pair (user and anchor avatars) and the signed-in user's task
 * stats, and each tab fetches its data over HTTP with the room id given to setRoomInfo. Confession
 * data comes from getGBQInfo, reached through showAndRefresh, or from outside through
 * bindConfessionData, which also starts a per-second countdown that resets the pair to placeholder
 * text when it ends. isExpanded decides what togglePanel and refreshTaskIfVisible do, and
 * cancelCountdown stops a running timer.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.NewYearGBQInfo;
import com.ixvavel.sixninexiu.bean.NewYearLoveDatTaskBean;
import app.net.config.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ClickUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.TimeFormatUtils;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewYearLoveDayView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private View container;
    private ImageView loveDayButton;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Set to true when the show animation starts and to false when the hide animation starts, so
     * it flips at the start of a slide, not at its end.
     */
    private boolean isExpanded;
    /**
     * translationX of the container when collapsed (310dp in pixels); the show and hide animations
     * run between this value and 0.
     */
    private int hiddenOffset;
    private int touchSlop;
    /**
     * Raw screen Y of ACTION_DOWN, compared at ACTION_UP with touchSlop to tell a tap from a drag.
     */
    private float downRawY;
    private int screenHeight;
    /**
     * Gap of 40dp that dragging keeps between the view and the top and bottom of the screen.
     */
    private int dragMargin;
    private TextView detailTextView;
    private RadioGroup tabGroup;
    private RadioButton confessionRadio;
    private RadioButton taskRadio;

    private ConstraintLayout anchorLayout;  //用户与主播布局
    private ConstraintLayout dataLayout;    //任务数据布局

    private TextView rankingText;  //赛道排名
    private TextView loveCountText;  //爱意值
    private TextView gapText;  //与上一名相差
    private TextView sendCountText;  //我送出的礼物
    private ImageView manImage;  //用户头像
    private TextView userNicknameText;
    private TextView userIdText;
    private ImageView womenImage;  //主播头像
    private TextView anchorNicknameText;
    private TextView anchorIdText;

    private TextView countdownText;
    /**
     * Subscription of the running countdown, or null when none runs; startCountdown, onComplete
     * and cancelCountdown all reset it to null.
     */
    private org.reactivestreams.Subscription countdownSubscription;

    private String rid;
    /**
     * Built from the latest confession data and read by the anchor-avatar click; while it is null
     * that click does nothing.
     */
    private AnchorInfo anchorInfo;
    private int type;  //房间类型

    /**
     * Raw Y of the previous touch event, used for the drag direction and for the per-event move
     * distance.
     */
    int lastRawY;

    public NewYearLoveDayView(Context context) {
        this(context, null);
    }

    public NewYearLoveDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewYearLoveDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindListeners();

    }

    /**
     * 设置房间信息，房间类型为18、19时隐藏tab
     */
    public void setRoomInfo(String rid, int type) {
        this.rid = rid;
        this.type = type;

        // Room types 18 and 19 hide the tab group; every other type shows it.
        if (type != 19 && type != 18) {
            ViewVisibilityUtil.show(tabGroup);
        } else {
            ViewVisibilityUtil.hide(tabGroup);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every dispatched event, so a parent that scrolls cannot take a vertical drag
        // away from onTouch.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    private void startShowAnimation() {
        // Created on the first expand only; togglePanel restarts this same animator later.
        showAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, hiddenOffset, 0);
        showAnimator.setDuration(500);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Setting the flag at start means a tap during the slide already sees the new
                // state, and togglePanel then ignores it while this animator runs.
                isExpanded = true;
            }
        });
        showAnimator.start();
    }

    private void startHideAnimation() {
        hideAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, 0, hiddenOffset);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isExpanded = false;
            }
        });
        hideAnimator.start();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_year_love_day, this);

        container = findViewById(R.id.container);
        loveDayButton = findViewById(R.id.iv_new_year_loveday);
        detailTextView = findViewById(R.id.tv_active_detail);
        tabGroup = findViewById(R.id.rg_loveday);
        confessionRadio = findViewById(R.id.rb_loveday_biaobai);
        taskRadio = findViewById(R.id.rb_loveday_task);
        // Checked before bindListeners attaches the change listener, so no task request fires
        // during construction.
        confessionRadio.setChecked(true);

        anchorLayout = findViewById(R.id.cl_loveday_useranchor);
        dataLayout = findViewById(R.id.cl_active_data);

        ViewVisibilityUtil.show(anchorLayout);
        ViewVisibilityUtil.hide(dataLayout);

        rankingText = findViewById(R.id.tv_loveday_ranking);
        loveCountText = findViewById(R.id.tv_loveday_lovecount);
        gapText = findViewById(R.id.tv_loveday_gap);
        sendCountText = findViewById(R.id.tv_loveday_sendcount);

        manImage = findViewById(R.id.iv_loveday_man);
        userNicknameText = findViewById(R.id.tv_user_nickname);
        userIdText = findViewById(R.id.tv_user_id);

        womenImage = findViewById(R.id.iv_loveday_women);
        anchorNicknameText = findViewById(R.id.tv_anchor_nickname);
        anchorIdText = findViewById(R.id.tv_anchor_id);
        countdownText = findViewById(R.id.tv_count_down);

        // For example, at density 3 this gives 930 px, and a positive translationX pushes the
        // container that far to the right, off the visible area.
        hiddenOffset = ConvertUtils.dp2px(310.0F);
        container.setTranslationX(hiddenOffset);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        screenHeight = ScreenUtils.getScreenHeight();
        dragMargin = ConvertUtils.dp2px(40.0F);
    }

    private void bindListeners() {
        loveDayButton.setOnClickListener(this);
        loveDayButton.setOnTouchListener(this);
        // Passing a null listener still makes the container clickable, so taps on the open panel
        // are consumed and do not reach views behind it.
        container.setOnClickListener(null);
        detailTextView.setOnClickListener(this);
        womenImage.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_loveday_biaobai) {
                    ViewVisibilityUtil.show(anchorLayout);
                    ViewVisibilityUtil.hide(dataLayout);
                } else if (checkedId == R.id.rb_loveday_task) {
                    ViewVisibilityUtil.show(dataLayout);
                    ViewVisibilityUtil.hide(anchorLayout);
                    // Every switch to the task tab fetches fresh task data.
                    getActiveTaskData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_new_year_loveday) {
            togglePanel();
        } else if (v.getId() == R.id.tv_active_detail) {
            // Opens the activity rules page in AdvertiseActivity.
            AdvertiseActivity.start(getContext(), false, "http://www.live.example/activity/activity_2021newYear/Mobile?type=3");
        } else if (v.getId() == R.id.iv_loveday_women) {
            if (anchorInfo != null) {
                // Status 1 enters the anchor's live room; any other status opens the anchor's
                // profile by uid.
                if (anchorInfo.getStatus() == 1) {
                    ClickUtils.enterLiveRoom(getContext(), anchorInfo);
                } else {
                    PersonalInforActivity.start(getContext(), Long.parseLong(anchorInfo.getUid()));
                }
            }
        }
    }

    /**
     * Returns true for every event it does not reject, so the button's own click handling never
     * sees ACTION_UP; a tap is therefore replayed with performClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving up: if the raw Y minus the margin is smaller than the touch Y inside the
                // button, the top would come within dragMargin of the screen top and the move is
                // rejected. Example: raw 100, margin 40, touch Y 70 gives 60 < 70.
                if (event.getRawY() < lastRawY) {
                    if ((event.getRawY() - dragMargin) < event.getY()) {
                        return false;
                    }
                } else if (event.getRawY() > lastRawY) {
                    // Moving down: raw Y plus view height minus touch Y estimates the bottom edge;
                    // e.g. 1800 + 200 - 50 + 40 = 1990 on a 1920 screen rejects the move.
                    if ((event.getRawY() + getHeight() - event.getY() + dragMargin) > screenHeight) {
                        return false;
                    }
                }
                //计算可移动的上下边界
                float maxY = screenHeight - event.getRawY() - getHeight() + event.getY() + getTranslationY() - dragMargin;
                float minY = event.getY() - event.getRawY() + getTranslationY() + dragMargin;

                // Example: lastRawY 500 and eventY 512 give moveY 12, so toY is the current
                // translationY plus 12, then clamped to minY..maxY.
                int moveY = eventY - lastRawY;
                float toY = getTranslationY() + moveY;

                if (toY > maxY) {
                    setTranslationY(maxY);
                } else if (toY < minY) {
                    setTranslationY(minY);
                } else {
                    setTranslationY(toY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Vertical travel under the touch slop counts as a tap.
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    loveDayButton.performClick();
                }
                break;
            default:
                break;
        }
        // Also updated on ACTION_DOWN, so the first move is measured from the press point;
        // rejected moves return before this line, so lastRawY keeps the previous value.
        lastRawY = eventY;

        return true;
    }


    /**
     * 设置当前状态为展开或关闭
     */
    private void togglePanel() {
        // A tap during the opposite slide is ignored; a running animator of the same direction is
        // left alone rather than restarted.
        if (!isExpanded) {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                return;
            }
            if (showAnimator == null) {
                startShowAnimation();
            } else if (!showAnimator.isRunning()) {
                showAnimator.start();
            }
            loveDayButton.setImageResource(R.drawable.icon_new_year_loveday_checked);
            // Opening the panel while the task tab is selected refreshes the task data.
            if (tabGroup.getCheckedRadioButtonId() == R.id.rb_loveday_task) {
                getActiveTaskData();
            }
        } else {
            if (showAnimator != null && showAnimator.isRunning()) {
                return;
            }
            if (hideAnimator == null) {
                startHideAnimation();
            } else if (!hideAnimator.isRunning()) {
                hideAnimator.start();
            }
            loveDayButton.setImageResource(R.drawable.icon_new_year_loveday_normal);
        }
    }

    public void cancelCountdown() {
        if (countdownSubscription != null) {
            countdownSubscription.cancel();
            // Cleared so a later startCountdown or onComplete finds no timer to cancel.
            countdownSubscription = null;
        }
    }

    /**
     * 显示并刷新告白墙数据
     */
    public void showAndRefresh() {
        // The view is shown even when signed out; getGBQInfo then returns without a request.
        ViewVisibilityUtil.show(this);

        getGBQInfo();
    }

    /**
     * 展开且处于任务tab时刷新任务数据
     */
    public void refreshTaskIfVisible() {
        if (isExpanded && tabGroup.getCheckedRadioButtonId() == R.id.rb_loveday_task) {
            getActiveTaskData();
        }
    }


    /**
     * 亲密值任务数据 接口/activity/activity_2021newYear/getLoveInfoByUid
     */
    private void getActiveTaskData() {
        int loginCode = AppConfig.getInstance().getLoginStatus();
        // Any login status other than 1 hides the whole view and skips the request.
        if (loginCode != 1) {
            ViewVisibilityUtil.hide(this);
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().request("https://api.live.example/activity/activity_2021newYear/getLoveInfoByUid", params, new JsonResponseHandler<NewYearLoveDatTaskBean>() {
            @Override
            public void onSuccess(int code, String msg, String ext, NewYearLoveDatTaskBean response) {
                // Fields are only filled for code 200 and while the view still has a context.
                if (response != null && response.getCode() == 200 && NewYearLoveDayView.this.getContext() != null) {
                    rankingText.setText("赛道排名：" + response.getData().getRank());
                    loveCountText.setText("爱意值：" + response.getData().getScore());
                    gapText.setText("与上一名相差：" + response.getData().getDiffScore());
                    sendCountText.setText("我送出的礼物：" + response.getData().getSend());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * 告白墙数据 接口/activity/activity_2021newYear/getConfessionWells
     */
    private void getGBQInfo() {
        int loginCode = AppConfig.getInstance().getLoginStatus();
        // Unlike the task request, being signed out here leaves the view's visibility as it is.
        if (loginCode != 1) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().request("https://api.live.example/activity/activity_2021newYear/getConfessionWells", params, new JsonResponseHandler<NewYearGBQInfo>() {
            @Override
            public void onSuccess(int code, String msg, String ext, NewYearGBQInfo response) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        // false so a polled refresh never expands the panel on its own.
                        bindConfessionData(response.getData(), false);
                    }
                } else {
                    // A null response resets the pair to the placeholder state, with empty id
                    // fields, and selects the confession tab.
                    ViewVisibilityUtil.hide(countdownText);
                    ImageLoader.loadResource(getContext(), R.drawable.icon_personal_head_default, manImage);
                    ImageLoader.loadResource(getContext(), R.drawable.icon_personal_head_default, womenImage);
                    ViewVisibilityUtil.show(anchorLayout);
                    ViewVisibilityUtil.hide(dataLayout);
                    confessionRadio.setChecked(true);
                    userNicknameText.setText("虚位以待");
                    anchorNicknameText.setText("虚位以待");
                    userIdText.setText("");
                    anchorIdText.setText("");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * With isSocket true a collapsed panel is expanded first; the fields and anchorInfo are then
     * overwritten with the new pair.
     */
    public void bindConfessionData(NewYearGBQInfo.DataBean dataBean, boolean isSocket) {
        if (getContext() != null) {
            if (isSocket && !isExpanded) {
                togglePanel();
            }
            ImageLoader.loadUrl(getContext(), dataBean.getSrcheadimage(), manImage);
            userNicknameText.setText(dataBean.getSrcnickname());
            userIdText.setText(String.valueOf(dataBean.getSrcuid()));

            ImageLoader.loadUrl(getContext(), dataBean.getDstheadimage(), womenImage);
            anchorNicknameText.setText(dataBean.getDstnickname());
            anchorIdText.setText(String.valueOf(dataBean.getDstuid()));

            if (anchorInfo == null) {
                anchorInfo = new AnchorInfo();
            }
            anchorInfo.setUid(String.valueOf(dataBean.getDstuid()));
            // An empty status keeps whatever status anchorInfo already held.
            if (!TextUtils.isEmpty(dataBean.getStatus())) {
                anchorInfo.setStatus(Integer.parseInt(dataBean.getStatus()));
            }
            anchorInfo.setRid(dataBean.getRid());

            // A countdown of zero or less leaves any running timer and the countdown text as they
            // are.
            if (dataBean.getCountdown() > 0) {
                startCountdown(dataBean.getCountdown());
                ViewVisibilityUtil.show(countdownText);
            }
        }
    }

    private void startCountdown(long countdown) {
        // Cancels the previous timer so only one countdown writes to the text.
        if (countdownSubscription != null) {
            countdownSubscription.cancel();
            countdownSubscription = null;
        }
        // intervalRange(1, n, 0, 1s) emits 1..n, the first at once and then one per second; for n
        // = 3 the text shows 2s, 1s and 0s of remaining time, and onComplete follows the last
        // value.
        io.reactivex.Flowable.intervalRange(1L, countdown, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new org.reactivestreams.Subscriber<Long>() {
                    @Override
                    public void onSubscribe(org.reactivestreams.Subscription s) {
                        countdownSubscription = s;
                        // Requests without limit so the interval never waits on backpressure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Remaining time in milliseconds: for countdown 60 and value 1, 59 × 1000
                        // = 59000.
                        String time = TimeFormatUtils.formatTime((countdown - aLong) * 1000L);
                        countdownText.setText(time);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // When time runs out, anchorInfo is cleared so the avatar click does
                        // nothing, and the pair, ids included, returns to placeholder text on the
                        // confession tab.
                        if (countdownSubscription != null) {
                            countdownSubscription.cancel();
                            countdownSubscription = null;
                        }
                        anchorInfo = null;

                        ViewVisibilityUtil.hide(countdownText);
                        ImageLoader.loadResource(getContext(), R.drawable.icon_personal_head_default, manImage);
                        ImageLoader.loadResource(getContext(), R.drawable.icon_personal_head_default, womenImage);
                        ViewVisibilityUtil.show(anchorLayout);
                        ViewVisibilityUtil.hide(dataLayout);
                        confessionRadio.setChecked(true);
                        userNicknameText.setText("虚位以待");
                        anchorNicknameText.setText("虚位以待");
                        userIdText.setText("虚位以待");
                        anchorIdText.setText("虚位以待");
                    }
                });
    }
}
