package com.ixvavel.sixninexiu.manager.dialog

/**
 * Produced by UserActivityInfo.getUserType; HIGH_FREQUENCY_USER is the fallback for unmatched
 * levels.
 */
enum class UserType {
    NEW_USER,              // 新用户
    SLEEP_USER,            // 休眠用户
    MEDIUM_FREQUENCY_USER, // 中频用户
    HIGH_FREQUENCY_USER    // 高频用户
}
