/*
 * Shows an introduction screen for recording a voice signature. When data is initialised, it
 * fetches the introduction text from a config endpoint and fills two text views with it. If the
 * request fails, or the response has no data, the built-in title and desc strings are shown
 * instead. The back button finishes the screen, and the screen is opened only through the
 * companion helper, from an AudioSignActivity.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AudioSignIntroduceBaseBean
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton

import app.net2.HttpClient
import app.net2.JsonResponseHandler

class AudioSignPromptActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.fragment_audio_sign_prompt)
    }

    // Fallback texts shown when the introduce config cannot be loaded
    val title = "想要获取更多曝光，现在通过语音\n签名来展示你娓娓动听的声音吧"
    val desc = "一、首先在录制时可以选择系统里的某一段歌词作为你展现声音的示范文案，当然也可以进行自由发挥\n" +
            "二、录制时长最好控制在5s-60s内，时间太短或太长都可能会影响你的录制体验\n" +
            "三、录制完成后，点击试听，如符合你对于声音的标准即可发布\n" +
            "四、发布后语音会进入到审核状态，请耐心等待，通过后就会展示在个人主页了哦~"

    override fun initEvents() {
        super.initEvents()
        findViewById<RippleImageButton>(R.id.audio_sign_prompt_back_iv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }


    override fun initDatas() {
        super.initDatas()
        // The request passes null as its second argument, and the handler parses the reply into
        // AudioSignIntroduceBaseBean before either callback runs.
        HttpClient.getInstance().get4("https://api.example-live.example/liaoliao/config/introduce",null,object : JsonResponseHandler<AudioSignIntroduceBaseBean>(){
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // The callback can arrive after the user has left the screen, so it returns early
                // rather than updating views of a finishing activity.
                if (this@AudioSignPromptActivity.isFinishing) return

                findViewById<TextView>(R.id.audio_sign_prompt_tv1).text = title
                findViewById<TextView>(R.id.audio_sign_prompt_tv2).text = desc

            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AudioSignIntroduceBaseBean?) {
                if (this@AudioSignPromptActivity.isFinishing) return

                // When data is present, each missing field becomes an empty string rather than the
                // fallback text, so a reply with a null slave_title shows a blank title.
                if (response?.data != null){
                    findViewById<TextView>(R.id.audio_sign_prompt_tv1).text = response.data.slave_title ?: ""

                    findViewById<TextView>(R.id.audio_sign_prompt_tv2).text = response.data.desc ?: ""
                }else{
                    findViewById<TextView>(R.id.audio_sign_prompt_tv1).text = title
                    findViewById<TextView>(R.id.audio_sign_prompt_tv2).text = desc
                }

            }

        })
    }

    companion object{
        /**
         * A null caller is ignored silently, so nothing is launched.
         */
        fun startActivity(activity: AudioSignActivity?){
            if (null == activity)return
            activity.startActivity(Intent(activity,AudioSignPromptActivity::class.java))
        }
    }
}
