// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): its link to the IM service, which the
// backend stand-in plays (base URL in the backend.url system property). A one-to-one message is
// sent through the service (POST /im/c2c/send), which answers with the receiver's profile or refuses
// it; while a user is logged in, the messages others sent them are fetched every second
// (POST /im/c2c/pull, after the last one fetched) and delivered as the SDK's push delivers them.
package com.tencent.imsdk.v2;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class V2TIMRelay {
    private V2TIMRelay() {
    }

    static boolean online() {
        String backend = System.getProperty("backend.url");
        return backend != null && !backend.isEmpty();
    }

    /** The service's answer envelope ({code, message, data}); null when it cannot be reached. */
    static JSONObject post(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return new JSONObject(bytes.toString("UTF-8"));
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The message's content as the service carries it. */
    static String[] content(V2TIMMessage m) {
        V2TIMCustomElem custom = m.getCustomElem();
        if (custom != null) {
            return new String[]{"type", "2", "data", custom.getData() == null ? "" : Base64.encodeToString(custom.getData(), Base64.NO_WRAP),
                    "desc", custom.getDescription(), "ext", custom.getExtension()};
        }
        return new String[]{"type", "1", "text", m.getTextElem() == null ? "" : m.getTextElem().getText()};
    }

    /** Fetches, every second while user stays logged in, the messages others sent them. */
    static void pull(final V2TIMManager manager, final String user, final String userSig) {
        Thread t = new Thread(() -> {
            while (user.equals(manager.getLoginUser())) {
                V2TIMStore store = manager.store();
                if (store == null) return;
                JSONObject answer = post("/im/c2c/pull", "usersig", userSig, "after", String.valueOf(store.pulled));
                JSONArray list = answer != null && answer.optInt("code") == 200 ? answer.optJSONArray("data") : null;
                for (int i = 0; list != null && i < list.length() && user.equals(manager.getLoginUser()); i++) {
                    JSONObject o = list.optJSONObject(i);
                    V2TIMMessage m = o.optInt("type") == 2
                            ? V2TIMManager.getMessageManager().createCustomMessage(Base64.decode(o.optString("data"), Base64.NO_WRAP), o.optString("desc"), o.optString("ext"))
                            : V2TIMManager.getMessageManager().createTextMessage(o.optString("text"));
                    m.msgID = "c2c-" + o.optLong("id");
                    m.timestamp = o.optLong("at");
                    synchronized (store) {
                        if (o.optLong("id") <= store.pulled) continue;
                        store.pulled = o.optLong("id");
                        V2TIMManager.getMessageManager().receiveC2CMessage(o.optString("from"), o.optString("nickname"), o.optString("headimage"), m);
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-pull-" + user);
        t.setDaemon(true);
        t.start();
    }
}
