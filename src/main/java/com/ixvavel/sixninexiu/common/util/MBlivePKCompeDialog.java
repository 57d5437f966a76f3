/*
 * Builds the live-room PK dialogs: the record history, the mode pickers, team setup, friend
 * selection, blacklist search, incoming invites, random matching and short tips. Most mode pickers
 * hide the caller's PopupWindow, and their close button shows that popup again only while the
 * static actionTaken flag is still false, so any path that starts a PK sets the flag before
 * cancelling. Requests and list loading are passed to LivePkManager; these methods only collect
 * input, show state and forward callbacks. Countdowns run on RxJava intervals or a CountDownTimer,
 * and their handles sit in static fields so a rebind, dismiss or completion can stop them. Theme
 * and punishment text carry over between showings of the choose-punish dialog through two static
 * strings.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.FriendPKInviteListAdapter;
import com.ixvavel.sixninexiu.adapter.FriendPKListAdapter;
import com.ixvavel.sixninexiu.adapter.MBLiveChatPKRecordAdapter;
import com.ixvavel.sixninexiu.adapter.MBlivePKCompeRecordAdapter;
import com.ixvavel.sixninexiu.bean.ChatPkSocketMsgData;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKRecord;
import com.ixvavel.sixninexiu.bean.PkRecordBean;
import com.ixvavel.sixninexiu.bean.TeamInfo;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.util.AppNavigator;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.LivePkManager;
import app.util.LogUtil;
import app.util.PkDialogClickListener;
import app.util.PkSubmitListener;
import app.util.TimeUtils2;
import app.util.ToastUtil2;
import app.util.ViewUtils;
import app.util.ViewUtils2;
import com.blankj.utilcode.util.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds only static methods and static fields, so the flag, the saved texts and the countdown
 * handles are shared by every dialog built here, whoever calls it. At most one value per field
 * exists at a time.
 */
public class MBlivePKCompeDialog {

    /**
     * Punishment text put back into the choose-punish dialog the next time it opens. It is written
     * only when that dialog is cancelled or closed with non-empty text, and nothing here clears
     * it.
     */
    private static String savedPunishContent;
    /**
     * Theme text kept the same way as savedPunishContent. It is restored into the theme field each
     * time the choose-punish dialog is built.
     */
    private static String savedPkTheme;
    /**
     * Shared by all dialogs. Most show methods reset it to false, and handlers set it to true once
     * the user starts a PK or leaves for another screen. Close buttons bring back the parent popup
     * or dialog only while it is false. Because it is static, opening a nested dialog also resets
     * it for the dialog underneath.
     */
    private static boolean actionTaken = false;

    // ─── PK 战绩记录 ───
    public static AlertDialog showPkRecordDialog(PopupWindow popupPKWindow, Context mContext,
                                                  final View rootView, List<PKRecord.PkRecordInfo> recordsList,
                                                  String type, String succPkNum, String WinPercent,
                                                  String allPKCount, LivePkManager.PkListListener recordListCallBack) {
        // A fresh record dialog starts with no action taken, so its close button returns the user
        // to the PK popup.
        actionTaken = false;
        // The popup is hidden so that only the record sheet stays on screen. The second identical
        // check below has no effect once the first has dismissed it.
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        // The dialog is shown before its window is configured. The width, animation, gravity and
        // content view are then applied to a window that already exists.
        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        // This call comes after setCancelable(false). On the platform Dialog, turning on
        // touch-outside cancel also makes the dialog cancelable again, so the order of these two
        // calls matters. An outside tap cancels without running the close handler, so the PK popup
        // is not shown again on that path.
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_record, null);
        View headerview =  LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_headview, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        // Only the width is overridden, using AppGlobals.getScreenShortSide. The height stays
        // whatever the dialog theme and layout give.
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own view has no text input at creation.
        // Clearing it lets any text field in the custom layout open the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // These summary fields belong to the header view. That view is attached to the grid
        // adapter below, so the totals scroll with the grid's records.
        TextView tvOveroll_number = (TextView) headerview.findViewById(R.id.tv_overoll_number);
        TextView tvWinNum = (TextView) headerview.findViewById(R.id.tv_win_number);
        TextView tvwinpercent = (TextView) headerview.findViewById(R.id.tv_win_odds);
        tvOveroll_number.setText(allPKCount);
        tvwinpercent.setText(WinPercent);
        tvWinNum.setText(succPkNum);
        RecyclerView lv_record = contentView.findViewById(R.id.lv_record);
        lv_record.setLayoutManager(new GridLayoutManager(mContext, 2));
        MBlivePKCompeRecordAdapter adapter = new MBlivePKCompeRecordAdapter();
        lv_record.setAdapter(adapter);
        // The grid only gets the initial records when type is empty. Records of type "2" go to the
        // chat record list instead. A null or empty list leaves both adapters without data.
        if (recordsList != null && recordsList.size() > 0 && TextUtils.isEmpty(type)) {
            adapter.setNewData(recordsList);
        }
        // The header is added whether or not any records were set, so the totals still show above
        // an empty grid.
        adapter.addHeaderView(headerview);
        RecyclerView chatPKRecord = contentView.findViewById(R.id.chatPKRecord);
        chatPKRecord.setLayoutManager(new LinearLayoutManager(mContext));
        MBLiveChatPKRecordAdapter chatPKRecordAdapter = new MBLiveChatPKRecordAdapter();
        // Only the chat record list gets an empty-state view. It uses the shared friend-list empty
        // layout with its own message.
        View itemEmptyView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_friend_list_empty_layout, null);
        TextView emptyTv = itemEmptyView.findViewById(R.id.emptyTv);
        emptyTv.setText("暂无欢乐斗记录");
        chatPKRecordAdapter.setEmptyView(itemEmptyView);
        chatPKRecord.setAdapter(chatPKRecordAdapter);
        // The empty check is covered by the equals test, so in effect only type "2" fills this
        // list.
        if(recordsList != null && recordsList.size() > 0 && !TextUtils.isEmpty(type) && TextUtils.equals(type,"2")){
            chatPKRecordAdapter.setNewData(recordsList);
        }

        TextView leftTv = contentView.findViewById(R.id.leftTv);
        TextView rightTv = contentView.findViewById(R.id.rightTv);
        TextView indicatorView = contentView.findViewById(R.id.indicatorView);
        // The left-tab behaviour lives in PkDialogClickListener. It receives the same views,
        // callback and grid adapter that selectLeftTab takes.
        leftTv.setOnClickListener(new PkDialogClickListener(indicatorView, leftTv, mContext, rightTv, lv_record, chatPKRecord, recordListCallBack, adapter));
        // Switches to the chat tab. The indicator moves by pinning both its start and end
        // constraints to rightTv, which centres it under that tab. The colours swap, the lists
        // trade visibility, and the callback refreshes the chat adapter with type "2".
        rightTv.setOnClickListener(view -> {
            ConstraintLayout.LayoutParams cstLayoutParams = (ConstraintLayout.LayoutParams) indicatorView.getLayoutParams();
            if(cstLayoutParams != null){
                cstLayoutParams.startToStart = R.id.rightTv;
                cstLayoutParams.endToEnd = R.id.rightTv;
                indicatorView.setLayoutParams(cstLayoutParams);
            }
            rightTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff567b));
            leftTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
            lv_record.setVisibility(View.GONE);
            chatPKRecord.setVisibility(View.VISIBLE);
            if(recordListCallBack != null){
                recordListCallBack.refresh(chatPKRecordAdapter,"2");
            }
        });
        // Closes the sheet and shows the PK popup again at the bottom of rootView, unless some
        // action has set actionTaken since the sheet opened.
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
        // Endless-scroll hook for the grid. It is checked on each onScrolled event, so loadMore
        // with an empty type may be requested more than once while the list rests at its end. Any
        // de-duplication is left to the callback.
        lv_record.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once no content remains below the viewport. This
                // can also be true on a scroll event for a list shorter than the screen.
                if(!lv_record.canScrollVertically(1)){
                    System.out.println("Scroll to the listview last item");
                    if(recordListCallBack != null){
                        recordListCallBack.loadMore(adapter,"");
                    }
                }
            }
        });
        // Same endless-scroll hook for the chat record list. It passes type "2" so the callback
        // can tell the two lists apart.
        chatPKRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!chatPKRecord.canScrollVertically(1)){
                    System.out.println("Scroll to the listview last item");
                    if(recordListCallBack != null){
                        recordListCallBack.loadMore(chatPKRecordAdapter,"2");
                    }
                }
            }
        });
        // The dialog is returned so the caller can keep a reference to it, for example to dismiss
        // it later.
        return alertdialog;
    }

    /**
     * Mirrors the right-tab handler in showPkRecordDialog. It pins the indicator under leftTv,
     * gives the left label the highlight colour, shows the grid, hides the chat list and asks the
     * callback to refresh the grid adapter with an empty type.
     */
    public static void selectLeftTab(TextView indicatorView,TextView leftTv, Context mContext, TextView rightTv, RecyclerView rvRecord, RecyclerView chatPKRecord, LivePkManager.PkListListener recordListCallBack, MBlivePKCompeRecordAdapter adapter, View v) {
        ConstraintLayout.LayoutParams cstLayoutParams = (ConstraintLayout.LayoutParams) indicatorView.getLayoutParams();
        // The layout params are checked before the cast result is used. A view that has not been
        // laid out in its ConstraintLayout parent can still have null params.
        if(cstLayoutParams != null){
            cstLayoutParams.startToStart = R.id.leftTv;
            cstLayoutParams.endToEnd = R.id.leftTv;
            indicatorView.setLayoutParams(cstLayoutParams);
        }
        leftTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        rvRecord.setVisibility(View.VISIBLE);
        chatPKRecord.setVisibility(View.GONE);
        if(recordListCallBack != null){
            recordListCallBack.refresh(adapter,"");
        }
    }

    // ─── 提交主题/惩罚：发送 PK 请求 ───
    public static void submitPkTheme(int pkType, TextView tvSelectTheme, TextView tvSelectPunish,
            Context context, LivePkManager livePkManager, int roomId,
            AlertDialog alertdialog, View view) {
        // pkType 0 needs both a theme and a punishment and sends a game invite with code 10. Any
        // other pkType needs only the theme and sends an MVP invite with code 32.
        if (pkType == 0) {
            if (!TextUtils.isEmpty(tvSelectTheme.getText().toString()) && !TextUtils.isEmpty(tvSelectPunish.getText().toString())) {
                livePkManager.sendGamePkInvite(roomId, 10, tvSelectTheme.getText().toString(), tvSelectPunish.getText().toString());
            } else {
                ToastUtil2.showToast(context,"没有填写主题或者内容");
                // When text is missing, the method returns after the toast. The dialog stays open
                // and actionTaken keeps its value, so the user can fill in the field and submit
                // again.
                return;
            }
        } else {
            if (!TextUtils.isEmpty(tvSelectTheme.getText().toString())) {
                livePkManager.sendMvpPkInvite(roomId,32,tvSelectTheme.getText().toString());
            } else {
                ToastUtil2.showToast(context,"没有填写主题");
                return;
            }
        }
        // The flag is set before cancelling, so the parent is not shown again. Cancelling also
        // runs any cancel listener on alertdialog, such as the one in showChoosePunishDialog that
        // stores the entered theme and punishment.
        actionTaken = true;
        alertdialog.cancel();
    }

    // ─── 欢乐斗 PK 类型选择 ───
    public static AlertDialog showPkGameDialog(PopupWindow popupPKWindow, Context mContext, View rootView, LivePkManager livePkManager) {
        // Entering the happy-fight picker clears the flag. Closing it therefore goes back to the
        // PK popup unless one of the two entries below is used.
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_game_new, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText("欢乐斗");
        // Both entries set actionTaken, hand the still-valid dialog to loadTeamInitInfo and then
        // cancel it. They differ only in the first boolean passed. A cancelled AlertDialog can be
        // shown again, which bindTeamDialog relies on for its parent.
        contentView.findViewById(R.id.friendLayout).setOnClickListener((View v) -> {
            actionTaken = true;
            if (livePkManager != null) livePkManager.loadTeamInitInfo(mContext, alertdialog, false, true);
            alertdialog.cancel();
        });
        contentView.findViewById(R.id.randomLayout).setOnClickListener((View v) -> {
            actionTaken = true;
            if (livePkManager != null) livePkManager.loadTeamInitInfo(mContext, alertdialog, true, true);
            alertdialog.cancel();
        });
        CheckBox ck = (CheckBox) contentView.findViewById(R.id.iv_ischoose);
        // The checkbox mirrors isReceiveFriendPk, where 1 means checked. Tapping the surrounding
        // row passes the box to switchFriendInvite, which is left to change both the setting and
        // the box.
        ck.setChecked(livePkManager.isReceiveFriendPk == 1);
        contentView.findViewById(R.id.pk_choose_import).setOnClickListener(v -> livePkManager.switchFriendInvite(ck));
        TextView tvOnlineFriend = (TextView) contentView.findViewById(R.id.tv_online_friend);
        // The online-friend count is read once, when the dialog is built. It is not updated while
        // the dialog stays open.
        tvOnlineFriend.setText(String.format("在线好友：%s", livePkManager.getFriendCount()));
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener((View v) -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
        return alertdialog;
    }

    // ─── 礼物比拼PK ───
    public static void showGiftCompareDialog(PopupWindow popupPKWindow, Context mContext, View rootView, LivePkManager livePkManager) {
        // This picker hides the popup with a single check. Closing it shows the popup again unless
        // the sponsor button was used.
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_gift_new, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        CheckBox is_runway_btn = (CheckBox) contentView.findViewById(R.id.is_runway_btn);
        // The runway checkbox is disabled, so it only shows its state from the layout and cannot
        // be toggled here.
        is_runway_btn.setEnabled(false);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        View tv_runking_rule = contentView.findViewById(R.id.tv_runking_rule);
        tvTitle.setText("礼物比拼");
        // The rules entry is made invisible. Its handler would open AdvertiseActivity with url,
        // title and advertiseMentTitle extras, where the URL is resolved through
        // DomainConfigManager.
        tv_runking_rule.setVisibility(View.INVISIBLE);
        tv_runking_rule.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AdvertiseActivity.class);
            intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.liveshow.example/activity/activity_manual/mobile"));
            intent.putExtra("title", "PK规则");
            intent.putExtra("advertiseMentTitle", "PK规则");
            mContext.startActivity(intent);
        });
        // The flag is set and the dialog cancelled before sendPkInvite is called, so the close
        // path cannot show the popup again after the invite starts.
        contentView.findViewById(R.id.sponsor_pk_buy).setOnClickListener((View v) -> {
            actionTaken = true;
            alertdialog.cancel();
            livePkManager.sendPkInvite();
        });
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener((View v) -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
        // The mic row only shows a toast. It starts no request.
        contentView.findViewById(R.id.ll_mic).setOnClickListener((View v) -> {
            ToastUtil2.showToast(mContext, "不支持开启连麦");
        });
    }

    // ─── 联屏对抗 ───
    public static void showJointBattleDialog(PopupWindow popupPKWindow, Context mContext, View rootView, LivePkManager livePkManager) {
        // Reuses the shared game-picker layout with its own title and codes. The friend entry
        // opens the friend picker with type 0, and the random entry sends a game invite with room
        // id -1 and code 9 and no theme or punishment.
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_game_new, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText("联屏对抗");
        // actionTaken is not set here. showSelectFriendDialog resets it, dismisses this dialog
        // and, if closed without action, shows this dialog again.
        contentView.findViewById(R.id.friendLayout).setOnClickListener((View v) -> {
            showSelectFriendDialog(alertdialog, mContext, livePkManager, 0);
        });
        contentView.findViewById(R.id.randomLayout).setOnClickListener((View v) -> {
            actionTaken = true;
            livePkManager.sendGamePkInvite(-1,9,null,null);
            alertdialog.cancel();
        });
        CheckBox ck = (CheckBox) contentView.findViewById(R.id.iv_ischoose);
        ck.setChecked(livePkManager.isReceiveFriendPk == 1);
        contentView.findViewById(R.id.pk_choose_import).setOnClickListener(v -> livePkManager.switchFriendInvite(ck));
        TextView tvOnlineFriend = (TextView) contentView.findViewById(R.id.tv_online_friend);
        tvOnlineFriend.setText(String.format("在线好友：%s", livePkManager.getFriendCount()));
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener((View v) -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
    }

    // ─── MVP 激战模式 ───
    public static void showMvpChallengeDialog(PopupWindow popupPKWindow, Context mContext, View rootView, LivePkManager livePkManager) {
        // Same layout and flow as the joint-battle picker. The friend picker is opened with type
        // 1, and the random entry sends an MVP invite with room id -1, code 31 and a null theme.
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_game_new, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText("MVP激战模式");
        contentView.findViewById(R.id.friendLayout).setOnClickListener((View v) -> {
            showSelectFriendDialog(alertdialog, mContext, livePkManager, 1);
        });
        contentView.findViewById(R.id.randomLayout).setOnClickListener((View v) -> {
            actionTaken = true;
            livePkManager.sendMvpPkInvite(-1,31,null);
            alertdialog.cancel();
        });
        CheckBox ck = (CheckBox) contentView.findViewById(R.id.iv_ischoose);
        ck.setChecked(livePkManager.isReceiveFriendPk == 1);
        contentView.findViewById(R.id.pk_choose_import).setOnClickListener(v -> livePkManager.switchFriendInvite(ck));
        TextView tvOnlineFriend = (TextView) contentView.findViewById(R.id.tv_online_friend);
        // The count is joined by string concatenation rather than String.format. The text comes
        // out the same as in the other pickers.
        tvOnlineFriend.setText("在线好友：" + livePkManager.getFriendCount());
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener((View v) -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
    }

    // 排位赛开始弹窗
    public static void showRankStartDialog(PopupWindow popupPKWindow, Context mContext,
                                           View rootView, LivePkManager livePkManager) {
        // The rank start sheet hides the popup once. Its back icon shows the popup again only if
        // neither the start button nor the rules button was used.
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_play_start_rank, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The dialog is cancelled before showRankPk, so any UI the manager shows for ranked PK
        // appears after this sheet is gone.
        contentView.findViewById(R.id.start_rank_iv).setOnClickListener((View v) -> {
            actionTaken = true;
            alertdialog.cancel();
            livePkManager.showRankPk();
        });
        // Opening the rules page counts as an action. Coming back from that page therefore does
        // not show the PK popup again.
        contentView.findViewById(R.id.rule_iv).setOnClickListener((View v) -> {
            actionTaken = true;
            alertdialog.cancel();
            AppNavigator.openGameActivity(mContext, "https://www.liveshow.example/mActive/index.html#/paragraph?v=1&isLive=true&type=11 ", "S3排位赛", 1);
        });
        contentView.findViewById(R.id.back_icon_iv).setOnClickListener((View v) -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
    }

    // ─── 聊天室PK组队 ───
    private static Disposable inviteDisposable;
    /**
     * Handle of the team dissolve countdown. It is disposed when bindTeamDialog runs again, when
     * the team dialog's close icon is used, and when the countdown completes.
     */
    private static Disposable countdownDisposable;
    public static AlertDialog showTeamInviteDialog(AlertDialog mAlertdialog, Context mContext, TeamInfo mTeamInfo, LivePkManager livePkManager) {

        // The team dialog cannot be cancelled by outside taps. It closes only through its close
        // icon or through calls made on the dialog elsewhere.
        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(false);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_select_by_chat_mode, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Binding must come after setContentView, because bindTeamDialog finds its views through
        // the dialog window. It can also be called again on the same dialog to refresh it, which
        // is why it first stops any running countdown.
        bindTeamDialog(mAlertdialog,alertdialog,mContext,mTeamInfo,livePkManager);
        return alertdialog;
    }

    public static void bindTeamDialog(AlertDialog parentAlertDialog, AlertDialog childAlertDialog, Context mContext, TeamInfo mTeamInfo, LivePkManager livePkManager){
        // Each bind resets the flag. Unless something sets it afterwards, closing the team dialog
        // shows the parent again.
        actionTaken = false;
        RoundTextView durationForTenMinutes = childAlertDialog.findViewById(R.id.durationForTenMinutes);
        RoundTextView durationForTwentyMinutes = childAlertDialog.findViewById(R.id.durationForTwentyMinutes);
        RoundTextView durationForThirtyMinutes = childAlertDialog.findViewById(R.id.durationForThirtyMinutes);
        TextView dissolveCountDownTv = childAlertDialog.findViewById(R.id.dissolveCountDownTv);
        TextView startChatPkTv = childAlertDialog.findViewById(R.id.startChatPkTv);
        RecyclerView pkUserList = childAlertDialog.findViewById(R.id.pkUserList);
        // An earlier countdown is stopped first. Otherwise a rebind would leave two timers writing
        // to the same label.
        if(countdownDisposable != null){
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pkUserList.setLayoutManager(linearLayoutManager);
        pkUserList.setNestedScrollingEnabled(false);
        final FriendPKInviteListAdapter teamInviteListAdapter = new FriendPKInviteListAdapter(mContext);
        pkUserList.setAdapter(teamInviteListAdapter);
        // A tap on a child view of a member slot asks the manager to remove that member by uid,
        // passing no dialog. Items the adapter cannot return (null) are ignored.
        teamInviteListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PKAnchorInfo item = teamInviteListAdapter.getItem(position);
            if (livePkManager != null && item != null) {
                livePkManager.removeTeamMember(null, item.getUid());
            }
        });

        // Stays empty when no team info is given. It is captured as finalUids for both friend-list
        // loads below.
        String uids = "";
        if (mTeamInfo != null) {
            uids = mTeamInfo.getUids();
            int createUid = mTeamInfo.getCreateUid();
            int duration = mTeamInfo.getDuration();
            List<PKAnchorInfo> userList = mTeamInfo.getUserList();
            // The size is taken before padding, so the later checks for three or more members
            // count only real members. For example, 2 members get 2 empty placeholders for 4
            // slots, while the start button stays disabled because 2 is less than 3.
            int userSize = userList.size();
            if(userSize < 4){
                int lesser = 4 - userSize;
                for(int index = 0; index < lesser; index++){
                    userList.add(new PKAnchorInfo());
                }
            }
            teamInviteListAdapter.setNewData(userList);
            // The current user counts as creator when their uid matches createUid, or when
            // createUid is 0. Creators can pick the duration and start the chat. Everyone else
            // sees a read-only duration and a leave button.
            if ((AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == createUid) || createUid == 0) {
                durationForTenMinutes.setVisibility(View.VISIBLE);
                durationForTwentyMinutes.setVisibility(View.VISIBLE);
                durationForThirtyMinutes.setVisibility(View.VISIBLE);
                durationForTenMinutes.setEnabled(true);
                durationForTwentyMinutes.setEnabled(true);
                durationForThirtyMinutes.setEnabled(true);
                // The saved duration in minutes picks which of the three chips gets the highlight
                // stroke and text. Any value other than 10, 20 or 30 leaves all chips with their
                // layout styling.
                switch (duration) {
                    case 10:
                        durationForTenMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
                        durationForTenMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
                        durationForTwentyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
                        durationForTwentyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        durationForThirtyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
                        durationForThirtyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        break;
                    case 20:
                        durationForTenMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
                        durationForTenMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        durationForTwentyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
                        durationForTwentyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
                        durationForThirtyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
                        durationForThirtyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        break;
                    case 30:
                        durationForTenMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
                        durationForTenMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        durationForTwentyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
                        durationForTwentyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        durationForThirtyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
                        durationForThirtyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
                        break;
                }
                // The start handler keeps the duration read at bind time. A later chip tap only
                // calls editTeamInfo, so setPkStart sees the new value only after the dialog is
                // bound again.
                startChatPkTv.setOnClickListener(v -> {
                    if(livePkManager != null){
                        livePkManager.setPkStart(childAlertDialog,duration);
                    }
                });
                startChatPkTv.setText("开启畅聊");
                // For example, with 3 real members the button is enabled; with 2 it stays disabled
                // even though 4 slots are shown.
                startChatPkTv.setEnabled(userSize >= 3);
            } else {
                // Non-creators see only the chip for the chosen duration. It has a transparent
                // stroke and is disabled, so its click handler below never fires for them.
                durationForTenMinutes.setVisibility(duration == 10 ? View.VISIBLE: View.GONE);
                durationForTwentyMinutes.setVisibility(duration == 20 ? View.VISIBLE: View.GONE);
                durationForThirtyMinutes.setVisibility(duration == 30 ? View.VISIBLE: View.GONE);
                durationForTenMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.transparent));
                durationForTenMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                durationForTwentyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.transparent));
                durationForTwentyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                durationForThirtyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.transparent));
                durationForThirtyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                durationForTenMinutes.setEnabled(false);
                durationForTwentyMinutes.setEnabled(false);
                durationForThirtyMinutes.setEnabled(false);
                startChatPkTv.setEnabled(true);
                startChatPkTv.setText("退出组队");
                // The leave button removes the current user, passing this dialog to the manager.
                // Nothing happens when no user is logged in.
                startChatPkTv.setOnClickListener(v -> {
                    if(livePkManager != null && AppGlobals.currentUser != null){
                        livePkManager.removeTeamMember(childAlertDialog, AppGlobals.currentUser.getUid());
                    }
                });
            }
            int outtime = mTeamInfo.getOuttime();
            // The dissolve countdown is shown only with at least 3 real members and a positive
            // timeout. Otherwise the label is INVISIBLE but still keeps its space.
            dissolveCountDownTv.setVisibility(userSize >= 3 && outtime > 0 ? View.VISIBLE: View.INVISIBLE);
            // The visibility test repeats the condition above, so the timer starts exactly when
            // the label is shown.
            if(outtime > 0 && dissolveCountDownTv.getVisibility() == View.VISIBLE) {
                // interval(0, 1s) emits 0, 1, 2 and so on, starting at once. take(outtime+1) with
                // outtime minus tick gives outtime down to 0. For example, outtime 5 emits 5, 4,
                // 3, 2, 1, 0, six values over five seconds. Results are observed on the main
                // thread so the label can be changed.
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                        .take(outtime+1)
                        .map(aLong -> { return outtime - aLong; })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // The handle is stored in the shared field so a rebind or the
                                // close icon can stop this countdown early.
                                setCountdownDisposable(d);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Each remaining-second value is formatted by TimeUtils2 and
                                // inserted into the dissolve message.
                                String formatMinutesAndSeconds = TimeUtils2.formatMinutesAndSeconds(aLong);
                                if(dissolveCountDownTv != null) {
                                    dissolveCountDownTv.setText(String.format("%s未开启将自动解散组队", formatMinutesAndSeconds));
                                }
                            }

                            @Override
                            public void onComplete() {
                                // On the last value, the shared handle is disposed and cleared. A
                                // timer that a rebind already replaced was disposed first and does
                                // not reach this point.
                                if(getCountdownDisposable() != null){
                                    getCountdownDisposable().dispose();
                                    setCountdownDisposable(null);
                                }
                            }
                        });
            }
        }
        // 待邀请好友列表
        TextView friendCountTv = childAlertDialog.findViewById(R.id.friendCountTv);
        RecyclerView lvIdrident = childAlertDialog.findViewById(R.id.lv_frident);
        // The invitable-friend list loads with type 2 and the team's uids. The false flag here
        // differs from the true flag passed by the refresh button.
        lvIdrident.setLayoutManager(new LinearLayoutManager(mContext));
        lvIdrident.setNestedScrollingEnabled(false);
        FriendPKListAdapter adapter = new FriendPKListAdapter();
        lvIdrident.setAdapter(adapter);
        View friendEmptyView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_friend_list_empty_layout, null);
        adapter.setEmptyView(friendEmptyView);
        String finalUids = uids;
        livePkManager.loadFriendList(childAlertDialog, adapter,2, finalUids,false);
        // Html.fromHtml colours only the bracketed count. The count is read once, when binding.
        friendCountTv.setText(Html.fromHtml("在线好友<font color='#ff638a'>（"+ livePkManager.getFriendCount()+"）</font>"));
        // Each chip restyles all three chips at once, before the server answers, then sends the
        // new minutes through editTeamInfo. These chips are clickable only in the creator view,
        // where they are enabled.
        durationForTenMinutes.setOnClickListener(v -> {
            durationForTenMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
            durationForTenMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
            durationForTwentyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
            durationForTwentyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            durationForThirtyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
            durationForThirtyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            if(livePkManager != null){
                livePkManager.editTeamInfo(10);
            }
        });
        durationForTwentyMinutes.setOnClickListener(v -> {
            durationForTenMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
            durationForTenMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            durationForTwentyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
            durationForTwentyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
            durationForThirtyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
            durationForThirtyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            if(livePkManager != null){
                livePkManager.editTeamInfo(20);
            }
        });
        durationForThirtyMinutes.setOnClickListener(v -> {
            durationForTenMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
            durationForTenMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            durationForTwentyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2));
            durationForTwentyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            durationForThirtyMinutes.getDelegate().setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
            durationForThirtyMinutes.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b));
            if(livePkManager != null){
                livePkManager.editTeamInfo(30);
            }
        });
        // The refresh link reloads the same list with the same uids and true as the last argument.
        childAlertDialog.findViewById(R.id.refreshDataTv).setOnClickListener(v -> {
            if(livePkManager != null){
                livePkManager.loadFriendList(childAlertDialog, adapter,2,finalUids, true);
            }
        });
        View dismissIv = childAlertDialog.findViewById(R.id.iv_dismiss);
        // ClickUtils.expandClickArea widens the small close icon's touch area by 15 on each side.
        ClickUtils.expandClickArea(dismissIv,15);
        // The countdown is disposed before cancelling so it stops writing to a closed dialog.
        // Nothing in this method sets actionTaken, so the parent dialog comes back unless other
        // code set the flag after binding.
        dismissIv.setOnClickListener((View v) -> {
            if(countdownDisposable != null){
                countdownDisposable.dispose();
                countdownDisposable = null;
            }
            childAlertDialog.cancel();
            if (!actionTaken){
                if(parentAlertDialog != null){
                    parentAlertDialog.show();
                }
            }
        });
    }

    // ─── 选择好友 ───
    public static void showSelectFriendDialog(AlertDialog mAlertdialog, Context mContext, LivePkManager livePkManager, int type) {
        // Resets the flag and hides the parent picker. The type value is passed through to
        // loadFriendList; startFriendPk maps the values 0, 1 and 3 to invite codes.
        actionTaken = false;
        if (mAlertdialog.isShowing()) mAlertdialog.dismiss();
        if (mAlertdialog.isShowing()) mAlertdialog.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_select, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView selectFrident = (TextView) contentView.findViewById(R.id.select_frident);
        RecyclerView lvIdrident = contentView.findViewById(R.id.lv_frident);
        lvIdrident.setLayoutManager(new LinearLayoutManager(mContext));
        FriendPKListAdapter adapter = new FriendPKListAdapter();
        lvIdrident.setAdapter(adapter);
        // Friends load into the adapter asynchronously through the manager, with an empty uid
        // filter and false as the last argument. The dialog is passed so the manager can close it
        // once a friend is picked.
        livePkManager.loadFriendList(alertdialog, adapter, type, "",false);
        selectFrident.setText(Html.fromHtml("在线好友<font color='#ff638a'>（"+ livePkManager.getFriendCount()+"）</font>"));
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener((View v) -> {
            alertdialog.cancel();
            // Closing without an action shows the parent picker again. The same AlertDialog
            // instance is reused, with its listeners intact.
            if (!actionTaken) mAlertdialog.show();
        });
    }

    // ─── 主题/惩罚内容输入 ───
    public static void showThemeInputDialog(Context mContext, TextView textView, String title) {
        // A centered input box with no window animation. It writes the confirmed text straight
        // into the TextView it was given, so the caller reads the result from that view.
        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pk_theme_select, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        // Clearing this flag matters here, because the layout has a text field that needs the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        EditText etContent = contentView.findViewById(R.id.et_content);
        TextView tvContent = contentView.findViewById(com.zalvotia.ttad.video.R.id.tv_content);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Tapping the suggestion text copies it into the field. The user can then confirm it as is
        // or edit it.
        contentView.findViewById(com.zalvotia.ttad.video.R.id.tv_content).setOnClickListener(v -> {
            etContent.setText(tvContent.getText().toString());
        });
        contentView.findViewById(com.zalvotia.oaid.R.id.tv_cancel).setOnClickListener((View v) -> {
            alertdialog.cancel();
        });
        // Empty input shows a toast and keeps the box open. Otherwise the text is copied to the
        // target view and the box closes.
        contentView.findViewById(R.id.tv_affirm).setOnClickListener((View v) -> {
            if (TextUtils.isEmpty(etContent.getText())) {
                ToastUtil2.showToast(mContext, "您当前输入的值为空喔！");
            } else {
                textView.setText(etContent.getText().toString());
                alertdialog.cancel();
            }
        });
    }

    // ─── 黑名单管理 ───
    public static void showBlackListDialog(Context mContext, final View rootView, PopupWindow popupPKWindow, LivePkManager livePkManager) {
        // Resets the flag and hides the popup. The close button shows the popup again unless an
        // action was taken.
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_black_list, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The help overlay toggles through ViewUtils.setVisibilityOrToggle. The help button shows
        // it and tapping the overlay hides it.
        View help_bg = contentView.findViewById(R.id.rl_blacklist_help_bg);
        contentView.findViewById(R.id.pk_close).setOnClickListener((View v) -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
        ListView mListView = (ListView) contentView.findViewById(R.id.lv_frident);
        // Adding to the blacklist opens the anchor search dialog. That dialog dismisses this one
        // and resets actionTaken.
        contentView.findViewById(R.id.tv_add_black).setOnClickListener((View v) -> {
            showSeekAnchorDialog(mContext, alertdialog, livePkManager);
        });
        contentView.findViewById(R.id.pk_help).setOnClickListener(v -> {
            ViewUtils.setVisibilityOrToggle(help_bg, View.VISIBLE);
            LogUtil.logVerbose("显示帮助");
        });
        help_bg.setOnClickListener(v -> {
            ViewUtils.setVisibilityOrToggle(help_bg, View.GONE);
            LogUtil.logVerbose("隐藏帮助");
        });
        // The blacklist is loaded straight into the ListView by the manager, after all handlers
        // are wired.
        livePkManager.loadBlackList(mListView);
    }

    // ─── 搜索主播 ───
    public static void showSeekAnchorDialog(Context mContext, AlertDialog mAlertdialog, LivePkManager livePkManager) {
        // Resets the flag and hides the calling dialog. The cancel button here does not show it
        // again; it only closes this dialog and calls handleBlackListItem with null.
        actionTaken = false;
        if (mAlertdialog.isShowing()) mAlertdialog.dismiss();
        if (mAlertdialog.isShowing()) mAlertdialog.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_seek_anchor, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        EditText mAutoCompleteTextView = (EditText) contentView.findViewById(R.id.search_input);
        View mButtonReset = contentView.findViewById(R.id.input_reset);
        ListView mListView = (ListView) contentView.findViewById(R.id.lv_frident);
        contentView.findViewById(R.id.rl_list_root);
        contentView.findViewById(R.id.cacle_btn).setOnClickListener(v -> {
            alertdialog.cancel();
            livePkManager.handleBlackListItem(null);
        });
        mAutoCompleteTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a search only on key down. It hides the soft keyboard if the input
                // method is active, then searches with the field's current text. Returning true
                // consumes the down event; the matching key-up returns false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_DOWN == event.getAction()) {
                    InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mgr.isActive()) {
                        mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    livePkManager.searchBlackList(mListView, mAutoCompleteTextView.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The reset button is visible only while the field has text, and is checked after
            // every edit.
            @Override
            public void afterTextChanged(Editable s) {
                String c = s.toString();
                if (TextUtils.isEmpty(c)) {
                    mButtonReset.setVisibility(View.INVISIBLE);
                } else {
                    mButtonReset.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing the text triggers afterTextChanged, which hides the reset button again.
        mButtonReset.setOnClickListener(((View v) -> {
            mAutoCompleteTextView.setText("");
        }));
    }

    // ─── 配对倒计时 ───
    private static Disposable matchDisposable;
    /**
     * Counts up with no end until the handle is disposed. Any earlier count is stopped first so
     * only one timer writes a label.
     */
    public static void startMatchCountdown(final TextView countdownTextView) {

        if(matchDisposable != null){
            matchDisposable.dispose();
            matchDisposable = null;
        }
        // interval(1s) first emits 0 after one second, then 1, 2 and so on. So the label shows the
        // formatted elapsed seconds minus one, for example 4 at five seconds. Results are moved to
        // the main thread before the text changes.
        Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The handle is published as soon as the subscription is made, before the
                        // first tick. Cancel and dismiss handlers can therefore stop it at any
                        // time.
                        setMatchDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        String formatMinutesAndSeconds = TimeUtils2.formatMinutesAndSeconds(aLong);
                        if(countdownTextView != null) {
                            countdownTextView.setText(String.format("匹配中 %s", formatMinutesAndSeconds));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the same handle it stores, so a caller can assign and chain in one call.
     */
    public static Disposable setMatchDisposable(Disposable d) {
        matchDisposable = d;
        return d;
    }

    // ─── 喵汪大作战PK ───
    public static void showCatBattleDialog(PopupWindow popupPKWindow,
            Context mContext, View rootView, LivePkManager livePkManager) {
        // Same layout and flow as the other game pickers. The friend entry uses type 3, a help
        // icon is shown, and the random entry sends a game invite with room id -1 and code 91.
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_pk_game_new, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText("喵汪大作战");
        contentView.findViewById(R.id.friendLayout).setOnClickListener(v -> {
            showSelectFriendDialog(alertdialog, mContext, livePkManager, 3);
        });
        ImageView iv_pk_question = contentView.findViewById(R.id.iv_pk_question);
        ViewUtils2.setVisible(iv_pk_question);
        // The help icon sends no intent. It posts the action_open_live_room_web event through
        // EventManager, with a bundle holding the page url and show_type 1.
        iv_pk_question.setOnClickListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.liveshow.example/activity/ac2024/MayDay/game_pk2.html?isLive=true");
            bundle.putInt("show_type", 1);
            EventManager.getInstance().sendActionWithBundle("action_open_live_room_web", bundle);
        });
        contentView.findViewById(R.id.randomLayout).setOnClickListener((View v) -> {
            actionTaken = true;
            livePkManager.sendGamePkInvite(-1,91,null,null);
            alertdialog.cancel();
        });
        CheckBox ck = (CheckBox) contentView.findViewById(R.id.iv_ischoose);
        ck.setChecked(livePkManager.isReceiveFriendPk == 1);
        contentView.findViewById(R.id.pk_choose_import).setOnClickListener(v -> livePkManager.switchFriendInvite(ck));
        TextView tvOnlineFriend = (TextView) contentView.findViewById(R.id.tv_online_friend);
        tvOnlineFriend.setText(String.format("在线好友：%s", livePkManager.getFriendCount()));
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener((View v) -> {
            alertdialog.cancel();
            if (!actionTaken) popupPKWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        });
    }

    // ─── 好友邀请PK弹窗 ───
    @SuppressLint("CheckResult")
    public static void showChatPkInviteDialog(Context mContext, ChatPkSocketMsgData msgData, LivePkManager livePkManager) {
        // Returns without showing anything when the context, manager or message is missing.
        if(mContext == null || livePkManager == null || msgData == null) return;
        actionTaken = false;
        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(false);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_chat_pk_invite_friend_dialog, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        // The popup wraps its content, has no dim, and is pinned to the centre with zero offsets.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0f;
        attributes.x = 0;
        attributes.y = 0;
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it, so the
        // live room stays usable while the invite is on screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        ImageView anchorIcon = contentView.findViewById(R.id.anchorIcon);
        TextView nickNameTv = contentView.findViewById(R.id.nickNameTv);
        GlideImageLoader.loadCircleImg(mContext, msgData.getSrcHeadimage(), anchorIcon);
        nickNameTv.setText(msgData.getSrcNickname());
        TextView refuseInviteTv = contentView.findViewById(R.id.refuseInviteTv);
        // Each invite keeps its own countdown handle, so a newer dialog does not stop this one.
        final Disposable[] inviteHandle = new Disposable[1];
        // Emits 10 down to 0, one per second with the first at once: 11 values from take(11)
        // mapped as 10 minus tick. When the sequence completes the invite is refused on the user's
        // behalf.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11L)
                .map(aLong -> { return 10L - aLong; })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        inviteHandle[0] = d;
                        // The handle is kept both in the local holder and in the shared field.
                        // getInviteDisposable therefore returns the newest invite's countdown.
                        setInviteDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(refuseInviteTv != null) {
                            refuseInviteTv.setText(String.format("拒绝(%s)", aLong));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(livePkManager != null){
                            livePkManager.refuseFriendInvite(alertdialog, msgData.getSrcUid());
                        }
                        // The manager is asked to refuse first; the handle is disposed afterwards.
                        disposeHandle(inviteHandle);
                    }
                });

        refuseInviteTv.setOnClickListener((View v) -> {
            // The handle is disposed before refusing so the countdown cannot complete later and
            // send a second refusal.
            disposeHandle(inviteHandle);
            if(livePkManager != null){
                livePkManager.refuseFriendInvite(alertdialog, msgData.getSrcUid());
            }
        });
        contentView.findViewById(R.id.acceptInviteTv).setOnClickListener(v -> {
            if(livePkManager != null){
                // On accept, the running countdown handle goes to the manager instead of being
                // disposed here. The dismiss listener disposes it once the dialog goes away.
                livePkManager.acceptFriendInvite(alertdialog, inviteHandle[0], msgData.getSrcUid());
            }
        });
        // Any dismissal, whether by refuse, accept or timeout, ends the countdown through the same
        // idempotent helper.
        alertdialog.setOnDismissListener(d ->{
            disposeHandle(inviteHandle);
        });
    }

    /**
     * Returns the newest invite countdown, or null once that handle has been disposed through
     * disposeHandle.
     */
    public static Disposable getInviteDisposable() {
        return inviteDisposable;
    }

    public static Disposable setInviteDisposable(Disposable disposable) {
        inviteDisposable = disposable;
        return inviteDisposable;
    }

    /**
     * Safe to call more than once, since the slot is nulled after the first call. The shared field
     * is cleared only when it still holds this handle, so disposing an older invite leaves a newer
     * invite's handle in place.
     */
    private static void disposeHandle(Disposable[] handle) {
        if (handle[0] != null) {
            handle[0].dispose();
            if (inviteDisposable == handle[0]) inviteDisposable = null;
            handle[0] = null;
        }
    }

    public static Disposable getCountdownDisposable() {
        return countdownDisposable;
    }

    public static Disposable setCountdownDisposable(Disposable disposable) {
        countdownDisposable = disposable;
        return countdownDisposable;
    }

    // ─── 随机匹配对战弹窗 ───
    @SuppressLint("CheckResult")
    public static AlertDialog showRandomMatchDialog(PopupWindow popupPKWindow, Context mContext, LivePkManager livePkManager) {

        // Returns null without showing anything when the context or manager is missing.
        // popupPKWindow is used without a null check.
        if(mContext == null || livePkManager == null) return null;
        actionTaken = false;
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();
        if (popupPKWindow.isShowing()) popupPKWindow.dismiss();

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(false);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_chat_pk_random_match_dialog, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0f;
        attributes.x = 0;
        attributes.y = 0;
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.rightAnimation);
        // The match panel sits at the right edge and slides in with rightAnimation. Its x offset
        // therefore counts from the right edge, which WindowDragListener depends on.
        window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // The listener goes on the decor view so the whole panel can be dragged across the screen.
        window.getDecorView().setOnTouchListener(new WindowDragListener(alertdialog));
        // The count-up handle is stored in matchDisposable, and any count-up already running is
        // stopped.
        startMatchCountdown(contentView.findViewById(R.id.matchTimeTv));
        contentView.findViewById(R.id.cancelMatchTv).setOnClickListener(v -> {
            if(livePkManager != null){
                // The current shared handle is handed over, together with true, so the manager can
                // stop the count-up as part of cancelling.
                livePkManager.cancelRandomMatch(alertdialog, matchDisposable,true);
            }
        });
        // However the panel closes, the count-up is disposed and the shared field cleared, so the
        // next match starts from zero.
        alertdialog.setOnDismissListener(d ->{
            if(matchDisposable != null){
                matchDisposable.dispose();
                matchDisposable = null;
            }
        });
        return alertdialog;
    }

    // ─── 聊天室PK全局提示弹窗 ───
    @SuppressLint("CheckResult")
    public static AlertDialog showChatPkTipsDialog(Context mContext, String errorMsg) {

        // Returns null without showing anything when there is no context or no message. An empty
        // message therefore produces no dialog.
        if(mContext == null || TextUtils.isEmpty(errorMsg)) return null;
        actionTaken = false;

        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(false);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_chat_pk_tips_dialog, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Unlike the invite popup, the tip dims the screen behind it by half. FLAG_NOT_TOUCH_MODAL
        // still lets outside touches through.
        attributes.dimAmount = 0.5f;
        attributes.x = 0;
        attributes.y = 0;
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        ImageView closeDialog = contentView.findViewById(R.id.closeDialog);
        TextView tipsTv = contentView.findViewById(com.zalvotia.ttad.video.R.id.tipsTv);
        tipsTv.setText(errorMsg);
        TextView confirmTv = contentView.findViewById(R.id.confirmTv);
        // The tip keeps its own countdown handle, apart from any invite dialog's.
        final Disposable[] tipHandle = new Disposable[1];
        // A 10-to-0 countdown on the confirm label, like the invite countdown. When it completes,
        // the tip closes by itself after about ten seconds.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11L)
                .map(aLong -> { return 10L - aLong; })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The tip handle is never stored in inviteDisposable. disposeHandle
                        // therefore leaves the invite's shared handle alone.
                        tipHandle[0] = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(confirmTv != null) {
                            confirmTv.setText(String.format("确定(%s)", aLong));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Disposes before cancelling. The dismiss listener then finds the slot
                        // already empty and does nothing.
                        disposeHandle(tipHandle);
                        alertdialog.cancel();
                    }
                });
        confirmTv.setOnClickListener(v -> {
            disposeHandle(tipHandle);
            alertdialog.cancel();
        });
        closeDialog.setOnClickListener(v -> {
            disposeHandle(tipHandle);
            alertdialog.cancel();
        });
        alertdialog.setOnDismissListener(d ->{
            disposeHandle(tipHandle);
        });
        return alertdialog;
    }

    // ─── 自定义Dialog 拖拽 ───
    public static class WindowDragListener implements View.OnTouchListener {
        /**
         * Last raw screen position seen. It is updated on every move so each delta covers only the
         * step since the previous event.
         */
        private int touchX = 0; // 触摸时的 x 坐标
        private int touchY = 0; // 触摸时的 y 坐标
        /**
         * Starts at 0, matching the zero offsets set by showRandomMatchDialog. It builds up the
         * total drag offset from there.
         */
        private int windowX = 0; // 窗口的 x 坐标
        private int windowY = 0; // 窗口的 y 坐标
        /**
         * The same attributes object the window uses. It is changed in place and applied again on
         * each move.
         */
        private WindowManager.LayoutParams layoutParams;
        private Window window;
        /**
         * Held through a SoftReference, so the listener alone does not keep the dialog in memory.
         */
        private SoftReference<AlertDialog> dialogRef;

        public WindowDragListener(AlertDialog alert) {
            dialogRef = new SoftReference<>(alert);
            window = alert.getWindow();
            layoutParams = window.getAttributes();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 手指按下屏幕
                    // Raw coordinates are used because they are relative to the screen.
                    // Coordinates relative to the view would shift as the window moves under the
                    // finger.
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE: // 手指拖动屏幕
                    int currentX = (int) event.getRawX();
                    int currentY = (int) event.getRawY();
                    // 计算移动的距离
                    int offsetX = currentX - touchX;
                    int offsetY = currentY - touchY;
                    touchX = currentX;
                    touchY = currentY;
                    // 更新窗口的坐标
                    windowX -= offsetX;
                    windowY += offsetY;
                    if (layoutParams != null) {
                        layoutParams.x = windowX;
                        layoutParams.y = windowY;
                        if (window != null) {
                            window.setAttributes(layoutParams);
                        }
                    }
                    AlertDialog dialog = dialogRef.get();
                    // The dialog is looked up through the soft reference and show() is called on
                    // every move. Nothing is shown if the dialog has been collected.
                    if (dialog != null) dialog.show();
                    break;
                default:
                    break;
            }
            // Always returns false, so this listener never marks an event as consumed.
            return false;
        }
    }

    // ─── 好友PK：关闭弹窗并按类型发起 PK 请求 ───
    public static void startFriendPk(AlertDialog dialog, int type, LivePkManager livePkManager, int rid) {
        // The dialog is dismissed only if it is showing. The type is then mapped to a request: 0
        // sends game code 10, 1 sends MVP code 32, and 3 sends game code 92. All use empty strings
        // rather than null, and any other type sends nothing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (type == 0) {
            livePkManager.sendGamePkInvite(rid, 10, "", "");
        } else if (type == 1) {
            livePkManager.sendMvpPkInvite(rid, 32, "");
        } else if (type == 3) {
            livePkManager.sendGamePkInvite(rid, 92, "", "");
        }
    }

    // ─── 选择主题/惩罚弹窗 ───
    public static void showChoosePunishDialog(AlertDialog mAlertdialog, Context mContext, int id, LivePkManager livePkManager, int friendId) {
        // This dialog does not reset actionTaken. Its close button shows mAlertdialog again based
        // on whatever the flag already holds.
        if (mAlertdialog.isShowing()) mAlertdialog.dismiss();
        // A one-element array so the lambdas below can change it. Its value picks which field a
        // tapped list item fills: 0 fills the theme, 1 fills the punishment.
        final int[] Type = new int[]{0};
        final AlertDialog alertdialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mb_play_choose_punish_new, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(mContext);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvSelectTheme = contentView.findViewById(R.id.tv_select_pk_theme);
        TextView tvSelectPunish = contentView.findViewById(R.id.tv_select_pk_content);
        View w_themeSelect = (View) contentView.findViewById(R.id.select_theme);
        View selectLayout = contentView.findViewById(R.id.select_content);
        ListView lvSelect = contentView.findViewById(R.id.lv_select);
        View bgView = contentView.findViewById(R.id.v_bg);
        // Text saved when the dialog was last cancelled or closed is put back. An empty saved
        // value leaves the layout's text.
        if (!TextUtils.isEmpty(savedPkTheme)) {
            tvSelectTheme.setText(savedPkTheme);
        }
        if (!TextUtils.isEmpty(savedPunishContent)) {
            tvSelectPunish.setText(savedPunishContent);
        }
        tvSelectTheme.setOnClickListener(v -> {
            showThemeInputDialog(mContext, tvSelectTheme, "自定义主题");
        });
        // id 0 allows a custom punishment, and the field is cleared here, replacing any restored
        // punishment. Other ids show fixed text instead and get no input handler.
        if (id == 0) {
            tvSelectPunish.setText("");
            tvSelectPunish.setOnClickListener(v -> {
                showThemeInputDialog(mContext, tvSelectPunish, "自定义惩罚");
            });
        } else {
            tvSelectPunish.setText("由胜利方MVP选择");
        }
        // Submitting goes through PkSubmitListener, which receives the same id, fields, context,
        // manager, friend id and dialog that submitPkTheme takes.
        contentView.findViewById(R.id.sponsor_pk_buy).setOnClickListener(new PkSubmitListener(id, tvSelectTheme, tvSelectPunish, mContext, livePkManager, friendId, alertdialog));
        // Runs on every cancel: an outside tap, the close button, or a cancel from a submit.
        // Non-empty theme and punishment texts are stored for the next showing. Empty texts leave
        // the saved values as they were.
        alertdialog.setOnCancelListener((DialogInterface d) -> {
            if (!TextUtils.isEmpty(tvSelectTheme.getText())) {
                savedPkTheme = tvSelectTheme.getText().toString();
            }
            if (!TextUtils.isEmpty(tvSelectPunish.getText())) {
                savedPunishContent = tvSelectPunish.getText().toString();
            }
        });
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener((View v) -> {
            alertdialog.cancel();
            // The parent is shown again before the texts are saved. cancel() has already run the
            // cancel listener, which stores the same texts.
            if (!actionTaken) mAlertdialog.show();
            if (!TextUtils.isEmpty(tvSelectTheme.getText())) {
                savedPkTheme = tvSelectTheme.getText().toString();
            }
            if (!TextUtils.isEmpty(tvSelectPunish.getText())) {
                savedPunishContent = tvSelectPunish.getText().toString();
            }
        });
        // Filled once at build time. Both openers below clear and refill the list before it
        // becomes visible.
        List<String> items = new ArrayList<>();
        if (Type[0] == 0) {
            items.clear();
            items.addAll(livePkManager.getDescriptions());
        } else {
            items.clear();
            items.addAll(livePkManager.getSubjects());
        }
        // The adapter reads the shared list, so changing items and calling notifyDataSetChanged
        // updates the rows in place.
        BaseAdapter mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.mb_play_item_text_view, null);
                }
                TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                tv_item.setText(items.get(position));
                // The click handler is attached again on each bind because convertView is reused.
                // Tapping an item hides the list and its backdrop, then writes the text to the
                // theme or the punishment depending on the current mode.
                tv_item.setOnClickListener(v -> {
                    lvSelect.setVisibility(View.INVISIBLE);
                    bgView.setVisibility(View.INVISIBLE);
                    if (Type[0] == 0) {
                        tvSelectTheme.setText(items.get(position));
                    } else {
                        tvSelectPunish.setText(items.get(position));
                    }
                });
                return convertView;
            }
        };
        // When subjects are loaded, mode 0 fills the list with them and shows it. When they are
        // missing or empty, a toast is shown and both subjects and descriptions are requested
        // again; the user then has to tap once more.
        w_themeSelect.setOnClickListener(view -> {
            if (livePkManager.getSubjects() != null && livePkManager.getSubjects().size() > 0) {
                Type[0] = 0;
                items.clear();
                items.addAll(livePkManager.getSubjects());
                lvSelect.setVisibility(View.VISIBLE);
                bgView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtil2.showToast(mContext, "主题初始化失败，请稍后重试..");
                livePkManager.loadPkSubjects();
                livePkManager.loadPkDescriptions();
            }
        });
        // The punishment list opener exists only for id 0. Other ids hide the selector because the
        // punishment is fixed.
        if (id == 0) {
            selectLayout.setVisibility(View.VISIBLE);
            selectLayout.setOnClickListener(view -> {
                // Uses the same pattern as the theme opener with mode 1 and descriptions. Its
                // toast is specific to punishments, but it also reloads both lists.
                if (livePkManager.getDescriptions() != null && livePkManager.getDescriptions().size() > 0) {
                    Type[0] = 1;
                    items.clear();
                    items.addAll(livePkManager.getDescriptions());
                    lvSelect.setVisibility(View.VISIBLE);
                    bgView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil2.showToast(mContext, "惩罚列表初始化失败，请稍后重试..");
                    livePkManager.loadPkSubjects();
                    livePkManager.loadPkDescriptions();
                }
            });
        } else {
            selectLayout.setVisibility(View.GONE);
        }
        lvSelect.setAdapter(mAdapter);
        // Tapping the backdrop hides the list without changing either field.
        bgView.setOnClickListener(v -> {
            bgView.setVisibility(View.INVISIBLE);
            lvSelect.setVisibility(View.INVISIBLE);
        });
    }

    // ─── PK邀请对话框（返回PkRecordBean，含倒计时） ───
    public static PkRecordBean showPkInviteDialog(Context context, LivePkManager livePkManager, String userIcon, String nickname, String userToken, String pkId, int templateFriendTime) {
        // Centered invite box with no window animation. It returns a PkRecordBean holding the
        // dialog and the pk id, so the caller can find and close it later.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog);
        final AlertDialog alertdialog = builder.create();
        alertdialog.show();
        alertdialog.setCancelable(false);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.pk_invite_select, null);
        WindowManager.LayoutParams attributes = alertdialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenShortSide(context);
        alertdialog.getWindow().setAttributes(attributes);
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ImageView iv_dialog_display = contentView.findViewById(R.id.user_title);
        TextView tv_nickname = contentView.findViewById(R.id.tv_nickname);
        TextView tv_user_time = contentView.findViewById(R.id.tv_user_token);
        TextView tv_cancel = contentView.findViewById(com.zalvotia.oaid.R.id.tv_cancel);
        GlideImageLoader.loadCircleImg(context, userIcon, iv_dialog_display);
        // userToken is rendered as HTML, so any markup it contains is styled in the label.
        tv_user_time.setText(Html.fromHtml(userToken));
        tv_nickname.setText(nickname);
        // Refusing answers false first and then closes. Accepting closes first and then answers
        // true. The close icon only dismisses the box, without answering.
        tv_cancel.setOnClickListener(v -> {
            livePkManager.answerPkInvite(pkId, Boolean.FALSE);
            alertdialog.cancel();
        });
        contentView.findViewById(R.id.tv_affirm).setOnClickListener(v -> {
            alertdialog.cancel();
            livePkManager.answerPkInvite(pkId, Boolean.TRUE);
        });
        contentView.findViewById(R.id.pk_close).setOnClickListener(v -> {
            alertdialog.cancel();
        });
        PkRecordBean pkRecordBean = new PkRecordBean();
        pkRecordBean.setAlertdialog(alertdialog);
        pkRecordBean.setPkid(pkId);
        // 创建倒计时器，持续templateFriendTime秒，每次间隔1秒
        new CountDownTimer(templateFriendTime * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 在每个间隔时间结束时更新显示剩余时间
                tv_cancel.setText(String.format("拒绝（%s）", Long.valueOf(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                // 倒计时结束时执行超时逻辑
                if(livePkManager == null){
                    return;
                }
                livePkManager.timeoutPkInvite(alertdialog,pkId);
            }
        }.start();
        return pkRecordBean;
    }
}
