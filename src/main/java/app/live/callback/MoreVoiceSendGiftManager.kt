/*
 * Keeps gift requests to MORE_VOICE_SEND_GIFT to one outstanding at a time, with the queue and the
 * inFlight flag guarded by the manager's monitor. Response paths either post message 1, whose
 * handler clears inFlight and dispatches again, or, for codes 4203 and 4001, clear inFlight
 * without dispatching. Results go to two optional receivers: the soft-referenced SendGiftCallback
 * gets the raw JSON, and the listener gets 1 or 0 with the body or error text.
 */
package app.live.callback

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import app.diagnosis.XuanWuTimerManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ApiUrls
import app.util.Logger
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import java.lang.ref.SoftReference
import java.util.LinkedList
import org.json.JSONObject

/**
 * Each enqueueGift sends the queue head when no request is in flight. After each response,
 * message 1 sends the next head, if any.
 */
class MoreVoiceSendGiftManager {
    private val TAG = "MoreVoiceSendGiftManager"
    private val pendingParams = LinkedList<NSRequestParams>()
    /**
     * Handler() with no Looper argument binds to the thread that constructs the manager, so
     * message 1 and the dispatch it triggers run on that thread's looper.
     */
    private val handler = SendGiftHandler(this)
    private var timeKey = ""
    /**
     * True from the moment a request is sent until a response path clears it; while true,
     * dispatchNext leaves entries queued.
     */
    private var inFlight = false
    fun hasNoCallback(): Boolean {
        // Checks only whether a callback was ever set, not whether the soft reference has since
        // been cleared.
        return callbackRef==null
    }
    fun enqueueGift(entry: NSRequestParams) {
        synchronized(this) {
            pendingParams.add(entry)
            // Sends at once if nothing is outstanding; otherwise the entry waits until a response
            // triggers dispatchNext.
            dispatchNext()
        }
    }

    private fun dispatchNext() {
        synchronized(this) {
            // pollFirst keeps FIFO order; the monitor is reentrant, so calls from enqueueGift or
            // the handler, which already hold it, re-enter without blocking.
            if (pendingParams.size>0 && !inFlight){
                val param = pendingParams.pollFirst()
                if (param != null){
                    inFlight = true
                    sendParams(param)
                }
            }
        }
    }

    private fun sendParams(params: NSRequestParams){
        // Remembers the time_key of the request now in flight.
        timeKey = params.getValue("time_key").toString()
        HttpClient.getInstance().get4(ApiUrls.MORE_VOICE_SEND_GIFT, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, rawJsonResponse: String?, moreJsonResponse: String?, response: BaseResultInfo?) {
                if (rawJsonResponse != null){
                    Logger.logPrint(TAG,"onSuccess      statusCode = ${statusCode}         rawJsonResponse  = $rawJsonResponse")
                    // Forwarded before the code is parsed, so the callback sees every non-null
                    // body, error codes included.
                    callbackRef?.get()?.onSuccess(rawJsonResponse)
                    try {
                        val code = JSONObject(rawJsonResponse).optInt("code")
                        // Success depends on the code inside the body; the HTTP status is only
                        // logged.
                        if (code == 200) {
                            XuanWuTimerManager.getInstance().enableSendGift(true)
                            listener?.invoke(1,rawJsonResponse)
                        }else{
                            listener?.invoke(0,rawJsonResponse)
                        }
                        if( code!= 4203 && code != 4001){ //返回4203、4001时不继续发送下一条
                            handler.sendEmptyMessage(1)
                        } else {
                            synchronized(this@MoreVoiceSendGiftManager) {
                                // Clearing inFlight without dispatching leaves the queue paused
                                // until the next enqueueGift calls dispatchNext and resumes it.
                                inFlight = false
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A body that is not JSON still advances the queue, as do a null body and
                        // onFailure.
                        handler.sendEmptyMessage(1)
                    }
                }else{
                    handler.sendEmptyMessage(1)
                }
            }

            @SuppressLint("LongLogTag")
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                Logger.logPrint(TAG,"onFailure    statusCode = ${statusCode}         errorMsg  = $errorMsg")
                // Failures reach the listener with 0 and the error text, never the
                // SendGiftCallback.
                listener?.invoke(0,errorMsg)
                handler.sendEmptyMessage(1)
            }
        })
    }

    /**
     * Receives 1 for a body code of 200 and 0 for any other code or a failure, together with the
     * raw body or error message.
     */
    private var listener : ((Int,String?)->Unit)?=null

    class SendGiftHandler(var manager : MoreVoiceSendGiftManager) : Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                1 -> {
                    // Clearing inFlight and dispatching under one lock keeps another thread from
                    // starting a send between the two steps.
                    synchronized(manager) {
                        manager.inFlight = false
                        manager.dispatchNext()
                    }
                }
                else -> {

                }
            }
        }
    }


    interface SendGiftCallback {
        fun onSuccess(responseString: String)
    }


    companion object {
        private var instance: MoreVoiceSendGiftManager? = null
        private fun setInstance(manager: MoreVoiceSendGiftManager) {
            this.instance = manager
        }

        /**
         * Creates the shared manager on the first call and returns that same one afterwards.
         */
        fun getInstance(): MoreVoiceSendGiftManager {
            if (instance == null) {
                setInstance(MoreVoiceSendGiftManager())
            }
            return instance!!
        }
    }
    /**
     * The SoftReference lets the callback be reclaimed under memory pressure, after which success
     * bodies are no longer delivered.
     */
    private var callbackRef: SoftReference<SendGiftCallback>? = null

    fun setSendGiftCallback(onSendGiftInterface: SendGiftCallback) {
        callbackRef = SoftReference(onSendGiftInterface)
    }

    fun getListener(): ((Int, String?) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((Int, String?) -> Unit)?) {
        this.listener = listener
    }

}
