/*
 * Immutable record of seven nullable strings and four non-null Ints; as a data class, its equality
 * and hashCode compare all eleven fields.
 */
package com.ixvavel.sixninexiu.bean

data class UpgradeEffectsData(
    val celebration_party_image: String?,
    val celebration_type: Int,
    val celebration_type_desc: String?,
    val dstuid: String?,
    val levelDesc: String?,
    val partyType: String?,
    val rid: Int,
    val srcuid: String?,
    val time: Int,
    val type: Int,
    val wordDesc: String?
)
