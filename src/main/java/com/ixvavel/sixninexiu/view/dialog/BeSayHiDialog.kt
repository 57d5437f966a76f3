/*
 * Shows an activity styled as a top-anchored pop-up saying someone said hi, built from a JSON
 * payload that the companion's startActivity passes as the "sayHiJson" extra. initDatas parses
 * that payload into sayHiData and fills in the name. initViews wires the close, tap-to-dismiss and
 * reply controls, schedules a ten-second auto-close and starts an SVGA animation whose image slot
 * is filled with the sender's head image. Replying opens a one-to-one conversation with the sender
 * and finishes this screen, and every close path checks isFinishing first.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.activity.ConversationActivity
import com.ixvavel.sixninexiu.bean.BeSayHiBean
import com.ixvavel.sixninexiu.databinding.DialogBeSayHiBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import app.data.Analytics
import app.util.GsonUtils as JsonUtils
import app.util.GlideImageLoader
import n.f0.a.m.chat.IntentExtraKeys
import com.bumptech.glide.request.target.CustomTarget
import com.opensource.svgaplayer.SVGADynamicEntity

class BeSayHiDialog : BaseActivity() {

    /**
     * Inflated on first access, which also makes its root the content view; later accesses reuse
     * the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogBeSayHiBinding.inflate(layoutInflater)
            .apply {
                setContentView(root)
                // data-binding layouts follow this activity's lifecycle
                val viewBinding: ViewBinding = this
                if (viewBinding is ViewDataBinding) {
                    viewBinding.setLifecycleOwner(this@BeSayHiDialog)
                }
            }
    }
    var sayHiData: BeSayHiBean? = null
    var sayHiJson: String? = null

    companion object {
        /**
         * Callers pass the raw JSON and parsing happens later in initDatas, so a bad string still
         * opens the screen, only without data.
         */
        fun startActivity(context: Context, sayHiJson: String?) {
            val intent = Intent(context, BeSayHiDialog::class.java).apply {
                putExtra("sayHiJson", sayHiJson)
            }
            context.startActivity(intent)
        }
    }

    private fun startSvga() {
        SVGAParser.shareParser().decodeFromAssets("be_say_hi.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {

            }

            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {

                // The same dynamicItem goes to the player right away, and the head image is
                // attached to it only when Glide finishes; if headimage is null the animation
                // plays without it.
                val dynamicItem = SVGADynamicEntity()
                sayHiData?.headimage?.let {
                    GlideImageLoader.loadBitmap(this@BeSayHiDialog, it, object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            dynamicItem.setDynamicImage(resource, "img_17")
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
                }
                binding.mSvgaImage.setVideoItem(svgaVideoEntity, dynamicItem)
                binding.mSvgaImage.startAnimation()
            }
        }, null)
    }

    override fun setContentView() {
        setContentView(R.layout.dialog_be_say_hi)
    }

    override fun initViews() {
        window?.setGravity(Gravity.TOP)
        binding.contentView.setOnClickListener {
            // Guards against calling finish a second time when another close path has already run.
            if (!isFinishing) {
                finish()
            }
        }
        // no-op listener: bgView consumes its own clicks
        binding.bgView.setOnClickListener { }
        // closes itself after 10 seconds
        binding.close.postDelayed({
            if (!isFinishing) {
                finish()
            }
        }, 10000)
        binding.close.setOnClickListener {
            if (!isFinishing) {
                finish()
            }
        }
        binding.reply.setOnClickListener {
            Analytics.onEventGlobal("999266")
            // If sayHiData is null, the chat is built with a null id and name, and the reply still
            // navigates.
            val mChatInfo = ChatInfo().apply {
                type = V2TIMConversation.V2TIM_C2C
                id = sayHiData?.uid
                chatName = sayHiData?.nickname
            }

            val intent = Intent(this, ConversationActivity::class.java).apply {
                putExtra(IntentExtraKeys.chatInfoKey(), mChatInfo)
                putExtra(IntentExtraKeys.chatModeKey(), 0)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // startActivity runs before finish, so the conversation is launched while this screen
            // is still alive.
            if (!isFinishing) {
                startActivity(intent)
                finish()
            }
        }

        startSvga()
    }

    override fun initDatas() {
        super.initDatas()
        // Reads the extra set by startActivity; it is null if the screen was launched without it.
        sayHiJson = intent.getStringExtra("sayHiJson")
        try {
            sayHiData = JsonUtils.fromJson(sayHiJson, BeSayHiBean::class.java)
            binding.nameView.text = sayHiData?.nickname
        } catch (e: Exception) {
            // malformed JSON leaves the dialog without data
        }
    }
}
