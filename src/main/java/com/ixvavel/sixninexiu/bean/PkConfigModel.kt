/*
 * Result wrapper whose nullable data carries the current PK configuration.
 */
package com.ixvavel.sixninexiu.bean

/**
 * 当前播放界面 pk配置
 */
class PkConfigModel : BaseResultInfo() {

    var data: PkConfigData? = null
}
