/*
 * Adapts a singleton one-key login manager to AuthProvider by parsing the JSON strings that its
 * listeners return into string maps. The listener's code is passed through unchanged, both on
 * success and when parsing fails. Callers must therefore judge success by the code, not by the
 * map's contents. preVerify adds a privacy URL, a privacy name and service text looked up from the
 * operator. clearCache clears the manager's scrip cache; AuthManager calls it before switching
 * provider.
 */
package app.login

import android.content.Context
import app.core.AppGlobals
import app.util.Logger
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener
import com.ixvavel.sixninexiu.extension.getOperatorProtocolName
import com.ixvavel.sixninexiu.extension.getOperatorProtocolUrl
import com.ixvavel.sixninexiu.extension.getOperatorServiceName
import org.json.JSONObject
import java.util.HashMap

class ShanyanAuthProvider : AuthProvider {
    private val TAG = ShanyanAuthProvider::class.java.simpleName

    override fun clearCache(context: Context) {
        if (null != OneKeyLoginManager.getInstance()) {
            OneKeyLoginManager.getInstance().clearScripCache(context)
        }
    }


    override fun preVerify(callback: (code: Int, result: Map<String, String>) -> Unit) {
        OneKeyLoginManager.getInstance().getPhoneInfo(object : GetPhoneInfoListener {
            override fun getPhoneInfoStatus(code: Int, result: String?) {
                try {
                    Logger.d(TAG, "getPhoneInfo  code--${code}  result--$result")
                    // A null or non-JSON result throws here. The catch then passes the code on
                    // with only the error as "message".
                    val json = JSONObject(result)
                    val tokenMap = HashMap<String, String>()
                    // optString yields an empty string for a missing key, so absent fields are
                    // stored rather than making the call fail.
                    val number = json.optString("number")
                    val operator = json.optString("telecom")
                    val innerCode = json.optString("innerCode")
                    // "createbluephone" identifies this provider's maps, where MobAuthProvider
                    // writes "mobtechphone".
                    tokenMap["type"] = "createbluephone"
                    tokenMap["message"] = "ok"
                    tokenMap["number"] = number
                    tokenMap["operator"] = operator
                    tokenMap["innerCode"] = innerCode
                    // The privacy URL, privacy name and service text are all derived from the
                    // "telecom" value read above.
                    tokenMap["privacyUrl"] = (getOperatorProtocolUrl(AppGlobals.appContext, operator))
                    tokenMap["privacyName"] = (getOperatorProtocolName(AppGlobals.appContext, operator))
                    tokenMap["slogn"] = (getOperatorServiceName(AppGlobals.appContext, operator))
                    // The code is forwarded as the listener gave it, so "ok" in the map does not
                    // by itself mean success.
                    callback.invoke(code, tokenMap)
                } catch (e: Exception) {
                    // The caller receives the same code but only a "message" key, so number and
                    // operator are absent from this map.
                    callback.invoke(code, hashMapOf("message" to e.toString()))
                }
            }
        })
    }

    override fun getOperatorType(context: Context): String {
        // The manager is asked on every call; nothing is stored here.
        return OneKeyLoginManager.getInstance().getOperatorType(context)
    }

    override fun loginAuth(callback: (code: Int, result: Map<String, String>) -> Unit) {
        OneKeyLoginManager.getInstance().loginAuth(object : LoginAuthListener {
            override fun getLoginTokenStatus(code: Int, result: String?) {
                try {
                    Logger.d(TAG, "loginAuth  code--${code}")

                    val tokenMap = HashMap<String, String>()

                    // Only "token" is read from the result; any other fields in the JSON are
                    // dropped.
                    val json = JSONObject(result)
                    val token = json.optString("token")

                    tokenMap["type"] = "createbluephone"
                    tokenMap["message"] = "ok"
                    tokenMap["token"] = token

                    callback.invoke(code, tokenMap)
                } catch (e: Exception) {
                    callback.invoke(code, hashMapOf("message" to e.toString()))
                }
            }
        })
    }

    override fun init(context: Context) {
        // The init result is only logged; nothing is reported back to AuthManager or the caller.
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", object : InitListener {
            override fun getInitStatus(code: Int, result: String?) {
                Logger.d(TAG, "init  code--${code}  result--$result")
            }
        })
    }
}
