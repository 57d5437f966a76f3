/*
 * Supplies PermissionX with a custom rationale dialog that asks for READ_PHONE_STATE. onCreate
 * inflates the layout, sizes the window and binds the agree and disagree texts. PermissionX gets
 * those texts through getPositiveButton and getNegativeButton, which return null until onCreate
 * has run.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.permissionx.guolindev.dialog.RationaleDialog;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限显示框
 */

public class SplashPermissionDialog extends RationaleDialog {

    public SplashPermissionDialog(@NonNull Context context) {
        super(context);
    }

    public SplashPermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_splashpermission);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // A fully transparent background means only the layout's own drawing shows, not the
            // default window background.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is three quarters of the display width: a 1080 px wide display gives 810
            // px.
            lp.width = (int) (displayMetrics.widthPixels * 0.75f);
            lp.alpha = 1.0f; // 透明度
            // Darkens what lies behind the dialog by 60%.
            lp.dimAmount = 0.6f; // 黑暗度
            dialogWindow.setAttributes(lp);

        }
        // Has to come after setContentView, because findViewById searches the layout set above.
        initView();
    }

    private TextView tv_argee; //同意
    private TextView tv_disargee; //不同意

    private void initView() {
        tv_argee = findViewById(R.id.splashpermission_tv_argee);
        tv_disargee = findViewById(R.id.splashpermission_tv_disargee);
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        // Builds a new one-item list on each call.
        List<String> permissionsToRequest = new ArrayList<>();
        permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);
        return permissionsToRequest;
    }

    @Nullable
    @Override
    public View getNegativeButton() {
        return tv_disargee;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return tv_argee;
    }
}
