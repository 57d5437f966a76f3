/*
 * Holds one record entry as an immutable value; being Serializable, the whole object, including
 * its PkUid list, can be written with Java serialization.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * That serialization works only if the list and each PkUid element are serializable too.
 */
data class RecordData(val anchoraward: String,
                      val during: String,
                      val id: String,
                      val length: Int,
                      val pkid: String,
                      val pkresult: String,
                      val pktime: String,
                      val pkuid: List<PkUid>,
                      val redpack: String,
                      val starttime: String,
                      val status: String,
                      val totalprice: String,
                      val type: String,
                      val uid: String,
                      val useraward: String
) : Serializable
