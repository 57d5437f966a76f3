/*
 * Immutable value with four fields; only imgsrc may be null.
 */
package com.ixvavel.sixninexiu.bean

data class WordCombo(val num: Int, val content: String, val imgsrc: String?, val id: Int) {
}
