package com.ixvavel.sixninexiu.common.util

/**
 * The user cards opened from PK rankings: requests for a card are kept under this class, and a
 * tapped user reaches the card through [OnUserClickListener].
 */
class UserCardHelper {

    /** A tap on a user of a ranking; uid is the tapped user's. */
    interface OnUserClickListener {
        fun onUserClick(uid: String)
    }
}
