package com.ixvavel.sixninexiu.bean

/**
 * The recommendation time slots of the anchor (anchorRecommendApply).
 */
class TimeSlotBean : BaseResultInfo() {

    var data: MyTimeSlotBean? = null
}
