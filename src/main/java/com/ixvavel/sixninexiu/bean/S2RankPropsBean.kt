/*
 * Holds an immutable, serializable pair of a folder name and a network URL.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class S2RankPropsBean(
    // 文件夹名字（图片资源id）
    val dirName: String,
    // 网络资源url
    val url: String,

    ) : Serializable
