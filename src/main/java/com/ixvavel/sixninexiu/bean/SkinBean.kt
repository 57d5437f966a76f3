/*
 * Serializable holder exposing one optional SkinConfigBean as skinConfig, which may be null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SkinBean(val skinConfig: SkinConfigBean?) : Serializable
