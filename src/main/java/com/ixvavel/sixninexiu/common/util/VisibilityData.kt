/*
 * Serializable holder of a flow card's identifiers, room, user and row position, passed along as a
 * single value.
 */
package com.ixvavel.sixninexiu.common.util

import java.io.Serializable

data class VisibilityData(
        /**
         * id 前缀
         */
        var flowcardId: String?,
        /**
         * tab组件uniqueId
         */
        var tabId: String?,
        /**
         * 房间id
         */
        var rid: String?,
        var uid: String?,
        /**
         * 第几行
         */
        var count: Int,
        var isDynamic: Int

) : Serializable
