/*
 * Pairs a nullable first_case string with a nullable mutable list of UserFriendBean entries.
 */
package com.ixvavel.sixninexiu.bean

class FriendBean {

    var first_case: String? = null
    var useres: MutableList<UserFriendBean>? = null

}
