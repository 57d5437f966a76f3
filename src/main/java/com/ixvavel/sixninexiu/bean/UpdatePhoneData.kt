/*
 * Holds two optional tip strings; both default to null, so UpdatePhoneData() with no arguments is
 * valid.
 */
package com.ixvavel.sixninexiu.bean

data class UpdatePhoneData(val verify_tip:String?=null,val update_tip:String?=null)
