package com.ixvavel.sixninexiu.bean

/**
 * The user's privacy settings (friend request group at index 0, greeting group at index 1).
 */
class PrivateSetBean : BaseResultInfo() {

    var data: List<SetGroup>? = null

    /**
     * A settings group: its title and options.
     */
    class SetGroup {
        var title: String? = null
        var data: List<SetOption>? = null
    }

    /**
     * An option: its index, key, shown name and value (1 = on).
     */
    class SetOption {
        var index: Int = 0
        var option: String? = null
        var optioname: String? = null
        var value: Int = 0
    }
}
