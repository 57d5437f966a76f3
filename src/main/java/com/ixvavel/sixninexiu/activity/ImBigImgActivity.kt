/*
 * Shows one image full screen. startActivity puts the path under the "bigImg" extra, and
 * setContentView reads it back to load it into imageview through GlideImageLoader.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import app.util.StatusBarUtil
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.activity_im_big_image.*

/**
 * im 打开大图
 */
class ImBigImgActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Activity, path: String?) {
            val intent = Intent(context, ImBigImgActivity::class.java)
            intent.putExtra("bigImg", path)
            context.startActivity(intent)
        }
    }

    val type by lazy { intent.getIntExtra("type", 0) }
    override fun setContentView() {
        setContentView(R.layout.activity_im_big_image)
        StatusBarUtil.setStatusBar(this, null)
        GlideImageLoader.loadImageView(this, intent.getStringExtra("bigImg"), imageview)
        // A tap on the image or on cons_big_img finishes the activity, so both areas dismiss the
        // preview.
        imageview.setOnClickListener { finish() }
        cons_big_img.setOnClickListener { finish() }
    }
}
