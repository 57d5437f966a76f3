/*
 * Serializable holder of one name and four integers; because it is a plain class, instances
 * compare by reference.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class MorningDewDataInfo(
    val gid: Int,
    val name: String,
    val have: Int,
    val second: Int,
    val is_autoincr: Int
) : Serializable
