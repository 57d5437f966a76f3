/*
 * Extends BaseResultInfo with a list of FairyRoomUserBean entries, possibly null.
 */
package com.ixvavel.sixninexiu.bean

class FairyRoomUserListBaseBean(val data:List<FairyRoomUserBean>?):BaseResultInfo()
