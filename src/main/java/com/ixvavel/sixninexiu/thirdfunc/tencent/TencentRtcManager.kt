/*
 * Wraps the shared TRTC cloud as one process-wide voice-chat manager that joins rooms, switches
 * between anchor and audience roles, and controls local and remote audio. When the cloud is
 * created, the manager registers itself as its listener, so SDK callbacks come back into the
 * overrides below. Those overrides log, show toasts and forward mic, volume and error events to
 * voiceListener. micStatus, roleType and lastRoleSwitchTime are shared between the caller-facing
 * methods and the callbacks. After release the cloud is destroyed, and enterRoom creates it again
 * before joining.
 */
package com.ixvavel.sixninexiu.thirdfunc.tencent

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.Logger
import app.util.ToastUtils3
import app.crypto.AesCipher
import app.event.EventManager
import app.json.parseJson
import app.voice.listener.VoiceEventListener
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.ThirdAppConfig
import com.ixvavel.sixninexiu.extension.writeXCrashLog
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

class TencentRtcManager : TRTCCloudListener() {

	/**
	 * Nulled by release; initCloud reloads it from AppGlobals before it creates the cloud.
	 */
	private var context: Context? = AppGlobals.appContext
	var trtcCloud: TRTCCloud? = null
	/**
	 * Millisecond timestamp of the last successful role switch or auto-switch. 0 means unset, and
	 * the first local volume callback stamps it, which starts the 300-second window there.
	 */
	private var lastRoleSwitchTime: Long = 0
	/**
	 * When true, local voice activity while micStatus is -1, more than 300 s after
	 * lastRoleSwitchTime, drops the user to audience.
	 */
	var autoSwitchEnabled = false
	/**
	 * Limits the poor-network toast to one every 30 s.
	 */
	private var lastNetworkWarnTime: Long = 0
	var voiceListener: VoiceEventListener? = null
	/**
	 * -1 means no mic state. release resets it to -1, onSwitchRole reports to the listener only
	 * when it is not -1, and a value of 0 makes setMicMute change the capture volume instead.
	 */
	var micStatus = -1
	var roleType = 1 //直播间身份
	/** Whether the room's voice data has been initialised, as set by VoiceConnectManager.initData. */
	var dataInit = false


	companion object {
		val TAG = TencentRtcManager::class.java.simpleName

		/**
		 * Built once on first access, under a lock; building it runs initCloud.
		 */
		val INSTANCE: TencentRtcManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TencentRtcManager() }
	}

	init {
		initCloud()
	}

	private fun initCloud() {
		if (context == null) {
			context = AppGlobals.appContext
		}

		trtcCloud = TRTCCloud.sharedInstance(context)

		if (trtcCloud != null) {
			trtcCloud?.addListener(this)
		}
	}

	/**
	 * Calls the SDK's exitRoom directly rather than this.exitRoom, so voiceListener.onStarted is
	 * not invoked. The listener is removed and capture stopped before the exit, then the shared
	 * instance is destroyed so a later initCloud gets a fresh one.
	 */
	fun release() {
		micStatus = -1
		lastRoleSwitchTime = 0
		if (voiceListener != null) {
			voiceListener = null
		}
		if (context != null) {
			context = null
		}
		if (trtcCloud != null) {
			trtcCloud?.removeListener(this)
			trtcCloud?.stopLocalAudio()
			trtcCloud?.exitRoom()
			trtcCloud?.setListener(null)
		}
		trtcCloud = null
		TRTCCloud.destroySharedInstance()
	}

	/**
	 * @param roomInfo    房间信息
	 * @param switchRole  进房切换身份
	 */
	fun enterRoom(roomInfo: RoomInfo?, switchRole: Boolean) {
		// With a null roomInfo, rid is null and toString gives the text "null".
		val rid = roomInfo?.rid.toString()
		val user = AppGlobals.currentUser
		// The logged-in user's uid wins over the room's uid.
		val uid = if (user != null) user.uid else roomInfo?.uid
		val userSign = if (roomInfo?.t_user_sign != null && !TextUtils.isEmpty(roomInfo.t_user_sign))
			roomInfo.t_user_sign
		else
			""
		Logger.logPrint(TAG, "userSign-->$userSign")

		// Needed after release, which leaves trtcCloud null.
		if (trtcCloud == null) {
			initCloud()
		}
		// The stored config is AES-decrypted and parsed as JSON. An empty config, empty
		// decryption, missing live_info or empty tencent_voice_appid each yield -1, which falls
		// back to the built-in id below.
		val appConfig = AppCnfSpHelper.getInstance().getThirdAppConfig()
		var appid =
			if (!TextUtils.isEmpty(appConfig)) {
				// 进行解密
				val decryptAppConfig = AesCipher.decryptAes(appConfig)
				Logger.logPrint(TAG, "decryptAppConfig-->$decryptAppConfig")
				val thirdAppConfig =
					if (!TextUtils.isEmpty(decryptAppConfig))
						parseJson(decryptAppConfig, ThirdAppConfig::class.java)
					else
						null
				if (!TextUtils.isEmpty(decryptAppConfig)
					&& thirdAppConfig != null
					&& thirdAppConfig.live_info != null
					&& !TextUtils.isEmpty(thirdAppConfig.live_info!!.tencent_voice_appid)
					&& thirdAppConfig.live_info!!.tencent_voice_appid != null)
					thirdAppConfig.live_info!!.tencent_voice_appid!!.toInt()
				else
					-1
			} else
				-1
		Logger.logPrint(TAG, "appid:$appid")
		if (appid == -1)
			appid = 1600029336
		// Joins by string room id in the voice-chatroom scene; the role is set right after by
		// switchRole.
		val trtcParams = TRTCCloudDef.TRTCParams()
		trtcParams.sdkAppId = appid
		trtcParams.userId = uid.toString()
		trtcParams.strRoomId = rid
		trtcParams.userSig = userSign
		trtcCloud?.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)

		// Voice activity detection fills info.vad in onUserVoiceVolume, which the auto-switch
		// check reads.
		val params = TRTCCloudDef.TRTCAudioVolumeEvaluateParams()
		params.enableVadDetection = true		//音波检测

		trtcCloud?.enableAudioVolumeEvaluation(true, params)

		switchRole(switchRole)
	}


	/**
	 * Calls voiceListener.onStarted right after asking the SDK to leave, without waiting for
	 * onExitRoom.
	 */
	fun exitRoom() {
		trtcCloud?.exitRoom()
		voiceListener?.onStarted()
	}

	/**
	 * Drops to audience and stops local capture before leaving.
	 */
	fun leaveRoom() {
		switchRole(false)
		exitRoom()
	}

	/**
	 * When micStatus is 0, mute sets the capture volume to 0 and unmute sets it to 100; any other
	 * status uses muteLocalAudio.
	 */
	fun setMicMute(isMute: Boolean) {
		if (micStatus == 0) {  // 特殊处理：不通过 SDK 静音，而是直接设置采集音量
			if (isMute) {
				trtcCloud?.setAudioCaptureVolume(0)

			} else {
				trtcCloud?.setAudioCaptureVolume(100)
			}
		} else {
			trtcCloud?.muteLocalAudio(isMute)
		}
	}

	fun muteRemote(uid: String, b: Boolean) {
		// 静音本地远端的声音 （false-不静音，true-静音）
		trtcCloud?.muteRemoteAudio(uid, b);
	}


	fun setPlayoutVolume(volume:Int){
		trtcCloud?.setAudioPlayoutVolume(volume);
	}



	override fun onAudioRouteChanged(newRoute: Int, oldRoute: Int) {
		super.onAudioRouteChanged(newRoute, oldRoute)
		Logger.logPrint(TAG, "onAudioRouteChanged newRoute-->$newRoute  oldRoute-->$oldRoute")
	}

	override fun onConnectionLost() {
		super.onConnectionLost()
		Logger.logPrint(TAG, "onConnectionLost")
		ToastUtils3.show("当前网络不佳")
	}

	override fun onEnterRoom(result: Long) {
		if (result > 0) {
			// `result` 表示加入房间所耗的时间（ms）。如果返回负数，表示进房失败。
			Logger.logPrint(TAG, "onEnterRoom Enter room succeed")
		} else {
			// A result of exactly 0 is also logged as a failure.
			Logger.logPrint(TAG, "onEnterRoom Enter room failed")

		}
	}

	/**
	 * Every error is written to the crash log. 1317 and 1302 only show a toast and never reach the
	 * listener; 3301 reaches it as 2, and all other codes pass through unchanged.
	 */
	override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
		super.onError(errCode, errMsg, extraInfo)
		Logger.logPrint(TAG, "onError errCode-->$errCode  errMsg-->$errMsg  extraInfo-->$extraInfo")
		writeXCrashLog(context, "TencentRtcVoiceLog-", "", Exception("errCode->$errCode \n errMsg->$errMsg \n extraInfo-->$extraInfo"))
		when (errCode) {
			1317-> ToastUtils3.show("麦克风设备未授权")
			1302-> ToastUtils3.show("打开麦克风失败")
			3301-> voiceListener?.onError(2)
			else-> voiceListener?.onError(errCode)
		}
	}

	override fun onExitRoom(reason: Int) {

		// Only logs; reasons other than 0, 1 and 2 are ignored.
		when (reason) {
			0 -> {
				Logger.logPrint(TAG, "onExitRoom Exit current room by calling the 'exitRoom' api of sdk ...")
			}
			1 -> {
				Logger.logPrint(TAG, "onExitRoom Kicked out of the current room by server through the restful api...")
			}
			2 -> {
				Logger.logPrint(TAG, "onExitRoom Current room is dissolved by server through the restful api...")
			}
		}
	}

	override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
		super.onNetworkQuality(localQuality, remoteQuality)
		Logger.logPrint(TAG, "onNetworkQuality localQuality-->" + localQuality?.userId + "  remoteQuality-->" + remoteQuality.toString())
		// Only the local quality is checked, and only values 5 and 6 trigger the toast. Example: a
		// toast shown at 0 s suppresses another at 20 s, but one at 31 s is shown.
		if (System.currentTimeMillis() - lastNetworkWarnTime > 30 * 1000
				&& ((localQuality != null && localQuality.quality == 0x5)
				|| (localQuality != null && localQuality.quality == 0x6))) {
			ToastUtils3.show("用户同时检查网络和清后台应用")
			lastNetworkWarnTime = System.currentTimeMillis()
		}
	}

	override fun onRemoteAudioStatusUpdated(userId: String?, status: Int, reason: Int, extraInfo: Bundle?) {
		super.onRemoteAudioStatusUpdated(userId, status, reason, extraInfo)
		Logger.logPrint(TAG, "onRemoteAudioStatusUpdated userId-->$userId  status-->$status  reason-->$reason  extraInfo-->$extraInfo")
	}

	override fun onRemoteUserEnterRoom(userId: String?) {
		super.onRemoteUserEnterRoom(userId)
		Logger.logPrint(TAG, "onRemoteUserEnterRoom userId-->$userId")

	}

	override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
		super.onRemoteUserLeaveRoom(userId, reason)
		Logger.logPrint(TAG, "onRemoteUserLeaveRoom userId-->$userId  reason-->$reason")

	}

	override fun onSwitchRole(errCode: Int, errMsg: String?) {
		super.onSwitchRole(errCode, errMsg)
		Logger.logPrint(TAG, "onSwitchRole errCode-->$errCode  errMsg-->$errMsg")
		// Skipped when there is no listener or micStatus is -1. An errMsg containing "Current
		// Role:Audience" goes to onMicChanged with 1 for success and 2 for failure. Otherwise a
		// success stamps lastRoleSwitchTime and calls onFinished, and onMicStateChanged gets 6 on
		// success or 7 on failure.
		if (voiceListener != null && micStatus != -1) {
			if (errMsg!=null && errMsg.contains("Current Role:Audience")) {
				voiceListener?.onMicChanged(micStatus, roleType, if (errCode == 0) 1 else 2)
			} else {
				if (errCode == 0) {
					lastRoleSwitchTime = System.currentTimeMillis()
					voiceListener?.onFinished()
				}
				voiceListener?.onMicStateChanged(micStatus, if (errCode == 0) 6 else 7, if (errCode == 0) "上麦成功了" else "上麦失败了")
			}
		}
        // A failure also reports onError(3), even when micStatus is -1.
        if (errCode != 0) {
            if (null != voiceListener){
                voiceListener?.onError(3)
            }
        }

	}

	override fun onUserAudioAvailable(userId: String?, available: Boolean) {
		super.onUserAudioAvailable(userId, available)
		Logger.logPrint(TAG, "onUserAudioAvailable userId-->$userId  available-->$available")

	}

	override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
		super.onUserVoiceVolume(userVolumes, totalVolume)
		userVolumes?.forEach { info ->
			Logger.logPrint(TAG, "onUserVoiceVolume info-->" + info.userId + "  vulume-->" + info.volume)
			var userId = info.userId

			// "0" 表示本地用户
			if (TextUtils.equals(userId, "0")) {
				if (lastRoleSwitchTime == 0L) {
					lastRoleSwitchTime = System.currentTimeMillis()
				}
				// Example: with the stamp at 0 s, a VAD-positive frame at 301 s resets the stamp
				// and switches to audience, while a frame at 299 s does nothing.
				if (autoSwitchEnabled && micStatus == -1 && System.currentTimeMillis() - lastRoleSwitchTime > 300 * 1000 && info.vad == 1) {
					lastRoleSwitchTime = System.currentTimeMillis()
					switchRole(false)
				}
				if (AppGlobals.currentUser != null && TextUtils.equals(userId, "0")) {
					userId = AppGlobals.currentUser?.uid.toString()
				}
			}
			// Volume collapses to two levels: above 15 becomes 120, otherwise 6. For example, 40
			// gives 120 and 10 gives 6.
			val volume = if (info.volume > 15) 20 * 6.0f else 6.0f
			voiceListener?.onVolumeChanged(userId, volume, micStatus)

		}

	}

	override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
		super.onWarning(warningCode, warningMsg, extraInfo)
		Logger.logPrint(TAG, "onWarning warningCode-->$warningCode  warningMsg-->$warningMsg  extraInfo-->$extraInfo")
		// Only this warning code shows a toast; all others are just logged.
		if (warningCode == 1205)
			ToastUtils3.show("检查设备是否授权，音频设备是否松动")
	}

	/**
	 * Broadcasts status 1 or 0 before the SDK calls. Switching to anchor unmutes, switches role,
	 * then starts capture at music quality; switching to audience changes role, then stops
	 * capture. The outcome arrives in onSwitchRole.
	 */
	fun switchRole(roleForSwitch: Boolean) {
		// 通知其他页面当前的上麦状态
		val data = Bundle()
		data.putInt("status", if (roleForSwitch) 1 else 0)
		data.putBoolean("checkRoomType", true)
		EventManager.getInstance().sendActionWithBundle("more_live_chat_disable_scroll", data)
		if (roleForSwitch) {
			trtcCloud?.muteLocalAudio(false)
			trtcCloud?.switchRole(TRTCCloudDef.TRTCRoleAnchor)
			trtcCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
		} else {
			trtcCloud?.switchRole(TRTCCloudDef.TRTCRoleAudience)
			trtcCloud?.stopLocalAudio()
		}
	}
}
