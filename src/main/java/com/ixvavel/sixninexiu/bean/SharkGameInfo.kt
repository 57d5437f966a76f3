/*
 * Mutable, Java-serializable pair of nullable shake_url and quit_url strings, compared by
 * identity.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class SharkGameInfo(var shake_url: String?, var quit_url: String?) : Serializable
