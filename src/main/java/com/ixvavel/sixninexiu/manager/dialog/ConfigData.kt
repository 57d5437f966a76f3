/*
 * Serializable pair of a popup message list, empty by default, and an optional popup
 * configuration.
 */
package com.ixvavel.sixninexiu.manager.dialog

import java.io.Serializable
import java.util.ArrayList

data class ConfigData(val tanList: List<PushMessageModel> = ArrayList(),
                      val tanConf: PopupConfig?) : Serializable
