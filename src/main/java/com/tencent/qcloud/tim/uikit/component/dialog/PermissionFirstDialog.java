/*
 * A dialog at 0.8 width built on BaseDialog that shows an agree text and a close image. It returns
 * false from BaseDialog's key-down and background-dismiss hooks. Tapping the agree text reports
 * true through the listener, and tapping the close image reports false. The dialog does not
 * dismiss itself here, so the listener decides what happens next.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;

public class PermissionFirstDialog extends BaseDialog {
    private TextView tv_argee;
    private ImageView tv_disargee;

    public interface OnPermissionDialogClickListener {
        void permissionDialogClick(boolean isAgree);
    }

    /**
     * Typed as PermissionSecondDialog's callback interface, not the nested one above;
     * setClickListener accepts that same type.
     */
    private PermissionSecondDialog.OnPermissionDialogClickListener clickListener;

    public static PermissionFirstDialog create(Context context) {
        return new PermissionFirstDialog(context);
    }

    public PermissionFirstDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected float setDialogWith() {
        return 0.8f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_firstpermission;
    }

    @Override
    protected boolean setOnKeyDown() {
        return false;
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    protected void initView() {
        tv_argee = findViewById(R.id.firstpermission_tv_onestart);
        // Despite its prefix, this field holds an ImageView, the close icon.
        tv_disargee = findViewById(R.id.firstpermission_iv_close);
    }

    @Override
    protected void initEvents() {
        // Calls the base wiring first, so BaseDialog's own event setup still runs.
        super.initEvents();
        tv_argee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if (clickListener != null) {
                    clickListener.permissionDialogClick(true);
                }
            }
        });
        tv_disargee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.permissionDialogClick(false);
                }
            }
        });

    }

    public void setClickListener(PermissionSecondDialog.OnPermissionDialogClickListener listener) {
        clickListener = listener;
    }
}
