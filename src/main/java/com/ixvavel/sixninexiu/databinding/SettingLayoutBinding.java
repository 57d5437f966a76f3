/*
 * Wraps the view tree of the setting_layout resource, whose root is a LinearLayout, and exposes
 * each required child view as a final field so callers skip repeated lookups. The three-argument
 * inflate builds the tree, may add it to a parent, and hands the root to bind. The one-argument
 * inflate delegates to it with no parent. bind resolves every child ID in a fixed order and wraps
 * the included title bar with its own binding. It builds the object only when all lookups succeed;
 * otherwise it throws, naming the first missing ID.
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

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null and
 * belongs to a single inflated tree. A binding kept longer than its screen also keeps that whole
 * tree reachable in memory.
 */
public final class SettingLayoutBinding implements ViewBinding {
    /**
     * This field is private and is exposed through getRoot with the narrower LinearLayout type.
     * bind casts the root it is given to this type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field below is assigned once in the constructor from a successful lookup in
     * bind, so it is never null while the binding exists.
     */
    @NonNull
    public final RelativeLayout backPlayRl;

    @NonNull
    public final TextView backPlayTitleTv;

    @NonNull
    public final TextView btLoginOut;

    @NonNull
    public final TextView btVersion;

    @NonNull
    public final TextView cacheSize;

    @NonNull
    public final ImageView ivBingTag;

    @NonNull
    public final RelativeLayout layoutAbout;

    @NonNull
    public final RelativeLayout layoutAccountSecurity;

    @NonNull
    public final RelativeLayout layoutBlacklist;

    @NonNull
    public final RelativeLayout layoutCheckUpdate;

    @NonNull
    public final RelativeLayout layoutCleanVideo;

    @NonNull
    public final RelativeLayout layoutEffect;

    @NonNull
    public final RelativeLayout layoutFeedback;

    @NonNull
    public final RelativeLayout layoutFeedbackProblem;

    @NonNull
    public final RelativeLayout layoutHide;

    @NonNull
    public final RelativeLayout layoutMobileRegister;

    @NonNull
    public final RelativeLayout layoutModifyPwd;

    @NonNull
    public final RelativeLayout layoutNotify;

    @NonNull
    public final RelativeLayout layoutPrivacypolicy;

    @NonNull
    public final RelativeLayout layoutProblemFeedback;

    @NonNull
    public final RelativeLayout layoutRating;

    @NonNull
    public final RelativeLayout layoutRelatedLicense;

    @NonNull
    public final RelativeLayout layoutUploadLog;

    @NonNull
    public final RelativeLayout layoutUserpolicy;

    @NonNull
    public final RelativeLayout layoutVideo;

    @NonNull
    public final LinearLayout llLive;

    @NonNull
    public final LinearLayout modifyLinear;

    @NonNull
    public final ImageView modifyPwdTag;

    @NonNull
    public final RelativeLayout rlChildrenmodleOut;

    @NonNull
    public final RelativeLayout rlLogout;

    /**
     * Unlike the other fields, this is a nested binding built by TitleTabBarBinding.bind on the
     * included title view. Its children are reached through it rather than through IDs of this
     * layout.
     */
    @NonNull
    public final TitleTabBarBinding settingTitleLayout;

    @NonNull
    public final ImageView toUpdate;

    @NonNull
    public final TextView tvAccountSecurity;

    @NonNull
    public final TextView tvAppUpdate;

    /**
     * Typed as RoundTextView. If the view with this ID is of an unrelated class, bind fails with a
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final RoundTextView tvAppUpdateHint;

    @NonNull
    public final TextView tvBlacklist;

    @NonNull
    public final TextView tvChildrenmodleStautes;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvMobileOption;

    @NonNull
    public final TextView tvModifyPwd;

    @NonNull
    public final RoundTextView tvSettingCheckAccount;

    /**
     * Declared as a plain View, so only View methods such as visibility changes are available
     * without a cast.
     */
    @NonNull
    public final View viewAccountSecDot;

    private SettingLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout backPlayRl,
            @NonNull TextView backPlayTitleTv,
            @NonNull TextView btLoginOut,
            @NonNull TextView btVersion,
            @NonNull TextView cacheSize,
            @NonNull ImageView ivBingTag,
            @NonNull RelativeLayout layoutAbout,
            @NonNull RelativeLayout layoutAccountSecurity,
            @NonNull RelativeLayout layoutBlacklist,
            @NonNull RelativeLayout layoutCheckUpdate,
            @NonNull RelativeLayout layoutCleanVideo,
            @NonNull RelativeLayout layoutEffect,
            @NonNull RelativeLayout layoutFeedback,
            @NonNull RelativeLayout layoutFeedbackProblem,
            @NonNull RelativeLayout layoutHide,
            @NonNull RelativeLayout layoutMobileRegister,
            @NonNull RelativeLayout layoutModifyPwd,
            @NonNull RelativeLayout layoutNotify,
            @NonNull RelativeLayout layoutPrivacypolicy,
            @NonNull RelativeLayout layoutProblemFeedback,
            @NonNull RelativeLayout layoutRating,
            @NonNull RelativeLayout layoutRelatedLicense,
            @NonNull RelativeLayout layoutUploadLog,
            @NonNull RelativeLayout layoutUserpolicy,
            @NonNull RelativeLayout layoutVideo,
            @NonNull LinearLayout llLive,
            @NonNull LinearLayout modifyLinear,
            @NonNull ImageView modifyPwdTag,
            @NonNull RelativeLayout rlChildrenmodleOut,
            @NonNull RelativeLayout rlLogout,
            @NonNull TitleTabBarBinding settingTitleLayout,
            @NonNull ImageView toUpdate,
            @NonNull TextView tvAccountSecurity,
            @NonNull TextView tvAppUpdate,
            @NonNull RoundTextView tvAppUpdateHint,
            @NonNull TextView tvBlacklist,
            @NonNull TextView tvChildrenmodleStautes,
            @NonNull TextView tvLogout,
            @NonNull TextView tvMobileOption,
            @NonNull TextView tvModifyPwd,
            @NonNull RoundTextView tvSettingCheckAccount,
            @NonNull View viewAccountSecDot) {
        // Assignments pair one-to-one with parameters. Adding a view means adding a field, a
        // parameter, an assignment, a lookup in bind and a constructor argument in matching
        // positions.
        this.rootView = rootView;
        this.backPlayRl = backPlayRl;
        this.backPlayTitleTv = backPlayTitleTv;
        this.btLoginOut = btLoginOut;
        this.btVersion = btVersion;
        this.cacheSize = cacheSize;
        this.ivBingTag = ivBingTag;
        this.layoutAbout = layoutAbout;
        this.layoutAccountSecurity = layoutAccountSecurity;
        this.layoutBlacklist = layoutBlacklist;
        this.layoutCheckUpdate = layoutCheckUpdate;
        this.layoutCleanVideo = layoutCleanVideo;
        this.layoutEffect = layoutEffect;
        this.layoutFeedback = layoutFeedback;
        this.layoutFeedbackProblem = layoutFeedbackProblem;
        this.layoutHide = layoutHide;
        this.layoutMobileRegister = layoutMobileRegister;
        this.layoutModifyPwd = layoutModifyPwd;
        this.layoutNotify = layoutNotify;
        this.layoutPrivacypolicy = layoutPrivacypolicy;
        this.layoutProblemFeedback = layoutProblemFeedback;
        this.layoutRating = layoutRating;
        this.layoutRelatedLicense = layoutRelatedLicense;
        this.layoutUploadLog = layoutUploadLog;
        this.layoutUserpolicy = layoutUserpolicy;
        this.layoutVideo = layoutVideo;
        this.llLive = llLive;
        this.modifyLinear = modifyLinear;
        this.modifyPwdTag = modifyPwdTag;
        this.rlChildrenmodleOut = rlChildrenmodleOut;
        this.rlLogout = rlLogout;
        this.settingTitleLayout = settingTitleLayout;
        this.toUpdate = toUpdate;
        this.tvAccountSecurity = tvAccountSecurity;
        this.tvAppUpdate = tvAppUpdate;
        this.tvAppUpdateHint = tvAppUpdateHint;
        this.tvBlacklist = tvBlacklist;
        this.tvChildrenmodleStautes = tvChildrenmodleStautes;
        this.tvLogout = tvLogout;
        this.tvMobileOption = tvMobileOption;
        this.tvModifyPwd = tvModifyPwd;
        this.tvSettingCheckAccount = tvSettingCheckAccount;
        this.viewAccountSecDot = viewAccountSecDot;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, the top of the tree holding every
     * field's view. It is the view to place in a window or container; the fields become visible
     * only through it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout_ attributes then get no parent
     * to produce layout params, and the caller must add the root to a container itself.
     */
    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent, if given, is passed to LayoutInflater only to build matching layout params for the
     * root. Adding the view is left to the attachToParent check so that bind always receives the
     * inflated root itself.
     */
    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false because LayoutInflater would otherwise return the parent
        // instead of the new root, and bind needs the LinearLayout root.
        View root = inflater.inflate(R.layout.setting_layout, parent, false);
        // When attachToParent is true, the parent must be non-null, since addView is called on it
        // directly. The one-argument inflate passes false, so its null parent is never touched.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing required child in the freshly inflated tree makes bind throw, so inflate
        // either returns a complete binding or fails.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout containing views with these IDs, not
     * only trees made by inflate. Each ID is looked up in turn with findViewById, which searches
     * the root and its descendants. The first null jumps out of the labeled block to the error
     * path. Only when every lookup succeeds is the binding constructed and returned from inside
     * the block.
     */
    @NonNull
    public static SettingLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. It is set before each lookup so that, after a
        // break, it names exactly the view that was not found.
        int id;
        // The block cannot end normally, because its last statement returns. Reaching the code
        // after it therefore always means some lookup failed.
        missingId: {
            // The lookup order decides which ID is reported when several are absent. It does not
            // change the fields a successful binding gets.
            id = R.id.back_play_rl;
            RelativeLayout backPlayRl = rootView.findViewById(R.id.back_play_rl);
            if (backPlayRl == null) break missingId;

            id = R.id.back_play_title_tv;
            TextView backPlayTitleTv = rootView.findViewById(R.id.back_play_title_tv);
            if (backPlayTitleTv == null) break missingId;

            id = R.id.bt_login_out;
            TextView btLoginOut = rootView.findViewById(R.id.bt_login_out);
            if (btLoginOut == null) break missingId;

            id = R.id.bt_version;
            TextView btVersion = rootView.findViewById(R.id.bt_version);
            // Example: if back_play_rl, back_play_title_tv and bt_login_out are found but
            // bt_version is not, the break happens here with id still R.id.bt_version, and the
            // message names bt_version. Later lookups are skipped, so when several views are
            // missing only the first in this order is reported.
            if (btVersion == null) break missingId;

            id = R.id.cacheSize;
            TextView cacheSize = rootView.findViewById(R.id.cacheSize);
            if (cacheSize == null) break missingId;

            id = R.id.iv_bing_tag;
            ImageView ivBingTag = rootView.findViewById(R.id.iv_bing_tag);
            if (ivBingTag == null) break missingId;

            id = R.id.layout_about;
            RelativeLayout layoutAbout = rootView.findViewById(R.id.layout_about);
            if (layoutAbout == null) break missingId;

            id = R.id.layoutAccountSecurity;
            RelativeLayout layoutAccountSecurity = rootView.findViewById(R.id.layoutAccountSecurity);
            if (layoutAccountSecurity == null) break missingId;

            id = R.id.layout_blacklist;
            RelativeLayout layoutBlacklist = rootView.findViewById(R.id.layout_blacklist);
            if (layoutBlacklist == null) break missingId;

            id = R.id.layout_check_update;
            RelativeLayout layoutCheckUpdate = rootView.findViewById(R.id.layout_check_update);
            if (layoutCheckUpdate == null) break missingId;

            id = R.id.layout_clean_video;
            RelativeLayout layoutCleanVideo = rootView.findViewById(R.id.layout_clean_video);
            if (layoutCleanVideo == null) break missingId;

            id = R.id.layout_effect;
            RelativeLayout layoutEffect = rootView.findViewById(R.id.layout_effect);
            if (layoutEffect == null) break missingId;

            id = R.id.layout_feedback;
            RelativeLayout layoutFeedback = rootView.findViewById(R.id.layout_feedback);
            if (layoutFeedback == null) break missingId;

            id = R.id.layout_feedback_problem;
            RelativeLayout layoutFeedbackProblem = rootView.findViewById(R.id.layout_feedback_problem);
            if (layoutFeedbackProblem == null) break missingId;

            id = R.id.layout_hide;
            RelativeLayout layoutHide = rootView.findViewById(R.id.layout_hide);
            if (layoutHide == null) break missingId;

            id = R.id.layout_mobile_register;
            RelativeLayout layoutMobileRegister = rootView.findViewById(R.id.layout_mobile_register);
            if (layoutMobileRegister == null) break missingId;

            id = R.id.layout_modify_pwd;
            RelativeLayout layoutModifyPwd = rootView.findViewById(R.id.layout_modify_pwd);
            if (layoutModifyPwd == null) break missingId;

            id = R.id.layout_notify;
            RelativeLayout layoutNotify = rootView.findViewById(R.id.layout_notify);
            if (layoutNotify == null) break missingId;

            id = R.id.layout_privacypolicy;
            RelativeLayout layoutPrivacypolicy = rootView.findViewById(R.id.layout_privacypolicy);
            if (layoutPrivacypolicy == null) break missingId;

            id = R.id.layout_problem_feedback;
            RelativeLayout layoutProblemFeedback = rootView.findViewById(R.id.layout_problem_feedback);
            if (layoutProblemFeedback == null) break missingId;

            id = R.id.layout_rating;
            RelativeLayout layoutRating = rootView.findViewById(R.id.layout_rating);
            if (layoutRating == null) break missingId;

            id = R.id.layout_related_license;
            RelativeLayout layoutRelatedLicense = rootView.findViewById(R.id.layout_related_license);
            if (layoutRelatedLicense == null) break missingId;

            id = R.id.layout_upload_log;
            RelativeLayout layoutUploadLog = rootView.findViewById(R.id.layout_upload_log);
            if (layoutUploadLog == null) break missingId;

            id = R.id.layout_userpolicy;
            RelativeLayout layoutUserpolicy = rootView.findViewById(R.id.layout_userpolicy);
            if (layoutUserpolicy == null) break missingId;

            id = R.id.layout_video;
            RelativeLayout layoutVideo = rootView.findViewById(R.id.layout_video);
            if (layoutVideo == null) break missingId;

            id = R.id.ll_live;
            LinearLayout llLive = rootView.findViewById(R.id.ll_live);
            if (llLive == null) break missingId;

            id = R.id.modify_linear;
            LinearLayout modifyLinear = rootView.findViewById(R.id.modify_linear);
            if (modifyLinear == null) break missingId;

            id = R.id.modify_pwd_tag;
            ImageView modifyPwdTag = rootView.findViewById(R.id.modify_pwd_tag);
            if (modifyPwdTag == null) break missingId;

            id = R.id.rl_childrenmodle_out;
            RelativeLayout rlChildrenmodleOut = rootView.findViewById(R.id.rl_childrenmodle_out);
            if (rlChildrenmodleOut == null) break missingId;

            id = R.id.rl_logout;
            RelativeLayout rlLogout = rootView.findViewById(R.id.rl_logout);
            if (rlLogout == null) break missingId;

            id = R.id.setting_title_layout;
            // The included title bar is fetched as a plain View because only its binding is
            // stored. The null check comes before TitleTabBarBinding.bind, so a missing include
            // reports this layout's setting_title_layout ID.
            View settingTitleLayoutRoot = rootView.findViewById(R.id.setting_title_layout);
            if (settingTitleLayoutRoot == null) break missingId;
            // Any exception from the nested bind is not caught here and leaves this method as it
            // is.
            TitleTabBarBinding settingTitleLayout = TitleTabBarBinding.bind(settingTitleLayoutRoot);

            id = R.id.to_update;
            ImageView toUpdate = rootView.findViewById(R.id.to_update);
            if (toUpdate == null) break missingId;

            id = R.id.tvAccountSecurity;
            TextView tvAccountSecurity = rootView.findViewById(R.id.tvAccountSecurity);
            if (tvAccountSecurity == null) break missingId;

            id = R.id.tv_app_update;
            TextView tvAppUpdate = rootView.findViewById(R.id.tv_app_update);
            if (tvAppUpdate == null) break missingId;

            id = R.id.tv_app_update_hint;
            RoundTextView tvAppUpdateHint = rootView.findViewById(R.id.tv_app_update_hint);
            if (tvAppUpdateHint == null) break missingId;

            id = R.id.tv_blacklist;
            TextView tvBlacklist = rootView.findViewById(R.id.tv_blacklist);
            if (tvBlacklist == null) break missingId;

            id = R.id.tv_childrenmodle_stautes;
            TextView tvChildrenmodleStautes = rootView.findViewById(R.id.tv_childrenmodle_stautes);
            if (tvChildrenmodleStautes == null) break missingId;

            id = R.id.tv_logout;
            TextView tvLogout = rootView.findViewById(R.id.tv_logout);
            if (tvLogout == null) break missingId;

            id = R.id.tv_mobile_option;
            TextView tvMobileOption = rootView.findViewById(R.id.tv_mobile_option);
            if (tvMobileOption == null) break missingId;

            id = R.id.tv_modify_pwd;
            TextView tvModifyPwd = rootView.findViewById(R.id.tv_modify_pwd);
            if (tvModifyPwd == null) break missingId;

            id = R.id.tv_setting_check_account;
            RoundTextView tvSettingCheckAccount = rootView.findViewById(R.id.tv_setting_check_account);
            if (tvSettingCheckAccount == null) break missingId;

            id = R.id.viewAccountSecDot;
            // Looked up as a plain View, so a view of any class with this ID is accepted.
            View viewAccountSecDot = rootView.findViewById(R.id.viewAccountSecDot);
            if (viewAccountSecDot == null) break missingId;

            // The cast to LinearLayout happens only after all children were found. A root of
            // another type therefore fails here with a ClassCastException instead of the
            // missing-view exception.
            return new SettingLayoutBinding((LinearLayout) rootView,
                    backPlayRl,
                    backPlayTitleTv,
                    btLoginOut,
                    btVersion,
                    cacheSize,
                    ivBingTag,
                    layoutAbout,
                    layoutAccountSecurity,
                    layoutBlacklist,
                    layoutCheckUpdate,
                    layoutCleanVideo,
                    layoutEffect,
                    layoutFeedback,
                    layoutFeedbackProblem,
                    layoutHide,
                    layoutMobileRegister,
                    layoutModifyPwd,
                    layoutNotify,
                    layoutPrivacypolicy,
                    layoutProblemFeedback,
                    layoutRating,
                    layoutRelatedLicense,
                    layoutUploadLog,
                    layoutUserpolicy,
                    layoutVideo,
                    llLive,
                    modifyLinear,
                    modifyPwdTag,
                    rlChildrenmodleOut,
                    rlLogout,
                    settingTitleLayout,
                    toUpdate,
                    tvAccountSecurity,
                    tvAppUpdate,
                    tvAppUpdateHint,
                    tvBlacklist,
                    tvChildrenmodleStautes,
                    tvLogout,
                    tvMobileOption,
                    tvModifyPwd,
                    tvSettingCheckAccount,
                    viewAccountSecDot);
        }
        // Turns the numeric ID into its resource name, in "package:id/name" form, e.g.
        // "com.ixvavel.sixninexiu:id/back_play_rl", so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path, so callers get either a binding with every field
        // set or this exception, never a partial result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
