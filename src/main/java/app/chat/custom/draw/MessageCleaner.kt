/*
 * Deletes custom messages from a single C2C history. It fetches one page of up to 100 messages,
 * parses each custom message body as JSON and reads its "extra" object. Messages whose
 * "extra.time" is more than 24 hours old are deleted and also reset that conversation's unread
 * count. Newer ones are deleted only when their "extra.uid" matches the given uid. The two groups
 * go to separate deleteMessages calls, and all results are only logged.
 */
package app.chat.custom.draw

import android.text.TextUtils
import app.util.Logger
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.json.JSONObject

/**
 * 消息清理
 */
object MessageCleaner {

    /** The callers' name for this object (Java reads it as a static field). */
    @JvmField
    val instance: MessageCleaner = this

    fun cleanAnchorMessages(uid: String?) {
        // Collects the recent messages that match uid. It is filled inside the async success
        // callback, so it is complete only once that callback has run.
        val list=ArrayList<V2TIMMessage>()
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("400000", 100, null, object :
            V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                Logger.logDebug("MessageListAnchor onSuccess ")
                var deleteList = ArrayList<V2TIMMessage>()

                for (i in v2TIMMessages.indices) {
                    if (v2TIMMessages[i].elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        val customElem=v2TIMMessages[i].customElem
                        try {
                            val data = customElem.data
                            val dataString = String(data)
                            val jsonObject = JSONObject(dataString)
                            val exitRaw = jsonObject.optJSONObject("extra")
                            if (exitRaw!=null) {
                                val time = exitRaw.optString("time")
                                // extra.time is in seconds, so it is scaled to milliseconds and
                                // compared with 86,400,000 ms (24 hours). For example, a message
                                // from 25 hours ago gives 90,000,000 and is deleted. An empty or
                                // non-numeric time throws in toLong, and the catch below skips
                                // that message.
                                if (System.currentTimeMillis() - time.toLong() * 1000 >86400000){
                                    // Runs once for every expired message, not once per batch.
                                    V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_400000",0,0,null)
                                    deleteList.add(v2TIMMessages[i])
                                }else{
                                    val anchorId = exitRaw.optString("uid")
                                    // A uid of "-1" matches every non-expired message, and a null
                                    // uid matches none, because optString never returns null.
                                    if (TextUtils.equals(anchorId, uid) || TextUtils.equals("-1",uid)) {
                                        list.add(v2TIMMessages[i])
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            // A parse or conversion failure only skips the current message, and
                            // the loop goes on to the next one.
                            e.printStackTrace()
                        }
                    }
                }
                if (deleteList.isNotEmpty()){
                    V2TIMManager.getMessageManager().deleteMessages(deleteList, object : V2TIMCallback {
                        override fun onError(code: Int, desc: String) {
                            Logger.logDebug("deleteItem      onError ======= $code$desc")
                        }

                        override fun onSuccess() {
                            Logger.logDebug("deleteItem      onSuccess 删除开播提醒成功=======")
                        }
                    })
                }
                if (list.isNotEmpty()){
                    V2TIMManager.getMessageManager().deleteMessages(list, object : V2TIMCallback {
                        override fun onError(code: Int, desc: String) {
                            Logger.logDebug("deleteItem      onError ======= $code$desc")
                        }

                        override fun onSuccess() {
                            Logger.logDebug("deleteItem      onSuccess 删除开播提醒成功=======")
                        }
                    })
                }
            }

            override fun onError(code: Int, desc: String) {
                Logger.logDebug("MessageListAnchor onerror $code")
            }
        })
    }

}
