/*
 * Pairs a bag count with an optional list of user entries, which stays null when absent.
 */
package com.ixvavel.sixninexiu.bean

import java.util.ArrayList

data class BagIconDataBean (

    //我的礼物
     val anchorBagNum: Int,

     val userLists: ArrayList<BagUserBean>?

)
