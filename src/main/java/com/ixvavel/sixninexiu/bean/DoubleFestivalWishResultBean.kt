package com.ixvavel.sixninexiu.bean

/**
 * The double-festival wish state of the user (双节-祝愿).
 */
data class DoubleFestivalWishResultBean(
    var data: DoubleFestivalWishBean? = null
) : BaseResultInfo()
