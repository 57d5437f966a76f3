/*
 * Adds an EndLive payload to BaseResultInfo; data has no default, and the generated equals
 * compares only data, not inherited fields.
 */
package com.ixvavel.sixninexiu.bean

data class EndLiveResult(
        val data: EndLive?
) : BaseResultInfo()
