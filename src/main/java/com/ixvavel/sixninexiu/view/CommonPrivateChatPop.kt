/*
 * Shows a short private-chat notice as a dialog pinned to the top of the window with no dim,
 * filled from a NoticeInfo. When it appears, onShow vibrates, starts a looping nudge on the watch
 * button, starts a countdown that dismisses it, and reports action 1. Tapping the watch button
 * reports action 2, opens the chat and dismisses; any other dismissal sends an event asking for
 * the next home notice.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.event.EventManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.tencent.qcloud.tim.uikit.PushContants
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NoticeInfo
import com.ixvavel.sixninexiu.manager.PrivateChatManager
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CommonPrivateChatPop(var mContext: Context, var mData: NoticeInfo) : BaseDialog(mContext),
      DialogInterface.OnShowListener {

   private var headIv: ImageView? = null;
   private var nickNameTv: TextView? = null;
   private var greetContentTv: TextView? = null;
   private var watchTv: TextView? = null;
   private var rotationAnimator: ObjectAnimator? = null;
   /**
    * Stays true unless the watch button is tapped; onDismiss reads it, so a tap that leads into
    * the chat does not queue another notice.
    */
   private var needSendShowNext = true


   private var mDisposable: Disposable? = null

   override fun getContentView(): Int = R.layout.view_common_private_chat
   override fun setOnBackgroundDismiss(): Boolean = true

   override fun setBackgroundDimAlpha(): Float {
      return 0f
   }

   override fun initView() {
      super.initView()
      setCancelable(true)
      headIv = findViewById(R.id.headIv)
      nickNameTv = findViewById(R.id.nickNameTv)
      greetContentTv = findViewById(R.id.greetContentTv)
      watchTv = findViewById(R.id.watchTv)
      setPrivateChatData(mData)
   }

   override fun initEvents() {
      super.initEvents();
      setOnShowListener(this)
      // needSendShowNext is cleared before dismiss() because dismiss leads to onDismiss, which
      // checks it. In a live room the chat opens through an event; otherwise the main screen is
      // asked to switch to tab position 2.
      watchTv?.setOnClickListener() {
         needSendShowNext = false
         PrivateChatManager.getInstance()
               .reportAction(2, mData.uid);
         if (PushContants.ISINLIVEROOM) {
            EventManager.getInstance().sendAction("action_show_privatechat")
         } else {
            val bundle:Bundle = Bundle()
            bundle.putInt("position", 2)
            EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
         }
         dismiss();
      }
   }

   override fun show() {
      // A context that is not an Activity never shows the dialog, and neither does a finishing or
      // destroyed one.
      if (mContext is Activity) {
         val isFinishing = (mContext as Activity).isFinishing;
         val isDestroyed = (mContext as Activity).isDestroyed
         if (!isFinishing && !isDestroyed) {
            super.show();
         }
      }
   }

   override fun dismiss() {
      // A finishing Activity still dismisses, so onDismiss stops the animator and timer. Once the
      // Activity is destroyed, super.dismiss() is skipped and onDismiss does not run.
      if (mContext is Activity) {
         val isDestroyed = (mContext as Activity).isDestroyed;
         if (!isDestroyed) {
            super.dismiss()
         }
      }
   }

   override fun getWindows(window: Window?) {
      super.getWindows(window)
      window?.setGravity(Gravity.TOP)
      window?.setWindowAnimations(R.style.upAnimation);
   }

   override fun onShow(dialog: DialogInterface?) {
      // All steps share one try, so an exception from one skips those after it; a null uid is
      // reported as "0".
      try {
         val vibrator:Vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
         vibrator.vibrate(50);
         startTranslateAnim();
         countDownShowTime();
         PrivateChatManager.getInstance()
               .reportAction(1, mData.uid ?: "0");
      } catch (e: Exception) {
      }
   }

   private fun startTranslateAnim() {
      // Slides the button 20 px left and back, 200 ms each way, without end (repeatCount -1); kept
      // in a field so onDismiss can stop it.
      rotationAnimator = ObjectAnimator.ofFloat(watchTv, "translationX", 0f, -20f)
      rotationAnimator?.repeatMode = ObjectAnimator.REVERSE
      rotationAnimator?.repeatCount = -1
      rotationAnimator?.duration = 200
      rotationAnimator?.start()
   }

   override fun onDismiss(dialog: DialogInterface?) {
      super.onDismiss(dialog)
      // Clearing the field lets a later show build a new animator.
      rotationAnimator?.let {
         it.cancel()
         it.end()
         rotationAnimator = null
      }
      closeTimer()
      if (needSendShowNext) {
         EventManager.getInstance().sendActionWithBundle("action_common_show_home_next_msg_tips"
               , null)
      }
   }

   // Emits a countdown 5..0 once per second, then closes the pop
   private fun countDownShowTime() {
      // Disposing an earlier subscription first keeps two timers from running if the dialog is
      // shown again. With take(6) the values 5 to 0 arrive at 0 to 5 seconds, so the pop closes
      // about 5 seconds after it appears.
      closeTimer()
      Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(6)
            .map { v: Long -> 5 - v }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
               override fun onSubscribe(disposable: Disposable) {
                  mDisposable = disposable;
               }

               fun onTick(time:Long) {}
               override fun onError(throwable:Throwable) {}
               override fun onNext(time:Long) {
                  onTick(time)
               }
               override fun onComplete() {
                  // closeTimer is a no-op when onDismiss has already cleared the subscription, and
                  // still releases it when dismiss was skipped for a destroyed Activity.
                  dismiss()
                  closeTimer()
               }
            })
   }

   fun closeTimer() {
      if (mDisposable != null) {
         mDisposable!!.dispose()
         mDisposable = null
      }
   }

   /**
    * Replaces mData so later reports use the new uid. runCatching swallows failures, which can
    * leave the views partly filled; text views are skipped while still null. isSound "1" shows the
    * voice placeholder instead of the content.
    */
   fun setPrivateChatData(data: NoticeInfo) {
      mData = data
      kotlin.runCatching {
         ImageLoader.loadCircleImg(mContext, data.headImg, headIv)
         nickNameTv?.text = data.nickname
         if (TextUtils.equals(data.isSound, "1")) {
            greetContentTv?.text = "[语音]"
         } else {
            greetContentTv?.text = data.content
         }
      }
   }

}
