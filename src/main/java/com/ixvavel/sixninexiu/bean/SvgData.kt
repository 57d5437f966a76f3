/*
 * Pairs an animation URL with optional lists of text and image placeholders.
 */
package com.ixvavel.sixninexiu.bean

data class SvgData(val cartoon_url:String, val text_placeholder:List<SvgUpdateTextModel>?,val img_placeholder:List<SvgUpdateModel>?)
