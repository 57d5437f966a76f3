/*
 * Keeps one chat-server connection for a live room. It builds a Netty client bootstrap once, then
 * picks the host and port from the room info, preferring a decrypted server config. The connect is
 * handed to a background task, and JSON messages ending in CRLF go out over the resulting
 * ChatClient. Outgoing chat messages combine room data, the global current user and an optional
 * target user. A failed send asks RoomTokenHandler to refetch room info and call reconnect again.
 * closeConnection records an expected disconnect before sending an exit message, so
 * tryHandleExpectedDisconnect can later tell a deliberate close from a drop. init must supply the
 * room before reconnect or any send, because head building and login read roomInfo.
 */
package app.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvavel.sixninexiu.bean.BadgeNewBean;
import com.ixvavel.sixninexiu.bean.ChatServerConfig;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SendInfoBean;
import com.ixvavel.sixninexiu.bean.ServerConfig;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.tencent.bugly.crashreport.CrashReport;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.banner.LoveTagStyleConfig;
import app.core.AppGlobals;
import app.crypto.DesCipher;
import app.data.Analytics;
import app.diagnosis.XuanWuTimerManager;
import app.net.client.ChatClient;
import app.net.client.ChatClientHandler;
import app.net.client.CommandDecoder;
import app.net.client.CommandEncoder;
import app.net.client.ConnectTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Singleton reached through getInstance. The bootstrap, event loop group and retry handler are
 * created once in the constructor and reused by every reconnect, while chatConnection is replaced
 * on each attempt.
 */
public class ChatClientManager {
    /**
     * Fallback port, used by reconnect only when neither the decrypted server config nor the
     * room's G_port yields a port.
     */
    private final int DEFAULT_PORT = 8081;
    /**
     * A marked expected disconnect is honoured only if the disconnect callback arrives within
     * 10,000 ms of the mark; later callbacks clear the mark and count as unexpected.
     */
    private static final long EXPECTED_DISCONNECT_WINDOW_MS = 10_000L;
    /**
     * The first heartbeat fires this many milliseconds after startKeepAlive subscribes.
     */
    private final int KEEP_ALIVE_DELAY_MS = 30000;//心跳延迟时间
    /**
     * Spacing between later heartbeats; with both values at 30000 the ticks come at 30 s, 60 s, 90
     * s and so on.
     */
    private final int KEEP_ALIVE_PERIOD_MS = 30000;//心跳间隔时间
    /**
     * Created lazily by getInstance on first use.
     */
    private static ChatClientManager instance;
    private EventLoopGroup eventLoopGroup;
    private Disposable keepAliveSubscription;
    private Bootstrap bootstrap;
    /**
     * Receives connection status codes, incoming messages and local echoes; exit clears it and
     * drops its pending messages.
     */
    private Handler uiHandler;//主线程ui handler
    /**
     * Stored and returned for other callers only; exit clears its queue and nulls it.
     */
    private Handler callbackHandler;
    private UserBase userInfo;
    private RoomInfo roomInfo;
    /**
     * Replaced inside initChannel whenever a new channel is set up, so it refers to the handler of
     * the newest channel.
     */
    private ChatClientHandler messageHandler;
    /**
     * Null between closeConnection and the next reconnect; the send paths treat null as a failed
     * send.
     */
    private ChatClient chatConnection;
    /**
     * Read and written only through isNeedReconnect and setNeedReconnect here; exit sets it back
     * to true.
     */
    private boolean needReconnect = true;
    /**
     * Receives what=1 from sendJsonWithRetry to refetch room info and reconnect.
     */
    private RoomTokenHandler retryHandler;
    /**
     * host, port and connectStartTime describe the latest reconnect attempt and feed the live
     * event logs and analytics parameters.
     */
    private String host = "";
    private int port = -1;
    private long connectStartTime = 0L;
    /**
     * Snapshot of room, user, host, port and start time taken when a connect starts. The exit
     * message's rid and the expected-disconnect logs still use these values after roomInfo or
     * userInfo change.
     */
    private String snapshotRoomId = "";
    private String snapshotUserId = "";
    private String snapshotHost = "";
    private int snapshotPort = -1;
    private long snapshotConnectStartTime = 0L;
    /**
     * Expected-disconnect state, set in markExpectedDisconnect and cleared in
     * clearExpectedDisconnect, both reached through synchronized methods.
     */
    private boolean expectingDisconnect = false;
    private String expectedReason = "";
    private String expectedChannelId = "";
    private String expectedChannel = "";
    /**
     * Values frozen by fillLogFields when a disconnect is marked, so state logs report the
     * connection that was closing rather than the current one.
     */
    private String logRoomId = "";
    private String logUserId = "";
    private String logHost = "";
    private int logPort = -1;
    private long logConnectStartTime = 0L;
    /**
     * Time of the mark; compared against EXPECTED_DISCONNECT_WINDOW_MS in
     * tryHandleExpectedDisconnect.
     */
    private long disconnectMarkTime = 0L;

    private ChatClientManager() {
        LogUtil.logInfo("init ClientManager ------- ");
        // One NIO event loop group serves every channel this bootstrap opens across reconnects.
        eventLoopGroup = new NioEventLoopGroup();// 通过nio方式来接收连接和处理连接
        bootstrap = new Bootstrap();// 引导辅助程序
        bootstrap.channel(NioSocketChannel.class); //握手连接通道
        // These options apply to each connection opened through this bootstrap, including a 5000
        // ms connect timeout.
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_BACKLOG, 10000) //it will require some buffering and some time for the three-way handshake and associated kernel data structures to be completed x amount when the server is not accept()ing fast enough.
                .option(ChannelOption.SO_REUSEADDR, true)//tells the kernel to re-use sockets even if they are in a TIME_WAIT state. Basically,
                .option(ChannelOption.TCP_NODELAY, true)//we are telling the kernel to send out data as we have it, not waiting until we have a large packet.
                .option(ChannelOption.SO_LINGER, 0) // [Linux uniquement] active une temporisation et défini sa durée en secondes, avant de forcer le « reset » du socket. Permet de réduire les sockets en FIN_WAIT_1
                .option(ChannelOption.SO_KEEPALIVE, true)//使用心跳检测保持和服务端的长连接
                .option(ChannelOption.SO_RCVBUF, 8192)//设置接收缓冲区的大小
                .option(ChannelOption.SO_SNDBUF, 8192)//设置发送缓冲区的大小
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)//连接超时
                .option(ChannelOption.SO_TIMEOUT, 8000);//交互超时
        // The group must be set before ConnectTask uses the bootstrap to connect.
        bootstrap.group(eventLoopGroup);
        // 定义handler
        /* ChannelInitializer  当一个连接建立时，
          一个新的 Channel 就会被创建，
          会通过调用 io.netty.channel.ChannelInitializer#initChannel 触发的方式
          来给对应的 {@link ChannelPipeline} 增加处理器 {@link ChannelHandler}
      */
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {

            // Runs once per new channel. The frame decoder must come first so CommandDecoder only
            // sees whole frames. Its arguments say the first 2 bytes hold a length that counts
            // those 2 bytes too, and the header is stripped. For example, a length field of 10
            // yields a 10-byte frame with an 8-byte payload passed on.
            @Override
            public void initChannel(SocketChannel ch) throws Exception {

                // 取出私有管道
                ChannelPipeline pipeline = ch.pipeline();

                // 需要拆包的，这里可以这么做
                /*
                 * 要拆包必须在解码前面，这里主要做的是：
                 * 1.将前两个字节表示的长度信息去掉
                 * 2.长度字段从第0个字节开始
                 * 3.前2个字节是长度信息
                 * 4.去掉头两个字节后，剩下的就是消息内容了
                 */
                pipeline.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 2, -2, 2));
                // 解码器：将一个ByteBuf类型的数据转化为一个bean类对象
                pipeline.addLast(new CommandDecoder());
                // 编码器：将bean类对象转换为ByteBuf类型数据
                pipeline.addLast(new CommandEncoder());
                // Bound to whatever uiHandler is set when the channel is initialized;
                // updateHandler can retarget it later.
                messageHandler =new ChatClientHandler(uiHandler);
                pipeline.addLast(messageHandler);
            }
        });
        // The no-argument Handler constructor binds to the looper of the thread that first calls
        // getInstance, so that thread needs a looper, and retries run on it.
        retryHandler = new RoomTokenHandler(this);
    }
    /**
     * Room id as text, or "" when no room is set; used for logs, analytics and snapshots.
     */
    private String currentRoomId() {
        return roomInfo == null ? "" : String.valueOf(roomInfo.getRid());
    }

    /**
     * User id as text, or "" for a guest with no userInfo.
     */
    private String currentUserId() {
        return userInfo == null ? "" : String.valueOf(userInfo.getUid());
    }

    /**
     * Runs on the main thread for each interval tick and sends msgId 7 with an empty body. It goes
     * through sendJson, so a failed heartbeat also triggers a room refetch and reconnect.
     */
    private void onKeepAliveTick(Long aLong) throws Exception {//消费心跳
        LogUtil.logDebug("startKeepAlive timer");
        try {
            sendSimpleMessage(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-empty channel id. With no connection or no id nothing is marked, and the coming
     * disconnect is later treated as unexpected. Log fields and the mark time are frozen together
     * so the window and costMs are measured from the same state.
     */
    private synchronized void markExpectedDisconnect(String reason) {
        String channelId = chatConnection == null ? "" : chatConnection.getChannelId();
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        expectingDisconnect = true;
        expectedReason = reason;
        expectedChannelId = channelId;
        expectedChannel = chatConnection.toChannelString();
        fillLogFields();
        disconnectMarkTime = System.currentTimeMillis();
        logStateEvent("disconnect_expected_mark", formatExpectedMismatch(null));
    }

    /**
     * Trims and drops a leading 0x or 0X so ids from different sources compare equal; "0x1a2b "
     * and "1a2b" both become "1a2b", and null or empty gives "".
     */
    private String normalizeChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return "";
        }
        String normalized = channelId.trim();
        if (normalized.startsWith("0x") || normalized.startsWith("0X")) {
            normalized = normalized.substring(2);
        }
        return normalized;
    }

    /**
     * With a UI handler, posts code 80008 with the reason as obj and lets the receiver report it.
     * Without one, logs the failure directly through onConnectFailed.
     */
    private void notifyConnectFailed(Object errorCode) {
        if (uiHandler != null) {
            uiHandler.sendMessage(uiHandler.obtainMessage(80008, errorCode));
        } else {
            onConnectFailed(errorCode);
        }
    }

    /**
     * Always writes the message at verbose and info level. Analytics is sent only when analyticsId
     * is non-empty, with parameters that mirror the message fields. reportCrash posts a synthetic
     * exception carrying the same text to the crash reporter.
     */
    private void logEvent(String stage, String analyticsId, Object reason, boolean reportCrash) {
        String message = formatEventMessage(stage, reason);
        LogUtil.logVerbose(message);
        LogUtil.logInfo(message);
        if (!TextUtils.isEmpty(analyticsId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("stage", stage);
            params.put("rid", currentRoomId());
            params.put("uid", currentUserId());
            params.put("host", host);
            params.put("port", String.valueOf(port));
            params.put("cost_ms", String.valueOf(elapsedSinceConnect()));
            params.put("reason", reason == null ? "" : String.valueOf(reason));
            Analytics.onEventGlobalWithParams(analyticsId, params);
        }
        if (reportCrash) {
            CrashReport.postCatchedException(new Exception(message));
        }
    }

    /**
     * Log-only variant for the expected-disconnect flow; it uses the frozen log fields and time
     * since the frozen start.
     */
    private void logStateEvent(String stage, Object reason) {
        String message = formatStateMessage(stage, reason);
        LogUtil.logVerbose(message);
        LogUtil.logInfo(message);
    }

    /**
     * Reports under analytics id 80001 and also posts to the crash reporter.
     */
    private void reportSendFailed(Object reason) {
        logEvent("send_failed", "80001", reason, true);
    }

    /**
     * Sends msgid 2001 with an empty body and the snapshot room id. It returns true only when
     * sendAndClose reports success, which tells closeConnection whether it must still disconnect
     * the channel itself.
     */
    private boolean sendExitMessage(int msgId) throws JSONException {
        JSONObject topObject = new JSONObject();
        topObject.put("msghead", buildHeadWithRoom(msgId, snapshotRoomId));
        JSONObject jsonObject = new JSONObject();
        topObject.put("msgbody", jsonObject);
        if (chatConnection != null && chatConnection.sendAndClose(topObject.toString() + "\r\n")) {
            return true;
        }
        logEvent("send_exit_failed", null, sendFailureReason(), false);
        return false;
    }

    /**
     * Normal send path; a failure triggers the room refetch and reconnect.
     */
    private void sendJson(JSONObject jsonObject) {
        sendJsonWithRetry(jsonObject, true);
    }

    /**
     * Serialises the JSON and appends CRLF as the message terminator. shouldRetry=false only logs
     * the failure, with no retry and no crash report. Exceptions are logged but never retried.
     */
    private void sendJsonWithRetry(JSONObject jsonObject, boolean shouldRetry) {
        try {

            // A missing connection counts as a failed send instead of throwing.
            boolean sendValue = chatConnection == null
                    ? false
                    : chatConnection.sendMessage(jsonObject.toString() + "\r\n");
            boolean flag = sendValue;
            if (!flag) {
                //需要重新获取房间信息并重连
                if (shouldRetry) {
                    // what=1 makes RoomTokenHandler fetch fresh room info and call reconnect,
                    // which closes the current connection first.
                    retryHandler.sendEmptyMessage(1);
                }
                LogUtil.logVerbose("sendMsgToServer()");
                if (shouldRetry) {
                    reportSendFailed(sendFailureReason());
                } else {
                    logEvent("send_exit_failed", null, sendFailureReason(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (shouldRetry) {
                reportSendFailed(e + ", " + sendFailureReason());
            } else {
                logEvent("send_exit_failed", null, e + ", " + sendFailureReason(), false);
            }
        }
    }

    /**
     * Used for local echo. It calls enableSendMessage(true) on the XuanWuTimerManager instance,
     * then posts code 80000 with the JSON text. Nothing is posted when there is no UI handler.
     */
    private void dispatchMessage(JSONObject jsonObject) {
        XuanWuTimerManager.Companion.getInstance().enableSendMessage(true);
        if (uiHandler != null) {
            Message msg = uiHandler.obtainMessage();
            msg.what = 80000;
            msg.obj = jsonObject.toString();
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Includes the channel state when a connection exists, so logs show why sendMessage refused.
     */
    private String sendFailureReason() {
        return chatConnection == null
                ? "sendmsg failed, chat client is null"
                : "sendmsg failed, " + chatConnection.getChannelState();
    }

    /**
     * Uses the live fields, unlike formatStateMessage, which uses the frozen log fields.
     */
    private String formatEventMessage(String stage, Object reason) {
        return "ChatServerConnect stage=" + stage
                + " rid=" + currentRoomId()
                + " uid=" + currentUserId()
                + " host=" + host
                + " port=" + port
                + " costMs=" + elapsedSinceConnect()
                + " reason=" + (reason == null ? "" : String.valueOf(reason));
    }

    /**
     * A null host is stored as "" so log text never shows "null" for it.
     */
    private void saveConnectSnapshot(String host, int port, long connectStartTime) {
        snapshotRoomId = currentRoomId();
        snapshotUserId = currentUserId();
        snapshotHost = host == null ? "" : host;
        snapshotPort = port;
        snapshotConnectStartTime = connectStartTime;
    }

    /**
     * Puts the expected values beside the id parsed from the actual reason. For example, a reason
     * "channelId=0x1a2b, ..." gives actualChannelId=1a2b.
     */
    private String formatExpectedMismatch(Object reason) {
        return "expectedReason=" + expectedReason
                + ", expectedChannelId=" + expectedChannelId
                + ", expectedChannel=" + expectedChannel
                + ", actualChannelId=" + extractChannelId(reason)
                + ", actualReason=" + (reason == null ? "" : String.valueOf(reason));
    }

    /**
     * Same layout as formatEventMessage, but drawn from the frozen log fields.
     */
    private String formatStateMessage(String stage, Object reason) {
        return "ChatServerConnect stage=" + stage
                + " rid=" + logRoomId
                + " uid=" + logUserId
                + " host=" + logHost
                + " port=" + logPort
                + " costMs=" + elapsedSinceExpect()
                + " reason=" + (reason == null ? "" : String.valueOf(reason));
    }

    /**
     * Each field prefers the snapshot and falls back to the live value. For example, snapshotPort
     * -1 with port 9000 gives logPort 9000, and a zero snapshot start time falls back to
     * connectStartTime.
     */
    private void fillLogFields() {
        logRoomId = TextUtils.isEmpty(snapshotRoomId) ? currentRoomId() : snapshotRoomId;
        logUserId = TextUtils.isEmpty(snapshotUserId) ? currentUserId() : snapshotUserId;
        logHost = TextUtils.isEmpty(snapshotHost) ? host : snapshotHost;
        logPort = snapshotPort == -1 ? port : snapshotPort;
        logConnectStartTime = snapshotConnectStartTime > 0L ? snapshotConnectStartTime : connectStartTime;
    }

    /**
     * Resets every expected-disconnect and log field, so the next disconnect is judged unexpected
     * unless a new mark is made.
     */
    private void clearExpectedDisconnect() {
        expectingDisconnect = false;
        expectedReason = "";
        expectedChannelId = "";
        expectedChannel = "";
        logRoomId = "";
        logUserId = "";
        logHost = "";
        logPort = -1;
        logConnectStartTime = 0L;
        disconnectMarkTime = 0L;
    }

    /**
     * Stops the heartbeat first so no tick sends on a closing channel. An active channel is marked
     * as an expected disconnect before the exit message, so the close it causes can be matched
     * later. If the exit send fails or the channel is inactive, the channel is disconnected
     * directly. chatConnection is nulled in every case once it existed.
     */
    private void closeConnection(String reason) {
        stopKeepAlive();
        if (chatConnection == null) {
            return;
        }
        boolean disconnected = false;
        if (chatConnection.isActive()) {
            // 先登记预期的断开，断开回调据此识别主动退出。
            markExpectedDisconnect(reason);
            try {
                disconnected = sendExitMessage(2001);
            } catch (JSONException e) {
                e.printStackTrace();
                logEvent("send_exit_failed", null, e + ", " + sendFailureReason(), false);
            }
        }
        if (!disconnected) {
            chatConnection.disconnect();
        }
        chatConnection = null;
    }
    /**
     * Describes the global current user, not the srcUser passed to the send methods. The result is
     * wrapped as {"user": {...}}. badge, badgeEnd and activityBadge are added after the inner
     * object is placed under "user", and still appear because the same object is changed. On
     * JSONException the object built so far is returned.
     */
    private JSONObject buildUserJson() {
        Gson gson;
        JSONObject dstuserObject = new JSONObject();
        gson = new GsonBuilder().create();
        SendInfoBean bean = new SendInfoBean();
        bean.setWealth(AppGlobals.currentUser.getWealth());
        bean.setIdentity(AppGlobals.currentUser.getIdentity());
        bean.setManagerLevel(AppGlobals.currentUser.getManagerLevel());
        bean.setAccountid(AppGlobals.currentUser.getAccountid());
        bean.setIs_show_account(AppGlobals.currentUser.getIs_show_account());
        bean.setCredit(AppGlobals.currentUser.getCredit());
        bean.setLoveBadge(AppGlobals.currentUser.getSrcLoveBadge());
        bean.setLoveTitle(AppGlobals.currentUser.getSrcLoveTitle());
        bean.setStar(AppGlobals.currentUser.getStar());
        bean.setStealthCard(AppGlobals.currentUser.getStealthState());
        bean.setIdentity(AppGlobals.currentUser.getIdentity());
        bean.setCreditlevel(ChatSender.getCreditLevel(AppGlobals.currentUser));
        bean.setHeadimage(AppGlobals.currentUser.getAvatarUrl120());
        // Serialised outside the try block, so it is ready before the JSON assembly starts.
        String activityBadge = new Gson().toJson(AppGlobals.currentUser.getActivityBadge());
        try {
            String badge = new Gson().toJson(AppGlobals.currentUser.getBadge());
            String badgeEnd = new Gson().toJson(AppGlobals.currentUser.getBadgeEnd());
            List<BadgeNewBean> badgeNewBeanList = new ArrayList<>();
            if (AppGlobals.currentUser.getBadgeNew() != null) {
                // Only badgeNew entries with status 2 are sent; entries with any other status are
                // left out.
                for (int i = 0; i < AppGlobals.currentUser.getBadgeNew().size(); i++) {
                    if (AppGlobals.currentUser.getBadgeNew().get(i).getStatus() == 2) {
                        badgeNewBeanList.add(AppGlobals.currentUser.getBadgeNew().get(i));
                    }
                }
            }
            String badgeNew = new Gson().toJson(badgeNewBeanList);
            String srcuser = gson.toJson(bean);
            JSONObject srcuserObject = null;

            if (TextUtils.isEmpty(srcuser) || srcuser.equals("null")) {
                srcuserObject = new JSONObject("[]");
            } else {
                srcuserObject = new JSONObject(srcuser);
            }

            if (TextUtils.isEmpty(badgeNew) || badgeNew.equals("null")) {
                srcuserObject.put("badgeNew", new JSONObject("[]"));
            } else {
                srcuserObject.put("badgeNew", new JSONArray(badgeNew));
            }
            dstuserObject.put("user", srcuserObject);


            // Gson yields "null" for a null list, so the key is left out instead of holding a null
            // value.
            if (!TextUtils.isEmpty(badge) && !badge.equals("null")) {
                //org.json.JSONException: Value null of type org.json.JSONObject$1 cannot be converted to JSONArray
                srcuserObject.put("badge", new JSONArray(badge));
            }
            if (!TextUtils.isEmpty(badgeEnd) && !badgeEnd.equals("null")) {
                srcuserObject.put("badgeEnd", new JSONArray(badgeEnd));
            }
            if (!TextUtils.isEmpty(activityBadge)) {
                srcuserObject.put("activityBadge", new JSONArray(activityBadge));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dstuserObject;
    }
    /**
     * Same {"user": {...}} shape as buildUserJson, built from the target user. Task badges with
     * status 2 stand in the badgeNew slot. A null dstUser returns null, which callers turn into
     * "dst": 0.
     */
    private JSONObject buildDstUserJson(UserBase dstUser) {
        Gson gson;
        JSONObject dstuserObject = new JSONObject();
        gson = new GsonBuilder().create();
        if (dstUser != null) {
            SendInfoBean dstbean = new SendInfoBean();
            dstbean.setWealth(dstUser.getWealth());
            dstbean.setManagerLevel(dstUser.getManagerLevel());
            dstbean.setAccountid(dstUser.getAccountid());
            dstbean.setCredit(dstUser.getCredit());
            dstbean.setLoveBadge(dstUser.getSrcLoveBadge());
            dstbean.setLoveTitle(dstUser.getSrcLoveTitle());
            dstbean.setStar(dstUser.getStar());
            dstbean.setStealthCard(dstUser.getStealthState());
            dstbean.setIdentity(dstUser.getIdentity());
            List<TaskBadge> taskBadgeList = new ArrayList<>();
            if (dstUser.getTaskBadge() != null) {
                for (int i = 0; i < dstUser.getTaskBadge().size(); i++) {
                    // Same status-2 filter as badgeNew in buildUserJson, applied to the target's
                    // task badges.
                    if (dstUser.getTaskBadge().get(i).getStatus() == 2) {
                        taskBadgeList.add(dstUser.getTaskBadge().get(i));
                    }
                }
            }
            String dstbadge = new Gson().toJson(dstUser.getBadge());
            String dstbadgeEnd = new Gson().toJson(dstUser.getBadgeEnd());
            String dstactivityBadge = new Gson().toJson(dstUser.getActivityBadge());
            String dstbadgeNew = new Gson().toJson(taskBadgeList);
            String dstuser = gson.toJson(dstbean);
            try {
                JSONObject dstuserbagdeObject = null;
                if (TextUtils.isEmpty(dstuser) || dstuser.equals("null")) {
                    dstuserbagdeObject = new JSONObject("[]");
                } else {
                    dstuserbagdeObject = new JSONObject(dstuser);
                }

                if (TextUtils.isEmpty(dstbadgeNew) || dstbadgeNew.equals("null")) {
                    dstuserbagdeObject.put("badgeNew", new JSONObject("[]"));
                } else {
                    dstuserbagdeObject.put("badgeNew", new JSONArray(dstbadgeNew));
                }
                dstuserObject.put("user", dstuserbagdeObject);


                if (!TextUtils.isEmpty(dstbadge) && !dstbadge.equals("null")) {
                    //org.json.JSONException: Value null of type org.json.JSONObject$1 cannot be converted to JSONArray
                    dstuserbagdeObject.put("badge", new JSONArray(dstbadge));
                }

                if (!TextUtils.isEmpty(dstbadgeEnd) && !dstbadgeEnd.equals("null")) {
                    dstuserbagdeObject.put("badgeEnd", new JSONArray(dstbadgeEnd));
                }

                if (!TextUtils.isEmpty(dstactivityBadge)) {
                    dstuserbagdeObject.put("activityBadge", new JSONArray(dstactivityBadge));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dstuserObject;
        } else {
            return null;
        }
    }

    /**
     * Static accessors take the manager explicitly; RoomTokenHandler reaches the room info through
     * getRoomInfo.
     */
    public static ChatClientHandler getMessageHandler(ChatClientManager chatClientManager) {
        return chatClientManager.messageHandler;
    }

    public static ChatClientHandler setMessageHandler(ChatClientManager chatClientManager,ChatClientHandler messageHandler) {
        chatClientManager.messageHandler = messageHandler;
        return messageHandler;
    }

    public static Handler getUiHandler(ChatClientManager chatClientManager) {
        return chatClientManager.uiHandler;
    }

    public static RoomInfo getRoomInfo(ChatClientManager chatClientManager) {
        return chatClientManager.roomInfo;
    }

    /**
     * Parses the channel id out of a reason's text. "channelId=0xab, state=x" gives "ab", and
     * "[id: 0x1a2b, L:..." gives "1a2b". Without a comma it stops at the next space or at the end,
     * and with neither marker it returns "".
     */
    private String extractChannelId(Object reason) {
        if (reason == null) {
            return "";
        }
        String reasonText = String.valueOf(reason);
        if (TextUtils.isEmpty(reasonText)) {
            return "";
        }
        int markerIndex = reasonText.indexOf("channelId=");
        if (markerIndex >= 0) {
            int start = markerIndex + "channelId=".length();
            int end = reasonText.indexOf(",", start);
            // end < 0 means the id runs to the end of the text.
            return normalizeChannelId(reasonText.substring(start, end < 0 ? reasonText.length() : end));
        }
        markerIndex = reasonText.indexOf("[id: ");
        if (markerIndex >= 0) {
            int start = markerIndex + "[id: ".length();
            int end = reasonText.indexOf(",", start);
            if (end < 0) {
                end = reasonText.indexOf(" ", start);
            }
            return normalizeChannelId(reasonText.substring(start, end < 0 ? reasonText.length() : end));
        }
        return "";
    }

    /**
     * An empty room id makes buildHeadWithRoom read the rid from roomInfo.
     */
    private JSONObject buildHead(int msgId) throws JSONException {
        return buildHeadWithRoom(msgId, "");
    }

    /**
     * uid comes from userInfo, or from roomInfo for a guest. A room id that parses as a long is
     * sent as a number, for example "12345" gives 12345, and anything else is sent as the raw
     * string. transmode is 1 only for msgId 3.
     */
    private JSONObject buildHeadWithRoom(int msgId, String roomId) throws JSONException {
        long uid = userInfo == null ? roomInfo.getUid() : userInfo.getUid();
        JSONObject head = new JSONObject();
        head.put("msgid", msgId);
        if (!TextUtils.isEmpty(roomId)) {
            try {
                head.put("rid", Long.parseLong(roomId));
            } catch (Exception ignored) {
                head.put("rid", roomId);
            }
        } else {
            head.put("rid", roomInfo.getRid());
        }
        head.put("uid", uid);
        if (msgId == 3) {
            head.put("transmode", 1);
        } else {
            head.put("transmode", 0);
        }
        return head;
    }

    /**
     * Decrypts user_crypt, parses it into ChatServerConfig and returns its inner chat config. It
     * returns null when there is no room, no crypt, an empty result or a failed parse. The log
     * records only whether decryption produced text.
     */
    private ServerConfig getServerConfig() {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getUser_crypt())) {
            String decrypt = DesCipher.decryptDesKeyFactory(roomInfo.getUser_crypt());
            // 解密结果含聊天token，不输出内容
            LogUtil.logVerbose("decrypt-->" + !TextUtils.isEmpty(decrypt));
            if (!TextUtils.isEmpty(decrypt)) {
                ChatServerConfig config = GsonUtils.fromJson2(decrypt, ChatServerConfig.class);
                if (config != null) {
                    return config.getChat_config();
                }
            }
        }
        return null;
    }

    /**
     * Gives 0 when no connect has started, so a start time of 0 never yields a huge costMs.
     */
    private long elapsedSinceConnect() {
        return connectStartTime > 0L ? System.currentTimeMillis() - connectStartTime : 0L;
    }

    /**
     * Same rule for the frozen start time used by state logs.
     */
    private long elapsedSinceExpect() {
        return logConnectStartTime > 0L ? System.currentTimeMillis() - logConnectStartTime : 0L;
    }


    /**
     * Creates the manager on the first call; later calls return that same instance.
     */
    public static ChatClientManager getInstance() {
        if (instance == null) {
            instance = new ChatClientManager();
        }
        return instance;
    }



    /**
     * Only stores the references and does not connect or notify an existing connection;
     * updateHandler is what pushes a new UI handler down to the client and pipeline handler.
     */
    public void init(final UserBase mUser, Handler mHandler, RoomInfo roomInfo) {
        LogUtil.logInfo("init == " + this.toString());
        this.userInfo = mUser;
        this.uiHandler = mHandler;
        this.roomInfo = roomInfo;
    }



    /**
     * Only this flag is returned; nothing in this class changes behaviour on it.
     */
    public boolean isNeedReconnect() {
        return needReconnect;
    }

    /**
     * A guest without userInfo logs in with the room's uid and nickname "游客" plus the uid, and
     * stealth state 1 hides the nickname. msgid 1 appears in both head and body, and os is 1. The
     * heartbeat starts right after the login is handed to sendJson, whether or not that send
     * succeeded.
     */
    public void sendLogin()  {
        try {
            long uid;
            String nickname;
            if (userInfo == null) {
                uid = roomInfo.getUid();
                nickname = "游客" + uid;
            } else {
                uid = userInfo.getUid();
                if (userInfo.getStealthState() == 1) {
                    nickname = "神秘人";
                } else {
                    nickname = userInfo.getNickname();
                }
            }

            // 发送登录消息
            JSONObject loginInfo = new JSONObject();
            loginInfo.put("msghead", buildHead(1));
            JSONObject msgbody = new JSONObject();
            ServerConfig serverConfig = getServerConfig();
            // The decrypted chat token takes priority; the room token is the fallback, and with no
            // room and no config no token field is sent.
            if(serverConfig!=null&&!TextUtils.isEmpty(serverConfig.getChat_token())){
                msgbody.put("token",serverConfig.getChat_token());
            }else if(roomInfo!=null){
                msgbody.put("token",roomInfo.getRoomtoken());
            }

            msgbody.put("uid", uid);
            msgbody.put("msgid", 1);
            msgbody.put("nickname", nickname);
            msgbody.put("os", 1);
            loginInfo.put("msgbody", msgbody);

            sendJson(loginInfo);
            startKeepAlive();
        }catch (JSONException ex){
            ex.printStackTrace();
            LogUtil.logVerbose(ex.toString());
        }
    }

    /* 连接状态上报 */
    public void onConnectFailed(Object errorCode) {
        // Connection callbacks each log one stage: connect_failed (analytics 7104) and
        // disconnected (7108) also go to the crash reporter, connected uses 7100, and connecting
        // logs only.
        logEvent("connect_failed", "7104", errorCode, true);
    }

    public void onConnected() {
        logEvent("connected", "7100", null, false);
    }

    public void onConnecting(String ip, int port) {
        logEvent("connecting", null, "host=" + ip + ", port=" + port, false);
    }

    public void onDisconnected(Object channel) {
        logEvent("disconnected", "7108", channel, true);
    }

    /**
     * 发送普通聊天消息
     */
    public void sendChatMessage(final int msgId, final UserBase srcUser, UserBase dstUser,int dstos, String msgstr) throws JSONException {
        // Plain text: no emoji fields and isFly 0.
        sendEmojiMessage(msgId, srcUser, dstUser,dstos, msgstr, null, null, null,0);
    }

    /**
     * Like sendChatMessage but passes isFly through to the body.
     */
    public void sendChatMessageFly(final int msgId, final UserBase srcUser, UserBase dstUser,int dstos, String msgstr,int isFly) throws JSONException {
        sendEmojiMessage(msgId, srcUser, dstUser,dstos, msgstr, null, null, null,isFly);
    }
    /**
     * Emoji variant with no emotion data; all chat sends end in sendChatMessageFull.
     */
    public void sendEmojiMessage(final int msgId, final UserBase srcUser, UserBase dstUser,int dstos, String msgstr,
                                 String emojiId, String emojih, String emojiw, final int isFly) throws JSONException {
        sendChatMessageFull(msgId,srcUser,dstUser,dstos,msgstr,emojiId,emojih,emojiw,null,isFly);
    }

    /**
     * 发送普通聊天消息
     */
    public void sendChatMessageFull(final int msgId, final UserBase srcUser, UserBase dstUser,int dstos, String msgstr,
                                    String emojiId, String emojih, String emojiw, EmotionBean mEmotionBeans, final int isFly) throws JSONException {
        // Needs srcUser and the global current user, otherwise it shows a toast and sends nothing.
        // The "src" block and several love fields come from the global user, while the guard and
        // pink-name fields come from roomInfo.
        if (srcUser == null || AppGlobals.currentUser == null) {
            ToastUtil2.showToast(AppGlobals.appContext, "聊天发送对象为空，请重新登录");
            return;
        }

        JSONObject msg = new JSONObject();
        // 消息头
        msg.put("msghead", buildHead(msgId));
        //消息体
        JSONObject msgbody = new JSONObject();
        msgbody.put("srcuid", srcUser.getUid());

        // 上报当前聊天时使用的弹幕特效
        if(AppGlobals.currentUser!=null && AppGlobals.currentUser.getStealthState()!=1) {
            if(LiveMsgHelper.INSTANCE.getPendingList()!=null){
                try {
                    msgbody.put("chat_path", new JSONArray(new Gson().toJson(LiveMsgHelper.INSTANCE.getPendingList())));
                }catch (Exception e){
                }
            }
        }

        msgbody.put("loveTagStyle", LoveTagStyleConfig.INSTANCE.getStyle());
        if (AppGlobals.currentUser != null) {
            msgbody.put("noble_badge", AppGlobals.currentUser.getNoble_badge());
        }
        // Stealth state 1 replaces the sender's nickname with "神秘人".
        String tempNickname = srcUser.getNickname();
        if (srcUser.getStealthState() == 1) {
            tempNickname = "神秘人";
        }

        //user、badgeNew、user
        JSONObject srcUserObject = buildUserJson();
        msgbody.put("src", srcUserObject);
        msgbody.put("true_love_pink_name_show", roomInfo.getTrue_love_pink_name_show());
        msgbody.put("src", srcUserObject);
        msgbody.put("guard_icon", roomInfo.getGuard_icon());
        msgbody.put("srcnickname", tempNickname);
        // The display level is computed from the global user together with the room.
        msgbody.put("srclevel", ChatSender.getDisplayLevel(AppGlobals.currentUser, roomInfo));
        msgbody.put("srcVipId", srcUser.getVipId());
        //当前房主的守护等级信息
        msgbody.put("srcGuardId", roomInfo.getGuardId());
        msgbody.put("srcGuardLevel", roomInfo.getGuardLevel());
        msgbody.put("srcLoveLevel", roomInfo.getLoveLevel());
        msgbody.put("srcDan", srcUser.getDan());
        msgbody.put("srcGrade", srcUser.getGrade());
        msgbody.put("srcGradeStar", srcUser.getSrcGradeStar());
        if (AppGlobals.currentUser != null) {
            msgbody.put("srcLoveTitle", AppGlobals.currentUser.getSrcLoveTitle());
            msgbody.put("srcLoveBadge", AppGlobals.currentUser.getSrcLoveBadge());
            msgbody.put("srcLoveLevel", AppGlobals.currentUser.getSrcLoveLevel());
            String accountID = AppGlobals.currentUser.getAccountid();
            // accountid is sent only when 1 to 7 characters long; "1234567" is sent, "12345678" is
            // not.
            if (!TextUtils.isEmpty(accountID) && accountID.length() >= 1 && accountID.length() <= 7) {
                msgbody.put("accountid", accountID);
            }
        }
        //是否是飞屏消息
        msgbody.put("isFly", isFly);
        msgbody.put("srcos", 1);

        // dstUser must be non-null here even when it stands for no one.
        msgbody.put("dstuid", dstUser.getUid());

        // A target uid of 0 sends "dst": 0 and no dst* fields; otherwise the full target block and
        // display fields follow.
        if (dstUser.getUid() == 0) {
            msgbody.put("dst", 0);
        } else {
            String dstNickname = dstUser.getNickname();
            if (dstUser.getStealthState() == 1) {
                dstNickname = "神秘人";
            }
            JSONObject dstUserObject = buildDstUserJson(dstUser);
            if (dstUserObject != null) {
                msgbody.put("dst", dstUserObject);
            } else {
                msgbody.put("dst", 0);
            }

            msgbody.put("dstnickname", dstNickname);
            msgbody.put("dstlevel", dstUser.getWealthlevel());
            msgbody.put("dstVipId", dstUser.getVipId());
            msgbody.put("dstGuardId", dstUser.getGuardId());
            msgbody.put("dstGuardLevel", dstUser.getGuardLevel());
            msgbody.put("dstLoveLevel", dstUser.getLoveLevel());
            msgbody.put("dstDan", dstUser.getDan());
            msgbody.put("dstGrade", dstUser.getGrade());
            msgbody.put("dstGradeStar", dstUser.getDstGradeStar());
        }

        // -1 means leave dstos out of the body.
        if (dstos != -1) {
            msgbody.put("dstos", dstos);
        }
        msgbody.put("content", msgstr);
        if (!TextUtils.isEmpty(emojiId)) {
            msgbody.put("emojiId", emojiId);
        }
        // 上报当前聊天时装扮使用状态
        msgbody.put("srcPictureCard", srcUser.getPictureState());
        // Emoji size is sent only when both height and width are present.
        if (!TextUtils.isEmpty(emojih) && !TextUtils.isEmpty(emojiw)) {
            msgbody.put("emojih", emojih);
            msgbody.put("emojiw", emojiw);
        }

        // Emotion fields come straight from the bean when one is passed.
        if (null != mEmotionBeans) {
            msgbody.put("emotionId", mEmotionBeans.emotionId);
            msgbody.put("emotionType", mEmotionBeans.emotionType);
            msgbody.put("emotionResult", mEmotionBeans.emotionResult);
        }
        // For msgId 3, the head also gets transmode 1 from buildHeadWithRoom.
        if (msgId == 3){
            msgbody.put("isVipSeat", srcUser.getIsVipSeat());
        }
        msg.put("msgbody", msgbody);
        sendJson(msg);
        //自己发的消息直接回显
        if (msgId == 3 && srcUser.getUid() == AppGlobals.currentUser.getUid()) {
            msg.put("msghead", buildHead(-33));
            dispatchMessage(msg);
        }
        AppLogger.logValues("sendMessage ----- " + msg);
    }

    /**
     * Follows the same body layout as sendChatMessageFull without fly, emoji or emotion fields,
     * then adds caller extras. It has the same toast-and-return rule for missing users.
     */
    public void sendChatMessageWithExtras(int msgId, UserBase srcUser, UserBase dstUser, int dstos, String content, HashMap<String, Object> extersMap) throws JSONException {
        if (srcUser == null || AppGlobals.currentUser == null) {
            ToastUtil2.showToast(AppGlobals.appContext, "聊天发送对象为空，请重新登录");
            return;
        }

        JSONObject msg = new JSONObject();
        // 消息头
        msg.put("msghead", buildHead(msgId));
        JSONObject msgbody = new JSONObject();
        msgbody.put("srcuid", srcUser.getUid());
        // 上报当前聊天时使用的弹幕特效
        if(AppGlobals.currentUser!=null&& AppGlobals.currentUser.getStealthState()!=1) {
            if(LiveMsgHelper.INSTANCE.getPendingList()!=null){
                String str = null;
                try {
                    str = new Gson().toJson(LiveMsgHelper.INSTANCE.getPendingList());
                }catch (Exception e){ }
                msgbody.put("chat_path", new JSONArray(str));
            }
        }

        msgbody.put("loveTagStyle", LoveTagStyleConfig.INSTANCE.getStyle());
        if (AppGlobals.currentUser != null) {
            msgbody.put("noble_badge", AppGlobals.currentUser.getNoble_badge());
        }
        String tempNickname = srcUser.getNickname();
        if (srcUser.getStealthState() == 1) {
            tempNickname = "神秘人";
        }

        // buildUserJson never returns null, so "src" always holds the user object here.
        JSONObject srcJsonObject = buildUserJson();
        if (srcJsonObject != null) {
            msgbody.put("src", srcJsonObject);
        } else {
            msgbody.put("src", 0);
        }
        msgbody.put("true_love_pink_name_show", roomInfo.getTrue_love_pink_name_show());
        msgbody.put("guard_icon", roomInfo.getGuard_icon());
        msgbody.put("srcnickname", tempNickname);
        msgbody.put("srclevel", ChatSender.getDisplayLevel(AppGlobals.currentUser, roomInfo));
        msgbody.put("srcVipId", srcUser.getVipId());
        //当前房主的守护等级信息
        msgbody.put("srcGuardId", roomInfo.getGuardId());
        msgbody.put("srcGuardLevel", roomInfo.getGuardLevel());
        msgbody.put("srcLoveLevel", roomInfo.getLoveLevel());
        msgbody.put("srcDan", srcUser.getDan());
        msgbody.put("srcGrade", srcUser.getGrade());
        msgbody.put("srcGradeStar", srcUser.getSrcGradeStar());
        if (AppGlobals.currentUser != null) {
            msgbody.put("srcLoveTitle", AppGlobals.currentUser.getSrcLoveTitle());
            msgbody.put("srcLoveBadge", AppGlobals.currentUser.getSrcLoveBadge());
            msgbody.put("srcLoveLevel", AppGlobals.currentUser.getSrcLoveLevel());
            String accountID = AppGlobals.currentUser.getAccountid();
            if (!TextUtils.isEmpty(accountID) && accountID.length() >= 1 && accountID.length() <= 7) {
                msgbody.put("accountid", accountID);
            }
        }
        msgbody.put("srcos", 1);

        msgbody.put("dstuid", dstUser.getUid());

        if (dstUser.getUid() == 0) {
            msgbody.put("dst", 0);
        } else {
            String dstNickname = dstUser.getNickname();
            if (dstUser.getStealthState() == 1) {
                dstNickname = "神秘人";
            }
            JSONObject dstUserObject = buildDstUserJson(dstUser);
            if (dstUserObject != null) {
                msgbody.put("dst", dstUserObject);
            } else {
                msgbody.put("dst", 0);
            }

            msgbody.put("dstnickname", dstNickname);
            msgbody.put("dstlevel", dstUser.getWealthlevel());
            msgbody.put("dstVipId", dstUser.getVipId());
            msgbody.put("dstGuardId", dstUser.getGuardId());
            msgbody.put("dstGuardLevel", dstUser.getGuardLevel());
            msgbody.put("dstLoveLevel", dstUser.getLoveLevel());
            msgbody.put("dstDan", dstUser.getDan());
            msgbody.put("dstGrade", dstUser.getGrade());
            msgbody.put("dstGradeStar", dstUser.getDstGradeStar());
        }

        if (dstos != -1) {
            msgbody.put("dstos", dstos);
        }
        msgbody.put("content", content);
        // 上报当前聊天时装扮使用状态
        msgbody.put("srcPictureCard", srcUser.getPictureState());

        if (msgId == 3){
            msgbody.put("isVipSeat", srcUser.getIsVipSeat());
        }
        //自定义beans
        if (extersMap != null && extersMap.size() > 0) {
            Object obj = extersMap.get("extras");
            // msgId 3 with extras equal to Integer 1 builds a nested "extras" object from eight
            // fixed keys; missing keys are simply not added by JSONObject.put.
            if (msgId == 3 && obj instanceof Integer && (Integer) obj == 1) {
                JSONObject extrasObject = new JSONObject();
                extrasObject.put("thumb",extersMap.get("thumb"));
                extrasObject.put("src",extersMap.get("src"));
                extrasObject.put("h",extersMap.get("h"));
                extrasObject.put("w",extersMap.get("w"));
                extrasObject.put("gif",extersMap.get("gif"));
                extrasObject.put("identifier",extersMap.get("identifier"));
                extrasObject.put("id",extersMap.get("id"));
                extrasObject.put("collect",extersMap.get("collect"));
                msgbody.put("extras", extrasObject);
            } else {
                // Otherwise every entry with a non-null key and value is copied to the top level
                // of the body, replacing any earlier field with the same name, such as content.
                for (Map.Entry<String, Object> entry : extersMap.entrySet()) {
                    if(entry.getKey()!=null && entry.getValue()!=null)
                    msgbody.put(entry.getKey(), entry.getValue());
                }
            }
        }
        msg.put("msgbody", msgbody);
        sendJson(msg);
        //自己发的消息直接回显
        if (msgId == 3 && srcUser.getUid() == AppGlobals.currentUser.getUid()) {
            msg.put("msghead", buildHead(-33));
            dispatchMessage(msg);
        }
        AppLogger.logValues("sendMessage ----- " + msg);

    }

    /* ----发送文本消息到服务器----- */

    /**
     * 发送无需参数的消息
     *
     * @param msgId 消息id
     */
    public void sendSimpleMessage(int msgId) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("msghead", buildHead(msgId));
        msg.put("msgbody", new JSONObject());
        sendJson(msg);
    }

    /*礼物消息测试*/
    public void dispatchSampleGiftMessage(){
        if (uiHandler != null) {
            Message msg = uiHandler.obtainMessage();
            msg.what = 80000;
            msg.obj = "{\"msghead\":{\"msgid\":8,\"uid\":\"12007352\",\"rid\":70006479,\"transmode\":1},\"msgbody\":{\"srcnickname\":\"\\u795e\\u79d8\\u4eba\",\"srcheadimage\":\"https:\\/\\/cdn.example\\/public\\/img\\/avatar\\/user_pho1.jpg\",\"srcuid\":\"12007352\",\"srcidentity\":\"2\",\"dstuid\":12006153,\"dstnickname\":\"\\u54c8\\u54c8\\u54c8\",\"dstidentity\":\"2\",\"giftname\":\"\\u7206\\u706f\",\"giftcount\":1,\"giftprice\":\"10000\",\"issvg\":1,\"gid\":\"2000607\",\"restype\":\"2\",\"srcwealth\":\"13377500\",\"srccredit\":\"215882000\",\"dstcredit\":\"2289045687\",\"dstwealth\":\"8282154394\",\"group\":0,\"isGroup\":0,\"streamerId\":0,\"streamerNum\":1,\"hotprice\":\"10000\",\"isrunway\":true,\"userdrawid\":0,\"msg\":\"\",\"srcdan\":0,\"srcgrade\":0,\"srcGradeStar\":0,\"dstdan\":3,\"dstgrade\":2,\"dstGradeStar\":3,\"srcPictureCard\":0,\"dstPictureCard\":0,\"srcVipId\":0,\"srcGuardId\":0,\"srcGuardLevel\":0,\"srcLoveBadge\":0,\"srcLoveLevel\":0,\"srcLoveTitle\":\"\",\"dstVipId\":\"800003\",\"dstGuardId\":0,\"dstGuardLevel\":0,\"dstLoveLevel\":0,\"src\":{\"user\":{\"managerlevel\":0,\"star\":0,\"accountid\":\"40051215\",\"badge\":[],\"badgeNew\":[{\"id\":\"20200618002\"}],\"stealthCard\":1}},\"dst\":{\"user\":{\"managerlevel\":2,\"star\":0,\"accountid\":\"521\",\"badge\":[],\"badgeNew\":[],\"stealthCard\":0}}}}";
            uiHandler.sendMessage(msg);
        }
    }

    /*------------------辅助函数-----------------------*/

    /**
     * 当和服务器建立了连接后，需要给当前的handler的引用才可以接收消息
     */
    public void updateHandler(Handler mUiHandler) {
        this.uiHandler = mUiHandler;
        if (chatConnection != null)
            chatConnection.setHandler(mUiHandler);
        if (messageHandler != null) {
            messageHandler.setHandler(mUiHandler);
        }
    }

    public void setNeedReconnect(boolean needReconnect) {
        this.needReconnect = needReconnect;
    }

    public void setCallbackHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * 开启 Keep alive 定时任务
     */

        public void startKeepAlive() {//触发一个心跳的定时任务
            stopKeepAlive();

            keepAliveSubscription = Observable.interval(KEEP_ALIVE_DELAY_MS, KEEP_ALIVE_PERIOD_MS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onKeepAliveTick, Throwable::printStackTrace);
        }

    /**
     * Safe to call repeatedly: an already disposed subscription is left alone, and the reference
     * is kept.
     */
    public void stopKeepAlive() {
        if (keepAliveSubscription != null) {
            if (!keepAliveSubscription.isDisposed()) {
                keepAliveSubscription.dispose();
            }
        }
    }


    /**
     * Always closes the old connection first. The host comes from the decrypted config, else G_ip.
     * The port comes from the config, else G_port, else 8081: a config port of 9000 wins, and with
     * no config a G_port of "9001" gives 9001. An unparseable G_port throws into the catch and is
     * reported through notifyConnectFailed.
     */
    public void reconnect()  {
        //保证连接已关闭
        closeConnection("reconnect");
        try {
            String ip;
            int port = -1;
            if(roomInfo !=null) {
                ip = roomInfo.getG_ip();
                // The decrypted config can replace both host and port, so getServerConfig runs
                // only when user_crypt is present.
                if (!TextUtils.isEmpty(roomInfo.getUser_crypt())) {
                    ServerConfig serverConfig = getServerConfig();
                    if (serverConfig != null) {
                        ip = serverConfig.getIp();
                        port = serverConfig.getPort();
                    }
                }

                if (port == -1) {
                    if (roomInfo.getG_port() != null && !TextUtils.isEmpty(roomInfo.getG_port())) {
                        port = Integer.parseInt(roomInfo.getG_port());
                    }
                }

                if (port == -1) {
                    port = DEFAULT_PORT;
                }

                // Host, port and start time are recorded even when the IP is empty, so the failure
                // report still carries them.
                host = ip == null ? "" : ip;
                this.port = port;
                connectStartTime = System.currentTimeMillis();
                // Snapshot taken before connecting, so exit and disconnect logs for this
                // connection keep these values.
                saveConnectSnapshot(host, this.port, connectStartTime);
                if (!TextUtils.isEmpty(ip)) {
                    //创建连接对象
                    chatConnection = new ChatClient(uiHandler);
                    if (uiHandler != null)
                        uiHandler.sendEmptyMessage(80002);
                    onConnecting(ip, port);
                    // The connect runs on the executor, not the caller's thread, so reconnect
                    // returns before the connection is up.
                    ConnectTask connectTask = new ConnectTask(chatConnection, bootstrap, ip, port);
                    UrlTaskExecutor.getInstance().execute(connectTask);
                } else {
                    // IP为空时直接上报连接失败
                    notifyConnectFailed("empty chat server ip");
                }

            }else {
                // Without a room there is no target; port -1 and a fresh start time are logged
                // with the failure.
                host = "";
                this.port = -1;
                connectStartTime = System.currentTimeMillis();
                notifyConnectFailed("roomInfo is null");
            }
        }catch (Exception e){
            e.printStackTrace();
            notifyConnectFailed(e.toString());
        }


    }

    /**
     * Returns true only for a marked disconnect within the window whose channel id matches or
     * cannot be compared. For example, a mark at t=1000 and a callback at t=12,500 is 11,500 ms
     * late, so it expires and the mark is cleared. A different non-empty channel id returns false
     * but keeps the mark, so the right channel's callback can still match.
     */
    public synchronized boolean tryHandleExpectedDisconnect(Object disconnectChannel) {
        if (!expectingDisconnect) {
            return false;
        }
        if (System.currentTimeMillis() - disconnectMarkTime > EXPECTED_DISCONNECT_WINDOW_MS) {
            logStateEvent("disconnect_expected_expired", formatExpectedMismatch(disconnectChannel));
            clearExpectedDisconnect();
            return false;
        }
        String actualChannelId = extractChannelId(disconnectChannel);
        // If either id is empty the ids cannot be compared and the disconnect is accepted as
        // expected.
        if (!TextUtils.isEmpty(expectedChannelId) && !TextUtils.isEmpty(actualChannelId)
                && !TextUtils.equals(normalizeChannelId(expectedChannelId), normalizeChannelId(actualChannelId))) {
            logStateEvent("disconnect_unexpected_channel", formatExpectedMismatch(disconnectChannel));
            return false;
        }
        logStateEvent("disconnected_expected", formatExpectedMismatch(disconnectChannel));
        clearExpectedDisconnect();
        return true;
    }

    /**
     * Only closes with reason switch_room; the caller must set the new room with init and call
     * reconnect.
     */
    public void switchRoom() {
        closeConnection("switch_room");
    }

    /**
     * Closes the connection, then clears both handlers' queues so no stale status or message is
     * delivered. It leaves userInfo and roomInfo in place.
     */
    public void exit() {
        LogUtil.logInfo("exit----");
        closeConnection("exit");
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (callbackHandler != null) {
            callbackHandler.removeCallbacksAndMessages(null);
            callbackHandler = null;
        }
        // The next session starts with reconnecting enabled.
        needReconnect = true;
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }



    /**
     * Holds the manager through a SoftReference and checks it on each message, skipping the work
     * if it has been cleared. Only what=1 is handled: it fetches fresh room info for the current
     * room and reconnects with it.
     */
    public static class RoomTokenHandler extends Handler {
        private final SoftReference<ChatClientManager> clientRef;

        public RoomTokenHandler(ChatClientManager client) {
            clientRef = new SoftReference<>(client);
        }

        @Override
        public void handleMessage(@NonNull  Message msg) {
            super.handleMessage(msg);
            if (clientRef == null)
                return;
            final ChatClientManager client = clientRef.get();
            if (client == null)
                return;
            // Fetches by the manager's current RoomInfo; the callback fills the new values in.
            if (msg.what == 1) {
                RoomManagerHelper.fetchRoomInfo(getRoomInfo(client), new RoomManagerHelper.RoomInfoCallback() {
                    @Override
                    public void onSuccess2(RoomInfo httpResult) {
                        if (httpResult != null) {
                            // The new IP, port, token and crypt are written into the RoomInfo
                            // object the manager already holds, so reconnect and getServerConfig
                            // read them without another init.
                            getRoomInfo(client).setG_ip(httpResult.getG_ip());
                            getRoomInfo(client).setG_port(httpResult.getG_port());
                            getRoomInfo(client).setRoomtoken(httpResult.getRoomtoken());
                            getRoomInfo(client).setUser_crypt(httpResult.getUser_crypt());

                            //用新的房间信息重连
                            client.reconnect();
                            LogUtil.logVerbose("getRoomToken 成功");
                        }
                    }

                    @Override
                    public void onFailure2() {
                    }

                });
            }
        }
    }


}
