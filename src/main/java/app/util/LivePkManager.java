/*
 * Runs the streamer-side PK flow in a live room. A bottom popup lists PK modes from the server,
 * each mode opens its own dialog through MBlivePKCompeDialog, and further requests handle invites,
 * teams, random matches, records and blacklist search. Request callbacks toast the server message,
 * open a PkBanDialog on status 4009, or update shared fields: pkType, pkState, pkData, friendList,
 * subjects, descriptions and records. While a request waits, one of three overlays (plain begin,
 * rank or animal) shows a one-second timer driven by the handler with isPking set, and
 * resetPkState hides the overlays and stops the tick. As a broadcast receiver it also edits
 * pkData, and release() must be called to close dialogs, drop handler messages, unregister the
 * receiver and cancel pending requests.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.AnchorStartPkAdapter;
import com.ixvavel.sixninexiu.adapter.FriendPKListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ChatPKResponse;
import com.ixvavel.sixninexiu.bean.ChatPkData;
import com.ixvavel.sixninexiu.bean.ConfigList;
import com.ixvavel.sixninexiu.bean.FrienfListBean;
import com.ixvavel.sixninexiu.bean.FrienfListTembean;
import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKRecord;
import com.ixvavel.sixninexiu.bean.PkConfigData;
import com.ixvavel.sixninexiu.bean.PkConfigModel;
import com.ixvavel.sixninexiu.bean.PkRecordBean;
import com.ixvavel.sixninexiu.bean.SearchResultInfo;
import com.ixvavel.sixninexiu.bean.TeamInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.MBlivePKCompeDialog;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.PkBanDialog;

import n.f0.a.adapter.BlackListAdapter;
import n.f0.a.adapter.PkMessageAdapter;
import app.ui.room.PkBlackListAdapter;
import app.core.AppGlobals;
import app.db.NotifySettings;
import app.event.EventManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PkMessageAdapter.PkActionListener callback, onPkAction, has an empty body, so actions routed
 * to it have no effect here.
 */
public class LivePkManager extends BaseBroadcastReceiver implements View.OnClickListener, PkMessageAdapter.PkActionListener {
    private final static String logTag = LivePkManager.class.getSimpleName();
    private PopupWindow popupWindow;
    private Context context;
    private View rootView, parentView;
    /**
     * pkType is sent as the "type" field by cancelPk, and the value 6 switches cancelPk to the
     * cancel-match endpoint. pkState 101 makes startPkByType refuse a new PK. The end broadcast
     * sets pkState to 102, and setPkState can set it directly.
     */
    private int pkType, pkState = 0;
    private AlertDialog pkRecordDialog;
    /**
     * Holds the last blacklist response from loadBlackList, or the bean handed to
     * handleBlackListItem. The same object is given to PkBlackListAdapter.
     */
    private PKAddBlackListItemBean blackListItem;//黑名单列表
    /**
     * Replaced as a whole on each successful loadFriendList. onFriendInviteClick indexes it by
     * adapter position, so the adapter must be showing this same list.
     */
    private ArrayList<FrienfListTembean> friendList;//好友列表
    private AnchorStartPkAdapter startPkAdapter;

    /**
     * Size of the last friend list received, exposed through getFriendCount; it stays 0 until the
     * first successful load.
     */
    private int friendCount = 0;
    /**
     * Seconds shown by the waiting overlay. refreshTime adds one per tick, and each overlay show
     * method and resetPkState set it back to 0.
     */
    private int totalTime = 0;
    /**
     * True while a waiting overlay is running. It keeps refreshTime rescheduling itself and makes
     * startPkByType refuse to open another PK dialog.
     */
    private boolean isPking = false;
    /**
     * subjects and descriptions are cleared and refilled in place by loadPkSubjects and
     * loadPkDescriptions. The getters return these same instances, so callers holding them see the
     * refreshed content.
     */
    private ArrayList<String> subjects = new ArrayList<>();
    private ArrayList<String> descriptions = new ArrayList<>();
    /**
     * Written by both loadPkConfig and loadAnchorPkConfig, so whichever response arrives last
     * decides the value.
     */
    public int isReceiveFriendPk = 1;
    /**
     * Invite dialogs opened by showPkInvite, kept so that onPkTimeout can find and cancel a dialog
     * by its pkid.
     */
    private ArrayList<PkRecordBean> records = new ArrayList<PkRecordBean>();
    /**
     * When true, loadPkConfig puts a local rank entry of type 0 at the front of the mode list;
     * setRankingMode changes it.
     */
    private boolean isRank = true;
    private final int PK_MODE_ONE = 1;
    private final int PK_MODE_TWO = 2;
    private final int PK_MODE_THREE = 3;
    private final int PK_MODE_FOUR = 4;
    /**
     * Passed as the last argument to showPkInviteDialog for each incoming invite. It starts at 12
     * and is replaced through setRushTimer.
     */
    public int remaining = 12;
    /**
     * Shared by showLoading and dismissLoadingDialog. It is built on first use and set back to
     * null after a dismiss, so the next showLoading builds a fresh dialog.
     */
    private Dialog loadingDialog;//加载中
    /**
     * Set from outside through setPkData. startPkByType reads its sticker and dark-room flags, and
     * onReceive changes its is_pk and sticker flags.
     */
    private PKData pkData;

    /**
     * The overlay views below are looked up once in the constructor from parentView; only
     * startPkPromptView is found later, inside the popup.
     */
    private View beginLayout;//PK开始动画
    private View rankBeginLayout;//排位赛
    private View animalBeginLayout;//动物pk
    /**
     * Looked up in initStartPkView. It is hidden right away when the blacklist token flag is off,
     * otherwise four seconds later through handler message 2.
     */
    private View startPkPromptView;//是否显示黑名单提示
    private ImageView beginTokenImage;
    private TextView beginTimerText;
    private TextView beginCloseText;
    private TextView rankBeginText;
    private ImageView rankCloseImage;
    private ImageView animalCancelImage;
    private TextView pkBeginTimerText;

    /**
     * Wraps the blacklist token flag. It is read when the popup is built and cleared when the
     * start button is pressed.
     */
    private NotifySettings pkHelper;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * construction must happen on the main thread for the view updates to be legal.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1, 3 and 4 each run one timer tick, for the begin, rank and animal overlay in
            // that order. refreshTime posts the same code again, so each code forms its own
            // one-second chain; code 2 only hides the prompt icon.
            switch (msg.what) {
                case 1:
                    refreshTime(0);
                    break;
                case 2:
                    ViewFitterUtilKt.setViewVisibility(startPkPromptView, false);
                    break;
                case 3:
                    refreshTime(1);
                    break;
                case 4:
                    refreshTime(2);
                    break;
            }
        }
    };

    /**
     * parentView must contain all the overlay ids below, because the show and reset methods use
     * these fields without null checks.
     */
    public LivePkManager(Context context, View rootView, View parentView) {
        this.context = context;
        this.rootView = rootView;
        this.parentView = parentView;
        this.beginLayout = parentView.findViewById(R.id.rl_pk_beging_layout);
        this.beginTokenImage = parentView.findViewById(R.id.pk_beging_token);
        this.beginTimerText = parentView.findViewById(R.id.pk_beging_timer);
        this.beginCloseText = parentView.findViewById(R.id.pk_beging_close);
        this.rankBeginLayout = parentView.findViewById(R.id.rl_rank_begin_layout);
        this.animalBeginLayout = parentView.findViewById(R.id.rl_animal_begin_layout);
        this.rankBeginText = parentView.findViewById(R.id.rank_begin_tv);
        this.rankCloseImage = parentView.findViewById(R.id.start_rank_close_iv);
        this.animalCancelImage = parentView.findViewById(R.id.iv_cancel_animal_pk);
        this.pkBeginTimerText = parentView.findViewById(R.id.tv_pk_begin_timer);
        pkHelper = new NotifySettings(context);
    }

    /**
     * Handles the three popup buttons that initStartPkView binds to this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_start_pk_iv://发起PK
                // The token is cleared before the popup is rebuilt, so the next initStartPkView
                // sees the flag off and hides the prompt at once instead of after four seconds.
                pkHelper.clearBlacklistToken();
                ViewFitterUtilKt.setViewVisibility(startPkPromptView, false);
                showStartPk();
                break;
            case R.id.play_start_pk_history_iv://PK记录
                // Requests page 0 of the records with no type filter; the record dialog is opened
                // in the response callback, not here.
                loadAnchorPkList(true, null, "");
                ToastUtils3.showPrompt(context, "正在获取..");
                break;
            case R.id.play_start_pk_help_iv://pk规则
                Intent intent = new Intent(context, AdvertiseActivity.class);
                // The rule page address is passed through DomainConfigManager before it goes to
                // AdvertiseActivity as the "url" extra.
                String pkRuleUrl = DomainConfigManager.Companion.getInstance().resolveWebUrl("https://www.pkhost.example/activity/activity_manual/mobile");
                intent.putExtra("url", pkRuleUrl);
                intent.putExtra("title", "PK规则");
                intent.putExtra("advertiseMentTitle", "PK规则");
                context.startActivity(intent);
                break;
        }
    }

    /**
     * @param mode 0 PK开始 1 排位赛 2 动物PK
     */
    private void refreshTime(int mode) {
        // Adds one second, then zero-pads minutes and seconds to two digits. For example,
        // totalTime 125 gives m "02" and s "05", so the text reads "02:05". Minutes are not
        // limited to 59, so 3600 seconds shows "60:00".
        String m, s;
        totalTime++;
        if (totalTime / 60 >= 10) {
            m = totalTime / 60 + "";
        } else {
            m = "0" + totalTime / 60;
        }

        if (totalTime % 60 >= 10) {
            s = totalTime % 60 + "";
        } else {
            s = "0" + totalTime % 60;
        }
        switch (mode) {
            case 0:
                beginTimerText.setText(String.format("%s:%s", m, s));
                break;
            case 1:
                rankBeginText.setText(String.format("正在匹配 %s:%s", m, s));
                break;
            case 2:
                pkBeginTimerText.setText(String.format("正在匹配 %s:%s", m, s));
                break;
        }
        // The tick is posted again only while isPking is true. Together with the removeMessages
        // calls in resetPkState, this ends the chain once a reset happens.
        if (isPking) {
            switch (mode) {
                case 0:
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1:
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;
                case 2:
                    handler.sendEmptyMessageDelayed(4, 1000);
                    break;
            }
        }
    }

    /**
     * 隐藏加载
     */
    private void dismissLoadingDialog() {
        // The dialog is nulled only when it was showing. A dialog that was built but not shown is
        // kept for the next showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 初始化pk列表
     *
     * @param view
     */
    private void initStartPkView(View view) {
        // Runs on every popup show against the same content view. It builds a new
        // AnchorStartPkAdapter each time and rebinds all listeners, so startPkAdapter always
        // points at the newest adapter.
        View startPKIV = view.findViewById(R.id.play_start_pk_iv);
        startPkPromptView = view.findViewById(R.id.play_start_pk_prompt_iv);
        View startPKHelpIV = view.findViewById(R.id.play_start_pk_help_iv);
        View pkHistoryIV = view.findViewById(R.id.play_start_pk_history_iv);
        RecyclerView pkInfoRV = (RecyclerView) view.findViewById(R.id.play_start_pk_info_rv);
        // When the token flag is on, the prompt stays visible for 4000 ms and is then hidden by
        // handler message 2.
        boolean isAdvertiseExist = pkHelper.isBlacklistTokenEnabled();
        if (isAdvertiseExist) {
            handler.sendEmptyMessageDelayed(2, 4000);
        } else {
            ViewFitterUtilKt.setViewVisibility(startPkPromptView, false);
        }
        // Two-column grid of PK modes; its data arrives later from loadPkConfig.
        pkInfoRV.setLayoutManager(new GridLayoutManager(context, 2));
        startPkAdapter = new AnchorStartPkAdapter(context);
        pkInfoRV.setAdapter(startPkAdapter);

        startPKHelpIV.setOnClickListener(this);
        pkHistoryIV.setOnClickListener(this);
        startPKIV.setOnClickListener(this);
        startPkAdapter.setOnItemClickListener((adapter, view1, position) -> onStartPkItemClick(adapter, view1, position));
    }

    /**
     * 获取pk黑名即搜索结果
     *
     * @param loadingDialog
     * @param keyword
     * @param lvPk
     */
    private void requestSearchResult(final Dialog loadingDialog, String keyword, final ListView lvPk) {

        // Always asks for page 0. The login token is added only when a user is signed in.
        NSRequestParams params = new NSRequestParams();
        params.put("page", 0);
        params.put("key", keyword);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        String url = "https://api.pkhost.example/live/roompk/searchPkBlcakList";
        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<SearchResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String response, String msg, SearchResultInfo responseInfo) {
                // The result list is shown only when it has at least one entry. Otherwise the
                // ListView becomes INVISIBLE, which keeps its layout space unlike GONE.
                if (responseInfo.getData() != null && responseInfo.getData().getList() != null && responseInfo.getData().getList().size() > 0) {
                    BlackListAdapter blackListAdapter = new BlackListAdapter(context, responseInfo);
                    lvPk.setAdapter(blackListAdapter);
                    lvPk.setVisibility(View.VISIBLE);
                } else {
                    lvPk.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The loading dialog passed in is cancelled only on this failure path.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                Logger.logVerbose(error_msg);

            }
        });

    }

    /**
     * Built once, on the first record dialog, then reused by later record dialogs. Its loadMore
     * and refresh call back into loadAnchorPkList.
     */
    private PkListListener mPkListListener;
    /**
     * Page of the PK record list. It is set to 0 on a first load, raised by one on each load-more
     * request, and reset to 0 when the record dialog is dismissed.
     */
    public int pageIndex = 0;

    /**
     * 弹出pk列表
     */
    private void showStartPkPopup() {
        // The popup and its content view are built once and reused on every later show.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_play_start_pk, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(com.zalvotia.oaid.R.style.bottomAnimation);
            popupWindow.update();

        }
        // Each show reloads the friend list with no adapter, so only friendList and friendCount
        // change; it also reloads subjects, descriptions and the streamer config.
        loadFriendList(null, null, -1, "", false);
        loadPkSubjects();
        loadPkDescriptions();
        loadAnchorPkConfig();
        // Must run before showAtLocation so that the buttons and the mode grid are bound when the
        // popup appears.
        initStartPkView(popupWindow.getContentView());
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // Posts the action string and its numeric type through EventManager each time the popup is
        // shown.
        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn", 1048581, null);

    }

    /**
     * 校验主播后，mode为2时发起好友邀请
     */
    private void checkAnchorAppoint(AlertDialog alertDialog, int mode, int rid, int uid) {
        // Checks the room given by rid with the server before any friend PK. The result is read
        // from the raw body's code and message fields rather than from responseInfo.
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        String url = "https://api.pkhost.example/live/roompk/checkAppointAnchor";
        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            // Mode 2 sends a friend invite to the user id. Any other mode opens
                            // the friend-PK flow in MBlivePKCompeDialog for the room id. A failed
                            // request does nothing.
                            if (mode == 2) {
                                sendFriendInvite(uid);
                            } else {
                                MBlivePKCompeDialog.startFriendPk(alertDialog, mode, LivePkManager.this, rid);
                            }
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    /**
     * Bound to the cancel icon of the animal overlay; it cancels through cancelPk.
     */
    private void onCancelRankClick(View view) {
        cancelPk();
    }

    /**
     * Bound to the close icon of the rank overlay; it cancels the random match through
     * loadRankList.
     */
    private void onRankCloseClick(View view) {
        loadRankList();
    }

    /**
     * dstUids is a comma-separated list of users already invited. For example, "1,2,3,4" splits
     * into four entries and is refused, while "1,2,3" passes. String.split drops trailing empty
     * entries, so "1,2,3," also counts as three.
     */
    private void onFriendInviteClick(String uids, AlertDialog alertDialog, int type, BaseQuickAdapter adapter, View view, int position) {
        if (!TextUtils.isEmpty(uids) && uids.split(",").length >= 4) {
            ToastUtils3.showTip("人数已满，无法邀请");
            return;
        }
        // rid and uid come from the friendList entry at the clicked position and are parsed as
        // ints before the server check.
        checkAnchorAppoint(alertDialog, type, Integer.parseInt(friendList.get(position).getRid()), Integer.parseInt(friendList.get(position).getUid()));
    }

    /**
     * Returns null because the Kotlin Unit callback only needs a value of that type. Success
     * resets the overlay.
     */
    private Unit onCancelPkSuccess(BaseResultInfo info) {
        resetPkState();
        ToastUtils3.showMessage(context, "取消成功");
        return null;
    }

    /**
     * Code 200 sets pkType to 6, so a later cancelPk uses the cancel-match endpoint. Any other
     * code, 4009 included, resets the waiting overlay.
     */
    private Unit onStartPkResult(Integer code) {
        if (code == 200) {
            pkType = 6;
            ToastUtils3.showMessage(context, "发起PK成功");
        } else if (code == 4009) {
            resetPkState();
        } else {
            resetPkState();
        }
        return null;
    }

    /**
     * Stops early when there is no context or the host activity is finishing, so no dialog opens
     * on a closing screen.
     */
    private void onStartPkItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (startPkAdapter.getData().size() > position) {
            ConfigList configList = startPkAdapter.getItem(position);
            if (configList == null || configList.getType() == null) {
                return;
            }
            // Type 0 is the local rank entry added by loadPkConfig. It carries no open status, so
            // it skips the open check that every server entry goes through.
            if (configList.getType() == 0) {
                startPkByType(0);
            } else if (configList.getType() == 5) {
                if (configList.getOpen_status() != 1) {
                    ToastUtils3.showTip(configList.getTips());
                    return;
                }
            } else {
                if (configList.getOpen_status() != 1) {
                    ToastUtils3.showTip(configList.getTips());
                    return;
                }
                startPkByType(configList.getType());
            }

        }
    }

    /**
     * 调起pk弹窗
     *
     * @param type
     */
    private void startPkByType(int type) {
        // The guards run in order: an ongoing PK (pkState 101), a request still waiting (isPking),
        // an active sticker effect, and the dark-room flag. The dark-room flag blocks every type
        // except 6.
        if (pkState == 101)//当前正在Pk,不能再Pk
        {
            ToastUtils3.showPrompt(context, "您正在进行PK");
            return;
        }
        if (isPking) {
            ToastUtils3.showPrompt(context, "您正在发起PK");
            return;
        }
        if (pkData != null && pkData.is_sticker() == 1) {
            ToastUtils3.showPrompt(context, "贴纸特效中");
            return;
        }
        if (pkData != null && TextUtils.equals(pkData.is_bhouse(), "1") && type != 6) {
            ToastUtils3.showPrompt(context, "小黑屋中不可PK");
            return;
        }
        // Each mode type opens its own dialog. Types 4 and 7 share the game dialog, which is kept
        // in compeDialog. A type with no case opens nothing.
        switch (type) {
            case 1:
                MBlivePKCompeDialog.showGiftCompareDialog(popupWindow, context, rootView, this);
                break;
            case 0:
                MBlivePKCompeDialog.showRankStartDialog(popupWindow, context, rootView, this);
                break;
            case 2:
                MBlivePKCompeDialog.showMvpChallengeDialog(popupWindow, context, rootView, this);
                break;
            case 4:
            case 7:
                compeDialog = MBlivePKCompeDialog.showPkGameDialog(popupWindow, context, rootView, this);
                break;
            case 3:
                MBlivePKCompeDialog.showJointBattleDialog(popupWindow, context, rootView, this);
                break;
            case 6:

                MBlivePKCompeDialog.showCatBattleDialog(popupWindow, context, rootView, this);
                break;
        }
    }

    /**
     * teamDialog is built by the first showTeamDialog call and reused after that. compeDialog
     * holds the game dialog from startPkByType.
     */
    public AlertDialog compeDialog, teamDialog;
    /**
     * Built by the first successful startRandomMatch and reused by later ones until release sets
     * it to null.
     */
    private AlertDialog matchDialog;

    /**
     * 取消匹配弹窗
     */
    public void dismissMatchDialog() {
        // Runs only while the match dialog is showing. It then tells the server to cancel the
        // match with isShow false, so no loading dialog or toast appears.
        if (matchDialog != null && matchDialog.isShowing()) {
            matchDialog.cancel();
            matchDialog.dismiss();
            cancelRandomMatch(null, null, false);
        }

    }


    /**
     * A null bean reopens the start popup through showStartPkPopup, which does not reload the mode
     * config. A non-null bean only replaces blackListItem.
     */
    public void handleBlackListItem(PKAddBlackListItemBean bean) {
        if (bean == null) {
            showStartPkPopup();
        } else {
            blackListItem = bean;
        }
    }

    /**
     * PK超时
     *
     * @param pkid
     */
    public void onPkTimeout(String pkid) {
        // The overlay is reset first. Then the invite dialog whose pkid matches is cancelled and
        // its record removed; records whose dialog is no longer showing are left in the list.
        Logger.logVerbose("PK超时");
        resetPkState();
        if (records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getPkid().equals(pkid)) {
                    if (records.get(i).getAlertdialog().isShowing()) {
                        records.get(i).getAlertdialog().cancel();
                        records.remove(records.get(i));
                    }
                }
            }
        }
    }

    /**
     * 显示组队弹窗
     *
     * @param context
     */
    public void showTeamDialog(Context context, AlertDialog alertDialog, TeamInfo bean) {

        // The first call builds the dialog. Later calls show it again if hidden and bind the new
        // TeamInfo into the same instance.
        if (teamDialog == null) {
            teamDialog = MBlivePKCompeDialog.showTeamInviteDialog(alertDialog, context, bean, this);
        } else {
            if (!teamDialog.isShowing()) {
                teamDialog.show();
            }
            MBlivePKCompeDialog.bindTeamDialog(alertDialog, teamDialog, context, bean, this);
        }
    }

    /**
     * 隐藏组队弹窗
     */
    public void dismissTeamDialog() {
        // Unlike release, this keeps the instance, so showTeamDialog can show it again.
        if (teamDialog != null && teamDialog.isShowing()) {
            teamDialog.cancel();
            teamDialog.dismiss();
        }

    }

    /**
     * Does nothing without a context. The dialog is built once and shown again on later calls
     * until dismissLoadingDialog sets it to null.
     */
    public void showLoading() {

        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = AppNavigator.createMessageDialog(context, "", true);
            }
            loadingDialog.show();
        }
    }

    /**
     * 设置修改倒计时时间
     *
     * @param time
     */

    public void editTeamInfo(int time) {
        // Sends the new duration. The loading dialog is closed on both paths, and msg is shown
        // only when statusCode is not 200.
        NSRequestParams params = new NSRequestParams();
        params.put("duration", time);
        showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/editTeamInfo";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (statusCode != 200)
                    AppNavigator.showToast(msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Both success and failure close the given dialog and dispose the given Rx subscription, so
     * whatever it drives stops once the answer arrives.
     */
    public void acceptFriendInvite(AlertDialog alertDialog, io.reactivex.disposables.Disposable disposable, String dstUid) {
        NSRequestParams params = new NSRequestParams();
        params.put("dstUid", dstUid);
        showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/acceptFriendInvite";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
                if (disposable != null) {
                    disposable.dispose();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        // Status 4009 opens a PkBanDialog built from the remarks and endTime
                        // fields of the data object. Every other status, 200 included, shows msg.
                        if (statusCode == 4009) {
                            JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                            if (context != null) {
                                new PkBanDialog(context, dataJson.optString("remarks"), dataJson.optLong("endTime")).show();
                            }
                        } else {
                            AppNavigator.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * 发起好友邀请
     *
     * @param dstUids
     */
    public void sendFriendInvite(long dstUids) {
        // createType 21 marks this as a friend invite. On 200 the per-user reply sits under the
        // user id as key: for dstUids 1005 the toast shows data["1005"].message, and nothing is
        // shown if that key is missing.
        NSRequestParams params = new NSRequestParams();
        params.put("createType", 21);
        params.put("dstUids", dstUids);
        showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/sendFriendInvite";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        if (statusCode == 4009) {
                            JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                            if (context != null) {
                                new PkBanDialog(context, dataJson.optString("remarks"), dataJson.optLong("endTime")).show();
                            }
                        } else if (statusCode == 200) {
                            JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                            JSONObject nestJson = dataJson.optJSONObject(dstUids + "");
                            if (nestJson != null)
                                AppNavigator.showToast(nestJson.optString("message"));
                        } else {
                            AppNavigator.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();

            }
        });
    }

    /**
     * 退出组队
     */

    public void removeTeamMember(AlertDialog alertDialog, long dstUid) {
        // The given dialog is closed only when statusCode is 200; any other status shows msg and
        // leaves it open.
        NSRequestParams params = new NSRequestParams();
        params.put("dstUid", dstUid);
        showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/deleteTeamMemerRequest";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (statusCode == 200) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.cancel();
                        alertDialog.dismiss();
                    }

                } else {
                    AppNavigator.showToast(msg);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();


            }
        });

    }

    /**
     * 拒绝邀请
     */
    public void refuseFriendInvite(AlertDialog alertDialog, String dstUid) {
        // The dialog is closed before the body is checked, so it closes even when parsing later
        // fails.
        NSRequestParams params = new NSRequestParams();
        params.put("dstUid", dstUid);
        showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/refuseFriendInvite";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        if (statusCode == 4009) {
                            JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                            if (context != null) {
                                new PkBanDialog(context, dataJson.optString("remarks"), dataJson.optLong("endTime")).show();
                            }
                        } else {
                            AppNavigator.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();


            }
        });
    }

    /**
     * Sends no parameters. isShow controls both the loading dialog and the final toast, and the
     * toast appears for any status when isShow is true. The dialog and subscription are closed
     * only on 200.
     */
    public void cancelRandomMatch(AlertDialog alertDialog, io.reactivex.disposables.Disposable disposable, boolean isShow) {
        if (isShow)
            showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/cancelRandomMatch";

        HttpClient.getInstance().postParams(url, new NSRequestParams(), new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (statusCode == 200) {
                    if (alertDialog != null) {
                        alertDialog.cancel();
                        alertDialog.dismiss();
                    }

                    if (disposable != null) {
                        disposable.dispose();
                    }

                }

                if (isShow)
                    AppNavigator.showToast(msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();

            }
        });
    }

    /**
     * 开始PK
     *
     * @param time
     */
    public void setPkStart(AlertDialog alertDialog, int time) {
        // Starts the PK with the chosen duration; the dialog is closed on 200, and msg is shown
        // otherwise.
        NSRequestParams params = new NSRequestParams();
        params.put("duration", time);
        showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/setPkStart";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (statusCode == 200) {
                    if (alertDialog != null) {
                        alertDialog.cancel();
                        alertDialog.dismiss();
                    }
                } else {
                    AppNavigator.showToast(msg);
                }


            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 开始随机匹配
     */
    public void startRandomMatch() {
        // createType is sent as the string "11", unlike the int 21 used by sendFriendInvite.
        NSRequestParams params = new NSRequestParams();
        params.put("createType", "11");
        showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/addRandomMatch";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        if (statusCode == 4009) {
                            JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                            if (context != null) {
                                new PkBanDialog(context, dataJson.optString("remarks"), dataJson.optLong("endTime")).show();
                            }
                        } else if (statusCode == 200) {
                            // The first success builds the match dialog. Later successes show the
                            // same dialog again and restart the countdown on its matchTimeTv view.
                            if (matchDialog == null) {
                                matchDialog = MBlivePKCompeDialog.showRandomMatchDialog(popupWindow, context, LivePkManager.this);
                            } else {
                                if (!matchDialog.isShowing())
                                    matchDialog.show();
                                TextView tvTime = matchDialog.findViewById(R.id.matchTimeTv);
                                MBlivePKCompeDialog.startMatchCountdown(tvTime);

                            }
                        } else {
                            AppNavigator.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();

            }
        });
    }


    /**
     * 显示PK记录列表
     *
     * @param tabType 记录类型，为空时不传
     */
    public void loadAnchorPkList(final boolean firstLoad, BaseQuickAdapter pkRecordAdapter, String tabType) {

        // For example, a first load sends page 0, then each load-more sends 1, 2 and so on.
        // Dismissing the dialog sets the page back to 0.
        if (firstLoad) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        NSRequestParams params = new NSRequestParams();
        params.add("page", pageIndex + "");
        if (!TextUtils.isEmpty(tabType)) {
            params.add("type", tabType);
        }
        String url = "https://api.pkhost.example/live/roompk/anchorPkList";
        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<PKRecord>() {

            @Override
            public void onSuccess(int statusCode, String response, String msg, PKRecord tag) {
                if (tag.getCode() == 200) {
                    Logger.logVerbose("打印长度" + response);
                    String succPkNum = tag.getData().getSuccPkNum();
                    String succPkPro = tag.getData().getSuccPkPro();
                    String totalPkNum = tag.getData().getTotalPkNum();

                    List<PKRecord.PkRecordInfo> pkList = tag.getData().getPkList();
                    // If the record dialog is already showing, the new page goes to the adapter.
                    // Otherwise a new dialog is built with the win count, win rate, total and the
                    // shared listener.
                    if (pkRecordDialog != null && pkRecordDialog.isShowing()) {
                        if (pkRecordAdapter != null) {
                            // Pages 0 and 1 replace the adapter data. From page 2 on, results are
                            // appended, and an empty page shows the end-of-list prompt instead.
                            if (pageIndex > 1) {
                                if (pkList.size() > 0) {
                                    pkRecordAdapter.addData(pkList);
                                } else {
                                    ToastUtils3.showPrompt(context, "已经到底了");
                                }
                            } else {
                                pkRecordAdapter.setNewData(pkList);
                            }
                        }
                    } else {
                        if (mPkListListener == null)
                            mPkListListener = new PkListListener() {
                                @Override
                                public void loadMore(BaseQuickAdapter adapter, String type) {
                                    Logger.logVerbose("Scroll to the listview last item22222");
                                    // The fast double click guard drops a load-more or refresh
                                    // that follows too soon after the last one.
                                    if (CommonUtils.isFastDoubleClick()) {
                                        return;
                                    }
                                    loadAnchorPkList(false, adapter, type);
                                }

                                @Override
                                public void refresh(BaseQuickAdapter adapter, String type) {
                                    if (CommonUtils.isFastDoubleClick()) {
                                        return;
                                    }
                                    loadAnchorPkList(true, adapter, type);

                                }
                            };
                        pkRecordDialog = MBlivePKCompeDialog.showPkRecordDialog(popupWindow, context, rootView, pkList, tabType, succPkNum, succPkPro, totalPkNum, mPkListListener);
                    }

                }
                // The dismiss listener is set again on every response; it resets pageIndex so the
                // next opening starts from page 0.
                if (pkRecordDialog != null)
                    pkRecordDialog.setOnDismissListener(dialog -> {
                        pageIndex = 0;
                    });
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    /**
     * Sends the cancel-random-match request through RankHttpHelper. The result goes to a
     * BaseResultCallback that wraps this manager.
     */
    public void loadRankList() {
        RankHttpHelper.Companion.getInstance().cancelRandomMatch(new BaseResultCallback(this));
    }

    /**
     * Kotlin-facing wrappers that forward to the private handlers and return null as Unit.
     */
    public Unit onCancelPkCallback(BaseResultInfo val) {
        onCancelPkSuccess(val);
        return null;
    }

    public Unit onStartPkCallback(Integer code) {
        onStartPkResult(code);
        return null;
    }

    /**
     * The rank overlay and its timer start before the match request is sent. The request is tagged
     * with MBPlayLiveFragment's class, and its result goes to an IntCallbackWrapper around this
     * manager.
     */
    public void showRankPk() {
        showRankBegin();
        RankHttpHelper.Companion.getInstance().sendRandomMatch(MBPlayLiveFragment.class, new IntCallbackWrapper(this));
    }

    /**
     * 获取组队信息
     *
     * @param alertDialog 请求成功后关闭的弹窗
     * @param isNext      为true时组队中只提示，否则开始随机匹配
     */
    public void loadTeamInitInfo(Context context, AlertDialog alertDialog, boolean isNext, boolean isShowLoading) {
        // The room id is sent only when a user is signed in.
        NSRequestParams params = new NSRequestParams();
        if (null != AppGlobals.currentUser) {
            params.put("rid", AppGlobals.currentUser.getRid());
        }
        if (isShowLoading)
            showLoading();
        String url = "https://api.pkhost.example/live/anchorVideoPk/getTeamInitInfo";

        HttpClient.getInstance().get4(url, params, new JsonResponseHandler<ChatPKResponse>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, ChatPKResponse responseInfo) {
                dismissLoadingDialog();
                if (responseInfo != null && responseInfo.getData() != null) {
                    ChatPkData chatPkData = responseInfo.getData();
                    // This local pkData shadows the field, so the field is not changed by this
                    // response.
                    PKData pkData = chatPkData.getPkData();
                    TeamInfo teamInfo = chatPkData.getTeamInfo();
                    if (alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();
                    // A PK id together with a team in status 0 means a team is already forming:
                    // isNext only shows a toast, otherwise the team dialog opens. With no such
                    // team, isNext starts a random match, otherwise the team dialog opens with
                    // whatever teamInfo came back.
                    if (pkData != null && !TextUtils.isEmpty(pkData.getPkid()) && teamInfo != null && teamInfo.getStatus() == 0) {
                        if (isNext) {
                            AppNavigator.showToast("组队中");
                        } else {
                            showTeamDialog(context, alertDialog, teamInfo);
                        }

                    } else if (isNext) {
                        startRandomMatch();
                    } else {
                        showTeamDialog(context, alertDialog, teamInfo);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Logger.logPrint(logTag, error_msg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 取消PK或MVP
     */
    public void cancelPk() {
        // pkType 6 selects the cancel-match endpoint, and any other value selects the cancel-PK
        // endpoint; both send pkType. Only code 200 resets the overlay, and a failed request
        // leaves it running.
        NSRequestParams params = new NSRequestParams();
        params.put("type", pkType);
        String url = pkType == 6 ? "https://api.pkhost.example/live/roompk/cancelmatch"
                : "https://api.pkhost.example/live/roompk/cancelPk";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                Logger.logVerbose("PK--PK关闭" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            resetPkState();
                            ToastUtils3.showMessage(context, "取消成功");
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    /**
     * 切换是否接受好友PK邀请
     */
    public void switchFriendInvite(CheckBox checkBox) {
        // The endpoint is chosen from the checkbox state before any change: unchecked sends open
        // and checked sends close.
        if (checkBox == null) {
            return;
        }
        String url = !checkBox.isChecked() ? "https://api.pkhost.example/live/roompk/openFriendInvitePk"
                : "https://api.pkhost.example/live/roompk/closeFriendInvitePk";

        HttpClient.getInstance().get4(url, null, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo responseInfo) {
                Logger.logVerbose("PK--开始匹配" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        // On 200 the checkbox is flipped here. For example, unchecked sends the
                        // open request, a 200 reply checks the box, and the enabled toast is shown
                        // through the application context.
                        if (code == 200) {
                            if (checkBox != null) {
                                checkBox.setChecked(!checkBox.isChecked());
                                if (checkBox.isChecked()) {
                                    ToastUtils3.showMessage(AppGlobals.appContext, "接受好友邀请已开启");
                                } else {
                                    ToastUtils3.showMessage(AppGlobals.appContext, "接受好友邀请已关闭");
                                }
                            }
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 接受或拒绝PK邀请
     */
    public void answerPkInvite(String pkid, Boolean accept) {
        // accept true calls the accept endpoint and false calls the refuse endpoint. Only a
        // successful accept shows a toast.
        NSRequestParams params = new NSRequestParams();
        params.put("pkid", pkid);
        String url = accept.booleanValue() ? "https://api.pkhost.example/live/roompk/acceptPkInvite"
                : "https://api.pkhost.example/live/roompk/refusedPk";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                Logger.logVerbose("PK--PK是否接受" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            if (accept) {
                                ToastUtils3.showMessage(context, "接受成功，开始PK");
                            }
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 发送MVP PK邀请
     */
    public void sendMvpPkInvite(int rid, int type, String subject) {
        // On 200 the type is kept in pkType, so cancelPk sends it later. Type 32 shows the invite
        // token in the begin overlay; every other type shows the default token.
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("type", type);
        params.put("subject", subject);
        String url = "https://api.pkhost.example/live/roompk/sendMvpPkInvite";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                Logger.logVerbose("PK--MVP PK开始" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            pkType = type;
                            if (type == 32)
                                showPkBegin(true);
                            else
                                showPkBegin(false);
                            ToastUtils3.showMessage(context, "发起PK成功");
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 发送游戏PK邀请
     */
    public void sendGamePkInvite(int rid, int type, String subject, String des) {
        // On 200, type 10 shows the begin overlay with the invite token, types 91 and 92 show the
        // animal overlay, and every other type shows the plain begin overlay.
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("type", type);
        params.put("subject", subject);
        params.put("des", des);
        String url = "https://api.pkhost.example/live/roompk/sendGamePkInvite";

        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                Logger.logVerbose("PK--游戏PK开始" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            pkType = type;
                            if (type == 10)
                                showPkBegin(true);
                            else if (type == 91 || type == 92)
                                showAnimalPk();//展示动物赛
                            else
                                showPkBegin(false);
                            ToastUtils3.showMessage(context, "发起PK成功");
                        } else if (statusCode == 4009) {
                            try {
                                JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                                if (context != null) {
                                    new PkBanDialog(context, dataJson.optString("remarks"), dataJson.optLong("endTime")).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 普通开始pk开始
     */
    public void sendPkInvite() {
        // The overlay is shown before the request is sent, so every path other than code 200 calls
        // resetPkState to hide it again.
        showPkBegin(false);

        NSRequestParams params = new NSRequestParams();
        params.put("type", 3);

        HttpClient.getInstance().postParams("https://api.pkhost.example/live/roompk/sendPkInvite", params, new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                Logger.logVerbose("PK--普通PK开始" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            pkType = 3;
                            ToastUtils3.showMessage(context, "发起PK成功");
                        } else if (code == 4009) {
                            resetPkState();
                            JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                            if (context != null) {
                                new PkBanDialog(context, dataJson.optString("remarks"), dataJson.optLong("endTime")).show();
                            }
                        } else {
                            resetPkState();
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resetPkState();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    resetPkState();
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                resetPkState();
            }
        });
    }

    /**
     * 邀请超时
     */
    public void timeoutPkInvite(AlertDialog dialog, String pkid) {
        // Acts only when the dialog is showing and a pkid is given. The dialog is cancelled before
        // the server is told, and the records list is not changed here.
        if (dialog != null && dialog.isShowing() && !TextUtils.isEmpty(pkid)) {
            dialog.cancel();
            NSRequestParams params = new NSRequestParams();
            params.put("pkid", pkid);
            String url = "https://api.pkhost.example/live/roompk/setPkInviteTimeOut";

            HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<AnchorPKlevel>() {
                @Override
                public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject pKlevel = new JSONObject(response);
                            int code = pKlevel.optInt("code");
                            String message = pKlevel.optString("message");
                            if (code == 200) {
                                Logger.logVerbose("打印取消成功");
                            } else {
                                AppNavigator.showToast(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppNavigator.showToast("数据解析出错");
                        }
                    } else {
                        AppNavigator.showToast("服务端异常！");
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                }
            });
        }
    }

    /**
     * 重置PK状态
     */
    public void resetPkState() {
        // parentView is passed along with the three overlays, matching the show methods that make
        // parentView visible together with their overlay.
        ViewFitterUtilKt.setGoneAll(parentView, beginLayout, rankBeginLayout, animalBeginLayout);
        isPking = false;
        totalTime = 0;
        // Codes 1, 3 and 4 are removed, so no pending tick survives the reset.
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(4);

    }

    /**
     * 显示排位赛匹配
     */
    public void showRankBegin() {
        // The visibility check keeps a second call from posting another code 3. A second chain
        // would make totalTime rise twice per second.
        if (rankBeginLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewFitterUtilKt.setVisibleAll(rankBeginLayout, parentView);
        ViewFitterUtilKt.setGoneAll(beginLayout);
        ViewFitterUtilKt.setGoneAll(animalBeginLayout);
        isPking = true;
        totalTime = 0;
        // With a delay of 0, the first tick runs at once from totalTime 0, so the text shows
        // "00:01" right away.
        handler.sendEmptyMessageDelayed(3, 0);
        rankCloseImage.setOnClickListener(this::onRankCloseClick);
    }

    /**
     * 显示动物PK
     */
    public void showAnimalPk() {
        // Same guard as showRankBegin, for the animal overlay and its code 4 chain; the cancel
        // icon calls cancelPk.
        if (animalBeginLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewFitterUtilKt.setVisibleAll(animalBeginLayout, parentView);
        ViewFitterUtilKt.setGoneAll(beginLayout);
        ViewFitterUtilKt.setGoneAll(rankBeginLayout);
        isPking = true;
        totalTime = 0;
        handler.sendEmptyMessageDelayed(4, 0);
        animalCancelImage.setOnClickListener(this::onCancelRankClick);
    }

    /**
     * 显示PK开始
     */
    public void showPkBegin(Boolean bol) {
        // bol chooses the invite token image (true) or the default one (false). The close text
        // calls cancelPk, and the visibility guard prevents a second code 1 chain.
        if (beginLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewFitterUtilKt.setVisibleAll(beginLayout, parentView);
        ViewFitterUtilKt.setGoneAll(rankBeginLayout);
        ViewFitterUtilKt.setGoneAll(animalBeginLayout);

        if (bol) {
            beginTokenImage.setBackgroundResource(R.drawable.pk_invite_token);
        } else {
            beginTokenImage.setBackgroundResource(R.drawable.pk_beging_token);
        }

        isPking = true;
        totalTime = 0;
        handler.sendEmptyMessageDelayed(1, 0);
        beginCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPk();
            }
        });
    }

    /**
     * 显示收到的PK邀请
     */
    public void showPkInvite(String pktype, String pkid, String headimage, String userName) {
        // Types 9 and 10, and any type not listed, keep the default text. Types 3 and 6, 31 and
        // 32, and 91 and 92 each pick their own label. The text holds an HTML font tag for the
        // highlighted name, and pktype must not be null.
        String inviteText = "邀请您进行“<font color='#ff9537'>联屏对抗</font>”pk";
        if (!pktype.equals("9") && !pktype.equals("10")) {
            if (pktype.equals("3") || pktype.equals("6")) {
                inviteText = "邀请您进行“<font color='#ff9537'>礼物比拼</font>”pk";
            } else if (pktype.equals("31") || pktype.equals("32")) {
                inviteText = "邀请您进行“<font color='#ff9537'>MVP激战</font>”pk";
            } else if (pktype.equals("91") || pktype.equals("92")) {
                inviteText = "邀请您进行“<font color='#ff9537'>喵汪大作战</font>”pk";
            }
        }
        PkRecordBean bean = MBlivePKCompeDialog.showPkInviteDialog(context, this, headimage, userName, inviteText, pkid, remaining);
        // The record is kept so that onPkTimeout can later cancel this dialog by its pkid.
        records.add(bean);
    }

    /**
     * Implemented inside loadAnchorPkList. Both methods pass back the adapter and the tab type so
     * that the next page loads into the same list.
     */
    public interface PkListListener {
        void loadMore(BaseQuickAdapter pkRecordAdapter, String tabType);

        void refresh(BaseQuickAdapter pkRecordAdapter, String tabType);
    }

    public int getFriendCount() {
        return friendCount;
    }

    /**
     * 获取好友列表
     *
     * @param friendPKListAdapter
     * @param dstUids
     */
    public void loadFriendList(AlertDialog alertDialog, FriendPKListAdapter friendPKListAdapter, int mode, String dstUids, boolean showLoading) {

        // The click listener is bound before the request, so it captures this call's dstUids, mode
        // and dialog. Its positions index friendList, which this request then replaces.
        if (friendPKListAdapter != null) {
            friendPKListAdapter.setOnItemChildClickListener((adapter, view, position) -> onFriendInviteClick(dstUids, alertDialog, mode, adapter, view, position));
        }
        if (showLoading) {
            showLoading();
        }

        String url = "https://api.pkhost.example/live/roompk/getPkFriendList";

        HttpClient.getInstance().get4(url, null, new JsonResponseHandler<FrienfListBean>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, FrienfListBean responseInfo) {
                Logger.logVerbose("PK--开始获取好友列表" + response);
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            // friendList and friendCount are replaced only on code 200; any other
                            // code keeps the earlier list.
                            friendList = responseInfo.getData();
                            friendCount = responseInfo.getData().size();
                            if (!TextUtils.isEmpty(dstUids)) {
                                for (FrienfListTembean bean : friendList) {
                                    // Matches whole comma-separated entries, so uid "12" does not
                                    // match dstUids "123". Matched friends with canInvite 0 are
                                    // set to 2.
                                    if (("," + dstUids + ",").contains("," + bean.getUid() + ",")) {
                                        if (bean.getCanInvite() == 0)
                                            bean.setCanInvite(2);
                                    }
                                }
                            }
                            if (friendPKListAdapter != null) {
                                friendPKListAdapter.setNewData(friendList);
                            }
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoadingDialog();
            }
        });
    }



    public PKData getPkData() {
        return pkData;
    }

    public void setPkData(PKData pkData) {
        this.pkData = pkData;
    }

    /**
     * 获取pk列表
     */
    public void loadPkConfig() {
        // On 200 it stores the friend-PK flag and fills the mode grid. A null list becomes an
        // empty one, so the local rank entry can still be added.
        String url = "https://api.pkhost.example/v2/common/getPkList";
        HttpClient.getInstance().get4(url, new NSRequestParams(), new JsonResponseHandler<PkConfigModel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, PkConfigModel responseInfo) {
                if (responseInfo != null && responseInfo.getCode() == 200) {
                    PkConfigData data = responseInfo.getData();
                    if (data != null) {
                        List<ConfigList> configList = data.getConfigList();
                        isReceiveFriendPk = data.isReceiveFriendPk();
                        if (configList == null)
                            configList = new ArrayList<>();
                        // For example, if the server returns modes [A, B] and isRank is true, the
                        // grid shows [rank, A, B]. The added entry has type 0 and view type 1.
                        if (isRank) {
                            ConfigList info = new ConfigList();
                            info.setType(0);
                            info.setViewType(1);
                            configList.add(0, info);
                        }
                        // If the popup has never been built there is no adapter yet, and the list
                        // is dropped.
                        if (startPkAdapter != null) {
                            startPkAdapter.setNewData(configList);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 获取pk主题
     */
    public void loadPkSubjects() {
        String url = "https://api.pkhost.example/live/roompk/getPkSubjectList";
        HttpClient.getInstance().get4(url, new NSRequestParams(), new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            String data = pKlevel.optString("data");
                            // Clears the shared list in place. If the data field is empty, Gson
                            // returns null, addAll throws, and the catch shows the parse error
                            // with the list left empty.
                            getSubjects().removeAll(getSubjects());
                            List<String> subjects = new Gson().fromJson(data, new TypeToken<List<String>>() {
                            }.getType());
                            getSubjects().addAll(subjects);
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    public ArrayList<String> getSubjects() {
        return subjects;
    }

    /**
     * 获取pk描述
     */
    public void loadPkDescriptions() {
        String url = "https://api.pkhost.example/live/roompk/getPkDesList";
        HttpClient.getInstance().get4(url, new NSRequestParams(), new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            String data = pKlevel.optString("data");
                            // Same clear-then-refill in place as subjects, so holders of
                            // getDescriptions() see the new entries.
                            getDescriptions().removeAll(getDescriptions());
                            List<String> desLists = new Gson().fromJson(data, new TypeToken<List<String>>() {
                            }.getType());
                            getDescriptions().addAll(desLists);

                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    public ArrayList<String> getDescriptions() {
        return descriptions;
    }

    /**
     * 获取主播PK配置
     */
    public void loadAnchorPkConfig() {
        String url = "https://api.pkhost.example/live/roompk/getAnchorPkConfig";
        HttpClient.getInstance().get4(url, new NSRequestParams(), new JsonResponseHandler<AnchorPKlevel>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, AnchorPKlevel responseInfo) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject pKlevel = new JSONObject(response);
                        int code = pKlevel.optInt("code");
                        String message = pKlevel.optString("message");
                        if (code == 200) {
                            JSONObject dataJson = new JSONObject(pKlevel.optString("data"));
                            // A missing is_receive_friend_pk field reads as 0.
                            isReceiveFriendPk = dataJson.optInt("is_receive_friend_pk");
                        } else {
                            AppNavigator.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppNavigator.showToast("数据解析出错");
                    }
                } else {
                    AppNavigator.showToast("服务端异常！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 获取pk黑名单
     */
    public void loadBlackList(ListView lvBlack) {
        // Posts empty parameters. The upload dialog from ImageUploader3 is dismissed on both
        // paths, and the adapter gets this manager as its callback.
        NSRequestParams params = new NSRequestParams();
        String url = "https://api.pkhost.example/live/roompk/getPkBlackList";
        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<PKAddBlackListItemBean>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, PKAddBlackListItemBean responseInfo) {
                ImageUploader3.dismissDialog();
                blackListItem = responseInfo;
                if (responseInfo != null && responseInfo.getData().size() > 0) {
                    lvBlack.setAdapter(new PkBlackListAdapter(context, blackListItem, LivePkManager.this));
                } else {
                    lvBlack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ImageUploader3.dismissDialog();
            }
        });
    }



    /**
     * Adds the two PK actions to the base filter; onReceive handles them below.
     */
    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("end_the_pk");
        filter.addAction("pk_immortal_water_visible");
    }

    @Override
    public boolean registerReceiver() {
        // Always true, so unregisterReceiver always unregisters.
        return true;
    }

    @Override
    public void onReceive(String action, int filterAction, Bundle bundle) {
        super.onReceive(action, filterAction, bundle);
        // The end action sets is_pk to 0 and pkState to 102, which lifts the 101 guard in
        // startPkByType. The sticker action turns on the sticker flag, which makes startPkByType
        // refuse. Both need pkData to be set.
        if ("end_the_pk".equals(action)) {
            if (pkData != null) {
                pkData.set_pk(0);
                pkState = 102;
            }
        } else if ("pk_immortal_water_visible".equals(action)) {
            if (pkData != null) {
                pkData.set_sticker(1);
            }
        }
    }

    /**
     * 搜索黑名单
     */
    public void searchBlackList(ListView lvPk, String content) {
        // The keyword needs at least two characters: "a" is refused with a toast, and "ab" is
        // searched.
        if (TextUtils.isEmpty(content) || content.length() < 2) {
            ToastUtils3.showMessage(context, "关键字不能小于2个喔！");
            return;
        }
        Dialog loadingDialog = AppNavigator.createMessageDialog(context, "正在搜索...", false);
        requestSearchResult(loadingDialog, content, lvPk);
    }


    public void setPkState(int pkState) {
        this.pkState = pkState;
    }

    public void setRankingMode(boolean ranking) {
        isRank = ranking;
    }

    public void setPkType(int type) {
        pkType = type;
    }

    /**
     * The popup is built first so that startPkAdapter exists when the config response fills it.
     */
    public void showStartPk() {
        showStartPkPopup();
        loadPkConfig();
    }

    /**
     * Dialogs are cancelled and set to null so that later use rebuilds them. All handler messages
     * are removed, the prompt timer included, then the receiver is unregistered, the popup
     * dismissed and requests tagged with this class cancelled.
     */
    public void release() {
        if (null != teamDialog) {
            if (teamDialog.isShowing()) {
                teamDialog.cancel();
            }
            teamDialog = null;
        }
        if (null != matchDialog) {
            if (matchDialog.isShowing()) {
                matchDialog.cancel();
            }
            matchDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unregisterReceiver();

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        HttpHelper.Companion.getInstance().cancelRequest(LivePkManager.class);
    }

    public void setRushTimer(int rushTimer) {
        remaining = rushTimer;
    }

    /**
     * Unregisters the inherited receiver from the EventManager broadcaster whenever
     * registerReceiver reports true.
     */
    @Override
    public void unregisterReceiver() {
        if (registerReceiver()) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onPkAction(String pkid, boolean isRandom) {
    }
}
