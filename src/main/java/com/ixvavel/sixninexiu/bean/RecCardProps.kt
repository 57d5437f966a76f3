package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Desc 充值推荐道具
 * <p>
 */
class RecCardProps (
    var background:String,
    var text:String
):Serializable
