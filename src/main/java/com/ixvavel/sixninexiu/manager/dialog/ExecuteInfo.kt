/*
 * Serializable pair of an activity id and an integer style.
 */
package com.ixvavel.sixninexiu.manager.dialog

import java.io.Serializable

data class ExecuteInfo(val activityId: String, val style: Int) : Serializable
