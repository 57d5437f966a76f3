/*
 * Serializable pair of nullable, mutable id and title strings with data-class equality.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class FQListData(var id: String?, var title: String?) : Serializable
