/*
 * Displays an award popup for a guild game result. The title image, caption visibility and button
 * label depend on whether the winner is the signed-in user, and the winner's nickname and a
 * "name*count" prize line fill the text. Instances come from create(). initView looks up the
 * views, initEvents wires the root and the button, and initDatas starts the background animation
 * and fills the data, so the views must be found before initDatas runs. Every way the dialog
 * closes reports type 1 to the callback held by BaseDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActiveGuildGameResult;
import com.ixvavel.sixninexiu.common.util.ViewAnimUtils;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

public class ActiveGuildGameDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * The result being shown. When it is null, setAwardDatas returns at once and the views keep
     * their layout defaults.
     */
    private ActiveGuildGameResult mPkResultsBean;
    private RelativeLayout mRlRoot;
    private TextView mTvContent;
    private ImageView mIvProps;
    private TextView mTvPropsName;
    private ImageView mTvTop;
    private ImageView mIvBg;
    private TextView mTvDetermine;

    private ActiveGuildGameDialog(@NonNull Context context, ActiveGuildGameResult pkResultsBean) {
        super(context);
        this.mContext = context;
        this.mPkResultsBean = pkResultsBean;
    }

    private SpannableString buildSeeSpannableString(String nickName) {
        SpannableString str = new SpannableString(nickName);
        // The whole nickname is coloured, from index 0 to its length. The caller checks for an
        // empty string first, so none reaches this method.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FCDA6E")), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    public static ActiveGuildGameDialog create(Context context, ActiveGuildGameResult bean) {
        return new ActiveGuildGameDialog(context, bean);
    }


    private void setAwardDatas() {
        if (mPkResultsBean == null) return;
        //判断获奖者是否为当前用户
        String uid = ZalvoTiaApplication.currentUser == null ? "" : ZalvoTiaApplication.currentUser.getUid() + "";
        boolean isYes = ZalvoTiaApplication.currentUser != null && TextUtils.equals(uid, mPkResultsBean.getUid());
        //设置标题， 内容显示
        mTvTop.setImageResource(isYes ? R.drawable.icon_guild_award_self : R.drawable.icon_guild_award);
        mTvContent.setVisibility(isYes ? View.INVISIBLE : View.VISIBLE);
        mTvDetermine.setText(isYes ? "领取" : "确定");

        String nickname = mPkResultsBean.getNickname();
        String propName = mPkResultsBean.getName();
        // Counts below one are shown as one, so num 0 with prop "Ring" gives "Ring*1".
        int buyNum = mPkResultsBean.getNum() >= 1 ? mPkResultsBean.getNum() : 1;

        if (!TextUtils.isEmpty(nickname)) {
            mTvContent.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            // append adds to whatever text tv_content already holds, so the coloured nickname and
            // then "获得" extend the existing content.
            mTvContent.append(buildSeeSpannableString(nickname));
            mTvContent.append("获得");
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (!TextUtils.isEmpty(propName)) {
            mTvPropsName.setText(propName + "*" + buyNum);
        }
    }

    @Override
    protected void getWindows(Window dialogWindow) {
        super.getWindows(dialogWindow);
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_shake_Anim);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        //背景动画
        ViewAnimUtils.startAnimation(mIvBg, 5000);
        //填充数据
        setAwardDatas();
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        mRlRoot.setOnClickListener(this);
        mTvDetermine.setOnClickListener(this);
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mRlRoot = findViewById(R.id.rl_root);
        mTvContent = findViewById(R.id.tv_content);
        mIvProps = findViewById(R.id.iv_props);
        mTvPropsName = findViewById(R.id.tv_props_name);
        mTvTop = findViewById(R.id.tv_top);
        mIvBg = findViewById(R.id.iv_bg);
        mTvDetermine = findViewById(R.id.tv_determine);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are ignored before either case runs.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_root:
                dismiss();
                break;
            case R.id.tv_determine:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, whether from the root, the button or elsewhere, so the
        // callback fires once each time the dialog closes.
        if (onClickCallback != null) {
            onClickCallback.onClickType(1);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_s9_award_props;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }
}
