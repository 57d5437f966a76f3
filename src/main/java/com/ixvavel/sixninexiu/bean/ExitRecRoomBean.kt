/*
 * Pairs BaseResultInfo with a mutable ExitRecRoomData payload, marked Serializable.
 */
package com.ixvavel.sixninexiu.bean

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import java.io.Serializable

class ExitRecRoomBean(var data: ExitRecRoomData) : BaseResultInfo(), Serializable
