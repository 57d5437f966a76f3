/*
 * Binds the pk_theme_select layout: a LinearLayout root with an EditText, a LinearLayout and four
 * TextViews. Both inflate overloads build the tree and pass it to bind. bind looks up the six
 * children in a fixed order and returns a holder exposing them as public final fields. If one of
 * them is absent, bind throws naming the first missing one. The holder stores only references, so
 * reading text from etContent always reflects what the field currently holds.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PkThemeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final TextView tvAffirm;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private PkThemeSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
                                 @NonNull LinearLayout llBtn, @NonNull TextView tvAffirm, @NonNull TextView tvCancel,
                                 @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.llBtn = llBtn;
        this.tvAffirm = tvAffirm;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkThemeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes go unresolved and the view comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkThemeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating without attaching always returns the layout's own root, which bind casts; a
        // true attachToParent with a null parent then fails at addView.
        View root = inflater.inflate(R.layout.pk_theme_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkThemeSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is refreshed before every lookup so the break carries the failing view's id;
            // lookups stop at the first absent view, so a layout lacking both et_content and
            // tv_title reports only et_content.
            id = R.id.et_content;
            EditText etContent = rootView.findViewById(R.id.et_content);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = rootView.findViewById(R.id.ll_btn);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.tv_affirm;
            TextView tvAffirm = rootView.findViewById(R.id.tv_affirm);
            if (tvAffirm == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a non-LinearLayout root throws
            // ClassCastException here.
            return new PkThemeSelectBinding((LinearLayout) rootView, etContent, llBtn, tvAffirm, tvCancel,
                    tvContent, tvTitle);
        }
        // Reached only through a break; getResourceName gives the readable name of the id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
