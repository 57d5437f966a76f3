/*
 * Holds two ints, old_user_v4 and is_come; equal when both fields match.
 */
package com.ixvavel.sixninexiu.bean

data class OldUserReturnV4Bean(val old_user_v4 : Int, val is_come : Int) {
}
