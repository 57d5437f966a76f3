/*
 * Gives typed, non-null references to the root LinearLayout and three child views of the
 * fragment_apply_add_friend resource: two EditTexts and a RoundLinearLayout. Both inflate
 * overloads build the tree and pass it to bind, which looks each view up by id and either returns
 * a complete binding or throws.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class FragmentApplyAddFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edApplyAddFriendInfo;

    @NonNull
    public final EditText edApplyAddFriendRemark;

    @NonNull
    public final RoundLinearLayout lyApplyAddFriendSend;

    private FragmentApplyAddFriendBinding(@NonNull LinearLayout rootView,
            @NonNull EditText edApplyAddFriendInfo, @NonNull EditText edApplyAddFriendRemark,
            @NonNull RoundLinearLayout lyApplyAddFriendSend) {
        this.rootView = rootView;
        this.edApplyAddFriendInfo = edApplyAddFriendInfo;
        this.edApplyAddFriendRemark = edApplyAddFriendRemark;
        this.lyApplyAddFriendSend = lyApplyAddFriendSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApplyAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and is inflated without container layout params,
        // so the caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApplyAddFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by addView below rather than by the inflater, so bind
        // receives the new root instead of the parent. A true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_apply_add_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentApplyAddFriendBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Checks run in the order info, remark, send, and the first null ends the block with its
        // id. If all three are absent, only ed_apply_add_friend_info is named.
        missingId: {
            id = R.id.ed_apply_add_friend_info;
            EditText edApplyAddFriendInfo = rootView.findViewById(id);
            if (edApplyAddFriendInfo == null) {
                break missingId;
            }

            id = R.id.ed_apply_add_friend_remark;
            EditText edApplyAddFriendRemark = rootView.findViewById(id);
            if (edApplyAddFriendRemark == null) {
                break missingId;
            }

            id = R.id.ly_apply_add_friend_send;
            RoundLinearLayout lyApplyAddFriendSend = rootView.findViewById(id);
            if (lyApplyAddFriendSend == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException
            // is thrown.
            return new FragmentApplyAddFriendBinding((LinearLayout) rootView, edApplyAddFriendInfo,
                    edApplyAddFriendRemark, lyApplyAddFriendSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
