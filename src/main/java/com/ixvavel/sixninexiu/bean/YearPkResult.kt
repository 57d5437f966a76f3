package com.ixvavel.sixninexiu.bean

/**
 * The result of a year ceremony arena fight, played back round by round.
 */
class YearPkResult
