package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The room game's link to the game server: every request goes out through NSHttpClient, and the
 * server's game messages (one JSON message a line) reach the room's handler as message 90000
 * (obj = the text), a failed request as 90001. connect() asks for the game's state (msgid 111).
 */
public class GameRequestSender {

    public static final int MSG_GAME = 90000;
    public static final int MSG_GAME_ERROR = 90001;
    static final String GAME_URL = "https://www.liveroom.example/game/request";

    private static GameRequestSender instance;

    private UserBase user;
    private Handler handler;
    private RoomInfo roomInfo;

    public static synchronized GameRequestSender getInstance() {
        if (instance == null) {
            instance = new GameRequestSender();
        }
        return instance;
    }

    public void init(UserBase user, Handler handler, RoomInfo roomInfo) {
        this.user = user;
        this.handler = handler;
        this.roomInfo = roomInfo;
    }

    /** Asks the game server for the current round (answered as a 111 message). */
    public void connect() {
        post(baseParams(111));
    }

    /** Connects again a little later, so a server that is down is not asked in a tight loop. */
    public void reconnect() {
        Handler h = handler;
        if (h != null) {
            h.postDelayed(this::connect, 3000);
        }
    }

    /** Sends a game request, e.g. 101 = a bet of money on option nid, count times. */
    public void sendGameRequest(int msgId, String money, String nid, String count) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("money", money);
        body.put("nid", nid);
        body.put("count", count);
        NSRequestParams params = baseParams(msgId);
        params.put("msgbody", body.toString());
        post(params);
    }

    /** Stops delivering to the room; the next getInstance() gives a fresh sender. */
    public void release() {
        synchronized (GameRequestSender.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (handler != null) {
            handler = null;
        }
    }

    private NSRequestParams baseParams(int msgId) {
        NSRequestParams params = new NSRequestParams();
        params.put("msgid", msgId);
        if (roomInfo != null) {
            params.put("rid", roomInfo.getRid());
        }
        if (user != null) {
            params.put("uid", user.getUid());
            params.put("token", user.getToken());
        }
        return params;
    }

    private void post(NSRequestParams params) {
        NSHttpClient.getInstance().post(GAME_URL, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(MSG_GAME_ERROR, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliver(MSG_GAME_ERROR, "HTTP " + response.code());
                    } else {
                        deliver(MSG_GAME, body.string());
                    }
                }
            }
        });
    }

    private void deliver(int what, String text) {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, text).sendToTarget();
        }
    }
}
