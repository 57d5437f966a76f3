/*
 * Serializable PK duration option; isSelect defaults to zero when omitted.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class PkItemTimeBean(val time: Int, var isSelect: Int = 0) : Serializable
