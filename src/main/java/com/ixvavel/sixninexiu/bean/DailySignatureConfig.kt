/*
 * Wraps one mutable, nullable Config together with the fields inherited from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

class DailySignatureConfig(
    var data: Config?
) : BaseResultInfo()
