/*
 * Holds the four strings that LoginBefore wraps: ip, ip_dev, device and uid.
 */
package com.ixvavel.sixninexiu.bean

data class LoginBeforeBean(
    val ip: String,
    val ip_dev: String,
    val device: String,
    val uid: String
)
