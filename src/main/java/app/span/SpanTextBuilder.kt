package app.span

import android.text.style.ImageSpan

/**
 * Constraint`s operator of span string
 */
interface SpanTextBuilder {

    /**
     * 给富文本添加文字
     * @param text 需要添加的文字
     * @param method 设置文字的样式，默认可以不设置
     */
    fun addText(text: CharSequence?, method: (SpanStyle.() -> Unit)? = null)

    /**给富文本添加图片
     * @param image [ImageSpan] = ImageSpan(resouce, DynamicDrawableSpan.ALIGN_BOTTOM)
     */
    fun addImage(image: ImageSpan)
}
