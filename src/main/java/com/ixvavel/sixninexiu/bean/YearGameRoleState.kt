/*
 * Wraps one hero code; 0 means no hero, 1 to 4 name roles.
 */
package com.ixvavel.sixninexiu.bean

data class YearGameRoleState(
    val hero: Int//0 没有英雄;1:麦霸,2:小手,3:戏精,4赤兔
)
