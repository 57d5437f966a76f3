/*
 * Sends requests to many server endpoints through one lazily created shared instance. Each method
 * builds an NSRequestParams or HashMap of fields and sends it through the HttpClient singleton
 * with request, postParams or postFormMap. An anonymous JsonResponseHandler then turns the reply
 * into a call on a LiveCallbacks listener. Paged lists report LOAD_SUCCESS, LOAD_FAILED or
 * LOAD_NETWORK_ERROR; family and ranking lists pass a boolean that is false only when offline; int
 * callbacks get the server code, or 0 or -11 on failure. Methods read the login token and uid from
 * AppGlobals.currentUser, and a few write shared state back: refreshUserInfo, the AppSettings
 * stealth flag and DynamicState.
 */
package app.live.callback;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountSecurityHelper;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AcceptSendMsgStateBaseBean;
import com.ixvavel.sixninexiu.bean.ActiveGuildGameData;
import com.ixvavel.sixninexiu.bean.ActivitiesResult;
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;
import com.ixvavel.sixninexiu.bean.BarrageListBean;
import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomBgBean;
import com.ixvavel.sixninexiu.bean.BaseWorShipInfoBean;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.CustomGreetBean;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.bean.DynamicTitleBean;
import com.ixvavel.sixninexiu.bean.FamilyDetailResulyInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.bean.FamilyRank;
import com.ixvavel.sixninexiu.bean.FamilyRankBean;
import com.ixvavel.sixninexiu.bean.FamilyRankData;
import com.ixvavel.sixninexiu.bean.FriendLimitBean;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.GameAcobaen;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.HomePagePendantInfoBean;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.MainDialogActivityBean;
import com.ixvavel.sixninexiu.bean.MainDialogTopActivityBean;
import com.ixvavel.sixninexiu.bean.MessageNoticeSetBean;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.PassCheckBuyBean;
import com.ixvavel.sixninexiu.bean.PassCheckReceiveBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallDialogBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.QinmiRelationListBean;
import com.ixvavel.sixninexiu.bean.RandomRoomBean;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.bean.ValentinesDayBaseBean;
import com.ixvavel.sixninexiu.bean.WorShipBean;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.core.AppGlobals;
import app.audio.DynamicState;
import app.util.GsonUtils;
import app.crypto.AesCipher;
import app.data.Analytics;
import app.event.EventManager;
import app.json.JsonUtils;
import app.util.ApiUrls;
import app.util.DeviceInfoHelper;
import app.util.LiveRoomRouter;
import app.util.LiveUserActionManager;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.SessionManager;
import app.util.TeensModeManager;
import app.util.ToastUtils2;
import app.util.ToastUtils3;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

    /**
     * Outcome codes for list-loading listeners. LOAD_SUCCESS marks a usable reply. LOAD_FAILED
     * marks a bad reply, or a failure while NetworkUtils reports a connection. LOAD_NETWORK_ERROR
     * marks a failure while offline. In this class only getNewPhotoList sends LOAD_EMPTY, for a
     * 200 reply with no photos.
     */
    public static final int LOAD_EMPTY = 0;
    public static final int LOAD_SUCCESS = 1;
    public static final int LOAD_NETWORK_ERROR = 2;
    public static final int LOAD_FAILED = 3;

    /**
     * Shared instance, created by the first getInstance call. The class has no other mutable
     * fields, so every method works only from its arguments and from global state such as
     * AppGlobals.
     */
    private static ServerApi instance;

    /**
     * Double-checked creation. Once the instance exists, the unsynchronized first check skips the
     * lock. Two threads can both see null; the second check inside the class lock stops them from
     * building two instances.
     */
    public static ServerApi getInstance() {
        if (instance == null) {
            synchronized (ServerApi.class) {
                if (instance == null) {
                    instance = new ServerApi();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the user's stealth setting and caches in AppSettings whether enter_room_location is
     * non-zero; 1 caches true and 0 caches false. The listener gets the JSON code field itself, so
     * 200 means success. It gets 0 on a transport failure or on any exception while parsing,
     * including a 200 reply with no data object. A null raw body produces no callback at all.
     */
    public void loadStealthSetting(final LiveCallbacks.IndexDataCallback listener) {
        HttpClient.getInstance().postParams("https://api.showlive.example/ucenter/userSetting/getStealthSetting", new NSRequestParams(), new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (rawJsonResponse != null) {
                    try {
                        JSONObject json = new JSONObject(rawJsonResponse);
                        int code = json.optInt("code");
                        if (code == 200) {
                            JSONObject data = json.optJSONObject("data");
                            int enterRoomLocation = data.optInt("enter_room_location");
                            // Only a 200 reply writes the cached flag; other codes leave the
                            // stored value as it was.
                            AppSettings.getInstance().setLiveEnterRoomAddressStatus(enterRoomLocation!=0);
                        }
                        // Every parsed code reaches the listener here, not only 200, so the caller
                        // compares it itself.
                        listener.getData(code);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.getData(0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(0);
            }
        });
    }

    /**
     * Registers the application's channel id with os fixed to "1". Both callbacks are empty, so
     * the caller gets no result and a failure passes silently.
     */
    public void uploadClientId() {
        NSRequestParams params = new NSRequestParams();
        params.put("cid", ZalvoTiaApplication.channelId);
        params.put("os", "1");
        HttpClient.getInstance().postParams("https://api.showlive.example/tcmsg/tim/setClientId", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Uses familyState to pick one of three family endpoints (2, 1 or 3), each sending fid and the
     * login token. The listener gets the server's statusCode on any parsed reply and -11 on a
     * transport failure, so the two paths can be told apart. With no logged-in user or an empty
     * token, it shows a toast and never calls the listener.
     */
    public void changeFamilyMembership(String fid, int familyState, LiveCallbacks.IndexDataCallback listener) {
        NSRequestParams params = new NSRequestParams();
        // This check runs before any parameters are built because every branch below sends the
        // token.
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            ToastUtils3.showToast("未登录或状态异常,请退出重试!");
            return;
        }
        String url = null;
        if (familyState == 2) {
            params.put("fid", fid);
            params.put("token", AppGlobals.currentUser.getToken());
            url = "https://api.showlive.example/family/family/appyfamily";
        } else if (familyState == 1) {
            params.put("fid", fid);
            params.put("token", AppGlobals.currentUser.getToken());
            url = "https://api.showlive.example/family/family/leavefamily";
        } else if (familyState == 3) {
            params.put("fid", fid);
            params.put("token", AppGlobals.currentUser.getToken());
            url = "https://api.showlive.example/family/family/removeappyfamily";
        }

        HttpClient.getInstance().request(url, params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                // statusCode is forwarded unchanged, so a request the server rejects still arrives
                // through this success path with its own code.
                listener.getData(statusCode);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(-11);
            }
        });
    }

    /**
     * Posts a comment, or a reply when replyComment is given. type 10 is sent as 3 and every other
     * type is sent unchanged. On a 200 reply it builds a local CommentData and hands it to
     * onReply, so the UI can show the entry without refetching. This entry holds the current
     * user's identity, the content, the time in seconds and the server's replynum. Other replies
     * and transport failures go to onResult as a CommentResult.
     */
    public void addComment(int type, long eid, final CommentData replyComment, String content, final LiveCallbacks.CommentListener listener) {
        if (AppGlobals.currentUser == null) {
            ToastUtils3.showToast("请先登录！");
            return;
        }
        Analytics.onEventGlobal("999107");
        int tempType = type == 10 ? 3 : type;
        NSRequestParams params = new NSRequestParams();
        params.put("type", tempType);
        params.put("subid", eid);
        // A top-level comment sends touid 0 and no to_commentid. A reply carries the target
        // author's uid and comment id.
        if (replyComment == null) {
            params.put("touid", 0);
        } else {
            params.put("touid", replyComment.getUid());
            params.put("to_commentid", replyComment.getCommentid());
        }
        params.put("content", content);
        // Here the token travels in the URL query string rather than in the form fields.
        HttpClient.getInstance().postParams("https://api.showlive.example/dynamic/comment/addComment" + "?token=" + AppGlobals.currentUser.getToken(), params, new JsonResponseHandler<CommentResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, CommentResult response) {

                // A null parse and a non-200 code both fall through to the else branch below.
                if (response != null && response.getCode() == 200) {
                    CommentData data = new CommentData();
                    // curtime is stored in whole seconds. For example, 1700000000123 ms becomes
                    // 1700000000.
                    data.setCurtime(System.currentTimeMillis() / 1000);
                    if (AppGlobals.currentUser != null) {
                        data.setUid(AppGlobals.currentUser.getUid());
                        data.setHeadimage(AppGlobals.currentUser.getAvatarUrl120());
                        data.setNickname(AppGlobals.currentUser.getNickname());
                    }
                    // replynum stays -1 when the body has no data object or no replynum field. A
                    // JSON parse error is swallowed, so the new comment is still delivered.
                    int replynum = -1;
                    try {
                        JSONObject obj = new JSONObject(rawJsonResponse);
                        JSONObject objData = obj.optJSONObject("data");
                        if (objData != null) {
                            replynum = objData.optInt("replynum", -1);
                        }
                    } catch (JSONException oe) {
                    }
                    data.setReplynum(replynum);
                    // The reply target's uid, guard id and nickname are copied only for replies,
                    // so top-level entries leave those fields unset.
                    if (replyComment != null) {
                        data.setTouid(replyComment.getUid());
                        data.setToguardgid(replyComment.getGuardgid());
                        data.setTonickname(replyComment.getNickname());
                    }
                    if (replyComment != null) {
                        data.setContent(content);
                        ToastUtils3.showCenterToast("回复成功");
                    } else {
                        data.setContent(content);
                        ToastUtils3.showCenterToast("评论成功");
                    }
                    listener.onReply(data);
                } else {

                    // On a non-200 reply the raw body is parsed again into a fresh CommentResult
                    // for onResult. The toast of the server text is skipped only for statusCode
                    // 9002 and 9003.
                    CommentResult commentResult = JsonUtils.parseJson(rawJsonResponse, CommentResult.class);
                    if (listener != null) {
                        listener.onResult(commentResult);
                    }

                    if (!(statusCode == 9002 || statusCode == 9003)) {
                        ToastUtils3.showToast(responseBean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure is reported in the same CommentResult shape, carrying the
                // failure status and message, so one listener method handles both paths.
                CommentResult commentResult = new CommentResult();
                commentResult.setCode(statusCode);
                commentResult.setMessage(error_msg);
                if (listener != null) {
                    listener.onResult(commentResult);
                }
            }
        });
    }

    /**
     * Loads the details of family fid, adding the token only when logged in. onResult gets the
     * response only when code is 200 and data is present, and null otherwise. The boolean is false
     * only when the request failed and NetworkUtils reports no connection; a no-network toast is
     * shown first in that case.
     */
    public void getFamilyInfo(String fid, final LiveCallbacks.FamilyDetailListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("fid", fid);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/family/family/getFamilyInfo", params, new JsonResponseHandler<FamilyDetailResulyInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FamilyDetailResulyInfo response) {
                // data must be non-null as well, so a 200 reply with no data reaches the listener
                // as null.
                if (response != null && response.getData() != null && response.getCode() == 200) {
                    listener.onResult(response, true);
                } else {
                    listener.onResult(null, true);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The connection is checked only after a failure. While online the flag stays
                // true; only offline gives false plus the toast.
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, true);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, false);
                }
            }
        });
    }

    /**
     * Fire-and-forget click counter for a room and gift. It does nothing when logged out and
     * ignores the reply.
     */
    public void reportWishBoxClick(long rid, int gid) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("gid", gid);
        params.put("uid", AppGlobals.currentUser.getUid());
        client.request("https://www.showlive.example/activity/activity_2021StarWishBox/setClickCounts", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Same result contract as getFamilyInfo, but fid is appended to the URL query and the params
     * object stays empty.
     */
    public void getFamilyHonor(String fid, final LiveCallbacks.FamilyHonourListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://api.showlive.example/family/family/familyHonor" + "?fid=" + fid, params, new JsonResponseHandler<FamilyHonouyBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FamilyHonouyBean response) {
                if (response != null && response.getData() != null && response.getCode() == 200) {
                    listener.onResult(response, true);
                } else {
                    listener.onResult(null, true);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, true);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, false);
                }
            }
        });
    }

    /**
     * Sends the photo ids, joined with commas, as photoId, along with the content and os 1;
     * ["11","12","13"] becomes "11,12,13". address and topic are added only when non-empty. The
     * listener sees 200 or 0, and a toast shows the server text or a fixed message. An exception
     * while building the request becomes a toast, without calling the listener.
     */
    public void publishDynamic(String address, List<String> dynamicIdList, String describe, String titles, final LiveCallbacks.IndexDataCallback listener) {
        try {
            NSRequestParams params = new NSRequestParams();
            StringBuffer sb = new StringBuffer();
            // The last element is appended without a trailing comma, so one id gives just that id
            // and an empty list gives an empty photoId.
            for (int i = 0; i < dynamicIdList.size(); i++) {
                if (i == dynamicIdList.size() - 1) {
                    sb.append(dynamicIdList.get(i));
                } else {
                    sb.append(dynamicIdList.get(i) + ",");
                }
            }
            if (!TextUtils.isEmpty(address)) {
                params.put("address", address);
            }
            if (!TextUtils.isEmpty(titles)) {
                params.put("topic", titles);
            }
            params.put("photoId", sb.toString());
            params.put("content", describe);
            params.put("os", 1);
            HttpClient.getInstance().postParams("https://api.showlive.example/dynamic/dynamic/addDynamicV2", params, new JsonResponseHandler<BaseResultInfo>() {

                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                    // On 200 the server text is shown when present, otherwise a fixed notice. The
                    // listener is called before either toast.
                    if (statusCode == 200) {
                        listener.getData(200);
                        if (!TextUtils.isEmpty(responseBean)) {
                            ToastUtils3.showToast(responseBean);
                        } else {
                            ToastUtils3.showToast("动态正在审核，请耐心等待~");
                        }
                    } else {
                        listener.getData(0);
                        if (!TextUtils.isEmpty(responseBean)) {
                            ToastUtils3.showToast(responseBean);
                        } else {
                            ToastUtils3.showToast("动态发布失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    listener.getData(0);
                }
            });
        } catch (Exception e) {
            ToastUtils3.showToast("动态发布出错");
            e.printStackTrace();
        }
    }

    /**
     * Pages the family hall list, with page sent as a string. Success needs code 200, non-null
     * data and a non-null family list. An empty list therefore still counts as LOAD_SUCCESS, while
     * a missing list is LOAD_FAILED.
     */
    public void getFamilyList2(int page, final LiveCallbacks.FamilyHallListener listener) {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("page", String.valueOf(page));
        HttpClient.getInstance().request("https://api.showlive.example/family/family/getFamilyList", params, new JsonResponseHandler<FamilyHallResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FamilyHallResultInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().getFamilyList() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Saves photo ids as one comma-joined image field through a form post; ["a","b"] becomes
     * "a,b". The listener gets statusCode and server text on every parsed reply, and (0, null) on
     * transport failure. Non-200 replies also show the server text or a fixed failure toast.
     * Errors while building are caught and shown as the same toast.
     */
    public void uploadProfilePhotos(List<String> imageId, final LiveCallbacks.IntStringCallback listener) {
        try {
            HashMap<String, String> params = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imageId.size(); i++) {
                if (i == imageId.size() - 1) {
                    sb.append(imageId.get(i));
                } else {
                    sb.append(imageId.get(i));
                    sb.append(",");
                }
            }
            params.put("image", sb.toString());
            HttpClient.getInstance().postFormMap("https://api.showlive.example/userPerson/edit", params, new JsonResponseHandler<BaseResultInfo>() {

                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                    if (statusCode == 200) {
                        listener.getData(200, responseBean);
                    } else {
                        listener.getData(statusCode, responseBean);
                        if (!TextUtils.isEmpty(responseBean)) {
                            ToastUtils3.showToast(responseBean);
                        } else {
                            ToastUtils3.showToast("资料上传失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    listener.getData(0, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils3.showToast("资料上传失败");
        }
    }

    /**
     * Type 0 parses the reply as a FamilyRank and passes it through. Any other type parses a
     * FamilyRankBean and wraps its data as the day field of a new FamilyRankData. Callers
     * therefore receive the same FamilyRank type for every type, or null. The boolean follows the
     * same no-network rule as getFamilyInfo.
     */
    public void getFamilyRank(int type, final LiveCallbacks.FamilyRankListener listener) {
        NSRequestParams params = new NSRequestParams();
        if (type == 0) {
            HttpClient.getInstance().request("https://api.showlive.example/family/family/getFamilyRank" + "?type=" + type, params, new JsonResponseHandler<FamilyRank>() {

                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FamilyRank response) {
                    if (response != null && response.getData() != null && response.getCode() == 200) {
                        listener.onResult(response, true);
                    } else {
                        listener.onResult(null, true);
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        listener.onResult(null, true);
                    } else {
                        ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                        listener.onResult(null, false);
                    }
                }
            });
        } else {
            HttpClient.getInstance().request("https://api.showlive.example/family/family/getFamilyRank" + "?type=" + type, params, new JsonResponseHandler<FamilyRankBean>() {

                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FamilyRankBean response) {
                    if (response != null && response.getData() != null && response.getCode() == 200) {
                        // For these types the ranking is placed in the day slot of a fresh
                        // FamilyRank; the other slots of FamilyRankData are left unset.
                        FamilyRank result = new FamilyRank();
                        FamilyRankData data = new FamilyRankData();
                        data.setDay(response.getData());
                        result.setData(data);
                        listener.onResult(result, true);
                    } else {
                        listener.onResult(null, true);
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        listener.onResult(null, true);
                    } else {
                        ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                        listener.onResult(null, false);
                    }
                }
            });
        }
    }

    /**
     * Builds a partial profile edit: a null or empty argument, or sex -1, is left out of the
     * request. Label and attribute ids are comma-joined, so ids 3 and 7 give "3,7". Empty lists
     * send neither label nor interest. The listener contract and toasts match uploadProfilePhotos,
     * which posts to the same endpoint.
     */
    public void updateProfile(String name, String province, String city, String birthday, int sex, String signature, List<LabelBean> labels, List<LabelBean> attroibutes,
                              String professionId, final LiveCallbacks.IntStringCallback listener) {
        try {
            String tempBirthday = birthday;
            HashMap<String, String> params = new HashMap<>();
            StringBuffer sb = new StringBuffer();
            if (labels != null && labels.size() > 0) {
                for (int i = 0; i < labels.size(); i++) {
                    if (i == labels.size() - 1) {
                        sb.append(labels.get(i).getId());
                    } else {
                        sb.append(labels.get(i).getId());
                        sb.append(",");
                    }
                }
            } else {
                sb.append("");
            }
            StringBuilder sb2 = new StringBuilder();
            if (attroibutes != null && attroibutes.size() > 0) {
                for (int i = 0; i < attroibutes.size(); i++) {
                    if (i == attroibutes.size() - 1) {
                        sb2.append(attroibutes.get(i).getId());
                    } else {
                        sb2.append(attroibutes.get(i).getId());
                        sb2.append(",");
                    }
                }
            } else {
                sb2.append("");
            }
            if (!TextUtils.isEmpty(name)) {
                params.put("nickname", name);
            }
            // province is sent only together with city, and only when city is non-empty; a
            // province with an empty city is dropped.
            if (!TextUtils.isEmpty(city)) {
                params.put("province", province);
                params.put("city", city);
            }
            if (!TextUtils.isEmpty(birthday)) {
                // A value such as "1990-05-20" is parsed in the default locale and time zone and
                // sent as whole seconds since the epoch. A value without a dash is sent as given.
                // A parse failure or a null parse result also leaves the original string in place.
                if (tempBirthday.contains("-")) {
                    try {
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date birthDayDate = sf.parse(birthday);
                        if (birthDayDate != null) {
                            tempBirthday = String.valueOf(birthDayDate.getTime() / 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                params.put("birthday", tempBirthday);
            }
            // -1 means no change to sex; 0 and every other value are sent as a string.
            if (sex != -1) {
                params.put("sex", "" + sex);
            }
            if (!TextUtils.isEmpty(professionId)) {
                params.put("trade", !TextUtils.isEmpty(professionId) ? professionId : "0");
            }
            if (!TextUtils.isEmpty(signature)) {
                params.put("signature", signature);
            }
            // The joined strings are empty only when their lists were null or empty, so the fields
            // are skipped exactly in that case.
            if (!TextUtils.isEmpty(sb.toString())) {
                params.put("label", sb.toString());
            }
            if (!TextUtils.isEmpty(sb2.toString())) {
                params.put("interest", sb2.toString());
            }
            HttpClient.getInstance().postFormMap("https://api.showlive.example/userPerson/edit", params, new JsonResponseHandler<BaseResultInfo>() {

                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                    if (statusCode == 200) {
                        listener.getData(200, responseBean);
                    } else {
                        listener.getData(statusCode, responseBean);
                        if (!TextUtils.isEmpty(responseBean)) {
                            ToastUtils3.showToast(responseBean);
                        } else {
                            ToastUtils3.showToast("资料上传失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    listener.getData(0, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils3.showToast("资料上传失败");
        }
    }

    /**
     * Sends per_page as page times ten (page 3 gives 30), along with the search text and the token
     * when logged in. Results follow the same LOAD_* rules as getFamilyList2, including the
     * offline toast.
     */
    public void searchFamilies(int page, String searchText, final LiveCallbacks.FamilyHallListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("per_page", String.valueOf(page * 10));
        params.put("search_txt", searchText);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/familySearch", params, new JsonResponseHandler<FamilyHallResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FamilyHallResultInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().getFamilyList() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Shortcut for queryMessageAcceptanceFrom with an empty from value.
     */
    public void queryMessageAcceptance(String tuid, LiveCallbacks.IntStringCallback callBack) {
        queryMessageAcceptanceFrom(tuid, "", callBack);
    }

    /**
     * Fetches the friend list. The listener gets the response only for code 200 with data, and
     * null for every other reply and for any failure.
     */
    public void getFriendList(final LiveCallbacks.FriendListListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://api.showlive.example/tcmsg/tim/getfriendlist", params, new JsonResponseHandler<FriendListDataBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FriendListDataBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response);
                } else {
                    listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null);
            }
        });
    }

    /**
     * First of two chained calls. A statusCode of 400, 401 or 402 from this check goes straight to
     * the listener and ends the chain. Any other reply, 200 included, starts getSendMsgState for
     * the same tuid, and the listener gets that second call's result instead. A transport failure
     * on the first call reports (0, null).
     */
    public void queryMessageAcceptanceFrom(String tuid, String from, final LiveCallbacks.IntStringCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.add("dstuid", tuid);
        params.add("form", from);
        HttpClient.getInstance().postParams("https://api.showlive.example/tcmsg/tim/getAcceptSendMsgState", params, new JsonResponseHandler<AcceptSendMsgStateBaseBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, AcceptSendMsgStateBaseBean response) {
                if (statusCode == 401 || statusCode == 402 || statusCode == 400) {
                    listener.getData(statusCode, responseBean);
                    return;
                }
                // The second request reuses the same listener, so the caller gets one result on
                // every path.
                getSendMsgState(tuid, listener);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(0, null);
            }
        });
    }

    /**
     * Reduces the room's gift list to a 0 or 1 flag for the listener. It gives 0 when logged out,
     * for a non-200 code, a null body or a JSON error, and on a transport failure. It also returns
     * early when logged out without sending any request.
     */
    public void getRoomGiftStatus(String rid, final LiveCallbacks.IntDataCallback listener) {
        if (AppGlobals.currentUser == null) {
            listener.getData(0);
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.add("rid", rid);
        HttpClient.getInstance().request(ApiUrls.ROOM_GIFT_STATUS_URL, params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (rawJsonResponse != null) {
                    try {
                        JSONObject json = new JSONObject(rawJsonResponse);
                        int code = json.optInt("code");
                        if (code == 200) {
                            JSONArray data = json.optJSONArray("data");
                            List<GiftInfo> list = new ArrayList<GiftInfo>();
                            int result = 0;
                            int giftTypes = 0;
                            int sumGiftNum = 0;
                            int diamondGiftNum = 0;
                            for (int n = 0; n < data.length(); n++) {
                                JSONObject obj = data.getJSONObject(n);
                                GiftInfo gift = new GiftInfo();
                                gift.setGid(obj.optInt("gid"));
                                gift.setName(obj.optString("name"));
                                gift.setPrice(obj.optInt("price"));
                                gift.setNum(obj.optInt("num"));
                                gift.setProfit(obj.optInt("profit"));
                                gift.setActivity_name(obj.optString("activity_name"));
                                gift.setQuit_url(obj.optString("quit_url"));
                                gift.setSend_gift_url(obj.optString("send_gift_url"));
                                gift.setIs_multiple(obj.optString("is_multiple"));
                                list.add(gift);

                                // Each gift counts once plus its num when positive, so nums 3 and
                                // 0 give sumGiftNum (1+3)+(1+0)=5, and a negative num counts as 0.
                                int i = gift.getNum() > 0 ? gift.getNum() : 0;
                                sumGiftNum = sumGiftNum + 1 + i;
                                // A diamond gift adds one to giftTypes, and one plus its num to
                                // diamondGiftNum. Both counters therefore grow only through
                                // diamond gifts.
                                if (gift.getIs_diamond() == 1) {
                                    giftTypes++;
                                    diamondGiftNum++;
                                    diamondGiftNum += i;
                                }
                            }

                            // The result is 1 in two cases. In the first, sumGiftNum exceeds
                            // giftTypes and MbLiveGiftManager.isMorningDewShowing is false; the
                            // example 5 > 0 gives 1. In the second, every gift is a diamond gift
                            // with no positive num and the isShowSpot preference is false. An
                            // empty list gives 0 == 0 on both tests, so it yields 1 whenever that
                            // preference is false.
                            boolean isAllDisMondGilft = (sumGiftNum > giftTypes && !MbLiveGiftManager.isMorningDewShowing);
                            boolean isShowSpot = (giftTypes == diamondGiftNum && sumGiftNum == giftTypes && !AppPreferences.getInstance().isShowSpot());
                            result = isAllDisMondGilft || isShowSpot ? 1 : 0;
                            listener.getData(result);
                        } else {
                            listener.getData(0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.getData(0);
                    }

                } else {
                    listener.getData(0);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(0);
            }
        });
    }

    /**
     * Sends a bless for room rid. On 200 the listener gets the parsed response's message. Any
     * non-null server text is shown as a long toast, whatever the code. Transport failures are
     * silent.
     */
    public void sendBless(final LiveCallbacks.StringDataCallback listner, int rid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        client.request("https://www.showlive.example/activity/activity_2022GaoBai/setBless", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {
                    if (response != null && listner != null) {
                        listner.getData(response.getMessage());
                    }
                }

                if (responseBean != null) {
                    ToastUtils2.showLong(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Heartbeat for the guest on mic position pos in room rid. Non-200 codes toast the server
     * text. The listener always gets the parsed response on reply and null on failure; the network
     * check only decides whether a no-network toast appears.
     */
    public void sendMicHeartbeat(int rid, int pos, final LiveCallbacks.BaseResultListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("micNum", pos);
        HttpClient.getInstance().postParams("https://api.showlive.example/live/audiogame/setHeartBeatGuest", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode != 200) {
                    ToastUtils3.showToast(responseBean);
                }
                listener.onResult(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null);
                }
            }
        });
    }

    /**
     * operate 1 also sends the content; other operations send only type and operation, plus
     * speech_tm when len is positive. The listener is called only when a response object was
     * parsed, so a transport failure gives no callback.
     */
    public void setSayHiContent(int type, String content, int operate, int len, final LiveCallbacks.BaseResultListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        params.put("operation", operate);
        if (len > 0) {
            params.put("speech_tm", len);
        }
        if (operate == 1) {
            params.put("content", content);
        }
        client.postParams("https://api.showlive.example/userRegistChat/setSayHiContent", params, new JsonResponseHandler<BaseResultInfo>() {


            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (response != null) {
                    listener.onResult(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Passes only the data part on code 200. Any other reply, and any failure, gives null.
     */
    public void getGoldMasterTime(String rid, final LiveCallbacks.ActiveGuildGameListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().request("https://api.showlive.example/user/getGoldMasterTm", params, new JsonResponseHandler<ActiveGuildGameData>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, ActiveGuildGameData response) {

                if (response != null && response.getCode() == 200) {
                    listener.onResult(response.getData());
                } else {
                    listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null);
            }
        });
    }

    /**
     * Joins the user ids with commas and sends type 1 for "allowPart" and type 2 for any other
     * value, including null. Both callbacks forward status and text unchanged, so the caller
     * decides what a failure means.
     */
    public void setUserVoicePermission(List<String> list, String type, final LiveCallbacks.IntStringCallback listener) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i));
                sb.append(",");
            }
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uids", sb.toString());
        params.put("type", TextUtils.equals(type, "allowPart") ? 1 : 2);
        client.postParams("https://api.showlive.example/tcmsg/imVoice/setUserVoice", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(statusCode, error_msg);
            }
        });
    }

    /**
     * Parsing and callbacks belong to the caller's handler. An exception thrown while starting the
     * request is swallowed, and the handler is then not called.
     */
    public void getHomePagePendant(JsonResponseHandler<HomePagePendantInfoBean> responseHandler) {
        try {
            NSRequestParams params = new NSRequestParams();
            HttpClient.getInstance().request("https://api.showlive.example/common/getHomePagePendantInfo", params, responseHandler);
        } catch (Exception e) {

        }
    }

    /**
     * Forwards the parsed PersonalInfoResult on reply, even when it is null, and null on failure.
     */
    public void updateLabelAndInterest(int site, long uid, final LiveCallbacks.PersonalInfoListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("label", site);
        params.put("interest", uid);
        client.request("https://api.showlive.example/userPerson/updateLabel", params, new JsonResponseHandler<PersonalInfoResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, PersonalInfoResult response) {
                listener.getData(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(null);
            }
        });
    }

    /**
     * Sends the room and the device id. It reports true only for code 200 with data whose status
     * is 2, and false for any other reply. A transport failure produces no callback.
     */
    public void checkLiveTask(String rid, final LiveCallbacks.BooleanListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("deviceId", DeviceInfoHelper.getInstance().deviceInfo.getDeviceId());
        client.postParams("https://api.showlive.example/user/userLiveTask", params, new JsonResponseHandler<LiveTaskBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, LiveTaskBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response.getData().getStatus() == 2 ? true : false);
                } else {
                    listener.onResult(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Replaces both lists with comma-joined ids; labels 1, 4 and 9 give "1,4,9". Unlike
     * updateProfile, both fields are always sent, so an empty list sends an empty string. A 200
     * reply toasts non-empty server text; other codes toast it or a fixed message. Errors while
     * building are only logged.
     */
    public void updateLabelsAndInterests(List<LabelBean> labels, List<LabelBean> interests, final LiveCallbacks.IntStringCallback listener) {
        try {
            NSRequestParams params = new NSRequestParams();
            StringBuffer sb = new StringBuffer();
            if (labels != null && labels.size() > 0) {
                for (int i = 0; i < labels.size(); i++) {
                    if (i == labels.size() - 1) {
                        sb.append(labels.get(i).getId());
                    } else {
                        sb.append(labels.get(i).getId());
                        sb.append(",");
                    }
                }
            } else {
                sb.append("");
            }
            StringBuffer sb2 = new StringBuffer();
            if (interests != null && interests.size() > 0) {
                for (int i = 0; i < interests.size(); i++) {
                    if (i == interests.size() - 1) {
                        sb2.append(interests.get(i).getId());
                    } else {
                        sb2.append(interests.get(i).getId());
                        sb2.append(",");
                    }
                }
            } else {
                sb2.append("");
            }

            params.put("label", sb.toString());
            params.put("interest", sb2.toString());
            HttpClient.getInstance().request("https://api.showlive.example/userPerson/updateLabel", params, new JsonResponseHandler<BaseResultInfo>() {

                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                    if (statusCode == 200) {
                        listener.getData(200, responseBean);
                        if (!TextUtils.isEmpty(responseBean)) {
                            ToastUtils3.showToast(responseBean);
                        }
                    } else {
                        listener.getData(statusCode, responseBean);
                        if (!TextUtils.isEmpty(responseBean)) {
                            ToastUtils3.showToast(responseBean);
                        } else {
                            ToastUtils3.showToast("修改失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    listener.getData(0, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the activity room data to the listener only for statusCode 200 with a non-null
     * response and data. Every other outcome is silent.
     */
    public void getLoveDayRoomData(final LiveCallbacks.SocketValentinesDayListener listener, int rid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        client.request("https://www.showlive.example/activity/activity_2022LoveDay/getLoveDayRoomData", params, new JsonResponseHandler<ValentinesDayBaseBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, ValentinesDayBaseBean response) {
                if (statusCode == 200) {
                    if (response != null && listener != null) {
                        if (response.getData() != null) {
                            listener.onResult(response.getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Requires login, otherwise a toast and no request. type is 1 when the target's manager level
     * is 0 and 2 otherwise, so level 0 becomes 1 and level 3 becomes 2. The token, rid and target
     * uid travel in the URL query. Only a 200 reply calls the listener; other codes toast any
     * server text, and failures are silent.
     */
    public void setRoomManager(final UserBase userbase, String rid, final LiveCallbacks.IndexDataCallback listener) {
        if (AppGlobals.currentUser == null) {
            ToastUtils3.showToast("请先登录！");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        int level = userbase.getManagerLevel() == 0 ? 1 : 2;
        params.put("type", level + "");
        String url = "https://api.showlive.example/userright/setRoomManager" + "?token=" + AppGlobals.currentUser.getToken() + "&rid=" + rid + "&dstuid=" + userbase.getUid();
        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {

                    listener.getData(200);

                } else {
                    if (!TextUtils.isEmpty(responseBean)) {
                        ToastUtils3.showToast(responseBean);

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * When logged out no request is made, so the handler is never called. Otherwise the uid is
     * sent and the caller's handler parses the reply; a start-up exception is swallowed.
     */
    public void getActionViewStatus(JsonResponseHandler<MainDialogActivityBean> responseHandler) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        try {
            HttpClient client = HttpClient.getInstance();
            NSRequestParams params = new NSRequestParams();
            params.put("uid", AppGlobals.currentUser.getUid());
            client.request("https://api.showlive.example/user/isOpenActionView", params, responseHandler);
        } catch (Exception e) {
        }
    }

    /**
     * Saves four notification switches; attentionNotifyStatus is sent under follow_status. The
     * listener gets statusCode on every parsed reply, with a toast for non-200, and 0 on a
     * transport failure.
     */
    public void setMessageNotice(int comment_status, int attention_status, int private_status, int attentionNotifyStatus, final LiveCallbacks.IndexDataCallback listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("comment_status", comment_status);
        params.put("attention_status", attention_status);
        params.put("private_status", private_status);
        params.put("follow_status", attentionNotifyStatus);
        client.postParams("https://api.showlive.example/user/setMessageNotice", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode != 200) {
                    ToastUtils3.showToast(responseBean);
                }
                listener.getData(statusCode);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(0);
            }
        });
    }

    /**
     * Same login guard and caller-owned handler as getActionViewStatus, for a different endpoint.
     */
    public void getShowOpenView(JsonResponseHandler<MainDialogTopActivityBean> responseHandler) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        try {
            HttpClient client = HttpClient.getInstance();
            NSRequestParams params = new NSRequestParams();
            params.put("uid", AppGlobals.currentUser.getUid());
            client.request("https://www.showlive.example/user/getShowOpenView", params, responseHandler);
        } catch (Exception e) {
        }
    }

    /**
     * The listener is called only when a response object was parsed; a transport failure gives no
     * callback.
     */
    public void setSayHiConfig(int status, final LiveCallbacks.BaseResultListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("status", status);
        client.postParams("https://api.showlive.example/userRegistChat/setSayHiConfig", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (response != null) {
                    listener.onResult(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Every listener call is guarded by a null check. On code 200 the listener gets the data part,
     * and null for any other reply or failure.
     */
    public void getMessageNoticeSettings(final LiveCallbacks.MessageNoticeSetListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().postParams("https://api.showlive.example/user/getMessageNotice", params, new JsonResponseHandler<MessageNoticeSetBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, MessageNoticeSetBean response) {
                if (response != null && response.getCode() == 200) {
                    if (listener != null)
                        listener.onResult(response.getData());
                } else {
                    if (listener != null)
                        listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (listener != null)
                    listener.onResult(null);
            }
        });
    }

    /**
     * Forwards statusCode and text unchanged from both callbacks, leaving it to the caller to
     * interpret the code.
     */
    public void checkNickname(String nickname, final LiveCallbacks.IntStringCallback listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("nickname", nickname);
        client.request("https://api.showlive.example/userPerson/checkNick", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(statusCode, error_msg);

            }
        });
    }

    /**
     * Loads a user's short videos with type 1. Success needs code 200 and data; other replies are
     * LOAD_FAILED, and an offline failure toasts and reports LOAD_NETWORK_ERROR.
     */
    public void getMicroVideoAttentionList(String uid, int page, final LiveCallbacks.MicroVideoAttentionListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("uid", uid);
        params.put("type", 1);
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/videoshort/userIndex", params, new JsonResponseHandler<MicroVideoAttentionBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, MicroVideoAttentionBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * The listener gets the response only for code 200 with data. It gets null for any other reply
     * or failure, with no toast.
     */
    public void getOnlineFriendList(final LiveCallbacks.FriendListListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://api.showlive.example/tcmsg/tim/getOnlineFriendList", params, new JsonResponseHandler<FriendListDataBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FriendListDataBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response);
                } else {
                    listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null);
                } else {
                    listener.onResult(null);
                }
            }
        });
    }

    /**
     * Passes the parsed DynamicAnchorInfo as it is, so a non-200 reply still reaches the listener;
     * only a transport failure gives null.
     */
    public void getArtistInfo(long uid, final LiveCallbacks.DynamicAnchorListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/artist/getArtistInfo", params, new JsonResponseHandler<DynamicAnchorInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, DynamicAnchorInfo response) {
                listener.onResult(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null);
            }
        });
    }

    /**
     * Gets an anchor's gift wall and registers the returned Call with LiveRoomRouter's call
     * manager under clz, which tracks it by that class. The listener is called only for statusCode
     * 200 with a parsed response; failures are silent.
     */
    public void getAnchorGiftWall(Class clz, String id, final LiveCallbacks.PersonalGiftWallDialogListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("anchor_id", id);
        Call call = client.request("https://api.showlive.example/giftWall/giftWall/anchorIndex", params, new JsonResponseHandler<PersonalGiftWallDialogBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, PersonalGiftWallDialogBean response) {
                if (statusCode == 200) {
                    if (response != null) {
                        listener.onResult(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
        LiveRoomRouter.Companion.getCallManager().addByClass(clz, call);
    }

    /**
     * Same result rule as getAnchorGiftWall for the user's own wall, but the Call is not
     * registered with any class.
     */
    public void getMyGiftWall(String id, final LiveCallbacks.PersonalGiftWallListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("anchor_id", id);
        client.request("https://api.showlive.example/giftWall/giftWall/myIndex", params, new JsonResponseHandler<PersonalGiftWallBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, PersonalGiftWallBean response) {
                if (statusCode == 200) {
                    if (response != null) {
                        listener.onResult(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Returns the Call so the caller can keep it. rid is sent only when positive. is_stat 1 is
     * added for site 0 when DynamicState.shouldNotifyView returns true for this suid. The listener
     * is held through a SoftReference and looked up in each callback, so a collected listener gets
     * nothing.
     */
    public Call fetchUserPersonInfo(int site, long suid, int rid, final SoftReference<LiveCallbacks.PersonalInfoListener> callBack) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("site", site);
        params.put("suid", suid);
        if (rid > 0) {
            params.put("rid", rid);
        }
        if (site == 0 && DynamicState.INSTANCE.shouldNotifyView(suid)) {
            params.put("is_stat", 1);
        }
        return client.request("https://api.showlive.example/userPerson/index", params, new JsonResponseHandler<PersonalInfoResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, PersonalInfoResult response) {
                // A null or cleared reference drops the result instead of calling into a listener
                // that no longer exists.
                if (callBack != null && callBack.get() != null) {
                    callBack.get().getData(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (callBack != null && callBack.get() != null) {
                    callBack.get().getData(null);
                }
            }
        });
    }

    /**
     * Passes rid 0, and fetchUserPersonInfo adds rid only when it is positive, so no rid is sent.
     */
    public Call fetchUserPersonInfoNoRoom(int site, long suid, final SoftReference<LiveCallbacks.PersonalInfoListener> callBack) {
        return fetchUserPersonInfo(site, suid, 0, callBack);
    }

    /**
     * The listener gets the response only for statusCode 200, and null on a transport failure;
     * other codes give no callback.
     */
    public void getQinmiRelations(String suid, final LiveCallbacks.QinmiRelationListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("suid", suid);
        client.request("https://api.showlive.example/anchorloveretion/getQinmiLists", params, new JsonResponseHandler<QinmiRelationListBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, QinmiRelationListBean response) {
                if (statusCode == 200) {
                    if (listener != null)
                        listener.onResult(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (listener != null)
                    listener.onResult(null);
            }
        });
    }

    /**
     * The result goes to the listener only for 200 with a parsed response; every other outcome is
     * silent.
     */
    public void getRandomRoom(final LiveCallbacks.RandomRoomListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://www.showlive.example/activity/Activity_2021TenBilliconSubsidy/getRidByWeight", params, new JsonResponseHandler<RandomRoomBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, RandomRoomBean response) {
                if (statusCode == 200) {
                    if (response != null && listener != null) {
                        listener.onResult(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * The greeting text includes the current user's nickname, and ver_content is fixed to "1".
     * Only a non-200 reply has any effect: a toast of the server text.
     */
    public void sendFriendRequest(String uid, String remarkname) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", uid);
        params.put("content", "你好，我是" + AppGlobals.currentUser.getNickname() + "，我想和你认识一下");
        params.put("remark_name", remarkname);
        params.put("ver_content", "1");
        client.postParams("https://api.showlive.example/tcmsg/tim/sendFriendRequest", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode != 200) {
                    ToastUtils3.showToast(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Takes the full URL from the caller and applies the same result rule as getFamilyInfo. The
     * response is passed only for code 200 with data, and the flag is false only when offline.
     */
    public void getRankingAnchors(String url, final LiveCallbacks.RankingAnchorListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request(url, params, new JsonResponseHandler<RankingAnchorBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, RankingAnchorBean response) {
                if (response != null && response.getData() != null && response.getCode() == 200) {
                    listener.onResult(response, true);
                } else {
                    listener.onResult(null, true);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, true);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, false);
                }
            }
        });
    }

    /**
     * Forwards status and text from both callbacks unchanged.
     */
    public void acceptFriendRequest(String uid, final LiveCallbacks.IntStringCallback listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("srcuid", uid);
        client.postParams("https://api.showlive.example/tcmsg/tim/assentFriendRequest", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(statusCode, error_msg);
            }
        });
    }

    /**
     * The response is passed only for code 200 with data, and null otherwise. No toast is shown on
     * failure.
     */
    public void getFriendRequestLimit(final LiveCallbacks.FriendLimitListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://api.showlive.example/tcmsg/tim/getRequestFriendLimit", params, new JsonResponseHandler<FriendLimitBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, FriendLimitBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response);
                } else {
                    listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null);
                } else {
                    listener.onResult(null);
                }
            }
        });
    }

    /**
     * Sends isStrangerChat 1, plus the follow's source from DynamicState. State 3 with a dynamic
     * id adds dynamic_id and from_type 3 and logs an analytics event; state 1 with a room id adds
     * rid and from_type 1. Other states, or missing ids, add nothing. Both callbacks forward
     * status and text to the listener.
     */
    public void followUser(String uid, int action, final LiveCallbacks.IntStringCallback listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("action", action);
        params.put("followuid", uid);
        params.put("isStrangerChat", 1);
        DynamicState dynamicState = DynamicState.INSTANCE;
        if (dynamicState.getState() != 0) {
            if (dynamicState.getState() == 3) {
                if (dynamicState.getDynamicId() != null) {
                    params.put("dynamic_id", dynamicState.getDynamicId());
                    params.put("from_type", 3);
                    Analytics.onEventGlobal("999106");
                }
            } else {
                if (dynamicState.getState() == 1) {
                    if (dynamicState.getRid() != null) {
                        params.put("rid", dynamicState.getRid());
                        params.put("from_type", 1);
                    }
                }
            }
        }
        client.request("https://api.showlive.example/tcmsg/tim/followUser", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
                DynamicState innerDynamic = DynamicState.INSTANCE;
                // Reset runs after the listener call, so the listener still sees state 3. It
                // clears the dynamic id, so a later follow does not report it again; state 1 is
                // kept.
                if (innerDynamic.getState() == 3) {
                    innerDynamic.reset();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(statusCode, error_msg);
                DynamicState innerDynamic = DynamicState.INSTANCE;
                if (innerDynamic.getState() == 3) {
                    innerDynamic.reset();
                }
            }
        });
    }

    /**
     * Looks up a user by keywords. On anything but code 200 with data, the server text is toasted
     * when present and the listener gets null; a transport failure also gives null.
     */
    public void searchUser(String uid, final LiveCallbacks.SearchFriendListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("keywords", uid);
        HttpClient.getInstance().request("https://api.showlive.example/tcmsg/tim/getUserInfo", params, new JsonResponseHandler<SearchFriendDataBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, SearchFriendDataBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response);
                } else {
                    if (!TextUtils.isEmpty(responseBean)) {
                        ToastUtils3.showToast(responseBean);
                    }
                    listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null);
                } else {
                    listener.onResult(null);
                }
            }
        });
    }

    /**
     * Blacklists the comment's author for suid. The outcome is shown only as a toast; there is no
     * callback, and failures are silent.
     */
    public void addToBlacklist(CommentData comment, String suid) {
        NSRequestParams params = new NSRequestParams();
        params.put("anchoruid", suid);
        params.put("uid", comment.getUid());
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/dynamic/addBlack", params, new JsonResponseHandler<CommentResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, CommentResult response) {
                if (200 == statusCode) {
                    ToastUtils3.showToast("成功将此人拉黑~");
                } else {
                    ToastUtils3.showToast(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Second step of queryMessageAcceptanceFrom, and also callable alone. It forwards statusCode
     * and text, or (0, null) on failure.
     */
    public void getSendMsgState(String tuid, final LiveCallbacks.IntStringCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.add("dstuid", tuid);
        HttpClient.getInstance().postParams("https://api.showlive.example/tcmsg/tim/getSendMsgState", params, new JsonResponseHandler<AcceptSendMsgStateBaseBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, AcceptSendMsgStateBaseBean response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(0, null);
            }
        });

    }

    /**
     * Sets the game status, sending pk_type as gameId. The listener gets statusCode and text on
     * reply and (0, null) on failure; network state only decides the extra toast.
     */
    public void setGameStatus(int rid, int pk_type, int status, final LiveCallbacks.LabelStringCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("gameId", pk_type);
        params.put("status", status);
        HttpClient.getInstance().postParams("https://api.showlive.example/live/audiogame/setGameStatus", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.getData(0, null);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.getData(0, null);
                }
            }
        });
    }


    /**
     * On code 200 the listener gets (200, replynum), read from the raw body. Any other reply gives
     * (0, -1) plus a toast of the server text. Transport failures produce no callback.
     */
    public void deleteComment(int cid, int tid, final LiveCallbacks.IntPairCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", cid);
        params.put("type", tid);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/comment/delComment", params, new JsonResponseHandler<CommentResult>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, CommentResult response) {
                int replynum = -1;
                // The JSON is read only on success; replynum stays -1 if data or the field is
                // missing or the body fails to parse.
                if (response != null && 200 == response.getCode()) {
                    try {
                        JSONObject obj = new JSONObject(rawJsonResponse);
                        JSONObject objData = obj.optJSONObject("data");
                        if (objData != null) {
                            replynum = objData.optInt("replynum", -1);
                        }
                    } catch (JSONException oe) {
                    }
                    listener.onResult(response.getCode(), replynum);
                } else {
                    listener.onResult(0, -1);
                    ToastUtils3.showToast(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Only a 200 reply calls the listener, after a success toast. Codes 4403, 4404 and 4405 each
     * get their own fixed message, other codes show the server text, and failures are silent.
     */
    public void subscribeAnchor(String rid, String artistUid, final LiveCallbacks.IndexDataCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("followuid", artistUid);
        params.put("identify", 1);
        HttpClient.getInstance().request("https://api.showlive.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {
                    ToastUtils3.showToast("关注成功！");
                    listener.getData(200);
                } else if (4403 == statusCode) {
                    ToastUtils3.showToast("不是主播，无法关注！");
                } else if (4404 == statusCode) {
                    ToastUtils3.showToast("用户在您的黑名单列表，无法关注！");
                } else if (4405 == statusCode) {
                    ToastUtils3.showToast("您被对方拉黑了，无法关注！");
                } else {
                    ToastUtils3.showToast(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * The listener gets every parsed statusCode, not only 200, and a non-200 code also toasts the
     * server text. A transport failure shows a fixed toast without calling the listener.
     */
    public void deleteDynamic(long id, final LiveCallbacks.IndexDataCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/dynamic/delDynamic", params, new JsonResponseHandler<CommentResult>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, CommentResult response) {
                listener.getData(statusCode);
                if (statusCode != 200) {
                    ToastUtils3.showToast(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils3.showToast("删除失败");
            }
        });
    }

    /**
     * Same endpoint as setGameStatus, with extra fields. Status 1 adds the caller's time as
     * gameLen and title as topic; status 2 sends a fixed gameLen of 5; other statuses send
     * neither.
     */
    public void startGame(int rid, int pk_type, int status, int time, String title, final LiveCallbacks.LabelStringCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("gameId", pk_type);
        params.put("status", status);
        if (status == 1) {
            params.put("gameLen", time);
            params.put("topic", title);
        } else if (status == 2) {
            params.put("gameLen", 5);
        }

        HttpClient.getInstance().postParams("https://api.showlive.example/live/audiogame/setGameStatus", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.getData(0, null);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.getData(0, null);
                }
            }
        });
    }

    /**
     * Requires login, and sends nothing otherwise. The listener is called only for 200 with a
     * parsed response and a non-null listener; any other reply shows the server text as a long
     * toast, and failures are silent.
     */
    public void buyBlindBox(final LiveCallbacks.PassCheckBuyListener listener) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", AppGlobals.currentUser.getUid());
        client.request("https://www.showlive.example/mobileapp/diamondShopV2/buyBlindBox", params, new JsonResponseHandler<PassCheckBuyBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, PassCheckBuyBean response) {
                if (listener != null && response != null && statusCode == 200) {
                    listener.onResult(response);
                } else {
                    ToastUtils2.showLong(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });

    }

    /**
     * AesCipher encrypts the password, which is then URL-encoded before sending; an empty result
     * leaves enpassword out. The listener gets the string "200" on success and null otherwise. A
     * failed check also toasts the server text or a fixed message.
     */
    public void checkPassword(String password, final LiveCallbacks.TextDataCallback listener) {
        NSRequestParams params = new NSRequestParams();
        String pwd = AesCipher.encryptAes(password);
        if (!TextUtils.isEmpty(pwd)) {
            params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(pwd));
        }
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/user/checkPassword", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {
                    listener.getData("200");
                } else {
                    listener.getData(null);
                    ToastUtils3.showToastWithContext(AppGlobals.appContext, TextUtils.isEmpty(responseBean) ? "密码错误，请重新输入" : responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(null);
            }
        });

    }

    /**
     * The listener is called only on 200, after a success toast. Other replies toast the server
     * text, and failures are silent.
     */
    public void followVideoUser(String uid, final LiveCallbacks.IndexDataCallback listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", uid);
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/videoshort/followUser", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {
                    ToastUtils3.showToast("关注成功！");
                    listener.getData(statusCode);
                } else {
                    ToastUtils3.showToast(responseBean);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Loads a page for a channel tag. Success needs code 200 and data; failures report LOAD_FAILED
     * or LOAD_NETWORK_ERROR without a toast.
     */
    public void getChannelTagList(String tag, int page, final LiveCallbacks.SingleTypeResultListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("tag", tag);
        params.put("page", page);
        HttpClient.getInstance().request("https://api.showlive.example/channel/main/channelTag", params, new JsonResponseHandler<SingleTypeResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, SingleTypeResultInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * On 200 the listener gets the code field of the parsed response rather than statusCode. Other
     * replies toast the server text, and failures are silent.
     */
    public void likeVideo(int status, int videoId, final LiveCallbacks.IndexDataCallback listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", videoId);
        params.put("like", status);
        client.request("https://api.showlive.example/dynamic/videoshort/giveLike", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {
                    listener.getData(response.getCode());
                } else {
                    ToastUtils3.showToast(responseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Sends the image as a base64 string in one field. The listener contract matches
     * uploadProfilePhotos, with its own fallback toast; errors while building are only logged.
     */
    public void uploadImage(String base64, final LiveCallbacks.IntStringCallback listener) {
        try {
            NSRequestParams params = new NSRequestParams();
            params.put("image", base64);
            HttpClient.getInstance().request("https://api.showlive.example/userPerson/uploadImg", params, new JsonResponseHandler<BaseResultInfo>() {

                @Override
                public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                    if (statusCode == 200) {
                        listener.getData(200, responseBean);
                    } else {
                        listener.getData(statusCode, responseBean);
                        if (!TextUtils.isEmpty(responseBean)) {
                            ToastUtils3.showToast(responseBean);
                        } else {
                            ToastUtils3.showToast("网络异常，上传图片失败");
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    listener.getData(0, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to HttpHelper with MBLiveChatFragment as the owning class. The success lambda
     * passes the data object only for code 200 and null otherwise. The failure lambda also gives
     * null, with a toast when offline. Each lambda returns null where its declared type is Unit.
     */
    public void getLive3v3Info(String rid, final LiveCallbacks.MBLive3V3Listener listener) {
        HttpHelper.Companion.getInstanceLazy().getPkInitInfo(MBLiveChatFragment.class, rid, new Function2<MBLive3V3DataInfo, String, Unit>() {
            @Override
            public Unit invoke(MBLive3V3DataInfo mbLive3V3DataInfo, String s) {
                if (mbLive3V3DataInfo != null && mbLive3V3DataInfo.getCode() == 200) {
                    listener.onResult(mbLive3V3DataInfo);
                } else {
                    listener.onResult(null);
                }
                return null;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null);
                }
                return null;
            }
        });
    }

    /**
     * Builds one suffix per requested file (length 3 gives "png,png,png", length 0 an empty
     * string) and asks for upload tokens with cat 0. Success needs code 200 and a non-empty token
     * list. Otherwise the listener gets null and a toast shows the server text or a fixed message.
     */
    public void getPhotoUploadTokens(int length, final LiveCallbacks.UploadTokenListener listener) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                sb.append("png");
            } else {
                sb.append("png,");
            }
        }
        NSRequestParams params = new NSRequestParams();
        params.put("suffix", sb.toString());
        params.put("cat", 0);
        HttpClient.getInstance().request("https://api.showlive.example/userPerson/getPersonToken", params, new JsonResponseHandler<UploadTokenResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, UploadTokenResult response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                    listener.onResult(response);
                } else {
                    listener.onResult(null);
                    if (!TextUtils.isEmpty(responseBean)) {
                        ToastUtils3.showToast(responseBean);
                    } else {
                        ToastUtils3.showToast("网络异常，上传图片失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null);
            }
        });

    }

    /**
     * Pages the activity list, sending pagenum as a string. Success needs code 200, data and a
     * non-null list; failures report LOAD_FAILED or LOAD_NETWORK_ERROR without a toast.
     */
    public void getActivityList(int page, final LiveCallbacks.ActivitiesListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.add("pagenum", "" + page);
        HttpClient.getInstance().request("https://api.showlive.example/activity/activity_list/index", params, new JsonResponseHandler<ActivitiesResult>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, ActivitiesResult response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().getList() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Same suffix building and checks as getPhotoUploadTokens, on a different endpoint. Its
     * fallback toast also appends the statusCode, for example a 500 adds " 500".
     */
    public void getPhotoUploadToken(int length, final LiveCallbacks.UploadTokenListener listener) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                sb.append("png");
            } else {
                sb.append("png,");
            }
        }
        NSRequestParams params = new NSRequestParams();
        params.put("suffix", sb.toString());
        params.put("cat", 0);
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/photo/getUploadToken", params, new JsonResponseHandler<UploadTokenResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, UploadTokenResult response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                    listener.onResult(response);
                } else {
                    listener.onResult(null);
                    if (!TextUtils.isEmpty(responseBean)) {
                        ToastUtils3.showToast(responseBean);
                    } else {
                        ToastUtils3.showToast("网络异常，上传图片失败 " + statusCode);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null);
            }
        });
    }

    /**
     * Passes the data list only when it is non-empty, so an empty list and a non-200 reply both
     * reach the listener as null. Transport failures give no callback.
     */
    public void getAdvertisements(String pos, final LiveCallbacks.AdvertiseListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.add("position", pos);
        HttpClient.getInstance().request("https://api.showlive.example/channel/main/ad", params, new JsonResponseHandler<AdvertiseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, AdvertiseResultInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                    listener.onResult(response.getData());
                } else {
                    listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Requests one png upload token. Success needs code 200 and a non-empty list; otherwise null
     * plus a toast, and a transport failure gives null alone.
     */
    public void getAvatarUploadToken(final LiveCallbacks.UploadTokenListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("suffix", "png");
        HttpClient.getInstance().request("https://api.showlive.example/ucenter/my/getUploadToken", params, new JsonResponseHandler<UploadTokenResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, UploadTokenResult response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                    listener.onResult(response);
                } else {
                    listener.onResult(null);
                    if (!TextUtils.isEmpty(responseBean)) {
                        ToastUtils3.showToast(responseBean);
                    } else {
                        ToastUtils3.showToast("网络异常，上传图片失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null);
            }
        });
    }

    /**
     * Only code 200 with data reaches the listener; every other outcome, failures included, is
     * silent.
     */
    public void getAnchorInfo(int rid, final LiveCallbacks.DynamicAnchorListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().request("https://api.showlive.example/v2/room_userlist/getAnchorInfo", params, new JsonResponseHandler<DynamicAnchorInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, DynamicAnchorInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Refreshes the cached user; nothing happens when logged out. Code 4101 only stores the
     * returned token through the session manager, or toasts if it is empty, and returns. Non-200
     * codes return at once. On 200 the server fields are copied into AppGlobals.currentUser in
     * place and saved. Then a changed uid fires action_login_success, teen mode is set, an anchor
     * fires action_anchor_exit_live_room, and the IM SDK logs in if idle. Any exception ends the
     * handler silently.
     */
    public void refreshUserInfo() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://api.showlive.example/user/getuserinfo", params, new JsonResponseHandler<UserInfoResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, UserInfoResult mUserInfoResult) {
                if (mUserInfoResult == null) {
                } else {

                    try {
                        if (mUserInfoResult.getCode() == 4101) {
                            if (!TextUtils.isEmpty(mUserInfoResult.getData().getToken())) {
                                ZalvoTiaApplication.sessionManager.updateToken(mUserInfoResult.getData().getToken());
                            } else {
                                ToastUtils3.showContextToast(AppGlobals.appContext, "token服务器异常");
                            }
                            return;
                        }
                        if (mUserInfoResult.getCode() != 200) {
                            return;
                        }
                        UserBase currentUser = mUserInfoResult.getData();
                        // Fields are copied into the existing object rather than replacing it, so
                        // other code holding the currentUser reference sees the new values.
                        AppGlobals.currentUser.setMoney(currentUser.getMoney());
                        AppGlobals.currentUser.setPhone(currentUser.getPhone());
                        AppGlobals.currentUser.setNickname(currentUser.getNickname());
                        AppGlobals.currentUser.setHeadframe(currentUser.getHeadframe());
                        AppGlobals.currentUser.setDatacard_switch(currentUser.getDatacard_switch());
                        // An empty avatar from the server keeps the current one.
                        if (!TextUtils.isEmpty(currentUser.getHeadimage120())) {
                            AppGlobals.currentUser.setAvatarUrl120(currentUser.getHeadimage120());
                        }
                        AppGlobals.currentUser.setWealth(currentUser.getWealth());
                        AppGlobals.currentUser.setWealthlevel(currentUser.getWealthlevel());
                        AppGlobals.currentUser.setTokencoin(currentUser.getTokencoin());
                        AppGlobals.currentUser.setNextlevelvalues(currentUser.getNextlevelvalues());
                        AppGlobals.currentUser.setWealthlevel(currentUser.getWealthlevel());
                        AppGlobals.currentUser.setSex(currentUser.getSex());
                        AppGlobals.currentUser.setSend_im_img_grade(currentUser.getSend_im_img_grade());
                        AppGlobals.currentUser.setStealthState(currentUser.getStealthState());
                        AppGlobals.currentUser.setStealthDueTime(currentUser.getStealthDueTime());
                        AppGlobals.currentUser.setRid(currentUser.getRid());
                        AppGlobals.currentUser.setIs_anchor(currentUser.getIs_anchor());
                        AppGlobals.currentUser.setCreditlevel(currentUser.getCreditlevel());
                        AppGlobals.currentUser.setAnchor_level_show(currentUser.getAnchor_level_show());
                        AppGlobals.currentUser.setVipId(currentUser.getVipId());
                        AppGlobals.currentUser.setIsCharge(currentUser.getIsCharge());
                        AppGlobals.currentUser.setCredit(currentUser.getCredit());
                        AppGlobals.currentUser.setIsCert(currentUser.getIsCert());
                        AppGlobals.currentUser.setPictureState(currentUser.getPictureState());
                        AppGlobals.currentUser.setPictureDueTime(currentUser.getPictureDueTime());
                        AppGlobals.currentUser.setDt_ticket(currentUser.getDt_ticket());
                        AppGlobals.currentUser.setHasBuyOneAr(currentUser.getHasBuyOneAr());
                        // show_gift_ident goes into a static unread counter on the application
                        // class, not onto the user object.
                        ZalvoTiaApplication.unreadCount = currentUser.getShow_gift_ident();
                        AppGlobals.currentUser.setManageHost(currentUser.isManageHost());
                        AppGlobals.currentUser.setRequest_bind(currentUser.getRequest_bind());
                        AppGlobals.currentUser.setFansNum(currentUser.getFansNum());
                        AppGlobals.currentUser.setFollowNum(currentUser.getFollowNum());
                        AppGlobals.currentUser.setUnread_looked(currentUser.getUnread_looked());
                        AppGlobals.currentUser.setTaskStatus(currentUser.getTaskStatus());
                        AppGlobals.currentUser.setIsOneBag(currentUser.getIsOneBag());
                        AppGlobals.currentUser.setUser_quiet_mode(currentUser.getUser_quiet_mode());
                        AppGlobals.currentUser.setBind(currentUser.isBind());
                        AppGlobals.currentUser.setRegNewUserInfo(currentUser.getRegNewUserInfo());
                        AppGlobals.currentUser.setFirstrechargev1(currentUser.getFirstrechargev1());
                        AppGlobals.currentUser.setAcceptPackageFlag(currentUser.isAcceptPackageFlag());
                        AppGlobals.currentUser.setNeedBind(currentUser.getNeedBind());
                        AppGlobals.currentUser.setPrivateChatBind(currentUser.getPrivateChatBind());
                        AppGlobals.currentUser.setPublieChatBind(currentUser.getPublieChatBind());
                        AppGlobals.currentUser.setEditUserBind(currentUser.getEditUserBind());
                        AppGlobals.currentUser.setIsPackBag(currentUser.getIsPackBag());
                        AppGlobals.currentUser.setIs_show_account(currentUser.getIs_show_account());
                        AppGlobals.currentUser.setPackBagBanner(currentUser.getPackBagBanner());
                        AppGlobals.currentUser.setIsfpackBag(currentUser.getIsfpackBag());
                        AppGlobals.currentUser.setFpackBagbanner(currentUser.getFpackBagbanner());
                        AppGlobals.currentUser.setFpackBagType(currentUser.getFpackBagType());
                        AppGlobals.currentUser.setShowfpacksvg(currentUser.getShowfpacksvg());
                        AppGlobals.currentUser.setShowchargesvg(currentUser.getShowchargesvg());
                        AppGlobals.currentUser.setPackBagType(currentUser.getPackBagType());
                        AppGlobals.currentUser.setNoble_badge(currentUser.getNoble_badge());
                        AppGlobals.currentUser.setPerson_task_url(currentUser.getPerson_task_url());
                        AppGlobals.currentUser.setIsShowRecharge(currentUser.getIsShowRecharge());
                        AppGlobals.currentUser.setIsShowGashapon(currentUser.getIsShowGashapon());
                        AppGlobals.currentUser.setSeven_look(currentUser.getSeven_look());
                        AppGlobals.currentUser.setVisitor_total_num(currentUser.getVisitor_total_num());
                        AppGlobals.currentUser.setYoungster_password(currentUser.getYoungster_password());
                        AppGlobals.currentUser.setYoungster_module(currentUser.getYoungster_module());
                        AppGlobals.currentUser.setAvoid_user(currentUser.getAvoid_user());
                        AppGlobals.currentUser.setUserOld5(currentUser.getUserOld5());
                        AppGlobals.currentUser.setIs_newer(currentUser.getIs_newer());
                        AppGlobals.currentUser.setIs_tip_user(currentUser.getIs_tip_user());
                        AppGlobals.currentUser.setUserDayLoginLeve(currentUser.userDayLoginLeve());
                        // uid is not copied above; it is compared with the server value after
                        // saving, and overwritten only when they differ.
                        ZalvoTiaApplication.sessionManager.updateUser(AppGlobals.currentUser);
                        if (currentUser.getUid() != AppGlobals.currentUser.getUid()) {
                            AppGlobals.currentUser.setUid(currentUser.getUid());
                            EventManager.getInstance().sendAction("action_login_success");
                        }
                        // A youngster module of 1 enters teenager mode with the youngster
                        // password. Any other value turns children mode off.
                        if (AppGlobals.currentUser.getYoungster_module() == 1) {
                            TouristsManager.instance.enterTeenagersMode(AppGlobals.currentUser.getYoungster_password(), AppGlobals.appContext);
                        } else {
                            TeensModeManager.INSTANCE.setChildrenMode(false);
                        }
                        if (AppGlobals.currentUser.getIs_anchor() == 1) {
                            EventManager.getInstance().sendAction("action_anchor_exit_live_room");
                        }
                        // Logs in to the IM SDK with the uid only when the SDK reports no current
                        // login user, so a session that is already logged in is left as it is.
                        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                            SessionManager.loginIm(AppGlobals.appContext, "" + AppGlobals.currentUser.getUid());
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * On code 200 the listener gets the dazzle list from data. Other parsed replies give no
     * callback, and transport failures give null.
     */
    public void getGameAnchorList(final LiveCallbacks.AnchorListListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://api.showlive.example/game/common/getAnchorList", params, new JsonResponseHandler<GameAcobaen>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, GameAcobaen response) {
                if (response != null && response.getCode() == 200) {
                    ArrayList<AnchorInfo> infos = response.getData().getDazzle();
                    listener.onResult(infos);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null);
            }
        });
    }

    /**
     * Does nothing when isAnchor is true. Otherwise it resets LiveUserActionManager's viewState to
     * 0 before passing it on, so the in-room request is made with 0. The listener is called only
     * for code 200 with data, and failures are ignored.
     */
    public void getMBUserInfo(boolean isAnchor, String targetId, int rid, final LiveCallbacks.MBUserListener listener) {
        if (isAnchor) {
            return;
        }
        LiveUserActionManager.getInstance().viewState = 0;
        HttpHelper.Companion.getInstanceLazy().getUserInfoInRoom(PersonalInforDialog.class, targetId, rid, AppGlobals.currentUser, LiveUserActionManager.getInstance().viewState, new Function2<MBUserInfo, String, Unit>() {
            @Override
            public Unit invoke(MBUserInfo userResultInfo, String s) {
                if (userResultInfo != null && userResultInfo.getCode() == 200 && userResultInfo.getData() != null) {
                    listener.onResult(userResultInfo);
                }
                return null;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                return null;
            }
        });
    }

    /**
     * Loads a photo page with type 0. A 200 reply with a non-empty list is LOAD_SUCCESS. A 200
     * reply with no list, or an empty one, is LOAD_EMPTY and still carries the response. Anything
     * else is LOAD_FAILED, or LOAD_NETWORK_ERROR with a toast when offline.
     */
    public void getNewPhotoList(String uid, int page, final LiveCallbacks.AnchorPhotoListener listener) {
        NSRequestParams params = new NSRequestParams();
        // An empty uid means the logged-in user's own photos
        if (TextUtils.isEmpty(uid) && AppGlobals.currentUser != null) {
            params.put("uid", AppGlobals.currentUser.getUid());
        } else {
            // When logged out, an empty uid is still sent as it is.
            params.put("uid", uid);
        }
        params.put("page", page);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("type", 0);
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/photo/getNewPhotoList", params, new JsonResponseHandler<AnchorPhotoDatas>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, AnchorPhotoDatas response) {
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        listener.onResult(response, LOAD_SUCCESS);
                    } else {
                        listener.onResult(response, LOAD_EMPTY);
                    }
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Requires login. It reports data's status and is_new values without checking the code field.
     * It gives (0, 0) when data is missing or the call fails.
     */
    public void getPassCheckReceiveStatus(String rid, final LiveCallbacks.IntPairListener listener) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", AppGlobals.currentUser.getUid());
        params.put("rid", rid);
        client.request("https://www.showlive.example/mobileapp/diamondShopV2/getUserReceiveStatus", params, new JsonResponseHandler<PassCheckReceiveBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, PassCheckReceiveBean response) {
                if (response != null && response.getData() != null) {
                    listener.onResult(response.getData().getStatus(), response.getData().is_new());
                } else {
                    listener.onResult(0, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(0, 0);
            }
        });
    }

    public void getBarrageList(final LiveCallbacks.BarrageListener listener, int rid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", "" + rid);
        client.request("https://www.showlive.example/activity/activity_2022GaoBai/getBarrageList", params, new JsonResponseHandler<BarrageListBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BarrageListBean response) {
                if (statusCode == 200) {
                    if (response != null && listener != null) {
                        response.getData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Same endpoint and type as getMicroVideoAttentionList, but parsed as MicroVideoRecommendBean
     * and reported through getData. There is no toast when offline.
     */
    public void getUserMicroVideos(long suid, int page, final LiveCallbacks.MicroVideoRecommendListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", suid);
        params.put("page", page);
        params.put("type", 1);
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/videoshort/userIndex", params, new JsonResponseHandler<MicroVideoRecommendBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, MicroVideoRecommendBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.getData(response, LOAD_SUCCESS);
                } else {
                    listener.getData(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.getData(null, LOAD_FAILED);
                } else {
                    listener.getData(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Paged list with the usual LOAD_* outcomes; this one toasts when offline.
     */
    public void getBrillVideoList(int page, final LiveCallbacks.MicroVideoRecommendListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/videoshort/brillVideoList", params, new JsonResponseHandler<MicroVideoRecommendBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, MicroVideoRecommendBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.getData(response, LOAD_SUCCESS);
                } else {
                    listener.getData(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.getData(null, LOAD_FAILED);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.getData(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Paged recommendations with LOAD_* outcomes and no offline toast.
     */
    public void getRecommendVideoList(int page, final LiveCallbacks.MicroVideoRecommendListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/videoshort/recommendList", params, new JsonResponseHandler<MicroVideoRecommendBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, MicroVideoRecommendBean response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.getData(response, LOAD_SUCCESS);
                } else {
                    listener.getData(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.getData(null, LOAD_FAILED);
                } else {
                    listener.getData(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Passes the raw data array from the body, which is null when the field is missing or not an
     * array. A non-200 reply or a failure gives null; a JSON parse error only logs and gives no
     * callback.
     */
    public void getChatLog(String rid, final LiveCallbacks.JsonArrayListener listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.add("rid", rid);
        client.request("https://api.showlive.example/live/roomChatlog/getChatlog", params, new JsonResponseHandler<BaseBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseBean response) {
                if (response != null && statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(rawJsonResponse);
                        JSONArray array = json.optJSONArray("data");
                        if (listener != null) {
                            listener.onResult(array);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(null);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        });
    }

    /**
     * On 200 the data field is read as a string and turned into a WorShipBean through
     * GsonUtils.fromJson2; a conversion error is only logged. Any non-null server text is toasted,
     * whatever the code. statusCode 401 also goes to onError, from either callback; on the success
     * path it needs non-null text.
     */
    public void setWorShip(final LiveCallbacks.WorShipListener listener, int rid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", "" + rid);
        client.request("https://www.showlive.example/activity/activity_2022GaoBai/setWorShip", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {
                    if (response != null && listener != null && rawJsonResponse != null) {
                        try {
                            JSONObject object = new JSONObject(rawJsonResponse);
                            String data = object.optString("data");
                            WorShipBean worShipBean = GsonUtils.fromJson2(data, WorShipBean.class);
                            listener.onResult(worShipBean);
                        } catch (Exception e) {
                            Logger.logDebugTagged("Romantic", e.toString());
                        }
                    }
                }
                if (responseBean != null) {
                    ToastUtils2.showLong(responseBean);
                }
                if (statusCode == 401) {
                    if (responseBean != null) {
                        listener.onError(responseBean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (statusCode == 401) {
                    listener.onError(error_msg);
                }
            }
        });
    }

    /**
     * Loads a page of comments for dynamic did. Code 200 with data is LOAD_SUCCESS; otherwise
     * LOAD_FAILED, or LOAD_NETWORK_ERROR with a toast when offline.
     */
    public void getDynamicComments(long did, int page, final LiveCallbacks.AnchorDetailListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", did);
        params.put("page", page);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/comment/getDynamicCommentList", params, new JsonResponseHandler<AnchorDetailResult>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, AnchorDetailResult response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Only a 200 reply with data reaches the listener; failures are logged under a debug tag.
     */
    public void getWorShipInfo(final LiveCallbacks.WorShipInfoListener listener, int rid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", "" + rid);
        client.request("https://www.showlive.example/activity/activity_2022GaoBai/getWorShipInfo", params, new JsonResponseHandler<BaseWorShipInfoBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseWorShipInfoBean response) {
                if (statusCode == 200) {
                    if (response != null && listener != null) {
                        if (response.getData() != null) {
                            listener.onResult(response.getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Logger.logDebugTagged("Romantic", error_msg);
            }
        });
    }

    /**
     * Any outcome except a 200 reply with data calls onEmpty, so a non-null listener always gets
     * exactly one callback.
     */
    public void getRoomBg(final LiveCallbacks.RoomBgListener listener, int rid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", "" + rid);
        client.request("https://www.showlive.example/activity/activity_2022GaoBai/getRoomBg", params, new JsonResponseHandler<BaseRoomBgBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseRoomBgBean response) {
                if (statusCode == 200 && response != null && listener != null && response.getData() != null) {
                    listener.onResult(response.getData());
                } else {
                    if (listener != null) {
                        listener.onEmpty();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (listener != null) {
                    listener.onEmpty();
                }
            }
        });
    }

    /**
     * The endpoint comes from the caller, and type is sent only when action is non-zero. Only 200
     * calls the listener. Other codes toast the server text or, when that is empty, the message
     * ToastUtils3.getErrorMessage gives for the code. Failures are silent.
     */
    public void sendRoomAction(String url, final int action, final UserBase userbase, String rid, int timeType, final LiveCallbacks.IndexDataCallback listener) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("timeType", timeType);
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("dstuid", userbase.getUid());
        if (action != 0) {
            params.put("type", action);
        }
        HttpClient.getInstance().request(url, params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode == 200) {
                    listener.getData(200);
                } else {
                    if (!TextUtils.isEmpty(responseBean)) {
                        ToastUtils3.showToast(responseBean);
                    } else {
                        ToastUtils3.showToast(ToastUtils3.getErrorMessage(statusCode));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }


    /**
     * Returns the Call. The listener gets the parsed response with the server text, or null with
     * the failure message.
     */
    public Call getSayHiInit(final LiveCallbacks.CustomGreetListener listener) {
        return HttpClient.getInstance().postParams("https://api.showlive.example/userRegistChat/getSayHiInit", new NSRequestParams(), new JsonResponseHandler<CustomGreetBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, CustomGreetBean response) {
                listener.onResult(response, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onResult(null, error_msg);
            }
        });
    }

    /**
     * Uses the token the caller passes rather than the current user's. followuid and rid are sent
     * only when non-empty, and from_type and identify are fixed to 1. Both callbacks forward
     * status and text.
     */
    public void followUserWithToken(String uid, String rid, String token, final LiveCallbacks.IdStringCallback listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(uid)) {
            params.put("followuid", uid);
        }
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }
        params.put("from_type", 1);
        params.put("identify", 1);
        params.put("token", token);
        client.request("https://api.showlive.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(statusCode, error_msg);
            }
        });
    }

    /**
     * uid 0 stands for the current user; when logged out as well, no uid is sent at all. Code 200
     * with data is LOAD_SUCCESS, and failures give LOAD_FAILED or LOAD_NETWORK_ERROR without a
     * toast.
     */
    public void getArtistDynamics(boolean isMineDynamic, long uid, int page, final LiveCallbacks.DynamicResultPageListener listener) {
        NSRequestParams params = new NSRequestParams();
        if (uid == 0) {
            if (AppGlobals.currentUser != null) {
                params.put("uid", AppGlobals.currentUser.getUid());
            }
        } else {
            params.put("uid", uid);
        }
        params.put("page", page);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request("https://api.showlive.example/dynamic/dynamic/getArtistDynamicList", params, new JsonResponseHandler<DynamicResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, DynamicResultInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * For room types 8 and 10 the followed uid is the mic holder's, from getVoiceMicInfo. Other
     * rooms follow the artist uid and add f=popup when isPop is set. rid is sent whenever roomInfo
     * is present; with a null roomInfo only the fixed fields and token go out.
     */
    public void followRoomAnchor(final RoomInfo roomInfo, String token, boolean isPop, final LiveCallbacks.IdStringCallback listener) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (roomInfo != null) {
            if (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10) {
                params.put("followuid", roomInfo.getVoiceMicInfo().getMicUid());
                params.put("rid", roomInfo.getRid());
            } else {
                params.put("followuid", roomInfo.getArtistuid());
                if (isPop) {
                    params.put("f", "popup");
                }
            }
            params.put("rid", roomInfo.getRid());
        }
        params.put("from_type", 1);
        params.put("identify", 1);
        params.put("token", token);
        client.request("https://api.showlive.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                listener.getData(statusCode, responseBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.getData(statusCode, error_msg);
            }
        });
    }

    /**
     * type 0 loads the hall list and any other value the followed list; page is sent as a string.
     * The usual LOAD_* outcomes apply, without an offline toast.
     */
    public void getDynamicList(int index, int type, int page, final LiveCallbacks.DynamicResultListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("page", String.valueOf(page));
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        String url = null;
        if (type == 0) {
            url = "https://api.showlive.example/dynamic/dynamic/getHallList";
        } else {
            url = "https://api.showlive.example/dynamic/dynamic/getFollowDynamicList";
        }

        HttpClient.getInstance().request(url, params, new JsonResponseHandler<DynamicResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, DynamicResultInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null && response.getData() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * The local AppSettings flag changes only after a 200 reply, so a failed request keeps the old
     * value. Non-200 replies show a centered toast with the server text or, when empty, the code.
     */
    public void setStealthMode(final boolean isOpen) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", AppGlobals.currentUser.getUid());
        }
        params.put("enter_room_location", isOpen ? 1 : 0);
        client.postParams("https://api.showlive.example/ucenter/userSetting/setStealthSetting", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
                if (statusCode != 200) {
                    if (!TextUtils.isEmpty(responseBean)) {
                        ToastUtils3.showCenterToast(responseBean);
                    } else {
                        ToastUtils3.showCenterToast(statusCode + " == 修改失败");
                    }
                } else {
                    AppSettings.getInstance().setLiveEnterRoomAddressStatus(isOpen);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Generic dynamic list request with caller-built params and URL. The same LOAD_* rules apply,
     * with an offline toast.
     */
    public void requestDynamicList(NSRequestParams params, String url, final LiveCallbacks.DynamicResultListener listener) {
        HttpClient.getInstance().request(url, params, new JsonResponseHandler<DynamicResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, DynamicResultInfo response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    listener.onResult(response, LOAD_SUCCESS);
                } else {
                    listener.onResult(null, LOAD_FAILED);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null, LOAD_FAILED);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null, LOAD_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * The response is passed only for code 200, and null otherwise; a failure while offline also
     * toasts.
     */
    public void getRemindMessages(final LiveCallbacks.InitRemindListener listener) {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().request("https://api.showlive.example/api/hotRemindMessage", params, new JsonResponseHandler<InitRemindInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, InitRemindInfo response) {
                if (response != null && response.getCode() == 200) {
                    listener.onResult(response);
                } else {
                    listener.onResult(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (NetworkUtils.isNetworkAvailable()) {
                    listener.onResult(null);
                } else {
                    ToastUtils3.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
                    listener.onResult(null);
                }
            }
        });
    }

    /**
     * On 200, stores the raw JSON in AppPreferences as the dynamic title; the parsed bean is
     * unused. Failures keep whatever was stored before.
     */
    public void getDynamicMenu() {
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().postParams("https://api.showlive.example/dynamic/dynamic/getMenu", params, new JsonResponseHandler<DynamicTitleBean>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, DynamicTitleBean response) {
                if (statusCode == 200) {
                    AppPreferences.getInstance().setDynamicTitle(rawJsonResponse);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Reports a push click with the message type, stat id and os 1, plus the uid when logged in.
     * The reply is ignored.
     */
    public void reportPushClick(int msgtype, int statId) {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", AppGlobals.currentUser.getUid());
        }
        params.put("msgtype", msgtype);
        params.put("stat_id", statId);
        params.put("os", 1);
        HttpClient.getInstance().postParams("https://api.showlive.example/push/statPush/pushstatClick", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String responseBean, BaseResultInfo response) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

}
