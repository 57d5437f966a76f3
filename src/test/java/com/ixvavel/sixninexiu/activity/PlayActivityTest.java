/*
 * Opens PlayActivity through its companion's startActivity, the way callers do, and builds it from
 * the intent captured on the calling activity. It then checks that the VideoView received exactly
 * that URL and was started, and that the close button finishes the screen.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.VideoView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import app.core.AppGlobals;

/** The player screen plays the video URL it is opened with, and its close button leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayActivityTest {
    @Test
    public void playsTheGivenUrlAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        // The base address comes from StandInSession.start(), and a short video path is appended
        // to it.
        String url = StandInSession.start() + "/files/video/short/7001.mp4";

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PlayActivity.Companion.startActivity(caller, url);
        // getNextStartedActivity removes the queued intent, so the player is built from exactly
        // what startActivity sent.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        VideoView video = play.findViewById(R.id.teensVideoView);
        assertEquals(url, shadowOf(video).getVideoPath());
        // ShadowVideoView records calls rather than decoding video; START means start() was
        // invoked on the view.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        play.findViewById(R.id.iv_mblive_close).performClick();
        // Under Robolectric, finish() only marks the activity, so isFinishing is the observable
        // effect of the click.
        assertTrue(play.isFinishing());
    }
}
