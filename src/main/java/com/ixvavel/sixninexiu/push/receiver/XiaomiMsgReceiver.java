/*
 * Receives Xiaomi push callbacks. Only the registration result does real work; the other callbacks
 * just log. After each registration result, the stored registration id is handed to
 * ThirdPushTokenManager and uploaded to the IM service.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import app.push.ThirdPushTokenManager;
import app.util.LogUtil;

public class XiaomiMsgReceiver extends PushMessageReceiver {

	private final static String TAG = XiaomiMsgReceiver.class.getSimpleName();
	private String mRegId;
	private String rid;
	private NotificeDetailsEntiry detailsEntiry;
	private String pushMessage;

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		LogUtil.logDebugTagged(TAG, "onReceivePassThroughMessage is called. ");
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
		LogUtil.logDebugTagged(TAG, "onNotificationMessageClicked ------>  miPushMessage: " + miPushMessage.toString());
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		LogUtil.logDebugTagged(TAG, "onNotificationMessageArrived is called. ");
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		LogUtil.logDebugTagged(TAG, "onReceiveRegisterResult is called. " + message.toString());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// This is the first command argument, or null when there are none. For a successful
		// register command it holds the registration id.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		// mRegId changes only on a successful register command. Otherwise the value it already
		// holds, null on a new instance, is what gets passed on below.
		if (MiPushClient.COMMAND_REGISTER.equals(command)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				mRegId = cmdArg1;
			}
		}
		LogUtil.logDebugTagged(TAG, "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
		LogUtil.logDebugTagged(TAG, "regId: " + mRegId);
		// This runs after every register result, whatever the result code.
		ThirdPushTokenManager.getInstance().setThirdPushToken(mRegId);
		ThirdPushTokenManager.getInstance().uploadPushTokenToTim();
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		super.onCommandResult(context, message);
	}
}
