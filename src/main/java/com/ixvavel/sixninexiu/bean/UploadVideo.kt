/*
 * Immutable record of a file's name, type, size and modification fields; the strings may be null,
 * while size and lastModified always hold a Long.
 */
package com.ixvavel.sixninexiu.bean

data class UploadVideo(
        val lastModifiedDate: String?,
        val lastModified: Long,
        val name: String?,
        val type: String?,
        val size: Long,
        val webkitRelativePath: String?
)
