// Part of the stand-in for the short-video plugin ("plugin-short-video", loaded by the Shadow
// runtime; see activity/TXUGCVideoRecordActivity): how both of its screens put a video on the
// backend, in place of the plugin's own upload. It asks the backend stand-in for an upload token
// for the file's type (POST /dynamic/videoshort/getUploadToken with the account's token), sends
// the file to the cloud storage through the Qiniu SDK (whose stand-in stores it on the backend),
// then makes the screen's publishing call with the stored key and the screen's fields. The
// backend's base URL is the backend.url system property, as the Qiniu stand-in reads it. The
// answer (the backend's code, message and data; code -1 and why when it could not be reached or
// the storage refused the file) comes back on the main thread.
package com.ixvavel.video;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VideoUpload {
    public interface Done {
        void done(JSONObject answer);
    }

    private VideoUpload() {
    }

    /** Uploads the video as the account of token, then posts fields and the stored key to path. */
    public static void publish(File video, String token, String path, Map<String, String> fields, Done done) {
        new Thread(() -> {
            Map<String, String> ask = new LinkedHashMap<>();
            ask.put("token", token);
            ask.put("suffix", video.getName().contains(".") ? video.getName().substring(video.getName().lastIndexOf('.') + 1) : "mp4");
            JSONObject grant = post("/dynamic/videoshort/getUploadToken", ask);
            JSONObject upload = grant.optJSONArray("data") == null ? null : grant.optJSONArray("data").optJSONObject(0);
            if (upload == null) {
                report(done, grant);
                return;
            }
            new UploadManager(new Configuration.Builder().build()).put(video, upload.optString("key"), upload.optString("token"), (key, info, body) -> {
                if (!info.isOK()) {
                    report(done, failure(info.error));
                    return;
                }
                Map<String, String> form = new LinkedHashMap<>(fields);
                form.put("token", token);
                form.put("key", key);
                new Thread(() -> report(done, post(path, form)), "video-publish").start();
            }, null);
        }, "video-upload-token").start();
    }

    private static JSONObject post(String path, Map<String, String> fields) {
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) return failure("Network is unreachable");
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> f : fields.entrySet()) {
                if (f.getValue() == null) continue;
                form.append(form.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(URLEncoder.encode(f.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(backend + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) text.write(buffer, 0, n);
                return new JSONObject(text.toString("UTF-8"));
            }
        } catch (IOException | org.json.JSONException e) {
            return failure(e.toString());
        }
    }

    private static JSONObject failure(String why) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", -1).put("message", why);
        } catch (org.json.JSONException never) {
            // keys and values are plain
        }
        return o;
    }

    private static void report(Done done, JSONObject answer) {
        new Handler(Looper.getMainLooper()).post(() -> done.done(answer));
    }
}
