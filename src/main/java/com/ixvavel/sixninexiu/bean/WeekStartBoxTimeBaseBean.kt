package com.ixvavel.sixninexiu.bean

//我的周星 开启上限时间
data class WeekStartBoxTimeBaseBean(val code:Int, val data:WeekStartBoxTimeBean?,val message:String)
