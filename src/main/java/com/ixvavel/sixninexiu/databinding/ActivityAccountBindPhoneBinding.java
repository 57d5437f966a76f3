/*
 * Binds the activity_account_bind_phone layout to a ConstraintLayout root and twelve typed child
 * views, among them two MBInputEditText fields, a CommonCountTextView, a
 * VerificationCodeFallbackView and an AccountSetStatusView. Either inflate overload inflates the
 * layout and passes the root to bind. Bind finds each view by id in a fixed order and throws with
 * the name of the first id it cannot find. Ten of the ids come from the app's own R class and two
 * come from R classes in other packages.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.MBInputEditText;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.AccountSetStatusView;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.VerificationCodeFallbackView;

/**
 * Built only by bind. The fields are final, so a binding keeps pointing at the views found at bind
 * time.
 */
public final class ActivityAccountBindPhoneBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountSetStatusView accountStatusView;

    @NonNull
    public final TextView btBindConfirm;

    @NonNull
    public final VerificationCodeFallbackView codeFallbackView;

    @NonNull
    public final MBInputEditText etPhone;

    @NonNull
    public final MBInputEditText etVerificationCode;

    @NonNull
    public final RippleImageButton leftFinish;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView rightTv;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final CommonCountTextView tvCode;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTopInfo;

    /**
     * Assigns the fields exactly as given. Non-null values are guaranteed by the checks in bind,
     * not by anything here.
     */
    private ActivityAccountBindPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull AccountSetStatusView accountStatusView, @NonNull TextView btBindConfirm,
            @NonNull VerificationCodeFallbackView codeFallbackView,
            @NonNull MBInputEditText etPhone, @NonNull MBInputEditText etVerificationCode,
            @NonNull RippleImageButton leftFinish, @NonNull LinearLayout llContainer,
            @NonNull TextView rightTv, @NonNull RelativeLayout rlTitle,
            @NonNull CommonCountTextView tvCode, @NonNull TextView tvTitle,
            @NonNull TextView tvTopInfo) {
        this.rootView = rootView;
        this.accountStatusView = accountStatusView;
        this.btBindConfirm = btBindConfirm;
        this.codeFallbackView = codeFallbackView;
        this.etPhone = etPhone;
        this.etVerificationCode = etVerificationCode;
        this.leftFinish = leftFinish;
        this.llContainer = llContainer;
        this.rightTv = rightTv;
        this.rlTitle = rlTitle;
        this.tvCode = tvCode;
        this.tvTitle = tvTitle;
        this.tvTopInfo = tvTopInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ActivityAccountBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params built from
        // parent; the add itself happens only on the branch below.
        View root = inflater.inflate(R.layout.activity_account_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each id. On the first null lookup, it breaks out
     * with id still holding that constant, and the code after the block turns id into a resource
     * name for the exception.
     */
    @NonNull
    public static ActivityAccountBindPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.account_status_view;
            AccountSetStatusView accountStatusView = rootView.findViewById(id);
            if (accountStatusView == null) {
                break missingId;
            }

            id = R.id.bt_bind_confirm;
            TextView btBindConfirm = rootView.findViewById(id);
            if (btBindConfirm == null) {
                break missingId;
            }

            id = R.id.code_fallback_view;
            VerificationCodeFallbackView codeFallbackView = rootView.findViewById(id);
            if (codeFallbackView == null) {
                break missingId;
            }

            id = R.id.et_phone;
            MBInputEditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_verification_code;
            MBInputEditText etVerificationCode = rootView.findViewById(id);
            if (etVerificationCode == null) {
                break missingId;
            }

            id = R.id.left_finish;
            RippleImageButton leftFinish = rootView.findViewById(id);
            if (leftFinish == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            // This id constant comes from com.zalvotia.ttad.video.R, not the app's own R. The
            // lookup matches only if the layout's view carries that same integer id.
            id = com.zalvotia.ttad.video.R.id.right_tv;
            TextView rightTv = rootView.findViewById(id);
            if (rightTv == null) {
                break missingId;
            }

            // Lookups go back to the app's ids here. Their order decides which id the error names
            // when several are absent; for example, rl_title is named ahead of tv_code.
            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_code;
            CommonCountTextView tvCode = rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            // This constant comes from com.zalvotia.oaid.R. The id value, not the field name,
            // decides which view is found.
            id = com.zalvotia.oaid.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_top_info;
            TextView tvTopInfo = rootView.findViewById(id);
            if (tvTopInfo == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all twelve lookups succeed. A root of
            // another type therefore surfaces as a ClassCastException, not as the view-not-found
            // message.
            return new ActivityAccountBindPhoneBinding((ConstraintLayout) rootView, accountStatusView,
                    btBindConfirm, codeFallbackView, etPhone, etVerificationCode, leftFinish,
                    llContainer, rightTv, rlTitle, tvCode, tvTitle, tvTopInfo);
        }
        // getResourceName resolves the failed constant to a package:id/name string. For the two
        // ids from other packages, it resolves whatever resource has that integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
