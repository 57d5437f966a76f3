/*
 * Builds a task row from an inflated layout. XML attributes set the cover image, whether the
 * button, count and time views show, and the button label. setInfo then fills the title,
 * description, time and count text from a task object. The count visibility from XML is kept in
 * countVisible, so setInfo only reveals the count when the attribute allowed it.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NYCatSingleTask
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as TextViewVisibility

/**
 * 任务单项视图
 */
class NYCatTaskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the XML count flag for setInfo, which otherwise only ever hides the count.
     */
    private var countVisible = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_task_item, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.NYCatTaskItemView)
        // Attributes are read by position in the styleable array; -1 means no cover was given, so
        // the layout's own image stays.
        val coverResourse: Int = array.getResourceId(1, -1)
        if (coverResourse != -1) {
            val ivCover = findViewById<ImageView>(R.id.ivCover)
            ivCover.setImageResource(coverResourse)
        }

        val catVisible = array.getBoolean(2, false)
        val catBt = findViewById<RoundTextView>(R.id.btCat)
        TextViewVisibility.setVisible(catBt, catVisible)

        countVisible = array.getBoolean(3, false)
        val tvCount = findViewById<TextView>(R.id.tvCount)
        TextViewVisibility.setVisible(tvCount, countVisible)

        val timeTVisible = array.getBoolean(4, false)
        val timeTV = findViewById<TextView>(R.id.tvTime)
        TextViewVisibility.setVisible(timeTV, timeTVisible)

        // The label attribute is applied only when the button is shown, and an empty label keeps
        // the layout's default text.
        if (catVisible) {
            val btText = array.getString(0)
            if (!TextUtils.isEmpty(btText)) {
                findViewById<RoundTextView>(R.id.btCat).text = btText
            }
        }

        // Recycling must come after every attribute read, because the array can't be used
        // afterward.
        array.recycle()
    }

    fun setInfo(info: NYCatSingleTask?) {
        // A null task changes nothing on screen.
        if (info == null) return
        findViewById<TextView>(R.id.tvTitle).text = info.title ?: ""
        findViewById<TextView>(R.id.tvDesc).text = info.desc ?: ""
        // A diff_time of 5 shows "5后可获得"; a null diff_time clears the text rather than keeping the
        // old value.
        findViewById<TextView>(R.id.tvTime).text =
            if (info.diff_time != null) "${info.diff_time}后可获得" else ""
        // get_num 2 with get_limit 5 shows "每日2/5". If either value is null, the count is hidden
        // even when the attribute made it visible.
        if (info.get_num != null && info.get_limit != null) {
            findViewById<TextView>(R.id.tvCount).text = "每日${info.get_num}/${info.get_limit}"
            if (countVisible) findViewById<TextView>(R.id.tvCount).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvCount).visibility = View.GONE
        }
    }


}
