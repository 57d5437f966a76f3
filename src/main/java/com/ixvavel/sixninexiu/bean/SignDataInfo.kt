/*
 * Java-serializable wrapper around a single SignInfoData, which stays null when it is not
 * supplied.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SignDataInfo(var data: SignInfoData? = null) : Serializable
