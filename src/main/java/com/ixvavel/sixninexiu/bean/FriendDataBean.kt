/*
 * Mutable holder for a pending count starting at zero, grouped and flat UserFriendBean lists, and
 * one anchorInfo entry.
 */
package com.ixvavel.sixninexiu.bean

class FriendDataBean {

    var pendingCount = 0

    var userList: MutableList<FriendBean>? = null

    var anthorList: MutableList<UserFriendBean>? = null

    var anchorInfo: UserFriendBean? = null

}
