/*
 * A reusable tile that inflates its own layout, sets a category label from an XML attribute, and
 * shows a count with an optional suffix. Both setters write the same tvNumber view, so whichever
 * runs last decides the text. setNumber writes plain text, while setSpannedNumber styles the
 * number and suffix separately.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class PersonWealthItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {

        LayoutInflater.from(context).inflate(R.layout.view_person_center_wealth_item, this)
        // getText(0) reads by index, so the category must stay the first attribute in the
        // PersonWealthItemView styleable.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PersonWealthItemView)
        val category: CharSequence? =
            typeArray.getText(0)
        val tvCategory = findViewById<TextView>(R.id.tvCategory)
        tvCategory.text = category
        // The typed array is released only after the category is read, because its values cannot
        // be used after recycle.
        typeArray.recycle()
    }

    fun setNumber(count: String?, suffix: String?,
                  showTitle: Boolean = true,
                  showFirstRecharge: Boolean = false) {
        val tvNumber = findViewById<TextView>(R.id.tvNumber)
        tvNumber?.apply {
            // A null count shows as "0" and a null suffix as nothing, so ("12", "w") gives "12w"
            // and (null, null) gives "0".
            text = "${count ?: 0}${suffix ?: ""}"
        }
    }

    fun setSpannedNumber(count: String?, suffix: String?,
                         showTitle: Boolean = true,
                         showFirstRecharge: Boolean = false) {
        val spanNum = count ?: 0
        val spanUnit = suffix ?: ""
        // The length is taken from the string form, so a null count becomes "0" with length 1.
        val numLength = "$spanNum".length
        val unitLength = if (TextUtils.isEmpty(spanUnit)) 0 else spanUnit.length
        val spannableString = SpannableStringBuilder("$spanNum").append(spanUnit)
        // getDimension returns pixels as a float, and the value is truncated for AbsoluteSizeSpan,
        // which treats an int as pixels. For "128" + "k", characters 0..3 get the large size and
        // 3..4 get bold at the small size.
        val units = context.resources.getDimension(R.dimen.ns_textsize_20).toInt()
        spannableString.setSpan(AbsoluteSizeSpan(units,),
            0,
            numLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // An empty suffix adds no unit spans, so no zero-length span is created.
        if (unitLength>0){
            spannableString.setSpan(StyleSpan(Typeface.BOLD), numLength, unitLength+numLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val unitNum = context.resources.getDimension(R.dimen.ns_textsize_12).toInt()
            spannableString.setSpan(AbsoluteSizeSpan(unitNum), numLength, unitLength+numLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val tvNumber = findViewById<TextView>(R.id.tvNumber)
        tvNumber?.apply {
           text = spannableString
        }
    }
}
