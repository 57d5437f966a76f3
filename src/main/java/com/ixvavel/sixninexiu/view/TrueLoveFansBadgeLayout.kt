package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixvavel.sixninexiu.databinding.TrueLoveFansBadgeLayoutBinding

/**
 * The true-love fans badge: badge image for the love level, the level number on it and the
 * badge title beside it.
 */
class TrueLoveFansBadgeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TrueLoveFansBadgeLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows level [loveLevel] with its badge image [badgeRes] (0 keeps the image) and [title]. */
    fun setTrueLoveFansBadgeData(loveLevel: Int, title: String?, badgeRes: Int) {
        if (badgeRes != 0) binding.ivRealLoveBadge.setImageResource(badgeRes)
        binding.tvRealLoveLevelNum.text = loveLevel.toString()
        binding.tvRealLoveTitle.text = title ?: ""
    }
}
