/*
 * Holds a guard entry's gid, name, two IconList lists and a BuyTimeList list, all nullable.
 */
package com.ixvavel.sixninexiu.bean

import java.util.ArrayList

data class GuardList(val gid:String?, val name: String?,
                     val icon_list: ArrayList<IconList>?,
                     val year_icon_list: ArrayList<IconList>?,
                     val buy_time_list: ArrayList<BuyTimeList>?)
