/*
 * Loads the image named by faceUrl in the JSON payload into an ImageView. It adds the result as
 * the message's content view, inside the bubble, and not as a whole item view as the text and
 * attention helpers do.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class FaceMessageHelper {

    private static FaceMessageHelper instance;

    public static FaceMessageHelper getInstance(){
        if (instance == null) {
            synchronized (FaceMessageHelper.class) {
                if (instance == null) {
                    instance = new FaceMessageHelper();
                }
            }
        }
        return instance;
    }

    public void showFaceMessage(ICustomMessageViewGroup parent, String data, Context context, MessageInfo messageInfo){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_face_msg, null, false);
        ImageView iv_face = view.findViewById(R.id.iv_face);
        try {
            JSONObject jsonObjet = new JSONObject(data);
            String faceUrl = jsonObjet.optString("faceUrl");
            // A missing faceUrl still passes an empty string to GlideEngine. A JSON parse failure
            // skips loading entirely, and the view is still added.
            if (!TextUtils.isEmpty(faceUrl)){
                GlideEngine.loadImage(iv_face, faceUrl,null);
            }else{
                GlideEngine.loadImage(iv_face, "",null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageContentView(view);
    }
}
