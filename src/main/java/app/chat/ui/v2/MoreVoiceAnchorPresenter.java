/*
 * Drives an anchor's voice-connect panel. Each action checks for a logged-in user, posts the room
 * id and a target user or mic slot to a live-connect endpoint through HttpClient, and reports back
 * through the View2 it was built with. Accepting and removing a user update the view only on
 * status 200. Muting and unmuting another user's slot only show a toast on a non-200 status, while
 * the anchor's own slot is toggled locally through VoiceConnectManager with no request.
 * loadRequestList rebuilds the shared request list from the server and keeps micIndex and hasMore,
 * so a failed reload can re-show the last state.
 */
package app.chat.ui.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.adapter.MoreVoiceAnchorAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GetRequestListInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.List;

import app.core.AppGlobals;
import app.data.Analytics;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.DoubleClickGuard;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.ValueChecks;
import app.voice.connect.VoiceConnectManager;

public class MoreVoiceAnchorPresenter implements MoreVoiceContract.Presenter<MoreVoiceUserInfo> {


    private Context context;
    private MoreVoiceContract.View2 view;
    private String tag;
    /**
     * Last value handed to showRequestList as micIndex; it starts at 0 and the failure path of
     * loadRequestList reuses it.
     */
    private int micIndex;
    /**
     * Starts false; a successful load sets it false and a failed load sets it true before the list
     * is shown.
     */
    private boolean hasMore;

    /**
     * Registers itself on the view at once, so the view must be non-null and can call this
     * presenter before any request is made.
     */
    public MoreVoiceAnchorPresenter(Context context, MoreVoiceContract.View2 view, String tag) {
        this.view = view;
        this.tag = tag;
        this.context = context;
        this.view.setPresenter(this);
    }

    /**
     * 主播同意申请连麦
     */
    @Override
    public void acceptConnect(final MoreVoiceUserInfo item, final int position, String roomId) {
        // Three silent early returns guard the accept: a fast repeat of the same button (checked
        // with the argument 110), no logged-in user, and a recent tap. None of them gives the user
        // any feedback.
        if (DoubleClickGuard.isSameButtonFastClick(110))
            return;

        if (AppGlobals.currentUser == null) {
            return;
        }

        if (AppUtils.isRecentlyTapped()) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        // Sends the public userId field rather than getUid(); loadRequestList fills both fields
        // from the same server uid.
        params.put("rid", roomId);
        params.put("uid", item.userId);
        HttpClient.getInstance().postParams(
                "https://api.livestream.example/live/audoconnectV2/acceptRequestAction", params,
                new JsonResponseHandler<BaseResultInfo>() {

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        // A network failure is only logged under tag, and the view is not told.
                        Logger.logTagged(tag, "onFailure" + msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content,
                                          String msg, BaseResultInfo result) {
                        // Only status 200 counts as accepted. The view gets back the same item and
                        // position it passed in, and an analytics event is recorded. Any other
                        // status shows the server message as a toast.
                        if (statusCode == 200) {
                            view.onUserAccepted(item, position);
                            // 同意连麦
                            Analytics.onEventGlobal("67771");
                        } else {
                            ToastUtils3.show(context, msg);
                        }
                    }
                });
    }

    /**
     * 主播下麦
     */
    @Override
    public void exitConnect(final MoreVoiceUserInfo mListBean, final int position, String roomId) {
        if (AppGlobals.currentUser == null)
            return;

        // Long.valueOf throws on a non-numeric uid. When the slot belongs to the logged-in user,
        // the view shows a waiting count of 1 before the request is sent, whatever the request's
        // outcome.
        if (!TextUtils.isEmpty(mListBean.getUid()) && ValueChecks.isCurrentUser(Long.valueOf(mListBean.getUid()))) {
            if (view != null) {
                view.showWaitingCount(1);
            }
        }

        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        // Removal is keyed by the slot owner's uid, sent as micUid.
        params.put("micUid", mListBean.getUid());
        HttpClient.getInstance().postParams(
                "https://api.livestream.example/live/audoconnectV2/exitConnectAction", params,
                new JsonResponseHandler<BaseResultInfo>() {
                    @Override
                    public void onFailure(int statusCode, String msg) {
                        Logger.logTagged(tag, "onFailure" + msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content,
                                          String msg, BaseResultInfo result) {
                        Logger.logTagged(tag, "===================" + content);
                        // On 200 the view handles the exit at the given position. Otherwise a
                        // toast shows the server message, or a fixed retry message when that
                        // message is empty.
                        if (statusCode == 200) {
                            view.onUserExited(mListBean, position);
                        } else {
                            ToastUtils3.show(context, TextUtils.isEmpty(msg) ? "抱用户下麦失败，请重试" : msg);
                        }
                    }
                });
    }

    /**
     * 主播闭麦
     */
    @Override
    public void closeQuiet(final MoreVoiceUserInfo mListBean, final int position, String currentUid, String roomId) {
        if (AppGlobals.currentUser == null) {
            return;
        }

        // A slot owned by the logged-in user is muted locally: reportMuteState gets false here
        // (openQuiet passes true), and the method returns without a request.
        if (!TextUtils.isEmpty(mListBean.getUid()) && ValueChecks.isCurrentUser(Long.valueOf(mListBean.getUid()))) {
            // 自己的麦位，本地切换，不请求接口
            VoiceConnectManager.getInstance().reportMuteState(
                    0,
                    false,
                    1);
            return;
        }

        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        // Other slots are addressed by mic number, whereas exitConnect addresses them by uid.
        params.put("micNum", mListBean.getMicNum());

        HttpClient.getInstance().postParams(
                "https://api.livestream.example/live/audoconnectV2/closeQuietAction", params,
                new JsonResponseHandler<BaseResultInfo>() {
                    @Override
                    public void onFailure(int statusCode, String msg) {
                        Logger.logTagged(tag, "onFailure" + msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content,
                                          String msg, BaseResultInfo result) {
                        Logger.logTagged(tag, "===================" + content);
                        // Success produces no view update; only a non-200 status shows anything,
                        // as a toast of the server message.
                        if (statusCode != 200) {
                            ToastUtils3.show(context, msg);
                        }
                    }
                });
    }

    /**
     * 主播取消闭麦
     */
    @Override
    public void openQuiet(final MoreVoiceUserInfo mListBean, final int position, String roomId) {
        if (AppGlobals.currentUser == null) {
            return;
        }

        // Mirrors closeQuiet: the user's own slot is unmuted locally with true, and other slots
        // are unmuted by micNum.
        if (!TextUtils.isEmpty(mListBean.getUid()) && ValueChecks.isCurrentUser(Long.valueOf(mListBean.getUid()))) {
            // 自己的麦位，本地切换，不请求接口
            VoiceConnectManager.getInstance().reportMuteState(
                    0,
                    true,
                    1);
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("micNum", mListBean.getMicNum());
        HttpClient.getInstance().postParams(
                "https://api.livestream.example/live/audoconnectV2/openQuietAction", params,
                new JsonResponseHandler<BaseResultInfo>() {

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        Logger.logTagged(tag, "onFailure" + msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content,
                                          String msg, BaseResultInfo result) {
                        if (statusCode != 200) {
                            ToastUtils3.show(context, msg);
                        }
                    }
                });
    }

    /**
     * Fetches pending requests with a GET by room id. A response changes nothing unless it is
     * non-null, its code is 200 and it carries data. In that case both the caller's list and the
     * adapter's data are cleared before refilling, so each call replaces the list rather than
     * appending to it.
     */
    @Override
    public void loadRequestList(final MoreVoiceAnchorAdapter adapter, final View footerView, final List<MoreVoiceUserInfo> list, String roomId) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient.getInstance().get4("https://api.livestream.example/live/audoconnectV2/getRequestList", params, new JsonResponseHandler<GetRequestListInfo>() {
            @Override
            public void onSuccess(int statusCode, String content, String msg, GetRequestListInfo result) {
                final GetRequestListInfo resultData = result;
                if (resultData != null && resultData.getCode() == 200 && resultData.getData() != null) {
                    list.clear();
                    adapter.getData().clear();
                    // getList() is iterated directly, so a null list inside the data would throw.
                    List<GetRequestListInfo.DataBean.ListBean> datas = resultData.getData().getList();
                    for (int i = 0; i < datas.size(); i++) {
                        GetRequestListInfo.DataBean.ListBean mListBean = datas.get(i);
                        // Each server entry is copied into a new MoreVoiceUserInfo twice: through
                        // its setters and again into public fields. acceptConnect reads userId
                        // from the public fields.
                        MoreVoiceUserInfo audioConnectMicBean = new MoreVoiceUserInfo(0);

                        audioConnectMicBean.setHeadimage(mListBean.getHeadimage());
                        audioConnectMicBean.setMicNum(mListBean.getMicNum());
                        audioConnectMicBean.setConnectStatus(mListBean.getConnectStatus());
                        audioConnectMicBean.setIsQuiet(mListBean.getIsQuiet());
                        audioConnectMicBean.setUid(mListBean.getUid());
                        audioConnectMicBean.setWealth(mListBean.getWealth());
                        audioConnectMicBean.setNikename(mListBean.getNickname());
                        audioConnectMicBean.setIsStealth(mListBean.getIsStealth());

                        audioConnectMicBean.userName = mListBean.getNickname();
                        audioConnectMicBean.uLevel = mListBean.getWealth();
                        audioConnectMicBean.userId = mListBean.getUid();
                        audioConnectMicBean.headImage = mListBean.getHeadimage();
                        audioConnectMicBean.isVoice = mListBean.getIsQuiet();

                        // Every entry carries the same total reqNum taken from the response data.
                        audioConnectMicBean.reqNum = resultData.getData().getReqNum();

                        // A micIdentity of 2 maps to isIdentity 0; any other value, for example 1,
                        // maps to 2.
                        audioConnectMicBean.isIdentity = mListBean.getMicIdentity() == 2 ? 0 : 2;

                        list.add(audioConnectMicBean);
                    }

                    Logger.logPrint("----mList----", list.size() + "");
                    // Read from the adapter's data after it was cleared above; the loop adds only
                    // to list, not to the adapter's data.
                    micIndex = adapter.getData().size();
                    // A full reload closes load-more, so hasMore is false and the adapter is told
                    // loading has ended.
                    hasMore = false;
                    adapter.loadMoreEnd();
                    view.showRequestList(micIndex, hasMore, list);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // hasMore is set to true only here. Failure re-shows the last list and marks load-more as
                // failed.
                hasMore = true;
                // micIndex and list hold whatever the last successful load left. If no load has
                // succeeded, they are 0 and the caller's list unchanged.
                view.showRequestList(micIndex, hasMore, list);
                adapter.loadMoreFail();
            }
        });
    }


}
