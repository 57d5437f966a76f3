/*
 * Starts the fly-screen count request, passing an UnreadCountCallback tied to this loader so the
 * result reaches the helper's badge; exceptions thrown while starting the request are only logged.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import app.util.LogUtil

/**
 * 飞屏数量加载管理器
 * 功能：获取飞屏数量
 * 逻辑：发起网络请求获取数据并处理结果
 * @param helper 输入对话框辅助工具实例
 */
internal class FlyScreenCountLoader(val helper: MBInputDialogHelper) : Runnable {

    /**
     * 执行回调
     * 逻辑：调用接口获取飞屏数量并处理结果
     */
    override fun run() {
        // 调用接口获取飞屏数量
        try {
            HttpHelper.getInstance()
                .getFlyScreenNum(BaseLiveCommonFragment::class.java, UnreadCountCallback(this))
        } catch (e: Exception) {
            // On failure nothing is posted, so the badge and propsCount keep their previous
            // values.
            LogUtil.logPrint("MBInputDiaogHelper >> ", "获取飞屏数量失败: ${e.message}")
        }
    }
}
