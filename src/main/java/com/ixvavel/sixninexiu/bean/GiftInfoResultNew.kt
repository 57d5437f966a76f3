/*
 * Parses a JSON string with Gson into a result that holds a code, an optional message and optional
 * gift data.
 */
package com.ixvavel.sixninexiu.bean

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

data class GiftInfoResultNew(
	val code: Int,
	val message: String? = null,
	val data: GiftInfoData? = null
) {

	companion object {

		fun objectFromData(jsonData: String): GiftInfoResultNew? {
			val gson = GsonBuilder().create()
			var girn: GiftInfoResultNew? = null
			try {
				// Malformed JSON is caught here, so the method returns null instead of throwing.
				girn = gson.fromJson(jsonData, GiftInfoResultNew::class.java)
			} catch (e: JsonSyntaxException) {
			}

			return girn
		}

	}

}
