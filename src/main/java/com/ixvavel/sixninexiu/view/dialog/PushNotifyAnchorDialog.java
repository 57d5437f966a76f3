/*
 * Shows a centered, non-cancelable prompt asking the user to turn on notifications. Agreeing calls
 * ContextRouter.openNotificationSettings and then dismisses; refusing only dismisses. The
 * constructor reads the screen width once. initView sizes the root, three icons and two containers
 * as fractions of that width, then looks up the buttons that initEvents attaches listeners to.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

import java.net.MalformedURLException;

import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import app.push.ContextRouter;
import org.jetbrains.annotations.NotNull;

public class PushNotifyAnchorDialog extends BaseDialog implements View.OnClickListener {


    private TextView agreeBtn;
    private Context mContext;
    /**
     * Screen width in pixels, read once in the constructor. Every size set in initView is a
     * fraction of it.
     */
    private int screenWidth = 0;
    private TextView disagreeBtn;

    public PushNotifyAnchorDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // A null context falls back to the application context, so the width read below still has
        // resources to read from.
        if (context == null) {
            mContext = AppGlobals.appContext;
        }
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    public void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        // Back presses cannot close the dialog; only the two buttons can.
        this.setCancelable(false);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        // The root is 75% of the screen wide and 1.07 times that width tall. On a 1080 px screen
        // that is (int)(1080 * 0.75) = 810 px wide and (int)(810 * 1.07) = 866 px tall.
        ViewFitterUtilKt.fitSize(((RelativeLayout) findViewById(R.id.rl_root)), () -> (int) (screenWidth * 0.75), width -> (int) (width * 1.07));
        // Each icon is a square 13.3% of the screen width, which is 143 px on a 1080 px screen.
        ViewFitterUtilKt.fitSize(((ImageView) findViewById(R.id.iv_left_icon)), () -> (int) (screenWidth * 0.133), height -> height * 1);
        ViewFitterUtilKt.fitSize(((ImageView) findViewById(R.id.iv_center_icon)), () -> (int) (screenWidth * 0.133), height -> height * 1);
        ViewFitterUtilKt.fitSize(((ImageView) findViewById(R.id.iv_right_icon)), () -> (int) (screenWidth * 0.133), height -> height * 1);
        LinearLayout headLy = ((LinearLayout) findViewById(R.id.ly_head));
        // The margins use the helper's side indices 1 and 0. On a 1080 px screen they come to 44
        // px (0.0416) and 362 px (0.336).
        ViewFitterUtilKt.setSingleMargin(headLy, 1, getSetmargin(screenWidth, 0.0416d));
        ViewFitterUtilKt.setSingleMargin(headLy, 0, getSetmargin(screenWidth, 0.336d));
        ViewFitterUtilKt.setSingleMargin(((RoundLinearLayout) findViewById(R.id.ly_center)), 1, getSetmargin(screenWidth, 0.0416d));
        disagreeBtn = (TextView) findViewById(R.id.dialog_btn_disagree);
        agreeBtn = (TextView) findViewById(R.id.dialog_btn_agree);

    }

    /**
     * Wraps a fixed margin in a Kotlin Function1 for ViewFitterUtilKt. The function ignores its
     * LinearLayout argument and returns width * v truncated to an int.
     */
    @NotNull
    private Function1<? super LinearLayout, Integer> getSetmargin(int width, double v) {
        return new Function1<LinearLayout, Integer>() {
            @Override
            public Integer invoke(LinearLayout linearLayout) {
                return (int) (width * v);
            }
        };
    }

    @Override
    public float setDialogWith() {
        return 0.75f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_push_notice_authority;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_agree:
                // Notification settings are opened first, then the dialog closes.
                if (mContext != null) {
                    ContextRouter.openNotificationSettings(mContext);
                }

                dismiss();
                break;
            case R.id.dialog_btn_disagree:
                //不同意
                dismiss();
                break;

        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unlike the privacy dialogs, this one passes the dismissal on to BaseDialog.
        super.onDismiss(dialog);
    }
}
