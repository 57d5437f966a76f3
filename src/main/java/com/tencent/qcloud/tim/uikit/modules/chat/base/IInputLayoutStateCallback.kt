/*
 * Declares a two-method callback for reporting an input layout being shown or gone.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base

interface  IInputLayoutStateCallback {

    fun  onShow()
    fun  onGone()

}
