/*
 * Pairs a required app_type with optional AppLoginData; Java serialization fails unless that
 * AppLoginData is Serializable too.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class TouristsData(
    val app_type: Int,
    val app_data: AppLoginData?
):Serializable
