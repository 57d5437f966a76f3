/*
 * Adds uid, username and game URL strings, each defaulting to empty, onto BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

class GameExtInfo(
    val uid: String = "",
    val username: String = "",
    val gameUrl: String = ""
) : BaseResultInfo()
