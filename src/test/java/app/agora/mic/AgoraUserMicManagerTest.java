/*
 * Drives the mic manager singleton through two joins as a speaker, a switch to listener and two
 * leaves, recording each listener callback as a tagged string. It then runs the main looper and
 * compares the whole sequence in one assertion. The app context is set and the audio-recording
 * permission is granted before any join.
 */
package app.agora.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;
import app.voice.listener.SimpleVoiceListener;

/** A voice room's mic seat: going up on the mic joins the room's channel as a speaker; leaving happens once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgoraUserMicManagerTest {

    @Test
    public void goingUpOnTheMicJoinsAsSpeakerAndASecondJoinFails() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<String> heard = new ArrayList<>();
        AgoraUserMicManager mic = AgoraUserMicManager.getInstance();
        mic.setVoiceListener(new SimpleVoiceListener() {
            @Override
            public void onError(int errorCode) {
                heard.add("error " + errorCode);
            }

            // onStarted is recorded as "left"; the expected list ends with one such entry for each
            // leaveChannel call.
            @Override
            public void onStarted() {
                heard.add("left");
            }

            @Override
            public void onSpeakerChanged(int result) {
                heard.add("speaker " + result);
            }

            @Override
            public void onStatusChanged(int result) {
                heard.add("listener " + result);
            }
        });

        // The first join passes true, as a speaker, and the channel counts as joined straight
        // away, before the looper has run anything.
        mic.joinChannel("room42", true);
        assertFalse(mic.isChannelLeft());
        // A second join while already in the channel is expected to report speaker 0 again and
        // then error 2, the second and third entries of the expected list.
        mic.joinChannel("room42", true);
        mic.setClientRole(false);
        mic.leaveChannel();
        mic.leaveChannel();
        // Callbacks posted to the main looper run only here, so the list is checked after this
        // line and not before.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(mic.isChannelLeft());
        // The order matters: two speaker reports, the error from the repeated join, listener 0
        // from setClientRole(false), then one "left" for each leave call.
        assertEquals(List.of("speaker 0", "speaker 0", "error 2", "listener 0", "left", "left"), heard);
    }
}
