/*
 * Binds a layout whose LinearLayout root holds a RecyclerView, a LinearLayout, three TextViews, a
 * RoundTextView and an included layout wrapped in NsLivehallLoadingBinding. The shape matches
 * NsMessagelist2Binding except that tvLiveRemindInfo has the narrower RoundTextView type. inflate
 * inflates detached, adds the view to the parent on request and calls bind. bind checks each id in
 * order and throws naming the first missing one, or else builds the binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsMessagelistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnRemindSetting;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final NsLivehallLoadingBinding loadingLayout;

    @NonNull
    public final RecyclerView msglist;

    @NonNull
    public final TextView tvDelete;

    /**
     * Typed as RoundTextView, so findViewById's generic result is cast on assignment in bind. A
     * plain TextView under tv_live_remind_info would throw ClassCastException there rather than
     * reach the missingId path.
     */
    @NonNull
    public final RoundTextView tvLiveRemindInfo;

    @NonNull
    public final TextView tvSelectAll;

    private NsMessagelistBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRemindSetting,
            @NonNull LinearLayout llEdit, @NonNull NsLivehallLoadingBinding loadingLayout,
            @NonNull RecyclerView msglist, @NonNull TextView tvDelete, @NonNull RoundTextView tvLiveRemindInfo,
            @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.btnRemindSetting = btnRemindSetting;
        this.llEdit = llEdit;
        this.loadingLayout = loadingLayout;
        this.msglist = msglist;
        this.tvDelete = tvDelete;
        this.tvLiveRemindInfo = tvLiveRemindInfo;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NsMessagelistBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is detached and has no layout params taken from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NsMessagelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is added by hand rather than by the inflater, and a null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.ns_messagelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NsMessagelistBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id set to the failed lookup; a full pass returns inside the block,
        // so the code after it runs only on failure.
        missingId: {
            id = R.id.btn_remind_setting;
            TextView btnRemindSetting = rootView.findViewById(id);
            if (btnRemindSetting == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = rootView.findViewById(id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            View loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }
            // Reached only when the include root exists; any exception from the nested bind
            // propagates as is, without the resource-name message below.
            NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

            id = R.id.msglist;
            RecyclerView msglist = rootView.findViewById(id);
            if (msglist == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_live_remind_info;
            RoundTextView tvLiveRemindInfo = rootView.findViewById(id);
            if (tvLiveRemindInfo == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = rootView.findViewById(id);
            if (tvSelectAll == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, so a root of another type throws
            // ClassCastException after every lookup has passed.
            return new NsMessagelistBinding((LinearLayout) rootView, btnRemindSetting, llEdit, binding_loadingLayout,
                    msglist, tvDelete, tvLiveRemindInfo, tvSelectAll);
        }
        // Names the first missing view by its resource entry, for example ll_edit when the
        // LinearLayout is absent, before throwing NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
