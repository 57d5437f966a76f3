/*
 * A banner that inflates its own layout once. On each show it loads the user and anchor avatars,
 * renders desc as HTML, slides in from the left over one second and becomes visible. After
 * delayTime seconds the posted runnable hides it again and calls goneBack.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.util.GlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserAffectionBean

class LiveRoomAffectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var runnable: Runnable = Runnable {
        this.visibility = View.GONE
        goneBack?.invoke()
    }

    var goneBack: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mb_item_affection_layout, this)
    }

    fun show(dataBean: UserAffectionBean) {
        GlideImageLoader.loadNormalImg(context, dataBean.userHead, findViewById<RoundedImageView>(R.id.userLeftHead))

        GlideImageLoader.loadNormalImg(context, dataBean.anchorHead, findViewById<RoundedImageView>(R.id.userRightHead))

        // An empty desc keeps whatever text was shown before.
        if (!TextUtils.isEmpty(dataBean.desc)) {
            val htmlContent = Html.fromHtml(dataBean.desc, null, null)
            findViewById<TextView>(R.id.userAffectionContent).setText(htmlContent)
        }

        // Starts one screen short side to the left of its resting place.
        ObjectAnimator.ofFloat(this, "translationX", -AppGlobals.getScreenShortSide(AppGlobals.appContext).toFloat(), 0f)
                .apply {
                    duration = 1000
                    start()
                }

        this.visibility = View.VISIBLE

        // delayTime is in seconds, e.g. 3 posts the hide 3000 ms later; an earlier pending hide is
        // not removed.
        postDelayed(runnable, dataBean.delayTime * 1000L)
    }
}
