/*
 * Gathers three ThirdConfig entries plus pay, live and tencent_sdk settings; each is nullable with
 * a null default, so ThirdAppConfig() is empty.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class ThirdAppConfig(val weixin: ThirdConfig? = null, val qq: ThirdConfig? = null,
                          val weibo: ThirdConfig? = null,
                          val pay_info: PayInfo? = null,
                          val live_info:LiveInfo? = null,
                          val tencent_sdk:TencentSdkConfig? = null):Serializable
