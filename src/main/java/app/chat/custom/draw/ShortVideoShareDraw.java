/*
 * Draws a shared short-video card in a chat message. The card is filled from the JSON payload:
 * cover, title, nickname and round author avatar. It is then added as the message content view.
 * One shared instance is created lazily through double-checked locking.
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

public class ShortVideoShareDraw {




    /**
     * Set once by getInstance and reused for every message.
     */
    private static ShortVideoShareDraw instance;

    public static ShortVideoShareDraw getInstance() {
        if (null == instance) {
            synchronized (ShortVideoShareDraw.class) {
                if (null == instance) {
                    instance = new ShortVideoShareDraw();
                }
            }
        }
        return instance;
    }

    /**
     * The JSON keys imageUrl, videoTitle, authorHeadUrl and nickName are read with optString, so a
     * missing key yields an empty string.
     */
    public void addShortVideoShareView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo msg) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_share_video_msg, null, false);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvNickName = view.findViewById(R.id.tv_nick_name);
        try {
            JSONObject respJson = new JSONObject(data);//转jsonobject

            String imageUrl = respJson.optString("imageUrl");
            String videoTitle = respJson.optString("videoTitle");
            String authorHeadUrl = respJson.optString("authorHeadUrl");
            String nickName = respJson.optString("nickName");
            GlideEngine.loadCornerImage(ivCover, imageUrl, null);
            tvTitle.setText(TextUtils.isEmpty(videoTitle) ? "" : videoTitle);
            tvNickName.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
            // When TUIKit.avoid_user is 1, the avatar comes from the last two characters of the
            // sender ID, so "user1234" gives "34". Shorter IDs and exceptions fall back to
            // authorHeadUrl. Unlike the live-room card, this fallback is loaded even when that URL
            // is empty.
            if (TUIKit.avoid_user == 1) {
                try {
                    String userID = msg.getTimMessage().getUserID();
                    if (!TextUtils.isEmpty(userID) && userID.length() > 2) {
                        GlideImageLoader.loadCircleImg(context, Utils.getImHeadByNumber(userID.substring(userID.length() - 2)), ivHead);
                    } else {
                        GlideImageLoader.loadCircleImg(context, authorHeadUrl, ivHead);
                    }
                } catch (Exception e) {
                    GlideImageLoader.loadCircleImg(context, authorHeadUrl, ivHead);
                }
            } else {
                GlideImageLoader.loadCircleImg(context, authorHeadUrl, ivHead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view is added even when parsing fails, leaving an unfilled card.
        parent.addMessageContentView(view);
    }
}
