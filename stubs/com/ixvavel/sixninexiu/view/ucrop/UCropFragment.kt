// Stand-in for the uCrop copy that the app keeps under view.ucrop (its source is not in the tree, and
// Maven Central's com.yalantis:ucrop has another API): only the members the app calls.
package com.ixvavel.sixninexiu.view.ucrop

import android.graphics.Bitmap

/**
 * Settings the crop screens share.
 */
class UCropFragment {

    companion object {
        /** Format a crop is saved in unless the caller names another. */
        @JvmField
        val DEFAULT_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    }
}
