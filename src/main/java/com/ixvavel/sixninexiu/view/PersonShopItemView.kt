/*
 * A person-center shop entry inflated from view_person_center_shop_item: the constructor sets its
 * name and top image from XML attributes. Afterwards, setText replaces the name, setDotVisible
 * toggles the reminder dot through setVisibleOrHidden, and setOnclickItem runs a callback when the
 * row is clicked.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class PersonShopItemView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_person_center_shop_item, this)

        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PersonShopItemView)

        val text = obtainStyledAttributes.getText(R.styleable.PersonShopItemView_person_shop_center_item_view_text)
        // -1 is the fallback for a missing attribute, in which case the top image from the layout
        // stays.
        val resIdLeft = obtainStyledAttributes.getResourceId(R.styleable.PersonShopItemView_person_shop_center_item_view_left_img, -1)

        if (resIdLeft != -1) findViewById<ImageView>(R.id.ivTop).setImageResource(resIdLeft)
        val tvName = findViewById<TextView>(R.id.tvName)
        // Null text from a missing attribute clears the name.
        tvName.text = text
        obtainStyledAttributes.recycle()
    }

    fun setDotVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.ivRemindDot)?.apply {
            setVisibleOrHidden(this, visible)
        }
    }

    fun setOnclickItem(click: () -> Unit) {
        setOnClickListener { click.invoke() }
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.tvName)?.text = text
    }

}
