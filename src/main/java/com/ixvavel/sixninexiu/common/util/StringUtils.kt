package com.ixvavel.sixninexiu.common.util

/**
 * Texts shown in list rows.
 */
object StringUtils {

    /** The text as shown: a missing value (null, "null" from a template) shows empty, else trimmed. */
    @JvmStatic
    fun formatText(text: String?): String {
        if (text == null || text == "null") {
            return ""
        }
        return text.trim()
    }
}
