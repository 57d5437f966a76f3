/*
 * A task card that inflates view_task_item and sets itself up once from XML attributes. Those
 * attributes choose the cover image, whether the count, time and button are shown, and the button
 * text. setInfo then fills in the title, description, time and count texts from a NYCatSingleTask.
 * The visibility chosen in init is never changed by setInfo.
 */
package com.ixvavel.sixninexiu.cat.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.NYCatSingleTask
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil

class NYCatTaskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_task_item, this, true)
        // Attributes are read by index within the NYCatTaskItemView styleable. The cover resource
        // is at 1, button text at 0, button shown at 2, count shown at 3 and time shown at 4. Each
        // boolean defaults to false, so each element stays hidden unless its attribute is set.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.NYCatTaskItemView)
        val coverResId = typedArray.getResourceId(1, -1)
        if (coverResId != -1) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(coverResId)
        }
        val countEnabled = typedArray.getBoolean(3, false)
        ViewVisibilityUtil.applyVisibility(findViewById<TextView>(R.id.tvCount), countEnabled)
        val timeEnabled = typedArray.getBoolean(4, false)
        ViewVisibilityUtil.applyVisibility(findViewById<TextView>(R.id.tvTime), timeEnabled)
        val btnEnabled = typedArray.getBoolean(2, false)
        ViewVisibilityUtil.applyVisibility(findViewById<Button>(R.id.btCat), btnEnabled)
        // The button text is applied only when the button is enabled and the text is non-empty;
        // otherwise the layout's own text stays.
        if (btnEnabled) {
            val text = typedArray.getString(0)
            if (!TextUtils.isEmpty(text)) {
                findViewById<Button>(R.id.btCat).text = text
            }
        }

        // Recycling comes after every attribute read, because the TypedArray cannot be used
        // afterward.
        typedArray.recycle()
        setBackgroundResource(R.drawable.ic_nycat_task_item_bg)
    }

    fun setInfo(info: NYCatSingleTask?) {
        // A null task leaves every text unchanged.
        if (info == null) return
        findViewById<TextView>(R.id.tvTitle).text = info.title ?: ""
        findViewById<TextView>(R.id.tvDesc).text = info.desc ?: ""
        findViewById<TextView>(R.id.tvTime).text =
            if (info.diff_time != null) "${info.diff_time}后可获得" else ""
        // The count line shows get_num/get_limit only when both are present. If either is null, a
        // fixed fallback label is shown instead.
        findViewById<TextView>(R.id.tvCount).text =
            if (info.get_num != null && info.get_limit != null) "每日${info.get_num}/${info.get_limit}" else "无限制"

    }

}
