/*
 * Serializable reward record with only non-null fields and separate count and count_ios values; as
 * a plain class, it compares by reference.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class RewardData(var type: String,
                 var gid: String,
                 var count: Int,
                 var count_ios: Int,
                 var name: String,
                 var unit: String,
                 var icon: String): Serializable
