/*
 * Shows a friend-limit notice from the dialog_friend_limit layout, whose only action is the
 * iv_close button that dismisses it. Instances come from the static create factory, since the
 * constructor is private. Taps that CommonUtils.isFastDoubleClick flags are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

import app.util.CommonUtils;

public class FriendLimitDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvClose;

    private FriendLimitDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }
    public static FriendLimitDialog create(Context mContext){
        return new FriendLimitDialog(mContext);
    }
    @Override
    public void initDatas() {
        super.initDatas();

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);

    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mIvClose = findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        } else {
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;

                default:
            }
        }

    }



    @Override
    public int getContentView() {
        return R.layout.dialog_friend_limit;
    }

    @Override
    public float setDialogWith() {
        // Returns 1 where the other dialogs return 0.75 from the same override.
        return 1f;
    }
}
