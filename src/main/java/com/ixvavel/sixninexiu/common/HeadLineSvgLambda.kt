package com.ixvavel.sixninexiu.common

import com.ixvavel.sixninexiu.bean.HeadLineCommonStyle
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * HeadLineSvgLambda SVGA 解析完成后切到主线程布置并播放头条特效。
 *
 * @param style 特效样式
 * @param view 头条视图
 * @param styleInlined 内联特效样式
 * @param isSvgBg 是否是SVG背景
 */
class HeadLineSvgLambda(
    val style: HeadLineCommonStyle,
    val view: NewHeadLineView,
    val styleInlined: HeadLineCommonStyle,
    val isSvgBg: Boolean
) : Function1<SVGAVideoEntity, Unit> {
    override fun invoke(entity: SVGAVideoEntity) {
        // If mContext is null, the parsed entity is dropped and nothing is laid out or played.
        view.mContext?.runOnUiThread(HeadLineSvgRunnable(this, entity))
    }
}
