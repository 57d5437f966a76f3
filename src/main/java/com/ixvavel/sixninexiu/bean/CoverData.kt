/*
 * Holds cover entries plus upload count, permission flag and file size; the list starts empty.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class CoverData(
        val list: MutableList<CoverList> = ArrayList(),
        val uploadCount :Int,
        val iscanUpload :Int,
        val uploadFileSize :Float
): Serializable
