/*
 * A permission prompt on BaseDialog with agree and disagree buttons that report the choice as a
 * boolean to one listener. Neither button dismisses the dialog, so the listener decides what
 * happens next. The back-key and outside-touch hooks both return false, and the width fraction is
 * fixed at 0.8.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import java.net.MalformedURLException;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;

public class PermissionSecondDialog extends BaseDialog {

    private TextView tv_argee;
    private TextView tv_disargee;
    /**
     * Set through setClickListener; while it is null, clicks do nothing.
     */
    private OnPermissionDialogClickListener clickListener;

    public PermissionSecondDialog(@NonNull Context context) {
        super(context);
    }

    public static PermissionSecondDialog create(Context context){
        return new PermissionSecondDialog(context);
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_splashpermission;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Depends on initView having found both buttons.
        tv_argee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports true for agree and false for disagree.
                if(null != clickListener)clickListener.permissionDialogClick(true);
            }
        });
        tv_disargee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != clickListener)clickListener.permissionDialogClick(false);
            }
        });
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        tv_argee = (TextView) findViewById(R.id.splashpermission_tv_argee);
        tv_disargee = (TextView) findViewById(R.id.splashpermission_tv_disargee);
    }

    @Override
    public boolean setOnKeyDown() {
        return false;
    }

    @Override
    public boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    public float setDialogWith() {
        // A fixed width fraction of 0.8, with no per-instance override.
        return 0.8F;
    }

    public void setClickListener(OnPermissionDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPermissionDialogClickListener{
        void permissionDialogClick(boolean isArgee);
    }
}
