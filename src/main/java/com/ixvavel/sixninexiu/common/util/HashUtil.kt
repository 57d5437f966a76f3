package com.ixvavel.sixninexiu.common.util

import java.security.MessageDigest

/**
 * Short fixed names of texts: the lower-case MD5 hex of a string, used as the version part of
 * cached gift picture names and addresses.
 */
class HashUtil {
    companion object {
        fun encode(text: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder(digest.size * 2)
            for (b in digest) {
                sb.append(String.format("%02x", b.toInt() and 0xff))
            }
            return sb.toString()
        }
    }
}
