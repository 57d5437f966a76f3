/*
 * Shows a person-center friend entry, inflated from view_person_center_friend_item, with a name
 * from XML and a count. In init, the name and count text turn color_f8f8f8 when the dark skin
 * preference is on; a later setSkinColor call overrides that color for both. setNumber sets the
 * font and text of the count, and setOnclickItem wires a callback to the whole row.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.banner.AppPreferences
import app.util.FontUtil
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class PersonFriendItemView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_person_center_friend_item, this)

        //获取自定义属性值
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PersonFriendItemView)
        // Null when the attribute is absent, and the name view then gets null text.
        val text = obtainStyledAttributes.getText(R.styleable.PersonFriendItemView_person_friend_center_name_view_text)
        if (AppPreferences.getInstance().isDarkSkin()){
            findViewById<TextView>(R.id.tvNumber).setTextColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
            findViewById<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
        }
        findViewById<TextView>(R.id.tvName).text = text

        obtainStyledAttributes.recycle()
    }


    fun setDotVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.ivRemindDot)?.apply {
            setVisibleOrHidden(this, visible)
        }
    }

    /**
     * A null count shows as "0"; the typeface is loaded again on each call and is left unchanged
     * when loadTypeface gives null.
     */
    fun setNumber(theNumber: Int?) {
        val typeface: Typeface?
        typeface = FontUtil.loadTypeface(context)
        typeface?.run {
            findViewById<TextView>(R.id.tvNumber)?.typeface = this
        }

        findViewById<TextView>(R.id.tvNumber).text = (theNumber ?: 0).toString()
    }

    fun setOnclickItem(click: () -> Unit) {
        setOnClickListener { click.invoke() }
    }

    /**
     * Both texts get the parsed color. A null or empty string, or one that Color.parseColor
     * rejects such as "abc" (it throws IllegalArgumentException), falls back to -0x1, which has
     * all ARGB bits set and so is opaque white.
     */
    fun setSkinColor(color: String?) {
       try {
           if (!TextUtils.isEmpty(color)){
               findViewById<TextView>(R.id.tvNumber).setTextColor(Color.parseColor(color))
               findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor(color))
           }else{
               findViewById<TextView>(R.id.tvNumber).setTextColor(-0x1)
               findViewById<TextView>(R.id.tvName).setTextColor(-0x1)
           }
       }catch (e: Exception){
           findViewById<TextView>(R.id.tvNumber).setTextColor(-0x1)
           findViewById<TextView>(R.id.tvName).setTextColor(-0x1)
       }

    }

}
