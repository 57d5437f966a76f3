/*
 * Shows a dialog built only from the ns_shortoast_center layout, with no views bound and no logic
 * of its own. Callers obtain it through create(), because the constructor is private.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import java.net.MalformedURLException;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;

/**
 * 录音时间太短
 */
public class TooShortVoiceDialog extends BaseDialog {

    private static final int MSG_TIME = 1;

    private TooShortVoiceDialog(@NonNull Context context) {
        super(context);
    }

    public static TooShortVoiceDialog create(Context context) {
        return new TooShortVoiceDialog(context);
    }

    @Override
    public int getContentView() {
        return R.layout.ns_shortoast_center;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
    }


    @Override
    public boolean isBottom() {
        // Returns false here, while SendVoiceDialog returns true for the same query.
        return false;
    }

    @Override
    public boolean setOnBackgroundDismiss() {
        return false;
    }

}
