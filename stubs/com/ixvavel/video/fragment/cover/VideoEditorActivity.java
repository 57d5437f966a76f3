// Stand-in for the short-video plugin's cover-video editor (the plugin "plugin-short-video" that the
// Shadow runtime loads; it trims and edits through Tencent's UGC SDK, which needs its native
// library). It takes the video file the host hands over (KEY_EXTRAS' videoPath, chosen in the
// host's picker), as the face plugin's stand-in takes its order, shows it and uploads it as the
// signed-in anchor's cover video (上传) with the account the host hands over (token): the file goes
// to the cloud storage and then to the backend (com.ixvavel.video.VideoUpload, /anchor/uploadVideo,
// with its length as times when the media reader finds one), where the host's cover list reads it. A file larger than the host's uploadFileSizeLimit (MB) is
// refused before any upload. It ends with RESULT_OK and msg, the backend's message, which the host
// shows; back ends it with nothing uploaded (RESULT_CANCELED).
package com.ixvavel.video.fragment.cover;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavel.video.VideoUpload;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class VideoEditorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("videoPath");
        File video = path == null ? null : new File(path);
        float limit = getIntent().getFloatExtra("uploadFileSizeLimit", 10f);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("视频封面");
        screen.addView(title);
        TextView chosen = new TextView(this);
        chosen.setText(video == null || !video.isFile() ? "视频不存在" : video.getName() + " (" + Math.max(1, video.length() / 1024) + "K)");
        screen.addView(chosen);
        Button upload = new Button(this);
        upload.setText("上传");
        upload.setEnabled(video != null && video.isFile());
        upload.setOnClickListener(v -> {
            if (video.length() > limit * 1024 * 1024) {
                Toast.makeText(this, "视频不能超过" + (int) limit + "M", Toast.LENGTH_SHORT).show();
                return;
            }
            upload.setEnabled(false);
            Map<String, String> fields = new LinkedHashMap<>();
            long ms = length(video);
            if (ms > 0) fields.put("times", String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60));
            VideoUpload.publish(video, getIntent().getStringExtra("token"), "/anchor/uploadVideo", fields, answer -> {
                if (answer.optInt("code") != 200) {
                    upload.setEnabled(true);
                    Toast.makeText(this, answer.optString("message", "上传失败"), Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("msg", answer.optString("message")));
                finish();
            });
        });
        screen.addView(upload);
        setContentView(screen);
    }

    /** The video's length in ms, or 0 where the media reader finds none. */
    private static long length(File video) {
        MediaMetadataRetriever reader = new MediaMetadataRetriever();
        try {
            reader.setDataSource(video.getPath());
            String ms = reader.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException notAVideo) {
            return 0;
        } finally {
            try {
                reader.release();
            } catch (java.io.IOException | RuntimeException ignored) {
                // nothing held
            }
        }
    }
}
