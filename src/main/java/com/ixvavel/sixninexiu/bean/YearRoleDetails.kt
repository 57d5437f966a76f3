package com.ixvavel.sixninexiu.bean

/**
 * The user's role of the year ceremony game, with the arena opponent it meets next.
 */
data class YearRoleDetails(
    var monster: YearGameMonster? = null
)
