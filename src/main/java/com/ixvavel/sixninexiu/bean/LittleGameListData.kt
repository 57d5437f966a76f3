/*
 * Holds a status code, a message and a nullable list of NewGameData. It is Serializable, so it can
 * be passed as one object.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LittleGameListData(val code: Int, val data: List<NewGameData>?, val message: String): Serializable
