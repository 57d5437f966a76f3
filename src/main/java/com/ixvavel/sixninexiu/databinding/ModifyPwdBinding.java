/*
 * Inflates or attaches the password-change layout and exposes three EditText fields, a Button, a
 * LinearLayout container and an included title bar as a nested binding. Both inflate overloads
 * delegate to bind. bind resolves each view by id in a fixed order, then either builds the binding
 * with all of them or throws a NullPointerException naming the first id not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ModifyPwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btOk;

    @NonNull
    public final EditText etNewPwd;

    @NonNull
    public final EditText etNewPwdTwice;

    @NonNull
    public final EditText etOldPwd;

    @NonNull
    public final LinearLayout layoutCurrent;

    @NonNull
    public final TitleTabBarBinding modifyPwdTitleLayout;

    private ModifyPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
            @NonNull EditText etNewPwd, @NonNull EditText etNewPwdTwice, @NonNull EditText etOldPwd,
            @NonNull LinearLayout layoutCurrent, @NonNull TitleTabBarBinding modifyPwdTitleLayout) {
        this.rootView = rootView;
        this.btOk = btOk;
        this.etNewPwd = etNewPwd;
        this.etNewPwdTwice = etNewPwdTwice;
        this.etOldPwd = etOldPwd;
        this.layoutCurrent = layoutCurrent;
        this.modifyPwdTitleLayout = modifyPwdTitleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning this layout's own root instead of parent, so bind
        // below always gets the password layout; parent is used only for layout params.
        View root = inflater.inflate(R.layout.modify_pwd, parent, false);
        // Callers passing true must supply a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModifyPwdBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // A null lookup breaks here to the throw with id set to that view's constant; for example,
        // if et_new_pwd and et_old_pwd are both absent, et_new_pwd is reported because it is
        // checked earlier.
        missingId: {
            id = R.id.bt_ok;
            Button btOk = rootView.findViewById(R.id.bt_ok);
            if (btOk == null) {
                break missingId;
            }

            id = R.id.et_new_pwd;
            EditText etNewPwd = rootView.findViewById(R.id.et_new_pwd);
            if (etNewPwd == null) {
                break missingId;
            }

            id = R.id.et_new_pwd_twice;
            EditText etNewPwdTwice = rootView.findViewById(R.id.et_new_pwd_twice);
            if (etNewPwdTwice == null) {
                break missingId;
            }

            id = R.id.et_old_pwd;
            EditText etOldPwd = rootView.findViewById(R.id.et_old_pwd);
            if (etOldPwd == null) {
                break missingId;
            }

            id = R.id.layout_current;
            LinearLayout layoutCurrent = rootView.findViewById(R.id.layout_current);
            if (layoutCurrent == null) {
                break missingId;
            }

            id = R.id.modify_pwd_title_layout;
            // The include id finds the included title bar's root as a plain View, and
            // TitleTabBarBinding.bind then wraps it, so the field holds that nested binding rather
            // than the raw view.
            View modifyPwdTitleLayout = rootView.findViewById(R.id.modify_pwd_title_layout);
            if (modifyPwdTitleLayout == null) {
                break missingId;
            }
            TitleTabBarBinding binding_modifyPwdTitleLayout = TitleTabBarBinding.bind(modifyPwdTitleLayout);

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // though every child lookup has already succeeded.
            return new ModifyPwdBinding((LinearLayout) rootView, btOk, etNewPwd, etNewPwdTwice,
                    etOldPwd, layoutCurrent, binding_modifyPwdTitleLayout);
        }
        // id holds the constant of whichever lookup broke out, so the message names the first
        // missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
