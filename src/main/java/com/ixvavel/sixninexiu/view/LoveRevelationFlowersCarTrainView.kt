/*
 * Fills one carriage of the flower-car train with the anchor's avatar and name, plus the avatar of
 * the first knight when there is one. LoveRevelationFlowersCarView uses it for list entries 3
 * through 9. A null data object leaves every child as it was.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LoveRevelationFlowersCar

class LoveRevelationFlowersCarTrainView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(mContext, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(mContext).inflate(R.layout.view_love_revelation_flowers_car_train, this)
    }

    fun setData(loveRevelationFlowersCar: LoveRevelationFlowersCar?) {
        if (loveRevelationFlowersCar != null) {
            // Only knight 0 is used. A null or empty list skips the user avatar load, while a null
            // first entry passes a null URL to the loader.
            loveRevelationFlowersCar.knight?.let {
                if (it.isNotEmpty()) {
                    GlideImageLoader.loadNormalPic(
                        mContext, it[0]?.run { userHead }, findViewById<CircleImageFrameView>(R.id.userhead)
                    )
                }
            }
            GlideImageLoader.loadNormalPic(
                mContext, loveRevelationFlowersCar.anchorHead, findViewById<CircleImageFrameView>(R.id.anchorHead)
            )
            findViewById<TextView>(R.id.anchorheadName).text = loveRevelationFlowersCar.anchorName
        }
    }
}
