package com.ixvavel.sixninexiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AppGlobals;

/** Test help: the backend stand-in on loopback, a user logged in on it, and waiting for its answers. */
public final class StandInSession {
    private StandInSession() {
    }

    /** Starts the stand-in and points the app's hosts at it. */
    public static String start() throws Exception {
        String url = "http://127.0.0.1:" + backend.BackendServer.start(0);
        System.setProperty("backend.url", url);
        return url;
    }

    /** Logs the account in on the stand-in and makes it the app's current user, as a login does. */
    public static UserBase login(String account, String password) throws Exception {
        JsonObject data = TestBackend.call("/oAuth/regLogin/login", "accountname=" + account + "&password=" + password);
        AppGlobals.currentUser = new Gson().fromJson(data, UserBase.class);
        return AppGlobals.currentUser;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and starts that one as the system would. */
    public static android.app.Activity follow(android.app.Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup().get();
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static List<String> texts(View v) {
        return v == null ? new ArrayList<>() : texts(v, new ArrayList<>());
    }

    private static List<String> texts(View v, List<String> into) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) into.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }
}
