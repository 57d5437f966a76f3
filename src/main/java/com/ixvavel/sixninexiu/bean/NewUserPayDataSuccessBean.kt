/*
 * Same nullable fields as the list item, but Serializable so Java serialization can write it.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class NewUserPayDataSuccessBean(val url:String? = null, val content:String? = null,val name:String? = null) : Serializable
