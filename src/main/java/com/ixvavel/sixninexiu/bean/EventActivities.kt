/*
 * Adds an ActivitiesData payload to BaseResultInfo; data defaults to null when absent.
 */
package com.ixvavel.sixninexiu.bean

data class EventActivities(
        val data: ActivitiesData? = null
) : BaseResultInfo()
