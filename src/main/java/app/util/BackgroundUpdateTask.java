/*
 * Applies the result of a voice-room background image request on the UI thread.
 * ImageUploadCallback runs it after a successful reply, and it reads that callback's imageUrl and
 * justText to set, clear or keep the background.
 */
package app.util;

import android.text.TextUtils;

public class BackgroundUpdateTask implements Runnable {
    private final ImageUploadCallback callback;

    public BackgroundUpdateTask(ImageUploadCallback imageUploadCallback) {
        this.callback = imageUploadCallback;
    }

    @Override
    public void run() {
        // A null or empty URL means there is no image. The background is cancelled unless justText
        // is set, in which case nothing changes.
        if (TextUtils.isEmpty(this.callback.imageUrl)) {
            if (!this.callback.justText) {
                VoiceManager.getVoicePagerAdapter(this.callback.voiceManager).cancelBackground();
                return;
            }
            return;
        }
        // The URL is stored in the manager and then read back from it, so the adapter shows what
        // the manager holds. Page 1 of the pager is then selected.
        VoiceManager.setBgImgUrl(this.callback.voiceManager, this.callback.imageUrl);
        VoiceManager.getVoicePagerAdapter(this.callback.voiceManager).setBackground(VoiceManager.getBgImgUrl(this.callback.voiceManager));
        VoiceManager.getVoicePager(this.callback.voiceManager).setCurrentItem(1);
    }
}
