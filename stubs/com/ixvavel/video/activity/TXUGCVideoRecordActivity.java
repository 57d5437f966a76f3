// Stand-in for the short-video plugin's recording screen (the plugin "plugin-short-video" that the
// Shadow runtime loads; it records with the camera through Tencent's UGC SDK, which needs the camera
// and its native library). In place of the camera it takes a video file that the user chooses in
// the system's picker (选择视频), as the face plugin's stand-in takes the check's outcome from a tap,
// and publishes it (发布) with the description typed and the account the host hands over (KEY_EXTRAS'
// token, and topic_id or actid when started from a topic or an activity): the file goes to the cloud
// storage and then to the backend's short videos (com.ixvavel.video.VideoUpload,
// /dynamic/videoshort/publishVideo), where the host's video lists read them. It ends with the result
// the host reads: 0x12 with share_type 0 (published, no share platform chosen); back ends it with
// nothing published (RESULT_CANCELED).
package com.ixvavel.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.video.VideoUpload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public class TXUGCVideoRecordActivity extends Activity {
    private static final int PICK_VIDEO = 1;
    private static final int RESULT_PUBLISHED = 0x12;

    private File video;
    private TextView chosen;
    private EditText desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        String topic = getIntent().getStringExtra("topic_title");
        title.setText(topic == null ? "拍视频" : "拍视频 #" + topic);
        screen.addView(title);
        chosen = new TextView(this);
        chosen.setText("未选择视频");
        screen.addView(chosen);
        Button pick = new Button(this);
        pick.setText("选择视频");
        pick.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO));
        screen.addView(pick);
        desc = new EditText(this);
        desc.setId(R.id.et_content);
        desc.setHint("说说这个视频");
        screen.addView(desc);
        Button publish = new Button(this);
        publish.setText("发布");
        publish.setOnClickListener(v -> publish(publish));
        screen.addView(publish);
        setContentView(screen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        String name = "video.mp4";
        try (Cursor c = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            File copy = new File(getCacheDir(), name);
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            video = copy;
            chosen.setText(name);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "视频读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void publish(Button button) {
        if (video == null) {
            Toast.makeText(this, "请先选择视频", Toast.LENGTH_SHORT).show();
            return;
        }
        button.setEnabled(false);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("desc", desc.getText().toString());
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (extras.containsKey("topic_id")) fields.put("topic_id", String.valueOf(extras.getInt("topic_id")));
        if (extras.containsKey("actid")) fields.put("actid", String.valueOf(extras.getInt("actid")));
        VideoUpload.publish(video, extras.getString("token"), "/dynamic/videoshort/publishVideo", fields, answer -> {
            if (answer.optInt("code") != 200) {
                button.setEnabled(true);
                Toast.makeText(this, answer.optString("message", "发布失败"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_PUBLISHED, new Intent().putExtra("share_type", 0));
            finish();
        });
    }
}
