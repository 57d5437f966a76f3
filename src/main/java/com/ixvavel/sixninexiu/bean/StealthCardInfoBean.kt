/*
 * Extends BaseResultInfo with a nullable string array; data-class equality compares that array by
 * reference, not contents.
 */
package com.ixvavel.sixninexiu.bean

data class StealthCardInfoBean(
        val data: Array<String>?
) : BaseResultInfo()
