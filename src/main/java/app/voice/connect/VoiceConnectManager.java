/*
 * Singleton that drives this user's voice seat in a live room over one of two RTC SDKs, Tencent or
 * Agora, chosen from config at join time; every dispatching method prefers Tencent when both are
 * set. Server reports for taking a seat, leaving it, mute state, heartbeat and token renewal go
 * out through HttpClient, and their callbacks push results back into the SDK. Failed seat and exit
 * reports are retried through the handler as 3-second delayed messages, capped by per-kind
 * counters. SDK events arrive through roomCallback and this user's chat messages through
 * handleChatMessage, and both feed the same report methods.
 */
package app.voice.connect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.SendLiveLogActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.thirdfunc.config.VoiceAppConfigManager;
import com.ixvavel.sixninexiu.thirdfunc.tencent.TencentRtcManager;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

import app.agora.mic.AgoraVoiceManager;
import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ValueChecks;
import app.util.Logger;
import app.util.ToastUtils3;
import app.voice.listener.VoiceRoomListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音连麦管理类
 */

public class VoiceConnectManager {
    static final String TAG = "b";
    private static final int MSG_RETRY_REPORT = 5003;
    private static final int MSG_RETRY_EXIT_REPORT = 5004;
    /**
     * With a cap of 2, a report that keeps failing is sent three times: the first call, then two
     * handler retries; the third queued message finds the counter at 2, resets it to 0 and stops.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private static VoiceConnectManager sInstance;
    /**
     * Set to false by the first heartbeat answered with status 200.
     */
    public boolean heartBeatFirst = true;
    private TencentRtcManager tencentManager;
    private AgoraVoiceManager audioManager;
    /**
     * Soft reference, so the UI listener can be reclaimed under memory pressure; every use checks
     * get() for null.
     */
    private SoftReference<VoiceEventListener> callbackRef;
    /**
     * -1 means this user holds no seat and 0 is the host seat; only seat 0 runs the heartbeat and
     * reports to setHostLiveReport, other seats report to acceptRequestReport.
     */
    private int currentMicNum = -1;
    /**
     * Empty until joinRoom, setHostLive or a type-19 chat message sets it; every request sends it
     * as rid.
     */
    private String roomId = "";

    public int heartBeatFailCount = 0;
    /**
     * Counters for the two handler retry loops; each goes back to 0 on success or once the cap is
     * reached.
     */
    public int micReportRetryCount = 0;
    public int exitReportRetryCount = 0;

    private VoiceConnectManager() {
    }

    /**
     * Created lazily on first call; the second null check inside the lock stops two threads that
     * both passed the first check from each building one.
     */
    public static VoiceConnectManager getInstance() {
        if (sInstance == null) {
            synchronized (VoiceConnectManager.class) {
                if (sInstance == null) {
                    sInstance = new VoiceConnectManager();
                }
            }
        }
        return sInstance;
    }

    private void initRtcManager() {
        // Any other config value, null included, selects Agora.
        String voiceSdk = VoiceAppConfigManager.Companion.getLazyInstance().getVoiceSdk();
        if (TextUtils.equals(voiceSdk, "tencent")) {
            tencentManager = TencentRtcManager.Companion.getINSTANCE();
            tencentManager.setVoiceListener(roomCallback);
        } else {
            // The Agora engine is fetched and initialised only once per manager; later joins only
            // re-attach the listener.
            if (audioManager == null) {
                audioManager = AgoraVoiceManager.getInstance();
                audioManager.initEngine();
            }
            audioManager.setVoiceListener(roomCallback);
        }
    }

    /**
     * Does nothing before joinRoom has picked an SDK.
     */
    public void initData(boolean b) {
        if (null != tencentManager) {
            tencentManager.setDataInit(b);
        } else if (null != audioManager) {
            audioManager.setDataInit(b);
        }
    }

    private TimerTask heartBeatTask;

    private Timer heartBeatTimer = new Timer();

    /**
     * A cancelled Timer cannot accept new tasks, so the timer is dropped as well and
     * startHeartBeat builds a fresh one.
     */
    public void stopHeartBeat() {
        Logger.logPrint("startMicHeartBeat", "-stopMicHeart-------");
        if (heartBeatTimer != null)
            heartBeatTimer.cancel();
        if (heartBeatTask != null)
            heartBeatTask.cancel();
        heartBeatTimer = null;
        heartBeatTask = null;
    }

    public void startHeartBeat() {
        // Only the host seat sends heartbeats; for any other seat the call does nothing and leaves
        // a running heartbeat alone.
        if (currentMicNum == 0) {
            // Stopping first means repeated calls, such as one per onFinished, never leave two
            // schedules running.
            stopHeartBeat();
            heartBeatTask = new TimerTask() {
                @Override
                public void run() {
                    sendHeartBeat();
                }
            };
            if (null == heartBeatTimer) {
                heartBeatTimer = new Timer();
            }
            // First beat 10 s after start, then every 30 s, on the Timer's own thread rather than
            // the handler's.
            heartBeatTimer.schedule(heartBeatTask, 10 * 1000, 30 * 1000);
        }
    }

    /**
     * 发送心跳
     */
    public void sendHeartBeat() {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        // Only a 200 answer changes state; failures are ignored and the next scheduled beat serves
        // as the retry.
        httpClient.get4("https://api.live.example/live/audoconnectV2/setHeartLive", requestParams, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String msg, BaseResultInfo response) {
                Logger.logTagged(TAG, "setHeartLive----chat=rawJsonResponse----" + rawJsonResponse);
                if (statusCode == 200) {
                    if (heartBeatFailCount != 0) {
                        heartBeatFailCount = 0;
                    }
                    heartBeatFirst = false;
                }
            }
        });
    }

    /**
     * Sets seat 0 locally and in the SDK before the request, so a 200 answer can take the seat
     * through reportConnectResult with actRes 1, which only switches the SDK role and sends no
     * second request.
     */
    public void setHostLive(String rid) {
        this.roomId = rid;
        updateMicNum(0);
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("slogan", "");
        requestParams.put("location", ZalvoTiaApplication.userToken);
        requestParams.put("province", ZalvoTiaApplication.userToken);
        httpClient.get4("https://api.live.example/live/audoconnectV2/setHostLiveAction", requestParams, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Logger.logTagged(TAG, "statusCode----" + statusCode + "----errorMsg----" + errorMsg);
            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String msg, BaseResultInfo response) {
                Logger.logTagged(TAG, "response----" + rawJsonResponse);
                if (statusCode == 200) {
                    reportConnectResult(
                            0,
                            1,
                            "ResultCode{mCode=0, mMsg='\u76f4\u63a5\u4e0a\u62a5\u4e0a\u9ea6\u6210\u529f'}");
                } else {
                    ToastUtils3.showErrorToast(msg);
                }

            }
        });
    }

    /**
     * isMute true posts to openQuietReport and false to closeQuietReport, always with actRes 1.
     * The SDK is muted only after the server answers 200, in MuteReportCallback, and a failed
     * Agora mute then re-reports the opposite state.
     */
    public void reportMuteState(int currentOptMicNum, boolean isMute, int actType) {
        // 上传禁麦和开麦状态
        String reportUrl = isMute ? "https://api.live.example/live/audoconnectV2/openQuietReport"
                : "https://api.live.example/live/audoconnectV2/closeQuietReport";
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("micNum", currentOptMicNum);
        requestParams.put("actRes", 1);
        requestParams.put("actType", actType);
        httpClient.postParams(reportUrl, requestParams, new MuteReportCallback(this, isMute, currentOptMicNum, actType));
    }

    /**
     * A null RoomInfo keeps the previous roomId but is still passed on to the SDK's enter or join
     * call.
     */
    public void joinRoom(RoomInfo mRoomInfo) {
        if (null != mRoomInfo)
            roomId = String.valueOf(mRoomInfo.getRid());
        initRtcManager();
        if (null != tencentManager) {
            tencentManager.enterRoom(mRoomInfo, false);
        } else if (null != audioManager) {
            audioManager.joinChannel(mRoomInfo, false);
        }
    }

    /**
     * Same Tencent call as setVolume; for Agora it uses setPlaybackVolume rather than
     * adjustVolume.
     */
    public void setAudioSource(int source) {
        if (null != tencentManager) {
            tencentManager.setPlayoutVolume(source);
        } else if (null != audioManager) {
            audioManager.setPlaybackVolume(source);
        }
    }

    public void setEventListener(VoiceEventListener zegoViewCallBack) {
        this.callbackRef = new SoftReference<>(zegoViewCallBack);
    }

    /**
     * Volume events are posted to the handler before reaching the UI listener; the other events
     * call the report, heartbeat and token methods directly.
     */
    private VoiceRoomListener roomCallback = new VoiceRoomListener() {

        @Override
        public void onStarted() {
            // Drops every queued retry and posted volume update, so reports queued before this
            // start are not resent.
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onVolumeChanged(final String uid, final float volume, final int mic) {
            handler.post(() -> {
                dispatchVolumeChanged(uid, volume, mic);
            });
        }

        private void dispatchVolumeChanged(final String uid, final float volume, final int mic) {
            if (callbackRef != null && callbackRef.get() != null)
                callbackRef.get().onVolumeChanged(uid, volume, mic);
        }

        @Override
        public void onMicStateChanged(int currentOptMicNum, int actType, String remark) {
            reportConnectResult(currentOptMicNum, actType, remark);
        }

        @Override
        public void onFinished() {
            startHeartBeat();
        }

        @Override
        public void onReset() {
            // Also reached from onError with code 110.
            requestAgoraToken();
        }

        @Override
        public void onMicChanged(int currentOptMicNum, int actType, int actRest) {
            // actRest fills reportExitConnect's actRes slot and actType goes last.
            reportExitConnect(currentOptMicNum, actRest, actType);
        }

        @Override
        public void onError(int errorCode) {
            Logger.logPrint(TAG, "错误码=" + errorCode + "==== 查看声网onError文档");
            // Only codes 1, 2 and 110 are acted on; any other code is only logged.
            switch (errorCode) {
                case 1:
                    ToastUtils3.showToast("房间错误");
                    break;
                case 2:
                    ToastUtils3.showToast("进入房间失败，请重试");
                    break;
                case 110:
                    onReset();
                    break;
            }
        }
    };

    /**
     * Leaves the room but keeps the SDK objects and the singleton; releaseData is the full
     * teardown.
     */
    public void stopRtcSession() {
        if (null != tencentManager) {
            tencentManager.leaveRoom();
        } else if (null != audioManager) {
            audioManager.leaveRoom();
        }
    }


    /**
     * Order matters. The heartbeat is stopped first. The seat is then reset to -1 and
     * pushed to the SDK before the SDK is released. Clearing the handler drops queued retries, and
     * clearing sInstance makes the next getInstance start clean.
     */
    public void releaseData() {
        Logger.logDebugTagged(TAG, "releaseData");
        // Static field, so this reset outlives the instance.
        ConnectVoiceInfo.myRequsetStatus = -1;
        stopHeartBeat();
        updateMicNum(-1);
        if (audioManager != null) {
            audioManager.leaveChannel();
            audioManager.release();
        }
        if (tencentManager != null) {
            tencentManager.exitRoom();
            tencentManager.release();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (sInstance != null)
            sInstance = null;
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * manager. releaseData sets it to null, so every use checks it first.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            Logger.logDebugTagged(TAG, "what  =  " + msg.what);
            switch (msg.what) {
                case MSG_RETRY_REPORT:
                    // At the cap the counter is reset for the next report and this message is
                    // dropped.
                    if (micReportRetryCount >= MAX_RETRY_COUNT) {
                        micReportRetryCount = 0;
                        if (handler != null) {
                            handler.removeMessages(MSG_RETRY_REPORT);
                        }
                        return;
                    }
                    if (data != null) {
                        // The counter rises before the resend, so a failure inside it sees the new
                        // count: on the second retry it is 2, and a 402 then shows the error
                        // toast.
                        micReportRetryCount = ++micReportRetryCount;
                        reportConnectResult(
                                data.getInt("micNum"),
                                data.getInt("actRes"),
                                data.getString("remark"));
                    }
                    break;
                case MSG_RETRY_EXIT_REPORT:
                    if (exitReportRetryCount >= MAX_RETRY_COUNT) {
                        exitReportRetryCount = 0;
                        if (handler != null) {
                            handler.removeMessages(MSG_RETRY_EXIT_REPORT);
                        }
                        return;
                    }
                    if (data != null) {
                        // Retries reuse the saved seat, actRes and actType; roomId is read from
                        // the field at that moment.
                        exitReportRetryCount = ++exitReportRetryCount;
                        reportExitConnect(
                                data.getInt("micNum"),
                                data.getInt("actRes"),
                                data.getInt("actType"));
                    }
                    break;
            }
        }
    };

    /**
     * Bundles exit-report arguments for a retry 3000 ms later; actType is stored only for kinds
     * other than MSG_RETRY_REPORT, whose handler reads remark instead. Once the handler is null
     * the message is not sent.
     */
    private void sendActionMessage(int what, int micNum, int actRes, int actType) {
        Message msg;
        {
            msg = Message.obtain();

            msg.what = what;
            Bundle data = new Bundle();
            data.putInt("actRes", actRes);
            data.putInt("micNum", micNum);
            if (what != MSG_RETRY_REPORT) {
                data.putInt("actType", actType);
            }
            msg.setData(data);
        }
        if (handler != null) {
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    /**
     * Bundles a seat-report retry 3000 ms later. The handler reads micNum, actRes and remark but
     * not rid, so the resend uses roomId as it stands then.
     */
    private void sendRemarkMessage(int what, String roomId, int micNum, int actRes, String remark) {
        Message msg;
        {
            msg = Message.obtain();

            msg.what = what;
            Bundle data = new Bundle();
            data.putString("rid", roomId);
            data.putInt("micNum", micNum);
            data.putInt("actRes", actRes);
            data.putString("remark", remark);
            msg.setData(data);
        }
        if (handler != null) {
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    /**
     * Asks the server for a renewed token and hands it to Agora only; with Tencent active the
     * answer is only logged.
     */
    private void requestAgoraToken() {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("renew", 1);
        httpClient.get4("https://api.live.example/live/audoconnectV2/getAgoraToken", requestParams, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String msg, BaseResultInfo response) {
                Logger.logTagged(TAG, "getAgoraToken  rawJsonResponse----" + rawJsonResponse);
                if (statusCode == 200) {
                    try {
                        // A missing data object yields null here, and the resulting exception is
                        // caught below like any parse error; an empty token is ignored.
                        String token = new JSONObject(rawJsonResponse).optJSONObject("data").optString("token");
                        if (!TextUtils.isEmpty(token) && audioManager != null) {
                            audioManager.renewToken(token);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }


    /**
     * Keeps the local seat and the SDK's seat in step; releaseData passes -1 and setHostLive
     * passes 0.
     */
    public void updateMicNum(int num) {
        Logger.logDebugTagged("AudienceDialogs 3 : ", num + "");
        currentMicNum = num;
        if (tencentManager != null) {
            tencentManager.setMicStatus(num);
        } else if (audioManager != null) {
            audioManager.setCurrentOptMicNum(num);
        }
    }


    /**
     * No request is made while AppGlobals.currentUser is null.
     */
    private void reportExitConnect(final int micNum, final int actRes, final int actType) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("micNum", micNum);
        requestParams.put("actRes", actRes);
        requestParams.put("actType", actType);
        httpClient.postParams("https://api.live.example/live/audoconnectV2/exitConnectReport", requestParams, new JsonResponseHandler<BaseResultInfo>() {


            @Override
            public void onFailure(int statusCode, String errorMsg) {
                sendActionMessage(MSG_RETRY_EXIT_REPORT, micNum, actRes, actType);
            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message,
                                  BaseResultInfo baseResultInfo) {
                Logger.logTagged(TAG, "https://api.live.example/live/audoconnectV2/exitConnectReport" + "raw" +
                        "JsonResponse = " + rawJsonResponse);

                // 200 or 401 ends the exit: the seat field goes to -1 (the SDK is not told here),
                // the counter resets and queued exit retries are removed.
                if (statusCode == 200 || statusCode == 401) {
                    currentMicNum = -1;
                    exitReportRetryCount = 0;
                    if (handler != null) {
                        handler.removeMessages(MSG_RETRY_EXIT_REPORT);
                    }
                    return;
                } else if (statusCode == 402) {
                    ToastUtils3.showToast(message);
                }
                // This exact server message is handled like success, so no retry follows.
                if (TextUtils.equals("用户连麦数据不存在", message)) {
                    currentMicNum = -1;
                    exitReportRetryCount = 0;
                    if (handler != null) {
                        handler.removeMessages(MSG_RETRY_EXIT_REPORT);
                    }
                    return;
                }
                // Every other answer schedules a retry, bounded by exitReportRetryCount.
                sendActionMessage(MSG_RETRY_EXIT_REPORT, micNum, actRes, actType);

            }
        });
    }

    /**
     * actRes 1 or 2 never reaches the server: it only sets the seat (unless -1) and calls
     * switchRole(true) or setClientRole(true). Any other actRes is posted, to setHostLiveReport
     * for seat 0 and acceptRequestReport otherwise; only actRes 6 gets retries, the success
     * callback and role rollback.
     */
    public void reportConnectResult(final int currentOptMicNum, final int actRes, final String remark) {
        if (actRes == 1 || actRes == 2) {
            if (null != tencentManager) {
                if (currentOptMicNum != -1) {
                    tencentManager.setMicStatus(currentOptMicNum);
                }
                tencentManager.switchRole(true);
            } else if (null != audioManager) {
                if (currentOptMicNum != -1) {
                    audioManager.setCurrentOptMicNum(currentOptMicNum);
                }
                audioManager.setClientRole(true);
            }
            return;
        }

        // With no seat there is nothing to report.
        if (currentOptMicNum == -1) {
            return;
        }
        final String url;
        if (currentOptMicNum == 0) {
            url = "https://api.live.example/live/audoconnectV2/setHostLiveReport";
        } else {
            url = "https://api.live.example/live/audoconnectV2/acceptRequestReport";
        }
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("actRes", actRes);
        requestParams.put("remark", remark);
        httpClient.postParams(url, requestParams, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String msg, BaseResultInfo response) {

                Logger.logTagged(TAG, url + "  rawJsonResponse = " + rawJsonResponse);
                if (statusCode == 200 || statusCode == 401) {
                    // Only actRes 6 notifies the listener and clears pending retries on success.
                    if (actRes == 6) {
                        if (null != callbackRef && null != callbackRef.get()) {
                            callbackRef.get().onMicReportSuccess(currentOptMicNum);
                        }
                        micReportRetryCount = 0;
                        if (handler != null) {
                            handler.removeMessages(MSG_RETRY_REPORT);
                        }
                    }
                } else {
                    // Only the first failed attempt of an actRes 6 report rolls the SDK role back;
                    // during retries the counter is at least 1, so the role is left alone.
                    if (micReportRetryCount == 0 && actRes == 6) {
                        if (null != tencentManager) {
                            tencentManager.switchRole(false);
                        } else if (null != audioManager) {
                            audioManager.setAudienceRole(null);
                        }
                    }
                }
                if (statusCode == 402) {
                    // These three server messages end the report without a toast or retry.
                    if (TextUtils.equals("连麦数据非待上麦状态", msg) || TextUtils.equals("连麦申请非通过状态", msg) || TextUtils.equals("请求正在处理中，请稍等", msg)) {
                        return;
                    }

                    // The toast waits until the retries are used up, when the counter is 2.
                    if (micReportRetryCount >= MAX_RETRY_COUNT || actRes == 1) {
                        ToastUtils3.showErrorToast(msg);
                    }
                    if (actRes == 6)
                        sendRemarkMessage(MSG_RETRY_REPORT, getRoomId(), currentOptMicNum, actRes, remark);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Transport failures of an actRes 6 report are retried like a 402.
                if (actRes == 6)
                    sendRemarkMessage(MSG_RETRY_REPORT, getRoomId(), currentOptMicNum, actRes, remark);
            }
        });
    }


    public int getCurrentMicNum() {
        return currentMicNum;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Package-private so MuteReportCallback can reach the active SDK.
     */
    TencentRtcManager getTencentManager() {
        return tencentManager;
    }

    AgoraVoiceManager getAudioManager() {
        return audioManager;
    }


    /**
     * 处理连麦消息
     */
    public void handleChatMessage(ChatMessage message) {
        // Messages from other users are logged (except type 14) and otherwise ignored.
        ConnectVoiceInfo mConnectVoiceInfo = message.getVoiceLianMaiInfo();
        if (ValueChecks.isNull(mConnectVoiceInfo)) {
            return;
        }
        if (mConnectVoiceInfo.type != 14)
            Logger.logDebugTagged(TAG, "mConnectVoiceInfo = " + mConnectVoiceInfo.toString());
        //check same uid
        if (ValueChecks.isSelfUid(mConnectVoiceInfo.srcuid)) {
            int type = mConnectVoiceInfo.type;
            switch (type) {
                case 9:
                    // Type 9 moves the seat: whenever the source seat is known, srcNewMicNum
                    // replaces it.
                    if (mConnectVoiceInfo.srcMicNum != -1) {
                        currentMicNum = mConnectVoiceInfo.srcNewMicNum;
                        updateMicNum(currentMicNum);
                    }
                    break;
                case 19:
                    // Type 19 adopts a source seat other than -1 or 0 and a non-zero room id, then
                    // switches role through reportConnectResult with actRes 1, which sends no
                    // request; if no seat is adopted, the role still switches with whatever
                    // currentMicNum held.
                    if (mConnectVoiceInfo.srcMicNum != -1 && mConnectVoiceInfo.srcMicNum != 0) {
                        currentMicNum = mConnectVoiceInfo.srcMicNum;
                        updateMicNum(currentMicNum);
                    }
                    if (mConnectVoiceInfo.rid != 0) {
                        roomId = String.valueOf(mConnectVoiceInfo.rid);
                    }
                    reportConnectResult(currentMicNum,
                            1
                            , "ResultCode{mCode=0, mMsg='\u76f4\u63a5\u4e0a\u62a5\u4e0a\u9ea6\u6210\u529f'}");

                    break;
                case 16:
                    // Types 16 and 17 report mute and unmute for the current seat with act type 2;
                    // the SDK follows only after the server accepts.
                    reportMuteState(currentMicNum, true, 2);
                    break;
                case 17:
                    reportMuteState(currentMicNum, false, 2);
                    break;
                case 18:
                    applyActType(2);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Stores the act type on the SDK, then calls switchRole(false) or setClientRole(false);
     * handleChatMessage passes 2 for type 18.
     */
    public void applyActType(int actType) {
        if (null != tencentManager) {
            tencentManager.setRoleType(actType);
            tencentManager.switchRole(false);
        } else if (null != audioManager) {
            audioManager.setActDownMicType(actType);
            audioManager.setClientRole(false);
        }
    }

    public void setVolume(int volume) {
        if (null != tencentManager) {
            tencentManager.setPlayoutVolume(volume);
        } else if (null != audioManager) {
            audioManager.adjustVolume(volume);
        }
    }

    /**
     * Has no body; calling it changes nothing.
     */
    public void reset() {
    }

    /**
     * 上传语音（agora）日志：交给日志上传页，类型 0 为 agora 日志。
     */
    public void uploadLog() {
        Intent intent = new Intent(AppGlobals.appContext, SendLiveLogActivity.class);
        intent.putExtra("type", 0);
        // Started from the application context rather than an Activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.appContext.startActivity(intent);
    }

    /**
     * Held only through callbackRef; volume updates reach it on the handler's thread.
     */
    public interface VoiceEventListener {
        void onVolumeChanged(String uid, float volume, int state);

        void onMicReportSuccess(int micNum);
    }
}
