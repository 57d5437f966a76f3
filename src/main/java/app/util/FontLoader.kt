/*
 * Lazily creates one Typeface from a bundled font asset and keeps it for the process. loadTypeface
 * must run before getTypeface returns anything but null.
 */
package app.util

import android.content.res.AssetManager
import android.graphics.Typeface

object FontLoader {

    private var typeface: Typeface? = null

    fun getTypeface(): Typeface? {
        return typeface
    }

    fun loadTypeface(assets: AssetManager) {
        // Once a typeface is held, later calls do nothing, so the asset is read only once.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, "fonts/DIN_Alternate_Bold.ttf")
        }
    }

}
