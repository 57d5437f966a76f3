/*
 * Shows a banner that slides in from the left, stays for six seconds and then hides itself, and
 * its receive button opens a game for the current room. It starts GONE. show() sizes the inner
 * layout, starts the slide and posts mRunnable. That runnable later calls goneListener and then
 * sets the view back to GONE. A tap opens the game only when roomInfo has been set and the context
 * is an Activity.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.game.GameCenterHelper
import com.ixvavel.sixninexiu.game.Version
import app.core.AppGlobals
import app.data.Analytics
import java.lang.ref.SoftReference

class NewTaskCenterLivingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created once and reused, so every show() call posts this same runnable again for 6000 ms.
     */
    val mRunnable: GoneRunnable

    var constraintlayout: ConstraintLayout? = null

    var goneListener: Function0<Unit>? = null

    var roomInfo: RoomInfo? = null

    init {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.view_new_task_center_living, this)
        constraintlayout = findViewById(R.id.constraintlayout)
        findViewById<ImageView>(R.id.receive).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    val listData = GameCenterHelper.getRoomVersionListData()
                    val defaultConfig = Version().apply {
                        gameId = "9999"
                    }
                    // indexOf compares entries with Version's own equality. When nothing matches,
                    // index is -1, the lookup throws, and the catch ends the click without sending
                    // the analytics event.
                    val index = listData.indexOf(defaultConfig)
                    val version = listData[index]
                    roomInfo?.let { info ->
                        if (context is Activity) {
                            GameCenterHelper.onClick(
                                context,
                                version,
                                info,
                                GameCenterHelper.GAME_TYPE_LIVE,
                                true
                            )
                        }
                    }
                    Analytics.onEventGlobal("999186")
                } catch (_: Exception) {
                }
            }
        })

        mRunnable = GoneRunnable(this)
    }

    fun show(isLarge: Boolean) {
        // 创建属性动画，让控件在X轴上从屏幕左侧滑入
        val slideAnimator = ObjectAnimator.ofFloat(
            this, "translationX",
            -AppGlobals.getScreenShortSide(AppGlobals.appContext).toFloat(), 0f
        )
        slideAnimator.duration = 1000
        slideAnimator.start()
        val layoutParams = constraintlayout?.layoutParams
        // Example: a 1080 px short side gives a 540 px width. The other branch uses -1, which is
        // MATCH_PARENT and fills the parent.
        if (isLarge) {
            layoutParams?.width = AppGlobals.screenShortSide / 2
        } else {
            layoutParams?.width = -1
        }
        constraintlayout?.layoutParams = layoutParams
        constraintlayout?.requestLayout()
        visibility = View.VISIBLE

        // 延迟6秒后隐藏控件
        postDelayed(mRunnable, 6000)
    }

    class GoneRunnable(taskCenterLivingView: NewTaskCenterLivingView) :
        Runnable {
        /**
         * The SoftReference keeps the posted callback from holding the view strongly. get() may
         * then return null, and in that case both steps do nothing.
         */
        private val viewRef = SoftReference(taskCenterLivingView)

        override fun run() {
            viewRef.get()?.let { view ->
                view.goneListener?.invoke()
            }

            viewRef.get()?.visibility = View.GONE
        }
    }
}
