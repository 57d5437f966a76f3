/*
 * Holds replynum only; not a data class, so equals compares identity.
 */
package com.ixvavel.sixninexiu.bean

class NumInfoBean(val replynum : Int) {
}
