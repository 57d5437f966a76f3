/*
 * Opens the exit-recommendation page when the server has rooms to show. openWithCallback asks for
 * recommended rooms. When the list is non-empty, it marks itself opened and starts
 * TranslucentSubPageActivity with ExitRecRoomFragment and the response stored under "exitRecRoom".
 * The shared isOpened and isRequesting flags block repeat requests.
 */
package com.ixvavel.sixninexiu.manager

import android.content.Context
import android.os.Bundle

import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.ExitRecRoomFragment

class ExitLiveRoomRecManager {

    var isOpened = false
    var isRequesting = false

    interface OpenCallback {
        fun onResult(opened: Boolean)
    }

    companion object {
        val INSTANCE: ExitLiveRoomRecManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExitLiveRoomRecManager() }

        const val TAG = "ExitLiveRoomRecManager"

    }

    fun open(mContext: Context) {
        openWithCallback(mContext, null)
    }

    fun openWithCallback(mContext: Context, callback: OpenCallback?) {
        // A second caller during an in-flight request gets false at once and gets no later
        // callback.
        if (isOpened || isRequesting) {
            callback?.onResult(isOpened)
            return
        }
        isRequesting = true
        HttpHelper.getInstance().getCloseRecRoom(ExitLiveRoomRecManager::class.java, 1) { code, bean ->
            if (code == 200 && bean?.data?.data?.isNotEmpty() == true) {
                isOpened = true
                isRequesting = false
                // The callback fires before the page is started.
                callback?.onResult(true)
                val bundle = Bundle().apply {
                    putSerializable("exitRecRoom", bean)
                }
                TranslucentSubPageActivity.start(mContext, bundle, ExitRecRoomFragment::class.java)
            } else {
                isRequesting = false
                callback?.onResult(false)
            }
        }
    }

    fun isBusy(): Boolean {
        return isRequesting || isOpened
    }

    /**
     * Only the in-flight flag is cleared. isOpened stays true, so after one successful open every
     * later call returns true without sending a request.
     */
    fun reset() {
        isRequesting = false
        HttpHelper.getInstance().cancelRequests(ExitLiveRoomRecManager::class.java)
    }
}
