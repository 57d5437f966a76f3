/*
 * Draws a shared live-room card inside a chat message. The card is filled from the JSON payload:
 * cover image, anchor nickname and round anchor avatar. It is then added as the message content
 * view. One shared instance is created lazily through double-checked locking.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.Utils;

import app.util.GlideImageLoader;

import org.json.JSONObject;

public class LiveRoomShareDraw {


    /**
     * Set once by getInstance and reused for every message.
     */
    private static LiveRoomShareDraw instance;

    public static LiveRoomShareDraw getInstance() {
        if (null == instance) {
            synchronized (LiveRoomShareDraw.class) {
                if (null == instance) {
                    instance = new LiveRoomShareDraw();
                }
            }
        }
        return instance;
    }

    /**
     * The JSON keys imageUrl, nickName and headImageUrl are read with optString, so a missing key
     * yields an empty string.
     */
    public void addLiveRoomShareView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo msg) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_share_live_msg, null, false);
        ImageView ivRoomCover = view.findViewById(R.id.iv_cover);
        TextView tvNickName = view.findViewById(R.id.tv_nick_name);
        ImageView ivAnchorHead = view.findViewById(R.id.iv_anchor);

        try {
            JSONObject respJson = new JSONObject(data);//转jsonobject
            String imageUrl = respJson.optString("imageUrl");
            String nickName = respJson.optString("nickName");
            String headImageUrl = respJson.optString("headImageUrl");

            // When TUIKit.avoid_user is 1, the avatar comes from the last two characters of the
            // sender's user ID instead of the payload URL. For example, "user1234" gives "34". IDs
            // of two characters or fewer, and any exception here, fall back to headImageUrl when
            // it is non-empty.
            if (TUIKit.avoid_user == 1) {
                try {
                    String userID = msg.getTimMessage().getUserID();
                    if (!TextUtils.isEmpty(userID) && userID.length() > 2) {
                        GlideImageLoader.loadCircleImg(context, Utils.getImHeadByNumber(userID.substring(userID.length() - 2)), ivAnchorHead);
                    } else if (!TextUtils.isEmpty(headImageUrl)) {
                        GlideImageLoader.loadCircleImg(context, headImageUrl, ivAnchorHead);
                    }
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(headImageUrl)) {
                        GlideImageLoader.loadCircleImg(context, headImageUrl, ivAnchorHead);
                    }
                }
            } else if (!TextUtils.isEmpty(headImageUrl)) {
                GlideImageLoader.loadCircleImg(context, headImageUrl, ivAnchorHead);
            }

            GlideEngine.loadCornerImage(ivRoomCover, imageUrl, null);
            tvNickName.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is added even when parsing fails, so a blank card still appears.
        parent.addMessageContentView(view);
    }


}
