/*
 * Lists the two one-click login service providers, SHAYAN and MOB.
 */
package com.ixvavel.sixninexiu.common.quicklogin

/**
 * 一键登录服务提供商
 */
enum class AuthServiceType {
    SHAYAN,

    MOB
}
