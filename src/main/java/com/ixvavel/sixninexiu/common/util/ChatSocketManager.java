package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A game room's chat link to the chat server, through NSHttpClient: the room's chat messages (one
 * JSON message a line) reach the room's handler one by one as message 80000 (obj = the message's
 * text), a failed request as 80001.
 */
public class ChatSocketManager {

    public static final int MSG_CHAT = 80000;
    public static final int MSG_CHAT_ERROR = 80001;
    static final String CHAT_URL = "https://www.liveroom.example/chat/messages";

    private static ChatSocketManager instance;

    private UserBase user;
    private Handler handler;
    private RoomInfo roomInfo;

    public static synchronized ChatSocketManager getInstance() {
        if (instance == null) {
            instance = new ChatSocketManager();
        }
        return instance;
    }

    public void init(UserBase user, Handler handler, RoomInfo roomInfo) {
        this.user = user;
        this.handler = handler;
        this.roomInfo = roomInfo;
    }

    /** Joins the room's chat and takes the messages waiting for it. */
    public void connect() {
        NSRequestParams params = new NSRequestParams();
        if (roomInfo != null) {
            params.put("rid", roomInfo.getRid());
        }
        if (user != null) {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
        }
        NSHttpClient.getInstance().post(CHAT_URL, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(MSG_CHAT_ERROR, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliver(MSG_CHAT_ERROR, "HTTP " + response.code());
                        return;
                    }
                    for (String line : body.string().split("\n")) {
                        if (!TextUtils.isEmpty(line.trim())) {
                            deliver(MSG_CHAT, line);
                        }
                    }
                }
            }
        });
    }

    /** Connects again a little later, so a server that is down is not asked in a tight loop. */
    public void reconnect() {
        Handler h = handler;
        if (h != null) {
            h.postDelayed(this::connect, 3000);
        }
    }

    /** Stops delivering to the room; the next getInstance() gives a fresh manager. */
    public void release() {
        synchronized (ChatSocketManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        handler = null;
    }

    private void deliver(int what, String text) {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, text).sendToTarget();
        }
    }
}
