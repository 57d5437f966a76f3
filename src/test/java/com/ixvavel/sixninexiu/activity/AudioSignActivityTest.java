/*
 * Records a voice signature through AudioSignActivity and checks that it round-trips. The page
 * shows a reading prompt, asks for RECORD_AUDIO when the record control is tapped, and shows its
 * recording state once the grant is delivered. The record view's completion callback is then
 * called directly with a temporary file and a length. After that the page must finish, the
 * backend's profile must hold the upload URL, and a second page opened with the same intent must
 * show the length.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioRecordView;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The voice signature: a prompt to read is shown, recording starts once the microphone is allowed, the recording is uploaded and stored at the backend, and the next visit plays it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioSignActivityTest {

    @Test
    public void aRecordedSignatureIsStoredAndServedBack() throws Exception {
        UserBase me = signIn("13800000004", "anchor04");
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(RuntimeEnvironment.getApplication()); // as NSApp does at start
        Intent open = new Intent().putExtra(AudioSignActivity.UID, me.getUid());
        AudioSignActivity sign = Robolectric.buildActivity(AudioSignActivity.class, open).setup().get();
        TextView prompt = sign.findViewById(R.id.audio_sign_tip_title_tv);
        await(() -> prompt.getText().length() > 0);
        // Only membership is checked, since which of the three prompts appears is not fixed.
        assertTrue(Set.of("读一段情话", "唱一句歌词", "介绍一下自己").contains(prompt.getText().toString()));

        // tapping record asks for the microphone; once the user allows it, recording starts
        sign.findViewById(R.id.audioRlStatusChange).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(sign).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric records the permission request but does not answer it, so the grant is made
        // on the application's shadow and the result is passed in with the request code that was
        // asked.
        sign.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling the main looper runs whatever the result posted before the status text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录音中", ((TextView) sign.findViewById(R.id.audioTvInfo)).getText().toString());

        File recording = File.createTempFile("voice", ".mp3");
        Files.write(recording.toPath(), new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        // the record view's end of a 6-second recording
        ((AudioRecordView) sign.findViewById(R.id.audio_sign_record_view)).getAudioComplete().invoke(recording.getPath(), 6);
        await(sign::isFinishing);
        String stored = call("/userPerson/index", "suid=" + me.getUid() + "&token=" + me.getToken()).get("voice_signature_url").getAsString();
        // The stored URL is passed as the failure message, so a wrong path shows in the report.
        assertTrue(stored, stored.contains("/files/upload/voice/"));

        AudioSignActivity again = Robolectric.buildActivity(AudioSignActivity.class, open).setup().get();
        TextView length = again.findViewById(R.id.audioTvTime);
        await(() -> "6s".contentEquals(length.getText()));
    }
}
