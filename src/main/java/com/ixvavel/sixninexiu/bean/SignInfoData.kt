/*
 * Gathers one sign-in state: a per-key status map, a date range, gift lists built from
 * SignGiftData, and running totals.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Both list and totalGiftInfo may be null; totalGiftInfo nests lists, holding an inner
 * SignGiftData list per entry.
 */
data class SignInfoData(
    var list:Map<String, Int?>? = null,
    var startDate : String ? = null,
    var endDate : String ? = null,
    var signStatus : Int  = 0,
    var get : SignGiftData? = null,
    var repSignMoney : Int  = 0,
    var signGiftInfo : ArrayList<SignGiftData>? = null,
    var totalGiftInfo : ArrayList<ArrayList<SignGiftData>>? = null,
    var signNotice : Int  = 0 ,
    var text : String ? = null,
    var totalSignDays : Int  = 0 ,
    var totalSignInfo : ArrayList<SignTotalData>? = null,
    var randRid : String ? = null,
    var detailText: String? = null
):Serializable
