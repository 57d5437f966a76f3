/*
 * Plays the video whose path arrives in the "url" extra, loops it, and shows a close button moved
 * below the status bar. Playback is started right after the path is set and again once prepared,
 * where looping is turned on; onStop stops it when the screen is hidden.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.StatusBarUtil
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.activity_play_layout.*

class PlayActivity : BaseActivity() {

    override fun onStop() {
        super.onStop()
        teensVideoView.stopPlayback()
    }
    override fun setContentView() {
        setContentView(R.layout.activity_play_layout)
        // Without the startActivity helper the extra may be absent and getStringExtra returns
        // null.
        teensVideoView.setVideoPath(intent.getStringExtra("url"))
        teensVideoView.start()
        teensVideoView.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true
        }
        iv_mblive_close.setOnClickListener {
            finish()
        }
        // The cast requires iv_mblive_close to sit directly inside a ConstraintLayout.
        val params = iv_mblive_close.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(this)
        iv_mblive_close.layoutParams = params
    }

    companion object{
        fun startActivity(context: Context,url:String){
            val intent = Intent(context,PlayActivity::class.java)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }
}
