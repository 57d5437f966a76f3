/*
 * Mutable, serializable holder for effect text, a background image URL and a font size that
 * defaults to 12.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class GiftEffectsTextModel : Serializable{
    var expandText : String? = ""
    /**
     * 背景图片地址
     */
    var bgUrl :String? = ""
    var font_size = 12

}
