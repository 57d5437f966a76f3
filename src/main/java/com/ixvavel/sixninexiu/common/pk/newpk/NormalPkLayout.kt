/*
 * Hosts the normal PK entry screen: it plays a radar SVGA animation behind the current user's
 * circular avatar and routes taps on its cards, buttons and black-house icons. Team cards report
 * code 121 or 122 straight to onTeamViewClick. The two match buttons first send a random-match
 * request through NewPkHttpManager, then report 112 or 111 to onViewClick from that request's
 * callback. Black-house icons open a rules dialog, and setBlackHouseStatus decides which of those
 * icons are visible from a PkSwitch.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.util.DensityUtil3
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PkSwitch
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.BlackRuleDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.disposables.Disposable

class NormalPkLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    var onTeamViewClick : ((Int)->Unit)? = null
    var onViewClick : ((Int)->Unit)? = null

    var disposableSix:Disposable? = null
    var disposableFour:Disposable? = null

    init {
        // Inflation has to come first, because initView and initListener look up children that
        // exist only once the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_pk_normal, this)
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<ConstraintLayout>(R.id.layout_pk_four)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layout_pk_six)?.setOnClickListener(this)

        findViewById<RoundTextView>(R.id.tvRandomPk)?.setOnClickListener(this)
        findViewById<RoundTextView>(R.id.tvSinglePersonPk)?.setOnClickListener(this)

        findViewById<ImageView>(R.id.ivPkFourBlackHouse)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivPkFourBlackHouse2)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClassicRandomHouse)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBlackHouseSinglePerson)?.setOnClickListener(this)

    }

    private fun initView() {

        // On success the decoded animation is set on ivPkHeadBg and started; on error nothing
        // happens, so the view stays without the animation.
        SVGAParser.shareParser().decodeFromAssets("pk_radar_scan.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                findViewById<SVGAImageView>(R.id.ivPkHeadBg)?.setVideoItem(videoItem)
                findViewById<SVGAImageView>(R.id.ivPkHeadBg)?.startAnimation()
            }

            override fun onError() {

            }
        }, null)

        findViewById<ImageView>(R.id.ivHead)?.let {
            val user = AppGlobals.currentUser
            GlideImageLoader.loadCircleImg(context, user?.headimage120, it)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_pk_four -> {
                // Each branch drops the tap when DensityUtil3.isFastDoubleClick() returns true, so
                // a quick repeat does not run the action twice.
                if (DensityUtil3.isFastDoubleClick()) return
                onTeamViewClick?.invoke(121)
            }

            R.id.layout_pk_six -> {
                DensityUtil3.isFastDoubleClick().takeIf { it }?.let { return }
                onTeamViewClick?.invoke(122)
            }
            R.id.tvRandomPk -> {
                DensityUtil3.isFastDoubleClick().takeIf { it }?.let { return }
                // With no onViewClick set, no match request is sent at all.
                onViewClick?.let { addRandomMatch(112,it) }
            }
            R.id.tvSinglePersonPk -> {
                DensityUtil3.isFastDoubleClick().takeIf { it }?.let { return }
                onViewClick?.let { addRandomMatch(111,it) }
            }
            // All four black-house icons share one handler that shows the same rules dialog.
            R.id.ivClassicRandomHouse  , R.id.ivBlackHouseSinglePerson, R.id.ivPkFourBlackHouse, R.id.ivPkFourBlackHouse2-> {
                DensityUtil3.isFastDoubleClick().takeIf { it }?.let { return }
                context?.let {
                    val dialog = BlackRuleDialog(it, "小黑屋规则", context.getString(R.string.new_pk_black_house_dialog_rule))
                    dialog.show()
                }
            }
        }
    }

    /**
     * Passes this class, the context and the type to NewPkHttpManager; callBack gets that same
     * type only when the manager runs the trailing lambda, so tapping tvRandomPk ends with
     * onViewClick(112).
     */
    private fun addRandomMatch(type : Int,callBack: (Int)->Unit) {
        val instance = NewPkHttpManager.getInstance()
        instance.addRandomMatch(NormalPkLayout::class.java,context,type){
            callBack.invoke(type)
        }
    }


    /**
     * 设置是否被小黑屋拉黑
     */
    fun setBlackHouseStatus(pkSwitchInfo : PkSwitch){
        // A null bhouse_list leaves every icon untouched, entries of other types are ignored, and
        // a later entry for the same type overrides an earlier one.
        pkSwitchInfo.bhouse_list?.forEach {
            // 111: single person, 112: classic random, 121: four-person team, 122: six-person team
            when(it.type){
                112 -> {
                    findViewById<ImageView>(R.id.ivClassicRandomHouse)?.setVisibleOrHidden (it.status == 1)
                }
                111 -> {
                    findViewById<ImageView>(R.id.ivBlackHouseSinglePerson)?.setVisibleOrHidden (it.status == 1)
                }
                121 -> {
                    // Team icons need both status 1 and a regiment time that is present and at
                    // most 0; status 1 with time 30, or with no regiment_list_4, hides the icon.
                    findViewById<ImageView>(R.id.ivPkFourBlackHouse)?.setVisibleOrHidden (pkSwitchInfo.regiment_list_4?.time?.let { t -> t <= 0 } == true && it.status == 1)
                }
                122 -> {
                    findViewById<ImageView>(R.id.ivPkFourBlackHouse2)?.setVisibleOrHidden (pkSwitchInfo.regiment_list_6?.time?.let { t -> t <= 0 } == true && it.status == 1)
                }
            }
        }

    }

}
