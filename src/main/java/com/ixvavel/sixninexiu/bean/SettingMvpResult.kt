package com.ixvavel.sixninexiu.bean

/**
 * Answer of the camp game's MVP ranking request: both sides' top users and the PK's uids. data may
 * be null.
 */
class SettingMvpResult(val data: UserRewardBean?) : BaseResultInfo()
