/*
 * Full-screen popup that lists users on or waiting for mic slots in a room and lets the viewer
 * accept, hang up, mute or unmute each one. It acts as the View2 side of MoreVoiceContract: clicks
 * turn into Presenter calls, and the presenter answers through showRequestList, showWaitingCount,
 * onUserAccepted and onUserExited. Rows live in a static list shared by every instance. The
 * presenter receives that list with the adapter in loadRequestList, while this class notifies the
 * adapter of rows already in it and edits single rows by user id. Nothing is loaded until
 * setPresenter has supplied a presenter.
 */
package app.live.voice.mic;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MoreVoiceAnchorAdapter;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.chat.ui.v2.MoreVoiceAnchorPresenter;
import app.chat.ui.v2.MoreVoiceContract.Presenter;
import app.chat.ui.v2.MoreVoiceContract.View2;
import app.util.DoubleClickGuard;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.ValueChecks;
import app.util.VoiceManager;

public class MicListPopup extends PopupWindow implements View2 {
    private static final String logTag = MicListPopup.class.getSimpleName();
    /**
     * Static and final: every MicListPopup shares this one list, so clearData in one instance
     * empties what any adapter built on it shows.
     */
    private static final List<MoreVoiceUserInfo> userList = new ArrayList();
    private View contentView;
    private Context context;
    /**
     * Receives the waiting count from showWaitingCount; may be null.
     */
    private ActionListener downMicListener;
    private MoreVoiceAnchorAdapter adapter;
    private View loadingLayout;
    /**
     * Set only through setPresenter; requestMicList does nothing while it is null.
     */
    private Presenter presenter;
    private RecyclerView recyclerView;
    private String roomId;
    private TextView titleView;

    public MicListPopup(Context context, String roomId, ActionListener downMicListener) {
        this.context = context;
        this.roomId = roomId;
        this.downMicListener = downMicListener;
        this.initView();
        // With no presenter set yet this load is skipped; later loads come from the adapter's
        // load-more callback.
        this.requestMicList();
    }

    private void animateOutThenDismiss() {
        // The popup is dismissed only when the slide-out animation ends, so the content stays
        // visible while it plays.
        Animation outAnim = AnimationUtils.loadAnimation(this.context, R.anim.activity_games_bottom_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                MicListPopup.this.dismissIfShowing();
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.contentView.startAnimation(outAnim);
    }

    private void answerMic(MoreVoiceUserInfo item, int position) {
        this.presenter.acceptConnect(item, position, this.roomId);
    }

    /**
     * closeMic delegates to presenter.openQuiet and openMic to presenter.closeQuiet; the click
     * handler picks between them by the row's isVoice value.
     */
    private void closeMic(MoreVoiceUserInfo item, int position) {
        this.presenter.openQuiet(item, position, this.roomId);
    }

    private void openMic(MoreVoiceUserInfo item, int micNum) {
        // From the click handler the adapter position arrives here as micNum; the third argument
        // is an empty string.
        this.presenter.closeQuiet(item, micNum, "", this.roomId);
    }

    private void initView() {
        this.contentView = View.inflate(this.context, R.layout.pw_live_lian_mai_user, null);
        // The presenter gets this view and logTag; the presenter field is filled only when
        // setPresenter is called on this object.
        new MoreVoiceAnchorPresenter(this.contentView.getContext(), this, logTag);
        this.setContentView(this.contentView);
        // An empty background drawable lets the window react to outside touches and the back key.
        // -1 and -1 make it MATCH_PARENT both ways.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(-1);
        this.setHeight(-1);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.rv_list);
        this.titleView = (TextView) this.contentView.findViewById(R.id.tv_title_content);
        this.loadingLayout = this.contentView.findViewById(R.id.loading_layout);
        this.initRecyclerView();
        this.bindListeners();
    }

    private void initRecyclerView() {
        // The adapter is built on the shared static list, so rows loaded by an earlier instance
        // show here at once.
        this.adapter = new MoreVoiceAnchorAdapter(userList);
        this.adapter.openLoadAnimation();
        // Load-more fires when the list is within one row of its end; fetching at the top is off.
        this.adapter.setPreLoadNumber(1);
        this.adapter.setUpFetchEnable(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void bindListeners() {
        // A click on the root layout, outside any child that handles clicks, plays the slide-out
        // and then dismisses.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MicListPopup.this.animateOutThenDismiss();
            }
        });
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast taps are filtered per view id, so the same icon on two rows shares one
                // guard.
                if (DoubleClickGuard.isSameButtonFastClick(view.getId())) {
                    return;
                }
                MoreVoiceUserInfo item = MicListPopup.this.adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.iv_lian_mai_status_icon_bg:
                            // Connect status 1 leads to a hang-up and any other value to an
                            // answer; while gameState is 2 the hang-up waits for the dialog's
                            // confirm.
                            if (item.getConnectStatus() == 1) {
                                if(VoiceManager.gameState == 2){
                                    new CommonConfirmCancelNoTitleDialog(context, "下麦后,心动值将清空\n确定要下麦吗?", "取消", "确定", null, () -> {
                                        hangUpMic(item, position);
                                        return null;
                                    }).show();
                                }else {
                                    hangUpMic(item, position);
                                }
                                // This log line is written when the dialog opens, before the user
                                // has confirmed.
                                Logger.logPrint(logTag, "onItemClick: 挂断");
                            } else {
                                MicListPopup.this.answerMic(item, position);
                                Logger.logPrint(logTag, "onItemClick: 接听");
                            }
                            break;
                        case R.id.iv_sound_status_icon_bg:
                            // isVoice 0 leads to closeMic, any other value to openMic; the row's
                            // isVoice changes only when updateVoiceStatus is called.
                            if (item.isVoice == 0) {
                                MicListPopup.this.closeMic(item, position);
                                Logger.logPrint(logTag, "onItemClick: 关闭麦克风----position---" + position + "----item---" + item.userId);
                            } else {
                                MicListPopup.this.openMic(item, position);
                                Logger.logPrint(logTag, "onItemClick: 打开麦克风----position---" + position + "----item---" + item.userId);
                            }
                    }
                }
            }
        });
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            public void onLoadMoreRequested() {
                MicListPopup.this.requestMicList();
            }
        }, this.recyclerView);
    }


    private void hangUpMic(MoreVoiceUserInfo item, int position) {
        // The result comes back through onUserExited.
        this.presenter.exitConnect(item, position, this.roomId);
    }


    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    public void animateIn() {
        Animation inAnim = AnimationUtils.loadAnimation(this.context, R.anim.activity_games_bottom_in);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.contentView.startAnimation(inAnim);
    }

    public void updateConnectStatus(long userId, int targetStatus, String micNum) {
        // Rows are matched by getUid against the decimal form of userId, e.g. userId 42 matches
        // uid "42"; only the first match is changed and redrawn.
        String userIdStr = userId + "";
        for (int i = 0; i < userList.size(); i++) {
            MoreVoiceUserInfo item = (MoreVoiceUserInfo) userList.get(i);
            if (item != null && TextUtils.equals(item.getUid(), userIdStr)) {
                item.setConnectStatus(targetStatus);
                item.setMicNum(micNum);
                this.adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public void updateMicNum(long userId, int micNum) {
        String userIdStr = userId + "";
        for (int i = 0; i < userList.size(); i++) {
            MoreVoiceUserInfo item = (MoreVoiceUserInfo) userList.get(i);
            // Matching here uses the userId field rather than getUid; the mic number is stored as
            // a string.
            if (item != null && TextUtils.equals(item.userId, userIdStr)) {
                item.setMicNum("" + micNum);
                this.adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public void updateVoiceStatus(long userId, int voiceStatus) {
        // The shared voice status is set even when no row matches userId.
        ConnectVoiceInfo.myMicVoiceStutus = voiceStatus;
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            MoreVoiceUserInfo item = (MoreVoiceUserInfo) this.adapter.getData().get(i);
            if (item != null && TextUtils.equals(item.userId, userId + "")) {
                item.isVoice = voiceStatus;
                Logger.logDebugTagged(logTag, "getConnectStatus = " + item.getConnectStatus());
                // Passing the item as payload lets the adapter run a partial bind for this row.
                this.adapter.notifyItemChanged(i, item);
                break;
            }
        }
    }

    @Override
    public void showWaitingCount(int aliWaitingCount) {
        if (this.downMicListener != null) {
            // The waiting count is only forwarded; this popup does not display it.
            this.downMicListener.onAction(aliWaitingCount);
        }
    }

    @Override
    public void showRequestList(int total, boolean canSingle, List<MoreVoiceUserInfo> rows) {
        Logger.logPrint(logTag, "----reRequestList: 申请列表" + total + "----" + rows.size());
        // Nothing happens while the shared list is empty; rows are taken to be in userList
        // already, since appendData only notifies the adapter.
        if (userList.size() <= 0) {
            return;
        }
        this.appendData(rows);
        // The title count comes from reqNum of the first row, not from total or rows; a first row
        // with reqNum 4 shows the formatted title with 4, and reqNum 0 hides it.
        ConnectVoiceInfo.myRequsetLianMaiNumber = ((MoreVoiceUserInfo) userList.get(0)).reqNum;
        if (userList.size() <= 0 || ((MoreVoiceUserInfo) userList.get(0)).reqNum == 0) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(String.format(this.context.getResources().getString(R.string.mb_voice_tips_lianmia_tv_title_content), new Object[]{Integer.valueOf(userList.size() > 0 ? ((MoreVoiceUserInfo) userList.get(0)).reqNum : 0)}));
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserAccepted(MoreVoiceUserInfo item, int position) {
        Logger.logPrint(logTag, "----reAnswer: 接听" + item.userId);
        // Marks the row as connect status 2 with its own mic number; getUid must parse as a long.
        this.updateConnectStatus(Long.valueOf(item.getUid()), 2, item.getMicNum());
    }

    @Override
    public void onUserExited(MoreVoiceUserInfo item, int position) {
        Logger.logPrint(logTag, "----reHangUp: 挂断" + item.userId);
        // A row for the current user closes this popup and shows the self message; an empty uid or
        // another user's uid shows the other toast. A non-empty uid must parse as a long.
        if (!TextUtils.isEmpty(item.getUid()) && ValueChecks.isSelfUid(Long.valueOf(item.getUid()).longValue())) {
            this.dismissIfShowing();
            ToastUtils3.showWithContext(this.context, "已下麦，请主持人于3分钟内重新上麦");
        } else {
            ToastUtils3.showWithContext(this.context, "成功把用户抱下麦");
        }
    }

    public void appendData(@NonNull Collection<? extends MoreVoiceUserInfo> newData) {
        int oldSize = userList.size();
        // No data is added here: newData is taken to sit at the end of userList already, so with
        // 25 rows and 10 new ones, positions 15 to 24 are marked inserted.
        this.adapter.notifyItemRangeInserted(oldSize - newData.size(), newData.size());
        int currentSize = userList == null ? 0 : userList.size();
        // When newData is the whole list, as with a first page of 10 in a list of 10, the whole
        // adapter is refreshed as well.
        if (newData.size() == currentSize) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void removeUser(long userId) {
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            MoreVoiceUserInfo item = (MoreVoiceUserInfo) this.adapter.getData().get(i);
            // Matches by getUid against the decimal userId and removes that index through the
            // adapter.
            if (this.adapter != null && TextUtils.equals(item.getUid(), userId + "")) {
                this.adapter.remove(i);
            }
        }
    }

    public void clearData() {
        if (this.adapter != null) {
            // Clearing the static list empties it for every instance, then the adapter is pointed
            // at the now empty list.
            userList.clear();
            this.adapter.setDatas(userList);
        }
    }

    public void requestMicList() {
        if (this.presenter != null) {
            // The presenter gets the adapter, the loading view, the shared list and the room id.
            this.presenter.loadRequestList(this.adapter, this.loadingLayout, userList, this.roomId);
        }
    }

    public void dismissIfShowing() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
