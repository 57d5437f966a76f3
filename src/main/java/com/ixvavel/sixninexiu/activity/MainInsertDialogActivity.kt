/*
 * Shows a queue of interstitial ads one at a time in a dialog-style screen. Callers pass the ad
 * list as the "data" extra, and initViews reads it. initView renders the ad at currentShowAd, as
 * an SVGA animation when its URL mentions "svga" or otherwise as an image loaded through Glide,
 * and hides the loading group once loading ends. The overridden finish is the only way forward: it
 * re-runs initView for the next ad, and it closes the screen with result 1 only after the last ad.
 * Tapping an ad opens a room or a web page, reports the click, then calls finish.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.banner.AppPreferences as AppCnfSpHelper
import app.config.LabelConstants
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.GlideImageLoader
import app.util.StatusBarUtil
import java.net.URL

class MainInsertDialogActivity: BaseActivity(), View.OnClickListener {
    /**
     * Ads to show in order. This is null when the "data" extra is missing, and finish then treats
     * the size as 0 and closes on its first call.
     */
    private var advertDatas: ArrayList<AdvertByPositiondata>? = null

    /**
     * Index of the ad now on screen. Only finish advances it, and it is never reset.
     */
    private var currentShowAd = 0

    companion object {
        fun startActivity(context: Context, data: ArrayList<AdvertByPositiondata>) {
            val i = Intent(context, MainInsertDialogActivity::class.java)
            // The "data" key must match the one initViews reads back with getSerializableExtra.
            i.putExtra("data", data)
            context.startActivity(i)
        }

        /**
         * A caller that uses this entry receives result code 1 once the last ad is dismissed.
         */
        fun startActivityForResult(context: Activity, data: ArrayList<AdvertByPositiondata>, requestCode: Int) {
            val i = Intent(context, MainInsertDialogActivity::class.java)
            i.putExtra("data", data)
            context.startActivityForResult(i, requestCode)
        }
    }


    fun setAppTheme() {
        val preferences = AppCnfSpHelper.getInstance()
        // Only a stored value of 1 turns on the gray rendering. Any other value keeps the normal
        // colours.
        when {
            (preferences.getGrayAppModel() == 1) ->
                setGrayTheme()
        }
    }

    fun setGrayTheme() {
        if (window != null && window.decorView != null) {
            // A hardware layer drawn with the gray paint makes the whole window, including later
            // content, render through that paint.
            window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, AppNavigator.createGrayPaint())
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so the gray layer is set before the base
        // class goes on with its setup.
        setAppTheme()
        super.onCreate(savedInstanceState)
    }

    override fun setStatusBar() {
        StatusBarUtil.applyStatusBar(this)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_main_insert)
        overridePendingTransition(R.anim.act_web_open_enter, R.anim.act_web_open_exit)
    }

    override fun finish() {
        // With 3 ads, index 2 gives 3 >= 3, so the screen closes. Index 0 gives 1 < 3, so index 1
        // is shown instead. A null list counts as size 0 and closes at once.
        if (currentShowAd + 1 >= (advertDatas?.size?:0)) {
            setResult(1)
            super.finish()
            // The closing animation is set after super.finish so it applies to this exit.
            overridePendingTransition(R.anim.act_web_close_enter, R.anim.act_web_close_exit)
        } else {
            // The loading group is shown again while the next ad loads. initView also re-binds
            // every listener for the new ad.
            currentShowAd++
            findViewById<Group>(R.id.loadView).visibility = View.VISIBLE
            initView()
        }
    }

    private fun changeSize(isChange: Boolean) {
        // Below API 23 no size changes are made and the layout's own widths stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<ImageView>(R.id.imageView)?.let { imageView ->
                val params = imageView.layoutParams
                if (params != null) {
                    if (params is ConstraintLayout.LayoutParams) {
                            // Tablets always get fixed fractions. Phones are changed only when
                            // isChange is true, that is after a configuration change, so the first
                            // show uses the layout values.
                            if (DensityUtil3.isTabletDevice(this)) {
                                params.matchConstraintPercentWidth = 0.46f
                            } else {
                                if (isChange) {
                                    params.matchConstraintPercentWidth = 0.82f
                                }
                            }
                        }
                    // Setting the params back on the view requests a new layout with the changed
                    // width.
                    findViewById<ImageView>(R.id.imageView)?.layoutParams = params
                }
            }

            findViewById<SVGAImageView>(R.id.svgaView)?.let { svgaView ->
                val params = svgaView.layoutParams
                if (params != null) {
                    if (params is ConstraintLayout.LayoutParams) {
                        if (DensityUtil3.isTabletDevice(this)) {
                            params.matchConstraintPercentWidth = 0.5f
                        } else {
                            if (isChange) {
                                params.matchConstraintPercentWidth = 1f
                            }
                        }
                    }
                    findViewById<SVGAImageView>(R.id.svgaView)?.layoutParams = params
                }
            }

            findViewById<View>(R.id.viewLoc)?.let { viewLoc ->
                val params = viewLoc.layoutParams
                if (params != null) {
                    if (params is ConstraintLayout.LayoutParams) {
                        if (DensityUtil3.isTabletDevice(this)) {
                            // For example, a 1200 px wide screen gives 1200 / 2 + 100 = 700 px.
                            params.width = (getScreenWidth(this) / 2 + 100)
                        } else {
                            if (isChange) {
                                params.width = (getScreenWidth(this))
                            }
                        }
                    }
                    findViewById<View>(R.id.viewLoc)?.layoutParams = params
                }
            }
        }
    }

    override fun initViews() {
        // The cast is unchecked. A missing extra leaves advertDatas null.
        advertDatas = intent.getSerializableExtra("data") as ArrayList<AdvertByPositiondata>?

        initView()
    }

    fun initView() {
        // Passing false keeps the layout widths on phones and resizes only on tablets.
        changeSize(false)

        DensityUtil3.hideKeyboardFromActivity(baseContext)

        findViewById<Group>(R.id.loadView).visibility = View.VISIBLE

        // The "1" and "2" cases give the container an empty listener, which takes the tap so
        // touching outside the ad does nothing. With "1" the close button is also hidden, so only
        // a tap on the ad moves on. Any other value, null included, lets a tap outside the ad
        // dismiss it.
        var ad_content_visibility = advertDatas?.get(currentShowAd)?.ad_mutual_logic
        when(ad_content_visibility) {
            "1" -> {
                findViewById<ConstraintLayout>(R.id.content_container).setOnClickListener {}
                findViewById<ImageView>(R.id.main_dialog_close_iv).visibility = View.GONE
            }
            "2" -> {
                findViewById<ConstraintLayout>(R.id.content_container).setOnClickListener {}
                findViewById<ImageView>(R.id.main_dialog_close_iv).visibility = View.VISIBLE
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.content_container).setOnClickListener { finish() }
                findViewById<ImageView>(R.id.main_dialog_close_iv).visibility = View.VISIBLE
            }
        }


        // The close button goes through the overridden finish, so it advances to the next ad
        // rather than closing the screen.
        findViewById<ImageView>(R.id.main_dialog_close_iv).setOnClickListener{finish()}
        findViewById<ImageView>(R.id.imageView).setOnClickListener(this)
        findViewById<SVGAImageView>(R.id.svgaView).setOnClickListener(this)

        // Any URL that contains "svga" anywhere takes the SVGA path.
        if (advertDatas?.get(currentShowAd)?.ad_img_url?.contains("svga") == true) {
            findViewById<SVGAImageView>(R.id.svgaView).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageView).visibility = View.GONE
            loadSvga()
            // Returning here skips the Glide load. The SVGA callbacks then hide the loading group.
            return
        } else {
            findViewById<SVGAImageView>(R.id.svgaView).visibility = View.GONE
            findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
        }

        var adImg = advertDatas?.get(currentShowAd)?.ad_img_url
        // If the URL is null or empty, nothing is loaded and the loading group stays visible.
        if (!TextUtils.isEmpty(adImg)) {
            GlideImageLoader.loadImageWithListener(this, advertDatas?.get(currentShowAd)?.ad_img_url,findViewById<ImageView>(R.id.imageView), object : RequestListener<Any> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
                    findViewById<Group>(R.id.loadView).visibility = View.GONE
                    // Returning false lets Glide go on with its default handling of the target.
                    return false
                }

                override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    findViewById<Group>(R.id.loadView).visibility = View.GONE
                    return false
                }
            })
        }
    }

    fun loadSvga() {
        // new URL(it) throws MalformedURLException if the string is not a valid URL.
        val parser = SVGAParser.shareParser()
        advertDatas?.get(currentShowAd)?.ad_img_url?.let {
            parser.decodeFromURL(URL(it), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    findViewById<Group>(R.id.loadView).visibility = View.GONE
                    findViewById<SVGAImageView>(R.id.svgaView).visibility = View.VISIBLE
                    findViewById<SVGAImageView>(R.id.svgaView).setVideoItem(videoItem)
                    findViewById<SVGAImageView>(R.id.svgaView).startAnimation()
                }

                override fun onError() {
                    // On failure only the loading group is hidden. The SVGA view stays visible
                    // with no animation.
                    findViewById<Group>(R.id.loadView).visibility = View.GONE
                }
            })
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.imageView, R.id.svgaView -> {
                // Type "1" opens a room by rid and type "2" opens ad_click_url in a web page. Any
                // other type, or a missing rid or URL, opens nothing, but the click is still
                // reported and finish still runs.
                when(advertDatas?.get(currentShowAd)?.ad_click_type) {
                    "1" -> {
                        advertDatas?.get(currentShowAd)?.ad_click_rid?.let {
                            val anchorInfo = AnchorInfo()
                            anchorInfo.rid = it
                            // The room is opened with roomType and status set to 0, and enterFrom
                            // marks this interstitial as the entry point.
                            anchorInfo.roomType = 0
                            anchorInfo.status = 0
                            anchorInfo.enterFrom = LabelConstants.HOME_INTERSTITIAL
                            AppNavigator.openRoom(this, anchorInfo)
                        }
                    }
                    "2" -> {
                        advertDatas?.get(currentShowAd)?.ad_click_url?.let {
                            AdvertiseActivity.start(this, false, it)
                        }
                    }
                }

                // The report is sent for every tap on the ad, whatever the click type.
                HttpHelper.getInstance().reportAdClick(2, 2)
                // Moves to the next ad, or closes the screen after the last one.
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passing true lets phones switch to the wider fractions after rotation or another
        // configuration change.
        changeSize(true)
    }
}
