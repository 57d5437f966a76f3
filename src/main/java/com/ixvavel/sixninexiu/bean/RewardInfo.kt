/*
 * Serializable holder of three nullable strings, compared by reference only.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class RewardInfo(var gid: String?,
                 var guess_win: String?,
                 var gift_name: String?): Serializable
