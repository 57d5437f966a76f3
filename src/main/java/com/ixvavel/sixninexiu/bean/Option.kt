package com.ixvavel.sixninexiu.bean

/**
 * selected is a var included in equals and hashCode; toggling it changes set lookups.
 */
data class Option(
    val amount: Int,
    val money: Int,
    val type: String,
    //商品类型
    val itemType: Int,
    var selected: Boolean,
    var payTypeOneTip: String?,
    var payTypeTwoTip: String?,
    var isDefault: Boolean = false
) {
    /** The name the recharge dialogs use for [selected]. */
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected")
        set(value) {
            selected = value
        }
}
