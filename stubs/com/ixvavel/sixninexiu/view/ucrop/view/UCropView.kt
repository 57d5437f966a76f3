// Stand-in for the uCrop copy that the app keeps under view.ucrop (its source is not in the tree, and
// Maven Central's com.yalantis:ucrop has another API): only the members the app calls.
package com.ixvavel.sixninexiu.view.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The crop area: the [GestureCropImageView] with the [OverlayView] over it, both filling this
 * view. The overlay's frame is the image's crop bounds, and the image's aspect ratio shapes the
 * frame.
 */
class UCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val cropImageView: GestureCropImageView = GestureCropImageView(context)
    val overlayView: OverlayView = OverlayView(context)

    init {
        addView(cropImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        overlayView.onCropRectChanged = { rect -> cropImageView.setCropRect(rect) }
        cropImageView.onAspectRatioChanged = { ratio -> overlayView.setTargetAspectRatio(ratio) }
    }

    override fun shouldDelayChildPressedState(): Boolean = false
}
