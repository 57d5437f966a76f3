// Stand-in for the face-detection plugin's entry screen (the plugin "plugin-facedetection" that the
// Shadow runtime loads, wrapping a vendor's face SDK that needs a camera and its native library):
// it shows the face order the host hands over (KEY_EXTRAS' FaceVerifyData) and lets the user end
// the check with 通过 (passed) or 不通过 (the face does not match), handing the result back to the
// host in the fields it reads: face_detection_result, face_detection_result_code and _msg.
package com.ixvavel.face.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class FaceDetectionTransferActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = "";
        try {
            order = new JSONObject(getIntent().getStringExtra("FaceVerifyData")).optString("orderNo");
        } catch (Exception noOrder) {
            // shown without an order
        }
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("人脸识别 " + order);
        screen.addView(title);
        screen.addView(button("通过", true, "0", "人脸识别通过"));
        screen.addView(button("不通过", false, "66660004", "人脸与身份证照片不一致"));
        setContentView(screen);
    }

    private Button button(String label, boolean passed, String code, String message) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("face_detection_result", passed)
                    .putExtra("face_detection_result_code", code).putExtra("face_detection_result_msg", message));
            finish();
        });
        return button;
    }
}
