/*
 * Holds one system message's text, title, link and image fields.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Only extra, send_time and custom_content accept null; height and width are strings.
 */
data class SystemMessageContentBean(
		val big_img_url: String,
		val content: String,
		val extra: String?,
		val height: String,
		val imageUrl: String,
		val img_url: String,
		val send_time: String?,
		val title: String,
		val title_show: String,
		val url: String,
		val url_content: String,
		val width: String,
		val custom_content: ZalvoTiaCustomContentBean?
)
