/*
 * Carries a plain list of PersonalGiftWall entries as its data, on top of BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class PersonalGiftWallDialogBean(
        val data: List<PersonalGiftWall>
): BaseResultInfo()
