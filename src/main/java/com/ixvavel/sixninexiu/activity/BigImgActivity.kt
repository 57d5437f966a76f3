/*
 * Shows one image full screen. The image path or URL comes from the "bigImg" extra and is loaded
 * through GlideImageLoader, with the status bar made translucent over the image. Tapping the image
 * or its background closes the screen.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.getScreenWidth

import app.util.GlideImageLoader
import app.util.StatusBarUtil as StatusBarHelper

class BigImgActivity:BaseActivity(){
    override fun setContentView() {
        setContentView(R.layout.activity_big_image)
        // Only type 1 stretches the image to the screen width; any other value keeps the layout's
        // width. The lazy type reads the intent on first use here, even though it is declared
        // further down.
        if (type==1) findViewById<ImageView>(R.id.imageview).layoutParams.width =getScreenWidth(this)
        StatusBarHelper.setTranslucentForImage(this, null)
        GlideImageLoader.loadImageView(this,intent.getStringExtra("bigImg"), findViewById<ImageView>(R.id.imageview))

        findViewById<ImageView>(R.id.imageview).setOnClickListener {
            finish()
        }
        findViewById<ConstraintLayout>(R.id.cons_big_img).setOnClickListener {
            finish()
        }
    }
    val type: Int by lazy { intent.getIntExtra("type", 0) }
    companion object {
        /**
         * The path is stored as given, even when null, and i becomes the "type" extra that
         * controls width stretching.
         */
        fun startActivity(context: Activity, path: String?,i:Int) {
            val intent = Intent(context, BigImgActivity::class.java)
            intent.putExtra("bigImg", path)
            intent.putExtra("type", i)
            context.startActivity(intent)
        }
    }
}
