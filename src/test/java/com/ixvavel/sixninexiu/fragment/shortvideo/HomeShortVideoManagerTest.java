/*
 * Runs the short-video list manager against a player view and a bare FrameLayout container inside
 * a Robolectric activity. The first test loads the list and waits for rows. It then starts the
 * player on a URL whose media info is registered with the media-player shadow, and checks that
 * pauseVideo and resumeVideo flip the player's playing state. The second test closes the manager
 * right after initViews and checks that the container is hidden.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.source.UrlSource;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.core.AppGlobals;

/** The hot tab's short video list: the tab's pause pauses the playing video and its resume plays it again; a close hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeShortVideoManagerTest {

    @Test
    public void pauseStopsTheVideoAndResumePlaysItAgain() throws Exception {
        // Set first, so any code that reads the global application context while the views are
        // built finds it.
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        StandInSession.login("13900000002", "viewer02");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        ZalvoTiaVideoView player = new ZalvoTiaVideoView(activity);
        player.setup(1, false);
        HomeShortVideoManager manager = new HomeShortVideoManager(activity, layout, player, null);
        manager.initViews();
        manager.loadVideoList();
        // Waits until the recycler view inside the container has at least one row, so the list is
        // loaded before the player is started.
        TestBackend.await(() -> ((ViewGroup) layout.findViewById(R.id.home_short_video_rv)).getChildCount() > 0);
        String url = "https://res.live-host.example/files/video/short/7001.mp4"; // the first video, as the list's player gets it
        // The media-player shadow needs info for a source before it can prepare it: here 15000 ms
        // long and 10 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 10));
        UrlSource source = new UrlSource();
        source.setUri(url);
        player.setDataSource(source);
        player.prepare();
        // Playing is confirmed first, so the false after pauseVideo shows a change and not a
        // player that never started.
        TestBackend.await(player::isPlaying);

        manager.pauseVideo();
        assertFalse(player.isPlaying());
        manager.resumeVideo();
        assertTrue(player.isPlaying());
    }

    @Test
    public void aCloseHidesTheListContainer() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        ZalvoTiaVideoView player = new ZalvoTiaVideoView(activity);
        player.setup(1, false);
        HomeShortVideoManager manager = new HomeShortVideoManager(activity, layout, player, null);
        manager.initViews();
        // No list is loaded in this test, so the hide does not depend on rows existing.
        manager.close(false);
        assertEquals(View.GONE, layout.getVisibility());
    }
}
