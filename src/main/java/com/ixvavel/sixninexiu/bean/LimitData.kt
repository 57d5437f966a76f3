/*
 * Groups gradeTaskState, rid, roomType and signUrl as mutable fields, Serializable as one object.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class LimitData(
    var gradeTaskState : Int,
    var rid : String,
    var roomType : Int,
    var signUrl : String
): Serializable
