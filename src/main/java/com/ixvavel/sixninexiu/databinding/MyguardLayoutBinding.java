/*
 * Binds the myguard_layout resource, giving typed references to a LinearLayout root and thirteen
 * children. These are a ViewPager, a RippleImageButton, a LinearLayout, two RelativeLayouts, three
 * ImageViews, three TextViews and two plain Views. The inflate overloads build the tree and
 * delegate to bind. bind checks each child id in turn and throws for the first one that is absent,
 * so a returned binding always has every field set. Instances hold only these final references and
 * share no state.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class MyguardLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager contentViewpager;

    /**
     * Typed as plain View, so the lookup accepts whatever view class the layout uses under
     * guard_me_line.
     */
    @NonNull
    public final View guardMeLine;

    @NonNull
    public final ImageView ivGuardRemind;

    @NonNull
    public final ImageView ivManagerRemind;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final RippleImageButton leftBtn;

    @NonNull
    public final LinearLayout llHorizontalMenu;

    @NonNull
    public final View myGuardLine;

    @NonNull
    public final RelativeLayout rlGuardMe;

    @NonNull
    public final RelativeLayout rlMyGuard;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvGuardMe;

    @NonNull
    public final TextView tvMyGuard;

    /**
     * Private, so the only way to obtain an instance is through bind, directly or via inflate.
     */
    private MyguardLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager contentViewpager, @NonNull View guardMeLine,
            @NonNull ImageView ivGuardRemind, @NonNull ImageView ivManagerRemind,
            @NonNull ImageView ivRight, @NonNull RippleImageButton leftBtn,
            @NonNull LinearLayout llHorizontalMenu, @NonNull View myGuardLine,
            @NonNull RelativeLayout rlGuardMe, @NonNull RelativeLayout rlMyGuard,
            @NonNull TextView title, @NonNull TextView tvGuardMe, @NonNull TextView tvMyGuard) {
        this.rootView = rootView;
        this.contentViewpager = contentViewpager;
        this.guardMeLine = guardMeLine;
        this.ivGuardRemind = ivGuardRemind;
        this.ivManagerRemind = ivManagerRemind;
        this.ivRight = ivRight;
        this.leftBtn = leftBtn;
        this.llHorizontalMenu = llHorizontalMenu;
        this.myGuardLine = myGuardLine;
        this.rlGuardMe = rlGuardMe;
        this.rlMyGuard = rlMyGuard;
        this.title = title;
        this.tvGuardMe = tvGuardMe;
        this.tvMyGuard = tvMyGuard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyguardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent, whose root layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyguardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The manual addView below runs only when attachToParent is true
        // and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.myguard_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyguardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so on break it holds the id of the first view that
        // was not found. Later ids in the sequence are never checked.
        missingId: {
            id = R.id.content_viewpager;
            ViewPager contentViewpager = rootView.findViewById(id);
            if (contentViewpager == null) {
                break missingId;
            }

            id = R.id.guard_me_line;
            View guardMeLine = rootView.findViewById(id);
            if (guardMeLine == null) {
                break missingId;
            }

            id = R.id.iv_guard_remind;
            ImageView ivGuardRemind = rootView.findViewById(id);
            if (ivGuardRemind == null) {
                break missingId;
            }

            id = R.id.iv_manager_remind;
            ImageView ivManagerRemind = rootView.findViewById(id);
            if (ivManagerRemind == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.left_btn;
            RippleImageButton leftBtn = rootView.findViewById(id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.ll_horizontal_menu;
            LinearLayout llHorizontalMenu = rootView.findViewById(id);
            if (llHorizontalMenu == null) {
                break missingId;
            }

            id = R.id.my_guard_line;
            View myGuardLine = rootView.findViewById(id);
            if (myGuardLine == null) {
                break missingId;
            }

            id = R.id.rl_guard_me;
            RelativeLayout rlGuardMe = rootView.findViewById(id);
            if (rlGuardMe == null) {
                break missingId;
            }

            id = R.id.rl_my_guard;
            RelativeLayout rlMyGuard = rootView.findViewById(id);
            if (rlMyGuard == null) {
                break missingId;
            }

            // This id is taken from com.therouter.R rather than the app's R. The lookup finds the
            // TextView only when that value equals the id assigned to the view in myguard_layout.
            id = com.therouter.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_guard_me;
            TextView tvGuardMe = rootView.findViewById(id);
            if (tvGuardMe == null) {
                break missingId;
            }

            id = R.id.tv_my_guard;
            TextView tvMyGuard = rootView.findViewById(id);
            if (tvMyGuard == null) {
                break missingId;
            }

            // Casting the root is the last step. A non-LinearLayout root therefore throws
            // ClassCastException only after all thirteen children were found.
            return new MyguardLayoutBinding((LinearLayout) rootView, contentViewpager, guardMeLine,
                    ivGuardRemind, ivManagerRemind, ivRight, leftBtn, llHorizontalMenu, myGuardLine,
                    rlGuardMe, rlMyGuard, title, tvGuardMe, tvMyGuard);
        }
        // Resolves the stored id to its full resource name, so the exception message shows which
        // view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
