/*
 * Groups four optional text fields, an integer limit and a list of AnchorEmojiListBean entries in
 * one immutable value.
 */
package com.ixvavel.sixninexiu.bean

data class AnchorEmojiDataBean(
                                val faceText: String?,
		                        val desc: String?,
		                        val ask: String?,
		                        val explain: String?,
                                val limit: Int,
		                        val list: List<AnchorEmojiListBean>
)
