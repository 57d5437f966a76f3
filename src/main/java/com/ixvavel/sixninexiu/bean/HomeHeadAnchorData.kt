/*
 * Extends BaseResultInfo with a nullable AnchorInfo list as data, and is Serializable.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class HomeHeadAnchorData(var data: List<AnchorInfo>?) : BaseResultInfo(), Serializable
