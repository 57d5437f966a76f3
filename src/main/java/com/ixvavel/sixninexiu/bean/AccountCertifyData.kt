/*
 * Holds five optional sections, each defaulting to null when not supplied.
 */
package com.ixvavel.sixninexiu.bean

data class AccountCertifyData(
    val bind_phone: PhoneData? = null,
    val update_phone: UpdatePhoneData? = null,
    val set_pwd: SetPwdData? = null,
    val forget_pwd: ForgetPwdData? = null,
    val certify_info: CertifyInfo? = null
)
