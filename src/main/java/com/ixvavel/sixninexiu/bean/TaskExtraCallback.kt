package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * What tapping an anchor task does: [type] names the action, [params] carries its arguments. An
 * empty type means "enter the room of the PK slot whose rid is params.rid".
 */
class TaskExtraCallback(
    var type: String? = null,
    var params: TaskCallbackParams? = null
) : Serializable

/** Arguments of a [TaskExtraCallback]; rid is the room the action leads to. */
class TaskCallbackParams(var rid: String? = null) : Serializable
