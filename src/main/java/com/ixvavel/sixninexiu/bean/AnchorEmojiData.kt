/*
 * Pairs an integer code and a message with a list of CollectionFaceBean entries.
 */
package com.ixvavel.sixninexiu.bean

data class AnchorEmojiData(
	         val code: Int,
	         val data: List<AnchorExpressionObject.CollectionFaceBean>,
	         val message: String
	)
