/*
 * Shows the PK popups of a live room: a bottom contribution-ranking dialog, a bottom camp-PK
 * ranking dialog, a contribution-rule popup, and a result dialog when a PK ends. The two ranking
 * dialogs are built by static methods and keep no instance state except the rule popup, which sits
 * in one static field. The rule popup is created on the first rule tap and cleared when the
 * contribution dialog closes. The result dialog needs an instance built with an Activity and
 * RoomInfo. showPkResult orders the result entries, fills the dialog and starts a one-second Timer
 * that counts the button label down from 10 and cancels the dialog at zero. The dialog's dismiss
 * listener resets the countdown, clears the results and stops the timer, and dismissDialog closes
 * it from outside.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ListBean;
import com.ixvavel.sixninexiu.bean.PKAnchorResult;
import com.ixvavel.sixninexiu.bean.PkUserThmeBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AppGlobals;
import app.pass.view.RealLoveGuideHelper;
import app.banner.AppPreferences;
import app.util.GlideImageLoader;
import app.util.ScreenUtil2;
import app.util.CommonUtils;
import app.util.LogUtil;
import app.util.AppLogger;

public class MBLivePKPopupUtils {
    /**
     * One rule popup shared by every contribution dialog of the process; it stays non-null while a
     * dialog is open after the first rule tap, so later taps reuse it instead of inflating a new
     * one.
     */
    private static RealLoveGuideHelper popupWindow;

    private Activity activity;
    /**
     * The result dialog currently owned by this instance; showPkResult replaces it each time, and
     * only dismissDialog sets it back to null.
     */
    private AlertDialog dialog;
    private RoomInfo roomInfo;
    /**
     * Result entries in display order: index 0 fills the left side and index 1 the right side.
     * showPkResult refills the list, and resetState empties it when the dialog is dismissed.
     */
    private List<PKAnchorResult> results = new ArrayList<>();
    private int countdown = 10;
    /**
     * The countdown button of the latest result dialog; the timer task rewrites its text each tick
     * through getIKnowTv.
     */
    private TextView iKnowTv;


    public MBLivePKPopupUtils(Activity mContext, RoomInfo roomInfo) {
        this.activity = mContext;
        this.roomInfo = roomInfo;
    }

    /**
     * 解构数字
     */
    public static int[] splitDigits(int number) {
        // Works on the decimal text of the number, so digits come out most significant first: 205
        // gives [2, 0, 5] and 0 gives [0].
        String numberString = String.valueOf(number);
        int[] digits = new int[numberString.length()];

        for (int i = 0; i < numberString.length(); i++) {
            char digit = numberString.charAt(i);
            // Subtracting the char '0' turns a digit character into its value, e.g. '5' becomes 5.
            digits[i] = digit - '0';
        }
        return digits;
    }

    /**
     * Maps a win streak to one digit image per decimal digit, in reading order: 12 gives the
     * images for 1 then 2. A value outside 0 to 9 from splitDigits adds no image, so the list can
     * be shorter than the digit count.
     */
    private List<Drawable> getWinStreakDrawables(int win) {
        List<Drawable> ds = new ArrayList<>();
        int[] winStreaks = splitDigits(win);
        if (winStreaks.length > 0) {
            for (int winStreak : winStreaks) {
                if (winStreak == 0) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_0));
                } else if (winStreak == 1) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_1));
                } else if (winStreak == 2) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_2));
                } else if (winStreak == 3) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_3));
                } else if (winStreak == 4) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_4));
                } else if (winStreak == 5) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_5));
                } else if (winStreak == 6) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_6));
                } else if (winStreak == 7) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_7));
                } else if (winStreak == 8) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_8));
                } else if (winStreak == 9) {
                    ds.add(ContextCompat.getDrawable(activity, R.drawable.ic_pk_result_dialog_win_streak_9));
                }
            }
        }
        return ds;
    }

    public static int decrementCountdown(MBLivePKPopupUtils pkPopupUtils) {
        // Post-decrement returns the value before the change: with countdown at 10 it returns 10
        // and leaves 9.
        return pkPopupUtils.countdown--;
    }

    public static int getCountdown(MBLivePKPopupUtils pkPopupUtils) {
        return pkPopupUtils.countdown;
    }

    /**
     * Runs from the result dialog's dismiss listener, however the dialog closes. It readies this
     * instance for the next showPkResult by restoring the 10-second count and emptying the
     * results.
     */
    private void resetState(Timer timer, DialogInterface dialog) {
        countdown = 10;
        results.clear();
        if (timer != null) {
            // Cancelling stops further ticks, so the task no longer updates a closed dialog's
            // button.
            timer.cancel();
        }
    }

    //点击我知道了
    private void onIKnowIvClick(View view) {
        // Dismissing here fires the dismiss listener set in showPkResult, which stops the
        // countdown timer; nothing happens once the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    //点击我知道了
    private void onIKnowTvClick(View view) {
        // Same path as the image button: the text button closes the dialog early, before the
        // countdown reaches zero.
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 显示贡献daialog
     */
    public static AlertDialog showContributionDialog(Context context, long picplayer,
                                                     List<ListBean> rankList,
                                                     List<List<ListBean>> rankDataList) {
        // Any missing argument shows nothing and returns null, so callers must handle a null
        // dialog.
        if (context == null || rankList == null || rankDataList == null) return null;
        AlertDialog showDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        // The dialog is shown before its window is configured; the width, content and gravity
        // below are applied to the already shown window.
        showDialog.show();
        showDialog.setCancelable(false);
        showDialog.setCanceledOnTouchOutside(true);
        Window window = showDialog.getWindow();

        View dialog1View = LayoutInflater.from(context).inflate(R.layout.mb_pk_chat_mode_contribution_list, null);
        //修改窗口大小
        android.view.WindowManager.LayoutParams params = showDialog.getWindow().getAttributes();
        // Uses the screen's shorter side as width, so the sheet keeps portrait width in landscape
        // too.
        params.width = AppGlobals.getScreenShortSide(context);
        showDialog.getWindow().setAttributes(params);
        window.setContentView(dialog1View);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setWindowAnimations(R.style.bottomAnimation);

        View ruleIv = dialog1View.findViewById(R.id.ruleIv);
        View closeIv = dialog1View.findViewById(R.id.closeIv);
        RecyclerView pkUserList = dialog1View.findViewById(R.id.pkUserList);
        RecyclerView contributionList = dialog1View.findViewById(R.id.contributionList);
        LinearLayoutManager rankListManager = new LinearLayoutManager(context);
        rankListManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pkUserList.setLayoutManager(rankListManager);
        // Four anchor cells share the screen width less 20dp: a 1080px wide screen at density 3
        // gives (1080 - 60) / 4 = 255px per cell.
        int itemWidth = (ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dpToPx(context, 20.0F)) / 4;

        //PK主播列表的适配器
        BaseQuickAdapter scoreAdapter = new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.mb_play_chat_pk_rank_list_item) {
            @Override
            public void convert(BaseViewHolder helper, ListBean item) {
                // Each cell is forced to that fixed width, whatever the item layout declares.
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                RoundConstraintLayout rootView = helper.getView(R.id.rootView);
                // The selected anchor gets a pink card, a brown tag and white name text; all
                // others get white with a dark tag and dark text.
                rootView.getDelegate().setBackgroundColor(item.getSelected() ?
                        Color.parseColor("#ff567b") :
                        Color.WHITE);
                RoundLinearLayout pkUserRankTag = helper.getView(R.id.pkUserRankTag);
                pkUserRankTag.getDelegate().setBackgroundColor(item.getSelected() ? Color.parseColor("#759d5a00") : Color.parseColor("#4d000000"));
                pkUserRankTag.getDelegate().setStrokeColor(item.getSelected() ? Color.parseColor("#FFE2B4") : Color.WHITE);
                // Rank "1" shows no number and a first-place background instead; every other rank
                // shows its number on the generic tag background.
                helper.setText(R.id.pkUserTv, item.getNickname())
                        .setText(R.id.pkUserScoreTv, item.getTotalprice())
                        //1 第一名不显示 ,后面都展示
                        .setText(R.id.pkUserRankTv, TextUtils.equals(item.getRankNum(), "1") ? "" : item.getRankNum())
                        .setTextColor(R.id.pkUserTv, ContextCompat.getColor(mContext, item.getSelected() ? R.color.white : R.color.color_333333))
                        .setBackgroundRes(R.id.pkUserRankTv, TextUtils.equals(item.getRankNum(), "1") ?
                                R.drawable.ic_chat_pk_mode_ranking_first : R.drawable.ic_chat_pk_mode_ranking_bg);

                ImageView headIv = helper.getView(R.id.pkUserIv);
                GlideImageLoader.loadCircleImg(mContext, item.getHeadimage(), headIv);
            }
        };
        pkUserList.setAdapter(scoreAdapter);

        // Index of the selected anchor, used to pick the matching contribution list; it stays 0
        // when no uid matches.
        int position = 0;
        //对比当前生成，设置被选中
        for (int i = 0; i < rankList.size(); i++) {
            ListBean bean = rankList.get(i);
            // picplayer is compared as a decimal string against each uid; if several uids match,
            // the last one wins the initial selection.
            if (bean.getUid().equals(String.valueOf(picplayer))) {
                bean.setSelected(true);
                position = i;
            } else {
                bean.setSelected(false);
            }
        }

        // The adapter is given the caller's rankList itself, so the selected flags set above and
        // on each tap stay on those caller-owned beans.
        scoreAdapter.setNewData(rankList);

        contributionList.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.pk_chat_mode_rank_list_item) {
            @Override
            public void convert(BaseViewHolder helper, ListBean item) {
                //前三颜色设置
                switch (helper.getLayoutPosition()) {
                    case 0:
                        helper.setTextColor(R.id.numTv, Color.parseColor("#FF3681"));
                        break;
                    case 1:
                        helper.setTextColor(R.id.numTv, Color.parseColor("#FFC218"));
                        break;
                    case 2:
                        helper.setTextColor(R.id.numTv, Color.parseColor("#D284FF"));
                        break;
                    default:
                        helper.setTextColor(R.id.numTv, Color.parseColor("#333333"));
                        break;
                }
                // The rank shown is the row position plus one, so the list must arrive already
                // sorted by contribution.
                helper.setText(R.id.userName, item.getNickname())
                        .setText(R.id.numTv, String.valueOf(helper.getLayoutPosition() + 1))
                        .setText(R.id.contributionValue, item.getScore());
                ImageView userIv = helper.getView(R.id.userIv);
                GlideImageLoader.loadCircleImg(mContext, item.getHeadimage(), userIv);
            }
        };
        // Shown in place of rows whenever the contribution list is empty or was never set.
        View zanWuDataView = LayoutInflater.from(context).inflate(R.layout.mb_play_pk_friend_list_empty_layout, null);
        final TextView emptyTv = (TextView) zanWuDataView.findViewById(R.id.emptyTv);
        emptyTv.setText("暂无数据");
        mAdapter.setEmptyView(zanWuDataView);
        contributionList.setAdapter(mAdapter);

        // rankDataList is read in parallel with rankList: entry i holds the contributors of anchor
        // i. A shorter list leaves the empty view showing.
        if (rankDataList.size() > position) {
            List<ListBean> list = rankDataList.get(position);
            if (list != null) {
                mAdapter.setNewData(list);
            }
        }
        // A tap moves the selection to the tapped anchor and swaps in that anchor's contributor
        // list; a null entry keeps the previous list.
        scoreAdapter.setOnItemClickListener((adapter, view, position1) -> {
            List<ListBean> data = scoreAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ListBean bean = data.get(i);
                bean.setSelected(i == position1);
            }
            adapter.notifyDataSetChanged();

            // This lookup has no length check, so every rankList index must have an entry in
            // rankDataList.
            List<ListBean> list = rankDataList.get(position1);
            if (list != null) {
                mAdapter.setNewData(list);
            }
        });

        //点击入口
        ruleIv.setOnClickListener(v -> {
            // Taps that come too close together are ignored, so a double tap cannot create two
            // popups.
            if (CommonUtils.isFastDoubleClick()) return;
            if (popupWindow == null) {
                // createRulePopup already shows the popup, so the first tap needs no extra show
                // call.
                popupWindow = createRulePopup(context, ruleIv);
            } else {
                popupWindow.show(ruleIv, 0, 0);
            }
        });

        closeIv.setOnClickListener(v -> {
            if (showDialog.isShowing())
                showDialog.cancel();
        });

        // Closes and forgets the shared rule popup, so the next contribution dialog builds a fresh
        // one with its own context.
        showDialog.setOnDismissListener(dialog -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        return showDialog;
    }

    /**
     * Shows the two camps' top users of a camp PK at the bottom of the screen: ownList (the room's
     * own camp) on the left, otherList on the right, each ranked from 1; an empty camp shows an
     * empty column. Tapping a user with a uid hands it to listener (the user card). side is the
     * camp whose head was tapped.
     */
    public static AlertDialog showPkDialog(Context context, List<PkUserThmeBean> ownList, List<PkUserThmeBean> otherList,
                                           PKEnumUtils.OrienTation side, UserCardHelper.OnUserClickListener listener) {
        // Unlike the contribution dialog, a null user list is allowed here and shows an empty
        // column.
        if (context == null) return null;
        AlertDialog showDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        showDialog.show();
        // Touching outside cancels this dialog; the close icon below cancels it as well.
        showDialog.setCanceledOnTouchOutside(true);
        Window window = showDialog.getWindow();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_camp_pk_mvp_rank, null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppGlobals.getScreenShortSide(context);
        window.setAttributes(params);
        window.setContentView(dialogView);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomAnimation);

        RecyclerView ownRv = dialogView.findViewById(R.id.campMvpOwnList);
        RecyclerView otherRv = dialogView.findViewById(R.id.campMvpOtherList);
        ownRv.setLayoutManager(new LinearLayoutManager(context));
        otherRv.setLayoutManager(new LinearLayoutManager(context));
        // Each column gets its own adapter, but both send taps to the same listener.
        ownRv.setAdapter(campRankAdapter(ownList, listener));
        otherRv.setAdapter(campRankAdapter(otherList, listener));
        dialogView.findViewById(R.id.campMvpCloseIv).setOnClickListener(v -> {
            if (showDialog.isShowing()) showDialog.cancel();
        });
        return showDialog;
    }

    /** One camp's column of showPkDialog. */
    private static BaseQuickAdapter<PkUserThmeBean, BaseViewHolder> campRankAdapter(List<PkUserThmeBean> users,
                                                                                     UserCardHelper.OnUserClickListener listener) {
        BaseQuickAdapter<PkUserThmeBean, BaseViewHolder> adapter = new BaseQuickAdapter<PkUserThmeBean, BaseViewHolder>(R.layout.item_camp_pk_mvp_rank) {
            @Override
            public void convert(BaseViewHolder helper, PkUserThmeBean item) {
                // The rank is the row position plus one, so each camp list must already be in rank
                // order.
                helper.setText(R.id.campMvpRankTv, String.valueOf(helper.getLayoutPosition() + 1))
                        .setText(R.id.campMvpNameTv, item.getNickname());
                ImageView headIv = helper.getView(R.id.campMvpHeadIv);
                GlideImageLoader.loadCircleImg(mContext, item.getHeadimage(), headIv);
            }
        };
        // The adapter works on a copy, so later changes to the caller's list do not reach the
        // displayed rows.
        adapter.setNewData(users == null ? new ArrayList<>() : new ArrayList<>(users));
        adapter.setOnItemClickListener((a, view, position) -> {
            PkUserThmeBean user = adapter.getItem(position);
            // Taps on users with no uid, or with no listener given, are ignored.
            if (listener != null && user != null && !TextUtils.isEmpty(user.getUid())) {
                listener.onUserClick(user.getUid());
            }
        });
        return adapter;
    }

    /**
     * 显示贡献榜规则弹窗
     */
    public static RealLoveGuideHelper createRulePopup(Context context, View anchor) {
        // Inflates the rule layout and shows it anchored at the anchor view with no offset, then
        // returns it so the caller can reuse and dismiss it.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_contribution_rule, null);
        RealLoveGuideHelper popupWindow = new RealLoveGuideHelper(view);
        popupWindow.show(anchor, 0, 0);
        // Focusable is set only after the popup is already shown.
        popupWindow.setFocusable(true);
        return popupWindow;
    }


    public void dismissDialog() {
        // Closes the result dialog from outside and drops the reference; any exception while
        // dismissing is swallowed so callers never see one.
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only dismissDialog clears the reference; a dialog closed by its buttons or by
                // the countdown stays referenced until the next showPkResult replaces it.
                this.dialog = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * PK 结束结果出来啦
     */
    public void showPkResult(ChatMessage mChatMessage) {
        // In children mode no result dialog is shown at all.
        if (AppPreferences.getInstance().isChildrenModle())
            return;
        // With no activity and a non-empty result list, only an old dialog is closed and nothing
        // new is built.
        if (activity == null && (mChatMessage.getPkresult().getPkresult() != null && mChatMessage.getPkresult().getPkresult().size() > 0)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        // A finishing activity cannot host a new dialog, so any old one is closed and the method
        // stops.
        if (activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }

        // Results from the previous call are dropped before the new order is built.
        results.clear();
        AppLogger.logWarning("pk结束的结果----" + mChatMessage.getPkresult().toString());
        // Builds the display order: if the logged-in user has a rid, the entry with that rid is
        // moved to the front and the scan stops. Otherwise an entry with the room's rid is moved.
        // Example: rids [A, B], room rid B, no user rid gives [B, A], so B goes left and A goes
        // right.
        for (int i = 0; i < mChatMessage.getPkresult().getPkresult().size(); i++) {
            //当前用户的结果排在最前
            if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getRid())) {
                if (TextUtils.equals(mChatMessage.getPkresult().getPkresult().get(i).getRid() + "", AppGlobals.currentUser.getRid())) {
                    results.add(mChatMessage.getPkresult().getPkresult().get(i));
                    // Moving means removing from the message's own list, so the ChatMessage passed
                    // in is changed by this call.
                    mChatMessage.getPkresult().getPkresult().remove(i);
                    break;
                }
            }
            LogUtil.logDebug("showPkEndResule3     roomInfo.getRid()=   " + roomInfo.getRid() + "          " + mChatMessage.getPkresult().getPkresult().get(i).getRid());
            // Rids are compared as strings, so numeric and text rids with the same digits match.
            if (TextUtils.equals(mChatMessage.getPkresult().getPkresult().get(i).getRid() + "", roomInfo.getRid() + "")) {
                results.add(mChatMessage.getPkresult().getPkresult().get(i));
                mChatMessage.getPkresult().getPkresult().remove(i);
            }
        }
        // The entries not moved keep their order from the message and follow the moved ones.
        results.addAll(mChatMessage.getPkresult().getPkresult());

        // A result dialog still open from an earlier call is closed before the new one replaces it
        // in the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // One timer per dialog; the dismiss listener below cancels it through resetState.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            private void updateCountdown() {
                // Shows the current value and then decrements it, so the label runs 10s, 9s, down
                // to 1s over the first ten ticks.
                getIKnowTv(MBLivePKPopupUtils.this).setText(String.format("我知道了(%ss)", getCountdown(MBLivePKPopupUtils.this)));
                decrementCountdown(MBLivePKPopupUtils.this);
            }

            @Override
            public void run() {

                // Runs on the timer thread, so it rechecks the activity each tick and does nothing
                // once it is gone or finishing.
                if (getActivity(MBLivePKPopupUtils.this) == null || getActivity(MBLivePKPopupUtils.this).isFinishing()) {
                    return;
                }
                try {
                    // The dialog is read fresh each tick, so a tick after the dialog closed, or
                    // after it was replaced, does no work.
                    if (getDialog(MBLivePKPopupUtils.this) != null && getDialog(MBLivePKPopupUtils.this).isShowing()) {
                        if (getActivity(MBLivePKPopupUtils.this) == null) {
                            return;
                        }
                        // At zero the dialog is cancelled, which fires the dismiss listener and
                        // stops this timer; with the label shown above this happens about ten
                        // seconds after showing.
                        if (getCountdown(MBLivePKPopupUtils.this) <= 0) {
                            getDialog(MBLivePKPopupUtils.this).cancel();
                        } else {
                            // Label updates must run on the UI thread, so the text change and the
                            // decrement are posted to it; the decrement therefore happens after
                            // this tick returns.
                            getActivity(MBLivePKPopupUtils.this).runOnUiThread(() -> {
                                updateCountdown();
                            });
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        };
        // Shown before the window is configured, like the other dialogs here.
        dialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        WindowManager windowManager = null;
        Window window = dialog.getWindow();
        // Back press and outside touches cannot close the result; only the buttons or the
        // countdown do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        View dialog1View = LayoutInflater.from(activity).inflate(R.layout.dialog_pk_result, null);
        if (window != null) {
            window.setContentView(dialog1View);
            DisplayMetrics d = new DisplayMetrics();
            windowManager = window.getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With TOP gravity, a vertical margin of 0.23 places the dialog about 23% of the
            // screen height below the top edge.
            lp.verticalMargin = (float) 0.23;
            window.setAttributes(lp);
            window.setGravity(Gravity.TOP);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }


        TextView pkLeftUserName = dialog1View.findViewById(R.id.pkLeftUserName);
        TextView pkRightUserName = dialog1View.findViewById(R.id.pkRightUserName);

        ImageView pkLeftRankTag = dialog1View.findViewById(R.id.pk_result_rank_left_head);
        ImageView pkRightRankTag = dialog1View.findViewById(R.id.pk_result_rank_right_head);

        ImageView pkLeftRankIv = dialog1View.findViewById(R.id.pk_result_left_head_iv);
        ImageView pkRightRankIv = dialog1View.findViewById(R.id.pk_result_right_head_iv);

        ImageView pkResultLeftIv = dialog1View.findViewById(R.id.pkResultLeftIv);
        TextView winStreakLeftCount = dialog1View.findViewById(R.id.winStreakLeftCount);

        ImageView pkResultRightIv = dialog1View.findViewById(R.id.pkResultRightIv);
        TextView winStreakRightCount = dialog1View.findViewById(R.id.winStreakRightCount);

        TextView pkLeftScoreTv = dialog1View.findViewById(R.id.pkLeftScoreTv);
        TextView pkRightScoreTv = dialog1View.findViewById(R.id.pkRightScoreTv);


        ImageView iKnowIv = dialog1View.findViewById(R.id.pk_result_i_know_iv);
        iKnowTv = dialog1View.findViewById(R.id.iKnowTv);
        // Every way the dialog closes (buttons, countdown cancel, dismissDialog) runs resetState
        // with this dialog's timer.
        dialog.setOnDismissListener(dialog -> resetState(timer, dialog));
        iKnowIv.setOnClickListener(this::onIKnowIvClick);
        iKnowTv.setOnClickListener(this::onIKnowTvClick);

        // At least two entries are needed to fill both sides; with fewer, the dialog still shows
        // with its layout defaults and the countdown still runs.
        if (results != null && results.size() > 1) {
            PKAnchorResult left = results.get(0);
            PKAnchorResult right = results.get(1);
            //左
            if (null != left) {
                // Names are cut by truncateWithDots with a limit of 4.
                pkLeftUserName.setText(ViewFitterUtilKt.truncateWithDots(left.getNickname(), 4));
                GlideImageLoader.loadCircleImg(activity, left.getHeadimage(), pkLeftRankIv);
                pkLeftScoreTv.setText(String.valueOf(left.getTotalprice()));
                // The rank tag over the head is visible only for result code 1, and kept invisible
                // otherwise so the layout does not shift.
                ViewFitterUtilKt.setVisibleOrInvisible(pkLeftRankTag, left.getResult() == 1);
            }
            //右
            if (null != right) {
                pkRightUserName.setText(ViewFitterUtilKt.truncateWithDots(right.getNickname(), 4));
                GlideImageLoader.loadCircleImg(activity, right.getHeadimage(), pkRightRankIv);
                pkRightScoreTv.setText(String.valueOf(right.getTotalprice()));
                ViewFitterUtilKt.setVisibleOrInvisible(pkRightRankTag, right.getResult() == 1);
            }
            if (left != null && right != null) {
                ViewFitterUtilKt.setVisibleOrInvisible(pkResultLeftIv, true);
                ViewFitterUtilKt.setVisibleOrInvisible(pkResultRightIv, true);
                // Code 2 on both sides shows the not-achieved pair; code 2 on one side only falls
                // through to the lose image below.
                if (left.getResult() == 2 && right.getResult() == 2) {//双方均未达成
                    pkResultLeftIv.setImageResource(R.drawable.ic_pk_result_dialog_not_achieved_left);
                    pkResultRightIv.setImageResource(R.drawable.ic_pk_result_dialog_not_achieved_right);
                } else {
                    // Per side, code 0 shows a draw, code 1 a win, and any other code a loss.
                    if (left.getResult() == 0) {//平局
                        pkResultLeftIv.setImageResource(R.drawable.ic_pk_result_dialog_draw_left);
                    } else if (left.getResult() == 1) {//成功
                        //左边连胜次数大于0 显示图
                        if (left.getSuccnum() > 0) {
                            // A win with a streak uses a larger 120x77dp badge and shows the
                            // streak text; a plain win uses a 76x76dp image instead.
                            pkResultLeftIv.getLayoutParams().width = ViewFitterUtilKt.dpToPx(activity, 120);
                            pkResultLeftIv.getLayoutParams().height = ViewFitterUtilKt.dpToPx(activity, 77);
                            pkResultLeftIv.setImageResource(R.drawable.ic_pk_result_dialog_win_streak_left);
                            ViewFitterUtilKt.setViewVisibility(winStreakLeftCount, true);
                            SpanUtils spanUtils = SpanUtils.with(winStreakLeftCount);
                            // The streak is drawn as images, not text: a streak of 12 gives the
                            // digit images 1 and 2 followed by the streak icon.
                            List<Drawable> winStreakDrawables = getWinStreakDrawables(left.getSuccnum());
                            if (winStreakDrawables != null && winStreakDrawables.size() > 0) {
                                for (Drawable winStreakDrawable : winStreakDrawables) {
                                    spanUtils.appendImage(winStreakDrawable, 0);
                                }
                            }
                            // create() applies the built span to winStreakLeftCount, which was set
                            // with SpanUtils.with.
                            spanUtils.appendImage(R.drawable.ic_pk_result_dialog_win_streak_icon, 0).create();
                        } else {
                            pkResultLeftIv.getLayoutParams().width = ViewFitterUtilKt.dpToPx(activity, 76);
                            pkResultLeftIv.getLayoutParams().height = ViewFitterUtilKt.dpToPx(activity, 76);
                            pkResultLeftIv.setImageResource(R.drawable.ic_pk_result_dialog_win_left);
                        }
                    } else {//失败
                        pkResultLeftIv.setImageResource(R.drawable.ic_pk_result_dialog_lose_left);
                    }
                    // The right side follows the same rules as the left, using the right-hand
                    // images and the right streak count.
                    if (right.getResult() == 0) {//平局
                        pkResultRightIv.setImageResource(R.drawable.ic_pk_result_dialog_draw_right);
                    } else if (right.getResult() == 1) {//成功
                        //右侧连胜次数大于0显示图
                        if (right.getSuccnum() > 0) {
                            pkResultRightIv.getLayoutParams().width = ViewFitterUtilKt.dpToPx(activity, 120);
                            pkResultRightIv.getLayoutParams().height = ViewFitterUtilKt.dpToPx(activity, 77);
                            pkResultRightIv.setImageResource(R.drawable.ic_pk_result_dialog_win_streak_right);
                            ViewFitterUtilKt.setViewVisibility(winStreakRightCount, true);
                            SpanUtils spanUtils = SpanUtils.with(winStreakRightCount);
                            List<Drawable> winStreakDrawables = getWinStreakDrawables(right.getSuccnum());
                            if (winStreakDrawables != null && winStreakDrawables.size() > 0) {
                                for (Drawable winStreakDrawable : winStreakDrawables) {
                                    spanUtils.appendImage(winStreakDrawable, 0);
                                }
                            }
                            spanUtils.appendImage(R.drawable.ic_pk_result_dialog_win_streak_icon, 0).create();
                        } else {
                            pkResultRightIv.getLayoutParams().width = ViewFitterUtilKt.dpToPx(activity, 76);
                            pkResultRightIv.getLayoutParams().height = ViewFitterUtilKt.dpToPx(activity, 76);
                            pkResultRightIv.setImageResource(R.drawable.ic_pk_result_dialog_win_right);

                        }
                    } else {//失败
                        pkResultRightIv.setImageResource(R.drawable.ic_pk_result_dialog_lose_right);
                    }
                }
            }
        }

        // Starts ticking at once, then every 1000ms, until resetState cancels the timer.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Returns the instance's current result dialog field; the timer task reads it through this
     * accessor on every tick.
     */
    public static AlertDialog getDialog(MBLivePKPopupUtils mbLivePKPopupUtils) {
        return mbLivePKPopupUtils.dialog;
    }

    public static Activity getActivity(MBLivePKPopupUtils mbLivePKPopupUtils) {
        return mbLivePKPopupUtils.activity;
    }

    public static TextView getIKnowTv(MBLivePKPopupUtils mbLivePKPopupUtils) {
        return mbLivePKPopupUtils.iKnowTv;
    }
}
