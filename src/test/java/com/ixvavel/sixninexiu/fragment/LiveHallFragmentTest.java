package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PermissionPromptActivityTest;
import com.ixvavel.sixninexiu.activity.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.banner.AppPreferences;

/** After the splash, the live hall tab opens on its recommended page, topped by the recommended live anchors with their audience. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallFragmentTest {
    static {
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.BackendServer.start(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theHallListsTheLiveAnchors() throws Exception {
        AppPreferences.getInstance().setPrivacyProtocolAgree(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, PermissionPromptActivityTest.nextStarted(splash)).setup().get();
        LiveHallFragment hall = (LiveHallFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<String> texts = List.of();
        for (int i = 0; i < 40 && !texts.contains("小鹿"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            texts = PermissionPromptActivityTest.texts(hall.getView());
        }
        assertTrue(texts.containsAll(List.of("小鹿", "1380", "糖糖", "95")));
        assertFalse(texts.contains("夜歌"));
    }
}
