/*
 * Carries a user's nickname and head image, either of which may be null.
 */
package com.ixvavel.sixninexiu.bean

class FairyRoomUserBean(val nickname:String?,val headimage:String?)
