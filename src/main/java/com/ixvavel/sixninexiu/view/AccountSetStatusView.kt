/*
 * Shows an account result panel with a success or error icon, status and info text, and a confirm
 * button that can also fire by itself after a countdown. setStatus fills the views, stores the
 * callback and may start the countdown, which is one Runnable reposted every second. A button tap
 * or the end of the countdown runs the callback, and detaching from the window cancels any pending
 * tick.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class AccountSetStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : ConstraintLayout(context, attrs, defStyleAttr){
    /**
     * Lazy, so the width is first read inside the posted sizing block.
     */
    private val screenWidth by lazy { context.resources.displayMetrics.widthPixels }
    private var userConfirm:(()->Unit)?=null
    /**
     * Starting from 3, the callback runs on the third tick, about 3000 ms after setStatus.
     */
    var time = 3
    private val runnable = Runnable {
        time--
        if(time == 0){
            //确定
            doNextAction()
        }else{
            postRunnableSelf()
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_account_set_status,this)
        // Posted so the child views already have layout params when they are resized.
        post {
            view.findViewById<ImageView>(R.id.ivTop).apply {
                val params = this.layoutParams
                // For a 1080 px wide screen the banner is 1080 x 478 (1080 * 0.443 = 478.44,
                // truncated).
                params.width = screenWidth
                //436 : 193
                params.height = (screenWidth * 0.443).toInt()
                this.layoutParams = params
            }
            view.findViewById<ImageView>(R.id.ivStatus).apply {
                val params = this.layoutParams as? ViewGroup.MarginLayoutParams
                // The margin is 259 px at a width of 1080; it is set only when the params are
                // margin params.
                params?.topMargin = (screenWidth * 0.24).toInt()
                this.layoutParams = params
            }
        }
        view.findViewById<TextView>(R.id.btConfirm).setOnClickListener {
            // Removes the pending tick so the countdown cannot run the callback a second time.
            removeCallbacks(runnable)
            userConfirm?.invoke()
        }
    }

    private fun doNextAction(){
        removeCallbacks(runnable)
        userConfirm?.invoke()
    }
    
    private fun postRunnableSelf(){
        postDelayed(runnable,1000)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }

    fun setStatus(isSuc:Boolean,status:String?,confirm:String,info:String?=null,selfFinish:Boolean = true,userConfirm:(()->Unit)?=null){
        if(isSuc){
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_account_status_suc)
        }else{
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_account_status_err)
        }
        findViewById<TextView>(R.id.tvStatus).text = status
        findViewById<TextView>(R.id.tvInfo).text = info
        findViewById<TextView>(R.id.btConfirm).text = confirm
        this.userConfirm = userConfirm
        if(selfFinish){
            // Resets to 3 only after an earlier countdown has run out; a count still above 0 is
            // kept.
            if(time <= 0) time = 3
            postRunnableSelf()
        }
    }
}
