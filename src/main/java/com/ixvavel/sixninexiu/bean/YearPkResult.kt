package com.ixvavel.sixninexiu.bean

/**
 * The result of a year ceremony arena fight, played back round by round: [rounds] in fight order,
 * the last one closing the fight (isOver -1) with its outcome in pkResult.
 */
class YearPkResult(
    var rounds: MutableList<YearPkRound>? = null
)
