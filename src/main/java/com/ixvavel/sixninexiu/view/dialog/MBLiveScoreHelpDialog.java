/*
 * Shows the live-room rules layout, with a single close image that dismisses the dialog. A tap
 * that ClickUtil reports as a fast click is dropped.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * mb 直播间 玩法规则
 */
public class MBLiveScoreHelpDialog extends BaseDialog implements View.OnClickListener {


    private Context mContext;
    private ImageView mIvClose;

    private MBLiveScoreHelpDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * create
     *
     * @param context 上下文
     * @return 返回Dialog
     */
    public static MBLiveScoreHelpDialog create(Context context) {
        return new MBLiveScoreHelpDialog(context);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mIvClose = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        // The check runs before the switch, so a fast click is swallowed for every view, not just
        // the close image.
        if (ClickUtil.isFastClick()) {
            // 需要在 快速点击中 屏蔽的view ids填在这里
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_mblive_help_score;
    }

    @Override
    protected float setDialogWith() {
        // Width value for the base dialog; FloatingWindowDialog uses 0.8.
        return 1;
    }
}
