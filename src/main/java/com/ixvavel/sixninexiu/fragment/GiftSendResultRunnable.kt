package com.ixvavel.sixninexiu.fragment

/**
 * Posted 300 ms after the last result of a send-all arrives: reloads the book's detail, as a
 * single send does after its success.
 */
class GiftSendResultRunnable(private val callback: ShowAllSendResultCallback) : Runnable {
    override fun run() {
        callback.task.fragment.getData()
    }
}
