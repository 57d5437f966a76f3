/*
 * Serializable holder of one icon string; as a plain class, equality compares references.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class MedalInfo(
    val icon: String
) : Serializable
