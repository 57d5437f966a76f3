/*
 * Not a data class, so equals compares identity; every property has a default, which allows a
 * no-argument construction.
 */
package com.ixvavel.sixninexiu.cat.bean

class NSGetMiaoResponse( var miao_id: String? = null, var miao_name: String?= null, var cover_url: String?= null, var count:Int=0)
