/*
 * Result envelope with a nullable message, an Int code and a non-null Rid payload.
 */
package com.ixvavel.sixninexiu.bean

data class TPNSRandomRoomResult(val message: String?, val code: Int,val data:Rid)
