/*
 * Shows the outcome of a two-side PK match in a dialog: the overall result badge, each side's
 * name, score, avatar and crown, and one top-supporter avatar per side. The base dialog supplies
 * the lifecycle hooks: initView binds the views, initDatas fills them from the results bean given
 * at creation, and initEvents wires the close and detail buttons. The detail button opens a web
 * page for the stored room id and token. Dismissing the dialog reports type 0 to the base dialog's
 * click callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.S9PKResultsBean;
import com.ixvavel.sixninexiu.bean.S9TeamListBean;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

public class S9MatchResultsDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mTvDetail, mIvResult, mIvClose;
    private ImageView mIvCrownLeft, mIvCrownRight;
    private ImageView mIvHeadLeftOne, mIvHeadRightOne;
    private CircleImageFrameView mIvHeadLeft, mIvHeadRight;
    private TextView mTvNameLeft, mTvNumLeft, mTvNumRight, mTvNameRight;
    private S9PKResultsBean mPkResultsBean;
    private String token;
    private String roomId;

    /**
     * Private, so instances are built only through create; the bean, room id and token are kept as
     * given and read later by initDatas and openH5Detail.
     */
    private S9MatchResultsDialog(@NonNull Context context, S9PKResultsBean bean, String rid, String token) {
        super(context);
        this.mContext = context;
        this.mPkResultsBean = bean;
        this.roomId = rid;
        this.token = token;
    }

    public static S9MatchResultsDialog create(Context context, S9PKResultsBean bean, String rid, String token) {
        return new S9MatchResultsDialog(context, bean, rid, token);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_s9_match_results;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (mPkResultsBean != null) {

            int succ = mPkResultsBean.getSucc();
            if (succ == 1) {
                mIvResult.setImageResource(R.drawable.icon_s9_win);
            } else if (succ == 2) {
                mIvResult.setImageResource(R.drawable.icon_s9_lose);
            } else {
                mIvResult.setImageResource(R.drawable.icon_s9_level);
            }
            setAnchorHead(mPkResultsBean.getPkResult());
            setUserHead(mPkResultsBean.getUserMvp());
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mIvHeadLeft = findViewById(R.id.iv_head_left);
        mIvCrownLeft = findViewById(R.id.iv_crown_left);
        mTvNameLeft = findViewById(R.id.tv_name_left);
        mTvNumLeft = findViewById(R.id.tv_num_left);
        mIvHeadRight = findViewById(R.id.iv_head_right);
        mIvCrownRight = findViewById(R.id.iv_crown_right);
        mTvNameRight = findViewById(R.id.tv_name_right);
        mTvNumRight = findViewById(R.id.tv_num_right);
        mIvHeadLeftOne = findViewById(R.id.iv_head_left_one);
        mIvHeadRightOne = findViewById(R.id.iv_head_right_one);
        mTvDetail = findViewById(R.id.tv_detail);
        mIvResult = findViewById(R.id.iv_result);
        mIvClose = findViewById(R.id.iv_close);
    }


    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_detail) {
            openH5Detail();

        } else if (i == R.id.iv_close) {
            dismiss();

        }
    }

    /**
     * The room id must parse as an int; a null or non-numeric value, such as "abc", throws
     * NumberFormatException, which is caught and logged, so no page opens. For roomId "123" and a
     * non-empty token, the query carries rid=123 followed by the token; with a null or empty token
     * the token parameter is left off.
     */
    private void openH5Detail() {
        try {
            int rid = Integer.parseInt(roomId);

            String url;
            if (!TextUtils.isEmpty(token)) {
                url = "https://www.liveshow.example/activity/activity_2021s11pk/mobile?os=1&rid=" + rid + "&token=" + token;

            } else {
                url = "https://www.liveshow.example/activity/activity_2021s11pk/mobile?os=1&rid=" + rid;

            }

            AdvertiseActivity.start(mContext, false, url);
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onClickCallback != null) {
            onClickCallback.onClickType(0);
        }
    }


    /**
     * Fills the two side panels only when the list holds exactly two entries: index 0 goes left
     * and index 1 goes right; any other size leaves both panels untouched. A null or empty
     * nickname is shown as an empty string.
     */
    private void setAnchorHead(List<S9TeamListBean> bean) {
        if (mContext == null || bean == null || bean.size() != 2) {
            return;
        }

        S9TeamListBean bean1 = bean.get(0);
        S9TeamListBean bean2 = bean.get(1);
        mTvNameLeft.setText(!TextUtils.isEmpty(bean1.getNickname()) ? bean1.getNickname() : "");
        mTvNameRight.setText(!TextUtils.isEmpty(bean2.getNickname()) ? bean2.getNickname() : "");

        mTvNumLeft.setText(CommonUtils.formatNumber(bean1.getTotalprice()));
        mTvNumRight.setText(CommonUtils.formatNumber(bean2.getTotalprice()));

        ImageLoadUtils.loadImage(mContext, bean1.getHeadimage(), mIvHeadLeft);
        ImageLoadUtils.loadImage(mContext, bean2.getHeadimage(), mIvHeadRight);
        // A crown is visible only for a side whose succ is 1, so a draw with both sides at other
        // values hides both crowns.
        if (bean1.getSucc() == 1) {
            mIvCrownLeft.setVisibility(View.VISIBLE);
        } else {
            mIvCrownLeft.setVisibility(View.GONE);
        }

        if (bean2.getSucc() == 1) {
            mIvCrownRight.setVisibility(View.VISIBLE);
        } else {
            mIvCrownRight.setVisibility(View.GONE);
        }

    }


    /**
     * A nickname equal to the fixed literal gets the bundled mystery head drawable instead of
     * loading headIcon; every other nickname, including null, loads the given image.
     */
    private void setHead(ImageView view, String headIcon, String nickname) {
        if (mContext == null) {
            return;
        }

        if (TextUtils.equals(nickname, "神秘人")) {
            view.setImageResource(R.drawable.sendgift_mystery_head_icon);
        } else {
            ImageLoadUtils.loadImage(mContext, headIcon, view);
        }


    }

    /**
     * Expects the outer list to hold exactly two per-side lists, left then right, and shows only
     * the first supporter of each. Any other outer size leaves both supporter views unchanged.
     */
    private void setUserHead(List<List<S9TeamListBean>> list) {
        if (mContext == null || list == null || list.size() != 2) {
            return;
        }

        List<S9TeamListBean> listLeft = list.get(0);
        List<S9TeamListBean> listRight = list.get(1);
        if (listLeft.size() >= 1) {
            mIvHeadLeftOne.setVisibility(View.VISIBLE);
            setHead(mIvHeadLeftOne, listLeft.get(0).getHeadimage(), listLeft.get(0).getNickname());
        } else {
            // For an empty side list the placeholder drawable is set but visibility is not
            // touched, so the view stays as the layout defines it.
            mIvHeadLeftOne.setImageResource(R.drawable.icon_s10_user_empty);
        }

        if (listRight.size() >= 1) {
            mIvHeadRightOne.setVisibility(View.VISIBLE);
            setHead(mIvHeadRightOne, listRight.get(0).getHeadimage(), listRight.get(0).getNickname());

        } else {
            mIvHeadRightOne.setImageResource(R.drawable.icon_s10_user_empty);
        }
    }

    private void setHeadWidth(View v, int sp) {
        if (v == null) {
            return;
        }

        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = sp;
        params.width = sp;
        v.setLayoutParams(params);
    }

}
