/*
 * Builds a person-center menu row by inflating view_person_center_item into this ConstraintLayout,
 * then filling its icon and title from XML attributes in the constructor. After that, the setters
 * change the same child views by id: the icon by resource id or string through GlideImageLoader,
 * the title text, a reminder dot and a time-over label. Each setter looks up its child with
 * findViewById on every call, so the inflate in init has to run before any of them.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

@SuppressLint("Recycle")
class PersonCenterItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init; the setImg overloads load only when it is non-null, which holds for every
     * constructed instance.
     */
    private var mContext: Context? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_person_center_item, this)
        mContext = context
        //获取自定义属性值
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PersonCenterItemView)
        val text = obtainStyledAttributes.getText(R.styleable.PersonCenterItemView_person_center_item_view_text)
        // -1 marks an absent image attribute; in that case the icon from the layout is kept as it
        // is.
        val imagerId = obtainStyledAttributes.getResourceId(R.styleable.PersonCenterItemView_person_center_item_view_img, -1)
        val imagerVisible = obtainStyledAttributes.getBoolean(R.styleable.PersonCenterItemView_person_center_item_view_img_show, true)
        val indicatorVisible = obtainStyledAttributes.getBoolean(R.styleable.PersonCenterItemView_person_center_item_view_indicator_show, true)

        val ivIcon = findViewById<ImageView>(R.id.ivIcon)
        if (imagerId != -1) ivIcon.setImageResource(imagerId)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // getText gives null when the attribute is missing, and the title from the layout then
        // stays untouched.
        text?.let {
            tvTitle.text = it
        }


        obtainStyledAttributes.recycle()
    }


    fun setDotVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.ivRemindDot)?.apply {
            setVisibleOrHidden(this, visible)
        }
    }


    fun setImg(srcId: Int) {
        mContext?.let { GlideImageLoader.loadResIdCache(it, srcId, findViewById(R.id.ivIcon)) }
    }

    fun setImg(srcId: String) {
        mContext?.let { GlideImageLoader.loadImageView(it, srcId, findViewById(R.id.ivIcon)) }
    }

    fun setOnclickItem(click: () -> Unit) {
        setOnClickListener { click.invoke() }
    }

    /**
     * Shows or hides the label, then always sets its text; calling with only visible resets the
     * text to the empty default.
     */
    fun setTimeOver(visible: Boolean, overContent: String = "") {
        findViewById<RoundTextView>(R.id.tvRemindTimeOver)?.apply {
            setVisibleOrHidden(this, visible)
        }
        findViewById<RoundTextView>(R.id.tvRemindTimeOver)?.apply {
               text = overContent
        }

    }

    fun setTitleText(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

}
