/*
 * Sends a follow or unfollow request for one user and reports the result. On success it posts an
 * attention event through EventManager and shows a toast; two specific result codes get their own
 * block-list messages, and any other code shows the server's message.
 */
package app.util;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.event.EventManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

public class FollowManager {
    public void toggleFollow(final Context context, String uid, final boolean isAttention) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", uid);
        // isAttention is the current state, so true sends 2 to cancel the follow and false sends 1
        // to follow.
        params.put("identify", isAttention ? 2 : 1);
        client.get4("https://api.live.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo object) {
                // Both branches post the same event type with different action names, so listeners
                // can tell a follow from an unfollow.
                if (statusCode == 200) {
                    if (isAttention) {
                        EventManager.getInstance().sendActionWithType("action_attention_cancel", 1048581, null);
                        LogUtil.logPrint("attention", "取消订阅接口=1：is_attention=" + isAttention);
                        ToastUtils3.showToast(context, "已取消关注");
                    } else {
                        EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, null);
                        LogUtil.logPrint("attention", "取消订阅接口=0：is_attention=" + isAttention);
                        ToastUtils3.showToast(context, "关注成功");
                    }
                } else {
                    // 4404 means the target is on this user's block list, 4405 that this user is
                    // on the target's.
                    if (statusCode == 4404) {
                        ToastUtils3.showToast(context, "用户在您的黑名单列表，无法关注");
                    } else if (statusCode == 4405) {
                        ToastUtils3.showToast(context, "您被拉黑了，无法关注");
                    } else {
                        ToastUtils3.showToast(context, message);
                    }
                }
            }

            // Request failures show nothing and post no event.
            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }
}
