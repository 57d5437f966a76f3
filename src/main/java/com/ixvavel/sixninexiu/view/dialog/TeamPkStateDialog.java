/*
 * A bottom panel that starts or runs a team PK round, with mShowType choosing the mode. In types 0
 * and 3 the user picks a duration from TimePopup and a topic from SelectPlayPopup, and the next
 * button sends both through onContentTypeClickCallback. In any other type the panel shows the
 * current topic and formatted remaining time. Add-time then sends onClickType(1) and the next
 * button sends onClickType(2). setParameter and setStopTime may be called before the views exist,
 * because setDatas does nothing until they are bound.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.net.MalformedURLException;

import app.ui.popup2.BasePopup;
import app.ui.popup2.SelectPlayPopup;
import app.ui.popup2.TimePopup;
import app.util.DensityUtil3;
import app.util.AppNavigator;
import app.util.ToastUtil2;

/**
 * 描 述：  PK状态弹窗
 */
public class TeamPkStateDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * 0 and 3 select the new-round layout, and every other value the in-progress one.
     */
    private int mShowType;
    /**
     * Add-time acts only while this is positive, and AppNavigator.formatDuration formats it for
     * the time label.
     */
    private int mCurrentTime;
    private String mContent;
    /**
     * The duration in minutes sent when a round starts. It is reset to 30 whenever setDatas runs
     * in new-round mode.
     */
    private int mTime;
    /**
     * Passed to SelectPlayPopup together with 2 when the topic list is opened.
     */
    private String rid;


    private TextView mTvTime;
    private ImageView mTvArrow;
    private TextView mTvAddTime;
    private TextView mTvNext;
    private TextView selectContentTv;
    private TextView mTvContent;
    private ImageView contentArrowIv;

    private TeamPkStateDialog(@NonNull Context context, String rid) {
        super(context);
        mContext = context;
        this.rid = rid;
    }

    public static TeamPkStateDialog create(Context context, String rid) {
        TeamPkStateDialog dialog = new TeamPkStateDialog(context, rid);
        return dialog;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        setDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvTime.setOnClickListener(this);
        mTvArrow.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvAddTime.setOnClickListener(this);
        selectContentTv.setOnClickListener(this);
        contentArrowIv.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mTvTime = findViewById(R.id.tv_time);
        mTvArrow = findViewById(R.id.tv_arrow);
        mTvAddTime = findViewById(R.id.tv_add_time);
        selectContentTv = findViewById(R.id.tv_content_select);
        contentArrowIv = findViewById(R.id.iv_content_arrow);
        mTvContent = findViewById(R.id.tv_content);
        mTvNext = findViewById(R.id.tv_next);
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_team_pk_state;
    }


    @Override
    public float setDialogWith() {
        return 1F;
    }

    private String getContent() {
        // The topic is read from the selector's text, which the popup writes, and not from
        // mContent.
        return selectContentTv.getText().toString();

    }

    @Override
    public void onClick(View v) {
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_content_select:
            case R.id.iv_content_arrow:
                showPlayPopWindow();
                break;
            case R.id.tv_arrow:
            case R.id.tv_time:
                showPopWindow();
                break;
            case R.id.tv_add_time:
                // Add-time is ignored when the time is zero or less. For example, after
                // setStopTime(0) a tap does nothing, even though the old time is still on screen.
                if (mCurrentTime <= 0) {
                    return;
                }
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.tv_next:
                if (mShowType == 0 || mShowType == 3) {//开启
                    // An empty topic shows a toast and returns before dismiss, so the dialog stays
                    // open for the user to choose one.
                    if (TextUtils.isEmpty(getContent())) {
                        ToastUtil2.show("请输入话题");
                        return;
                    }
                    dismiss();
                    if (onContentTypeClickCallback != null) {
                        // mTime is 30 unless the time popup changed it.
                        onContentTypeClickCallback.onContentTypeClick(mTime, getContent());
                    }
                } else {
                    dismiss();
                    if (onClickCallback != null) {
                        onClickCallback.onClickType(2);
                    }
                }
                break;
        }
    }

    private void showPopWindow() {
        try {
            TimePopup d = TimePopup.create(mContext);
            d.setAnchor(mTvTime)
                    .setOnPopupClickListener(new BasePopup.OnPopupClickListener() {
                        @Override
                        public void onClickType(int mStatus) {
                            // Statuses 1, 2 and 3 set 10, 20 and 30 minutes. Any other status
                            // leaves mTime and the label unchanged.
                            if (mStatus == 1) {
                                mTime = 10;
                                mTvTime.setText("10分钟");
                            } else if (mStatus == 2) {
                                mTime = 20;
                                mTvTime.setText("20分钟");
                            } else if (mStatus == 3) {
                                mTime = 30;
                                mTvTime.setText("30分钟");
                            }
                        }
                    })
                    .showPopup();
        } catch (Exception e) {
            // If building or showing the popup throws, the exception is printed and the current
            // time is kept.
            e.printStackTrace();
        }
    }

    private void showPlayPopWindow() {
        try {
            SelectPlayPopup d = SelectPlayPopup.create(mContext, rid, 2);
            d.setAnchorView(selectContentTv)
                    .setOnContentClickListener(new BasePopup.OnContentClickListener() {
                        @Override
                        public void onContentClick(String playName) {

                            // Only the displayed text changes here; getContent reads it later when
                            // the round starts.
                            selectContentTv.setText(playName);

                        }
                    })
                    .showPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDatas() {
        // Only this one view is checked, as a sign that initView has run. Until then, setParameter
        // just stores the values.
        if (selectContentTv == null) {
            return;
        }
        if (mShowType == 0 || mShowType == 3) {//新建
            mTvNext.setText("开启游戏");
            // Calling this again in new-round mode puts the time back to 30, throwing away an
            // earlier choice from the popup.
            mTime = 30;
            mTvTime.setText("30分钟");
            // mTvContent is cleared and hidden, but the topic selector keeps whatever it showed
            // before.
            mTvContent.setText("");
            mTvArrow.setVisibility(View.VISIBLE);
            mTvAddTime.setVisibility(View.GONE);
            ViewFitterUtilKt.setVisibleOrHidden(selectContentTv, true);
            ViewFitterUtilKt.setVisibleOrHidden(contentArrowIv, true);

            mTvContent.setVisibility(View.GONE);
        } else {//进行中
            mTvNext.setText("结束本轮");
            // When mContent is empty, the previous topic text is kept rather than cleared.
            if (!TextUtils.isEmpty(mContent)) {
                mTvContent.setText(mContent);
            }
            mTvTime.setText(AppNavigator.formatDuration(mCurrentTime));
            mTvArrow.setVisibility(View.GONE);
            mTvAddTime.setVisibility(View.VISIBLE);
            ViewFitterUtilKt.setVisibleOrHidden(selectContentTv, false);
            ViewFitterUtilKt.setVisibleOrHidden(contentArrowIv, false);
            mTvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the views are not bound yet, only the fields are stored. initDatas applies them
     * later through setDatas.
     */
    public void setParameter(int showType, int currentTime, String content) {
        mShowType = showType;
        mCurrentTime = currentTime;
        mContent = content;
        setDatas();
    }

    public void setStopTime(int currentTime) {
        mCurrentTime = currentTime;
        // The value is always stored, but the label changes only for positive values once mTvTime
        // is bound. For example, setStopTime(0) disables add-time without changing the displayed
        // time.
        if (currentTime > 0 && mTvTime != null) {
            mTvTime.setText(AppNavigator.formatDuration(currentTime));
        }
    }
}
