/*
 * Sends a follow or subscribe request for a user id as soon as a subclass is constructed, and
 * reports the outcome once through the abstract onFollowResult. The constructor flags choose the
 * request: with isNotAnchor set it goes to the subscribe endpoint with flag 1 or 2, otherwise to
 * the follow or unfollow endpoint. Both paths treat only a result code of 200 as success; any
 * other code or a transport failure yields false.
 */
package app.util;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

public abstract class FollowHelper {

    public Context context;


    public abstract void onFollowResult(Boolean flag);

    /**
     * @param uid 主播id
     * @param mContext
     * @param isNotAnchor 非首次关注判断
     * @param isAcctntion 主播关注状态
     *
     */

    public FollowHelper(Context mContext, boolean isNotAnchor,boolean isAcctntion,String uid) {
        this.context = mContext;
        // isAcctntion true sends flag 1 and false sends flag 2; the request starts from within
        // this constructor, before any subclass constructor body runs.
        if (isNotAnchor) {
            if (isAcctntion) {
                subscribeFollow(1, uid);
            } else {
                subscribeFollow(2,uid);
            }
        } else {
            followOrUnfollow(isAcctntion,uid);
        }


    }


    /**
     * 订阅/取消关注
     * @param followFlag 关注类型
     * @param identify 主播id
     */
    private void subscribeFollow(final int followFlag, String identify) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // The id goes in "followuid", as in followOrUnfollow, and the flag in "identify".
        params.put("followuid", identify);
        params.put("identify", followFlag);
        // Only the subscribe request carries the current user's token, so AppGlobals.currentUser
        // must be set before constructing with isNotAnchor true.
        params.put("token", AppGlobals.currentUser.getToken());
        httpClient.get4("https://api.showhost.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode,String errorMsg) {
                onFollowResult(false);
            }

            @Override
            public void onSuccess(int resultJson, String s,String msgInfo, BaseResultInfo resultInfo) {
                if (resultJson == 200) {
                    onFollowResult(true);
                } else {
                    onFollowResult(false);
                    // This path shows the server message through the stored context, while
                    // followOrUnfollow uses a toast call that takes no context.
                    ToastUtil2.showToast(context, msgInfo);
                }
            }
        });
    }


    private void followOrUnfollow(final boolean follow, String uid) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", uid);
        // follow picks between the follow and cancel-follow endpoints; only followuid is sent,
        // with no token.
        httpClient.get4(follow ? "https://api.showhost.example/dynamic/videoshort/followUser"
                : "https://api.showhost.example/dynamic/videoshort/cancleFollowUser", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode,String errorMsg) {
                onFollowResult(false);
            }

            @Override
            public void onSuccess(int resultJson, String s,String msgInfo, BaseResultInfo resultInfo) {
                if (resultJson == 200) {
                    onFollowResult(true);
                } else {
                    onFollowResult(false);
                    ToastUtil2.showMessage(msgInfo);
                }
            }
        });
    }
}
