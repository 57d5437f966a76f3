/*
 * Shows a bottom, full-width progress card for three stages, chat, heart and result, with the
 * stages already reached drawn selected and white. The show type from the factory picks how many
 * stages are lit and the next-button text. Tapping next or the description closes the card and
 * reports 2 or 1 to the inherited click callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

import app.util.DensityUtil;

public class HeartbeatStateDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private TextView mIvDescription;
    private TextView mTvChat;
    private TextView mTvHeart;
    private TextView mTvResult;
    private ImageView mIvChat;
    private ImageView mIvHeart;
    private ImageView mIvResult;
    private View mViewOne;
    private View mViewTwo;
    private TextView mTvNext;
    /**
     * 2 lights the first two stages, 3 lights all three, and any other value lights only the
     * first.
     */
    private int mShowType;

    private HeartbeatStateDialog(@NonNull Context context, int showType) {
        super(context);
        mContext = context;
        mShowType = showType;
    }

    public static HeartbeatStateDialog create(Context context, int showType) {
        return new HeartbeatStateDialog(context, showType);
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public float setDialogWith() {
        return 1f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_heartbeat_state;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mIvDescription = (TextView) findViewById(R.id.iv_description);
        mTvChat = (TextView) findViewById(R.id.tv_chat);
        mTvHeart = (TextView) findViewById(R.id.tv_heart);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mIvChat = (ImageView) findViewById(R.id.iv_chat);
        mIvHeart = (ImageView) findViewById(R.id.iv_heart);
        mIvResult = (ImageView) findViewById(R.id.iv_result);
        mViewOne = findViewById(R.id.view_one);
        mViewTwo = findViewById(R.id.view_two);
        mTvNext = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvNext.setOnClickListener(this);
        mIvDescription.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Stage two: the chat and heart icons are selected and their labels white, while the
        // result label stays #FFC1C9. The first connector turns white and the second stays
        // #FFAEC3.
        if (mShowType == 2) {
            mTvNext.setText("下一阶段");
            mIvChat.setSelected(true);
            mIvHeart.setSelected(true);
            mIvResult.setSelected(false);
            mTvChat.setTextColor(Color.parseColor("#ffffff"));
            mTvHeart.setTextColor(Color.parseColor("#ffffff"));
            mTvResult.setTextColor(Color.parseColor("#FFC1C9"));
            mViewOne.setBackgroundColor(Color.parseColor("#ffffff"));
            mViewTwo.setBackgroundColor(Color.parseColor("#FFAEC3"));
        } else if (mShowType == 3) {
            mTvNext.setText("开启下一轮");
            mIvChat.setSelected(true);
            mIvHeart.setSelected(true);
            mIvResult.setSelected(true);
            mTvChat.setTextColor(Color.parseColor("#ffffff"));
            mTvHeart.setTextColor(Color.parseColor("#ffffff"));
            mTvResult.setTextColor(Color.parseColor("#ffffff"));
            mViewOne.setBackgroundColor(Color.parseColor("#ffffff"));
            mViewTwo.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            mTvNext.setText("下一阶段");
            mIvChat.setSelected(true);
            mIvHeart.setSelected(false);
            mIvResult.setSelected(false);
            mTvChat.setTextColor(Color.parseColor("#ffffff"));
            mTvHeart.setTextColor(Color.parseColor("#FFC1C9"));
            mTvResult.setTextColor(Color.parseColor("#FFC1C9"));
            mViewOne.setBackgroundColor(Color.parseColor("#FFAEC3"));
            mViewTwo.setBackgroundColor(Color.parseColor("#FFAEC3"));
        }
    }

    @Override
    public void onClick(View v) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Next reports 2 and the description reports 1; in both cases the card is dismissed
            // before the callback runs.
            case R.id.tv_next:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
            case R.id.iv_description:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
        }
    }
}
