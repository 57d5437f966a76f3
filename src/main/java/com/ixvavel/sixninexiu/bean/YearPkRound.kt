package com.ixvavel.sixninexiu.bean

/**
 * One round of a year ceremony arena fight. doSite 0: the user attacked; any other value: the
 * opponent did. diaoxue is the blood lost this round, shengyu what the hit side has left of its
 * xueliang (full blood). isOver 1 marks the deciding round, -1 the closing entry that carries the
 * outcome (pkResult 1: the user won).
 */
data class YearPkRound(
    var doSite: Int = 0,
    var diaoxue: Int = 0,
    var shengyu: Int = 0,
    var xueliang: Int = 1,
    var isOver: Int = 0,
    var pkResult: Int = 0
)
