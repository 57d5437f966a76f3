/*
 * Pairs one non-null PersonalGiftWallData payload with the fields inherited from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class PersonalGiftWallBean (
        val data: PersonalGiftWallData
): BaseResultInfo()
