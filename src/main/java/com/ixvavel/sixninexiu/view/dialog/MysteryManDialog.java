/*
 * Shows a bottom-anchored dialog for a user profile that offers two actions. After dismissing
 * itself, it reports the chosen action through onClickCallback with code 1 for tv_out and 2 for
 * tv_more. create builds the dialog and shows it at once. initView binds the views and sizes the
 * root, initDatas decides from the bean's type fields and the logged-in user whether tv_out is
 * visible, and initEvents wires the clicks. initDatas and initEvents both read mTvOut, so they
 * rely on initView having bound it first.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppGlobals;
import app.util.DensityUtil3;
import app.util.ScreenUtil2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;

import java.net.MalformedURLException;

public class MysteryManDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private long mUid;
    private UserBean mUserBean;

    private MysteryManDialog(@NonNull Context context, UserBean bean ,long uid) {
        super(context);
        mContext            = context;
        mUserBean           = bean;
        mUid                = uid;
    }

    public static MysteryManDialog create(Context context, UserBean bean , long uid) {
        MysteryManDialog freeEnterDialog = new MysteryManDialog(context,bean ,uid);
        freeEnterDialog.show();
        return freeEnterDialog;
    }

    private TextView mTvOut,mTvMore;
    private RoundAngleFrameLayout rl_root_layout;
    @Override
    public void initDatas() {
        super.initDatas();

        // With no bean, tv_out keeps the visibility it has in the layout.
        if(mUserBean == null) return;
        int usertype = mUserBean.getType();
        int anchorOrUser = mUserBean.getAnchorOrUser();
        // tv_out is shown only when type is 8, 2 or 1 and anchorOrUser is not 4; for example, type
        // 2 with anchorOrUser 4 hides it.
        if (!(usertype == 8 || usertype == 2 || usertype == 1) || anchorOrUser == 4) {
            mTvOut.setVisibility(View.GONE);
        }else{
            mTvOut.setVisibility(View.VISIBLE);
        }

        // 当前登录用户查看自己时不显示该按钮
        UserBase currentUser = AppGlobals.currentUser;
        if(currentUser != null){
            // Runs after the type check, so it can hide the button even when that check made it
            // visible.
            if(currentUser.getUid() == mUid){
                mTvOut.setVisibility(View.GONE);
            }
        }
    }

    @Override

    public void initEvents() {
        super.initEvents();
        mTvOut.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mTvOut       = (TextView) findViewById(R.id.tv_out);
        mTvMore       = (TextView) findViewById(R.id.tv_more);
        rl_root_layout = (RoundAngleFrameLayout) findViewById(R.id.rl_root_layout);

        // On a flat display the root takes half the screen width, e.g. 540 px of 1080; otherwise
        // -1, which is MATCH_PARENT, fills the width.
        if(mContext instanceof Activity  && DensityUtil3.isFlatDisplay((Activity) mContext)){
            rl_root_layout.getLayoutParams().width = ScreenUtil2.getScreenWidth(mContext)/2;
        }else{
            rl_root_layout.getLayoutParams().width = -1;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_mystery_man;
    }

    @Override
    public boolean isBottomPop() {
        return true ;
    }

    @Override
    public float setDialogWith() {
        return 1.0f;
    }

    @Override
    public float setBackgroundDimAlpha() {
        return 0.4f;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while isFastDoubleClick reports true.
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_more:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
            case R.id.tv_out:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
        }
    }
}
