/*
 * Inflates a share item with an icon and a caption, and fills both from XML attributes. It then
 * posts a ShareIconResizer so the icon is resized once the layout params exist. setContentText and
 * setShareImage change the caption and icon later.
 */
package com.ixvavel.sixninexiu.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class DynamicShareItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var shareType = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_dynamic_share, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicShareItemView)
        // Sizes are read as plain integers in dp. A value of 0 means unset, and the resizer then
        // keeps the layout's own value.
        val heightDp = typedArray.getInt(R.styleable.DynamicShareItemView_dsi_share_icon_height, 0)
        val widthDp =
            typedArray.getInt(
                R.styleable.DynamicShareItemView_dsi_share_icon_width,
                0
            )
        // -1 marks a missing icon, so the layout's own image is kept.
        val imageRes =
            typedArray.getResourceId(R.styleable.DynamicShareItemView_dsi_share_icon, -1)
        val text = typedArray.getString(R.styleable.DynamicShareItemView_dsi_share_text)
        typedArray.recycle()

        //设置显示内容
        if (imageRes != -1) findViewById<ImageView>(R.id.shareIv).setImageResource(imageRes)
        if (text != null) findViewById<TextView>(R.id.shareTv).apply {
            this.text = text
        }

        //调整一下icon宽高
        post(ShareIconResizer(this, context, heightDp, widthDp))
    }

    fun setContentText(content: String) {
        findViewById<TextView>(R.id.shareTv).text = content
    }

    fun setShareImage(res: Int) {
        findViewById<ImageView>(R.id.shareIv)?.setImageResource(res)
    }
}
