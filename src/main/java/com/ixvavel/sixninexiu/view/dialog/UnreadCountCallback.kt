package com.ixvavel.sixninexiu.view.dialog

/**
 * 飞屏数量回调
 * 功能：接收飞屏数量回调并更新UI
 * 逻辑：封装回调处理逻辑并通过post转发到UI线程
 * @param loader 关联的飞屏数量加载管理器实例
 */
internal class UnreadCountCallback(val loader: FlyScreenCountLoader) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // 更新UI（必须在主线程）
        loader.helper.inputEditText?.post(UnreadBadgeUpdater(this, count))
    }
}
