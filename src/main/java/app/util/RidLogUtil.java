/*
 * Static helpers for the voice mic link. Each request method posts the room id as a form to a
 * fixed audoconnectV2 endpoint through the shared HttpClient, and logs the raw response under the
 * scheme tag. cancelRequest and downMic reset ConnectVoiceInfo.myRequsetStatus to 0 on success,
 * and every failure handler is empty. isUidValid asks VoiceManager whether a uid is on a mic.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

public class RidLogUtil {

	/**
	 * Returned by getScheme, which these handlers use as the log tag.
	 */
	private static String scheme = "http";

	public static final int STATE_IDLE = 1;
	public static final int STATE_ACTIVE = 2;

	/**
	 * Starts at -1, which matches neither state constant.
	 */
	public static int currentState = -1;

	public static String getScheme(){

		return scheme;
	}

	/**
	 * 校验 uid 是否是连麦的人
	 */
	public static boolean isUidValid(long fromUid) {
		// The uid is passed as its decimal string.
		return VoiceManager.isUserOnMic(fromUid+"");
	}
	
	/**
	 * 清除连麦得分
	 * @param rid
	 */
	public static void cleanUserMicScore(String rid){
		NSRequestParams params = new NSRequestParams();
		params.put("rid", rid);
		String url ="https://api.live-app.example/live/audoconnectV2/cleanUserMicScore";
		// Fire-and-forget: the call does not wait for the response, and the caller gets no result.
		HttpClient.getInstance().postParams(url, params,
				new JsonResponseHandler<BaseResultInfo>() {
					
					@Override
					public void onSuccess(int statusCode, String rawJsonResponse,
							String message, BaseResultInfo result) {
						LogUtil.logTagged(getScheme(), url + "    rawJsonResponse = " + rawJsonResponse);
					}
					@Override
					public void onFailure(int statusCode, String message) {
					
					}
				});
	}
	
	/**
	 * 取消连麦请求
	 */
	public static void cancelRequest(String rid) {
		NSRequestParams params = new NSRequestParams();
		params.put("rid", rid);
		String url = "https://api.live-app.example/live/audoconnectV2/cancelRequest";
		HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo result) {
				LogUtil.logTagged(getScheme(),url + "    rawJsonResponse = " + rawJsonResponse);
				// Reset on every success callback, whatever the status code or body.
				ConnectVoiceInfo.myRequsetStatus = 0;
			}
			@Override
			public void onFailure(int statusCode, String message) {
			
			}	
		});
	}
	
	/**
	 * 下麦: the user on a mic seat of room rid is taken off it.
	 */
	public static void downMic(String rid) {
		// With no logged-in user, no request is sent.
		if (AppGlobals.currentUser == null) {
			return;
		}
		NSRequestParams params = new NSRequestParams();
		params.put("rid", rid);
		String url = "https://api.live-app.example/live/audoconnectV2/downMic";
		HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo result) {
				LogUtil.logTagged(getScheme(), url + "    rawJsonResponse = " + rawJsonResponse);
				// Here only a 200 status clears the request status, unlike in cancelRequest.
				if (statusCode == 200) {
					ConnectVoiceInfo.myRequsetStatus = 0;
				}
			}
			@Override
			public void onFailure(int statusCode, String message) {
			}
		});
	}

	/**
	 * 退出连麦上报
	 * 
	 * @param roomid 房间号
	 */
	public static void reportExitConnect(String roomid) {
		UserBase user = AppGlobals.currentUser;
		// With no logged-in user, nothing is reported.
		if(user == null)
			return ;
		HttpClient client = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", roomid);
		// actRes and actType are both sent as the fixed value 1.
		params.put("actRes", 1);
		params.put("actType", 1);
        LogUtil.logPrint("SwitchAccounts", "upMicErrorDown");
		client.postParams("https://api.live-app.example/live/audoconnectV2/exitConnectReport", params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo result) {
				LogUtil.logTagged(getScheme(), "https://api.live-app.example/live/audoconnectV2/exitConnectReportrawJsonResponse = " + rawJsonResponse);
			}
			@Override
			public void onFailure(int statusCode, String message) {
			
			}	
		});		
	}	


}
