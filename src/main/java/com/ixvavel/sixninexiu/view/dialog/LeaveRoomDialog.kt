/*
 * Shows a profile card for the anchor identified by uid when the viewer leaves a live room,
 * offering to follow the anchor or just close. initView sizes the card, wires both buttons to one
 * shared listener and schedules a pulse on the follow button. initDatas fetches the anchor's info
 * and fills the views, or closes the live room if the request or parsing fails. A successful
 * follow stretches the follow button across the card, then closes the room and dismisses. Showing
 * and dismissing the dialog each broadcast an action through EventManager.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.LeaveRoomDialogUserInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.databinding.DialogLeaveRoomMoreFiveMinBinding
import com.ixvavel.sixninexiu.view.animateLayoutChange
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.getScreenWidth

import java.net.MalformedURLException

import org.json.JSONObject

import app.data.Analytics
import app.event.EventManager
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.GlideImageLoader
import app.util.GsonUtils
import app.util.Logger
import app.util.closeLiveRoom

class LeaveRoomDialog(context: Context,var uid:Int) : BaseDialog(context),
		DialogInterface.OnShowListener {

	/**
	 * The first access inflates the layout and installs it with setContentView, so whichever
	 * method touches binding first puts the layout in place. Without thread-safety locking, it
	 * must only be touched from the main thread.
	 */
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		DialogLeaveRoomMoreFiveMinBinding.inflate(layoutInflater).also {
			setContentView(it.root)
		}
	}

	companion object {
		const val DIALOG_WIDTH_PERCENT = 0.72
	}

	override fun getContentView(): Int {
		return R.layout.dialog_leave_room_more_five_min
	}

	override fun setOnBackgroundDismiss(): Boolean {
		return false
	}

	@Throws(MalformedURLException::class)
	override fun initView() {
		super.initView()
		setOnShowListener(this)
		// Example: a 1080 px wide screen gives 1080 * 0.72 = 777.6, truncated to 777 px.
		val targetWidth = (getScreenWidth(context!!) * DIALOG_WIDTH_PERCENT).toInt()
		// Posted so the width is applied to the card's layout params from the view's message
		// queue, after the current call finishes.
		binding.consLeaveRoomDialog.post {
			val consLeaveRoomDialog = binding.consLeaveRoomDialog
			val layoutParams = consLeaveRoomDialog.layoutParams
			layoutParams.width = targetWidth
			consLeaveRoomDialog.layoutParams = layoutParams
		}
		// Both buttons share leaveRoomListener, which branches on the clicked view's id.
		binding.txtLeaveRoomClose.setOnClickListener(leaveRoomListener)
		binding.txtLeaveRoomFollow.setOnClickListener(leaveRoomListener)
		initFollowAnim()
	}

	lateinit var anim: ScaleAnimation
	private fun initFollowAnim() {
		// Scales from 100% to 105% around the view's centre. With repeatCount 1 the pulse plays
		// twice, about 700 ms in total.
		anim = ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
		anim.duration = 350
		anim.repeatCount = 1
		anim.repeatMode = Animation.RESTART
		// Runs 500 ms after initView. onDismiss cancels the animation, which depends on
		// initFollowAnim having set anim first.
		HttpClient.getInstance().mainHandler.postDelayed({
																												binding.txtLeaveRoomFollow.startAnimation(anim)
																											}, 500)
	}

	override fun initDatas() {
		super.initDatas()
		HttpClient.getInstance().get4("https://api.streaming.example/v2/main/getAnchorInfoCloseRoom",
																	NSRequestParams().apply {
																		put("uid",uid)
																	}, object : JsonResponseHandler<BaseResultInfo>() {
			@SuppressLint("LongLogTag")
			override fun onFailure(statusCode: Int, errorMsg: String?) {
				// A failed request closes the live room without showing any anchor details.
				closeLiveRoom(false)
									 }

			@SuppressLint("LongLogTag")
			override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
				// Responses with any status other than 200 are ignored, leaving the views
				// unfilled.
				if (statusCode == 200) {
					try {
						Logger.logDebug("leaveRoomDialog" + responseString)
						val jsonObject = JSONObject(responseString)
						// A response without a data object returns early and leaves the views
						// untouched; the room is not closed in this case.
						if (jsonObject.optJSONObject("data") == null) {
							return
						}
						val leaveUserInfo: LeaveRoomDialogUserInfo = GsonUtils.fromJson2(jsonObject.optString("data"), LeaveRoomDialogUserInfo::class.java)
						binding.txtLeaveRoomDialogNickname.text = leaveUserInfo.nickname
						binding.txtLiaveRoomDialogAddress.text = leaveUserInfo.city
						binding.txtLiaveRoomDialogAge.text = leaveUserInfo.age.toInt().toString()
						GlideImageLoader.loadCircleImg(context, leaveUserInfo.headimage, binding.imgLeaveRoomHead)
						var background = binding.txtLiaveRoomDialogAge.background
						// The cast assumes the age label's background is a GradientDrawable. If it
						// is not, the cast throws and the catch below closes the room.
						background = background as GradientDrawable
						// Only a sex value of "1" takes the first branch. Any other value,
						// including null, gets the second icon and colour.
						if (TextUtils.equals(leaveUserInfo.sex, "1")) {
							background.setColor(Color.parseColor("#7CA8FF"))
							binding.imgSex.setImageResource(R.drawable.ic_person_center_man)
						} else {
							binding.imgSex.setImageResource(R.drawable.ic_person_center_woman)
							background.setColor(Color.parseColor("#FF6C99"))
						}
					} catch (e: Exception) {

						// Any parse, cast or binding error here closes the live room.
						closeLiveRoom(false)
						Logger.logDebug("list.size=$e")
					}

				}
			}
		})
	}

	//当关注后展示动画
	fun followAnchorAnim() {
		val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		binding.txtLeaveRoomClose.visibility = View.GONE
		binding.txtLeaveRoomFollow.text = "关注成功"
		params.bottomToBottom = R.id.cons_leave_room_dialog
		params.endToEnd = R.id.cons_leave_room_dialog
		// The 16 dp end margin combined with width = card width − 32 dp leaves a 16 dp gap on each
		// side of the button.
		params.bottomMargin = context.dpIntToPx( 24)
		params.marginEnd = context.dpIntToPx( 16)
		params.height = context.dpIntToPx(40)
		params.width = binding.consLeaveRoomDialog.width - context.dpIntToPx(32)
		binding.txtLeaveRoomFollow.layoutParams = params
		//执行动画改变布局
		animateLayoutChange(binding.consLeaveRoomDialog, 500)
		// Waits 1000 ms, longer than the 500 ms layout animation, so the change is seen before the
		// room closes and the dialog goes away.
		HttpClient.getInstance().mainHandler.postDelayed({
																												 closeLiveRoom(false)
																												 dismiss()
																											 }, 1000)
	}

	fun followAnchor() {
		ServerApi().followUser(uid.toString(), 1, object : LiveCallbacks.IntStringCallback {
			override fun getData(i: Int, s: String?) {
				// Only a result code of 200 counts as a successful follow. It logs the event, runs
				// the success animation and broadcasts the followed uid.
				if (i == 200) {
					Analytics.onEventGlobal("999145")
					followAnchorAnim()
					val bundle = Bundle()
					bundle.putString("followuid", uid.toString())
					EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, bundle)
				}
			}
		})
	}

	val leaveRoomListener =
		View.OnClickListener { v ->
			when (v.id) {
				R.id.txt_leave_room_close -> {
					val bundle = Bundle()
					bundle.putInt("status", 1)
					// Broadcasts a close request carrying status 1, then dismisses the dialog
					// without waiting for a reply.
					EventManager.getInstance().sendActionWithType("action_new_toclose_liveroom", 1048581, bundle)
					dismiss()
					Analytics.onEventGlobal("999146")
				}

				R.id.txt_leave_room_follow -> {
					followAnchor()

				}
													}
		}

	override fun onDismiss(dialog: DialogInterface?) {
		super.onDismiss(dialog)
		// Stops the pulse if it is still running when the dialog closes.
		anim.cancel()
		EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips")
	}

	override fun onShow(dialog: DialogInterface?) {
		EventManager.getInstance().sendAction("action_remove_dialog_msg")
	}

}
