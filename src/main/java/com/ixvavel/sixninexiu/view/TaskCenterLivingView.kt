/*
 * A banner that starts hidden and slides in from the left when show is called. HideRunnable hides
 * it after 6000 ms, notifying goneListener first. Tapping the receive image looks up a fixed game
 * entry in the room version list. When roomInfo is set and the context is an Activity, the tap
 * opens that game through GameCenterHelper and then logs an analytics event. Any exception thrown
 * in the click handler is caught and ignored.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.AppGlobals
import app.data.Analytics
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.game.GameCenterHelper
import com.ixvavel.sixninexiu.game.Version
import java.lang.ref.SoftReference

class TaskCenterLivingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    val mRunnable: HideRunnable
    var constraintLayout: ConstraintLayout?=null

    var roomInfo:RoomInfo?=null


    init {
        isVisible = false
        LayoutInflater.from(context).inflate(R.layout.view_task_center_living, this, true)

        constraintLayout=findViewById(R.id.constraintLay)

        findViewById<ImageView>(R.id.receive).setOnClickListener {
            try {
                val versionL=GameCenterHelper.getRoomVersionListData()
                val version=Version()
                version.gameId= "9999"
                // The lookup depends on how Version defines equality. If no entry matches, indexOf
                // returns -1, the index throws, and the catch below absorbs it.
                val version2=versionL[versionL.indexOf(version)]
                roomInfo?.run {
                    if (context is Activity){
                        GameCenterHelper.onClick(context, version2, this, GameCenterHelper.GAME_TYPE_LIVE, true)
                    }

                }
                // Logged even when roomInfo is null or the context is not an Activity, but not
                // when the lookup threw.
                Analytics.onEventGlobal("999186")
            }catch (e:Exception){

            }
        }
        mRunnable = HideRunnable(this)
    }
    var goneListener:(()->Unit)?=null
    /**
     * The view animates from minus the screen's short side to 0 over 1000 ms. When isW is true,
     * the inner layout is half the screen width; otherwise it matches its parent.
     */
    fun show(isW:Boolean){
        val objectAnimator = ObjectAnimator.ofFloat(this, "translationX", -(AppGlobals.getScreenShortSide(
            AppGlobals.appContext)).toFloat(),0f)
        objectAnimator.duration=1000
        objectAnimator.start()

        val layoutParams = constraintLayout?.layoutParams

        if (isW){
            layoutParams?.width = AppGlobals.screenWidth/2
        }else{
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        constraintLayout?.layoutParams=layoutParams
        constraintLayout?.requestLayout()
        isVisible = true

        // The hide is scheduled through the field runnable, so its soft reference is the only link
        // it holds back to this view.
        postDelayed(mRunnable,6000)
    }


    /**
     * Uses a SoftReference so the delayed callback does not itself keep the view alive; if the
     * reference has been cleared, run does nothing.
     */
    class HideRunnable(view: TaskCenterLivingView): Runnable {
        private val viewRef: SoftReference<TaskCenterLivingView> = SoftReference(view)
        override fun run() {
            // The listener runs before the view is hidden.
            viewRef.get()?.goneListener?.invoke()
            viewRef.get()?.isVisible = false
        }
    }
}
