package com.ixvavel.sixninexiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppGlobals;

/** Job tests' link to the backend stand-in: points the app at it, signs in, waits for its answers, taps dialogs. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Calls the stand-in directly (as another client would) and answers its envelope's data. */
    public static JsonObject call(String path, String form) throws Exception {
        String base = "http://127.0.0.1:" + backend.BackendServer.start(0);
        System.setProperty("backend.url", base);
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Signs in at the stand-in as the given account and makes it the app's current user. */
    public static UserBase signIn(String account, String password) throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        JsonObject data = call("/oAuth/regLogin/login", "accountname=" + account + "&password=" + password);
        UserBase user = new UserBase();
        user.setUid(data.get("uid").getAsLong());
        user.setNickname(data.get("nickname").getAsString());
        user.setMoney(data.get("money").getAsLong());
        user.setToken(data.get("token").getAsString());
        user.setPhone(data.get("phone").getAsString());
        AppGlobals.currentUser = user;
        return user;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50); // up to 20 s of real time, for the stand-in's threads on a busy machine
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /** Taps the view as a user does, not within a second of an earlier tap: the app drops such taps as double taps (by the main looper's clock). */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Taps the button with the given text in the dialog shown last. */
    public static void tapInDialog(String text) {
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertEquals(text + " in the dialog", true, button != null);
        button.performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
