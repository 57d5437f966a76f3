/*
 * Carries a dress-up's remaining seconds, a mutable 0/1 start flag and two nullable image links,
 * and is serializable with java.io.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class FoolFestivalDressUpBean(
    /**
     * 装扮生效剩余时间秒
     */
    val last_time: Int = 0,
    /**
     * 0表示未开始结束，1表示开始
     */
    var flag: Int = 0,
    /**
     * 装扮上的图片链接
     */
    val dress_up_url_up: String?,
    /**
     * 装扮下的图片链接
     */
    val dress_up_url_down: String?
) : Serializable
