/*
 * Replaces AlphaVideoView's AnimView with a subclass that counts stopPlay calls, then starts two
 * video gifts in a row.
 */
package com.ixvavel.sixninexiu.view.alphaVideo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qgame.animplayer.AnimView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A gift animation started while another plays stops the one playing first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlphaVideoViewTest {

    @Test
    public void aNewGiftStopsTheGiftStillPlaying() {
        Application app = RuntimeEnvironment.getApplication();
        AlphaVideoView view = new AlphaVideoView(app);
        int[] stops = {0};
        view.setMAnimView(new AnimView(app) {
            @Override
            public void stopPlay() {
                stops[0]++;
                // Calling super keeps the real stop behaviour while the call is counted.
                super.stopPlay();
            }
        });

        view.startVideoGift("/sdcard/gifts", "rocket.mp4");
        // Nothing is playing at the first start, so no stop is expected. The second start must
        // stop exactly once.
        assertEquals(0, stops[0]);
        view.startVideoGift("/sdcard/gifts", "castle.mp4");
        assertEquals(1, stops[0]);
    }
}
