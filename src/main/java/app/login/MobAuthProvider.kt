/*
 * Adapts a phone-number verification SDK to AuthProvider, turning each asynchronous SDK result
 * into a result code and a string map. preVerify reports code 1022 with the number, operator,
 * privacy and slogan fields. loginAuth reports 1000 with the tokens and operator. On failure,
 * either one passes on the SDK's own code with a message. init only passes a granted policy result
 * to the SDK, clearCache does nothing, and the operator type is always "PHONE".
 */
package app.login

import android.content.Context
import app.util.Logger
import cn.fly.FlySDK
import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.PreVerifyResult
import cn.fly.verify.pure.entity.UiElement
import cn.fly.verify.pure.entity.VerifyResult
import java.util.HashMap

class MobAuthProvider : AuthProvider {

    private val TAG = MobAuthProvider::class.java.simpleName

    override fun preVerify(callback: (code: Int, result: Map<String, String>) -> Unit) {
        FlyVerify.preVerify(object : OperationCallback<PreVerifyResult> {
            override fun onComplete(data: PreVerifyResult) {
                try {
                    val securityPhone: String = data.securityPhone
                    val operator: String = data.operator
                    val elements: UiElement = data.uiElement
                    val privacyName = elements.privacyName
                    val privacyUrl: String = elements.privacyUrl
                    val slogan = elements.slogan
                    val tokenMap = HashMap<String, String>()
                    // "type" holds the same string that AuthManager.trySwitchProvider maps to MOB,
                    // so the map names the provider that produced it.
                    tokenMap["type"] = "mobtechphone"
                    tokenMap["message"] = "ok"
                    tokenMap["number"] = securityPhone
                    tokenMap["operator"] = operator
                    // The name is stored already wrapped in 《》 brackets.
                    tokenMap["privacyName"] = "《$privacyName》"
                    tokenMap["privacyUrl"] = privacyUrl
                    // The key "slogn" is also filled by ShanyanAuthProvider, so both providers'
                    // preVerify maps share keys for number, operator, privacy and slogan.
                    tokenMap["slogn"] = slogan
                    // An exception thrown by the callback is caught by the catch below as well, which
                    // then reports a failure. In that case the data is not logged.
                    callback.invoke(1022, tokenMap)

                    Logger.d(TAG, "preVerify   data--${data.toJson()}")
                }catch (e:Exception) {
                    // A result with a missing field is reported as a failure.
                    callback.invoke(-1, hashMapOf("message" to e.toString()))
                }
            }

            override fun onFailure(e: VerifyException) {
                val code: Int = e.code
                val message: String = e.message!!

                val tokenMap = HashMap<String, String>()
                tokenMap["message"] = message
                // Failure codes come straight from the SDK, so callers tell success apart by
                // comparing against 1022 here, or 1000 in loginAuth.
                callback.invoke(code, tokenMap)

                Logger.d(TAG, "preVerify   onFailure    code--${code}  message = $message  ")
            }
        })
    }


    override fun loginAuth(callback: (code: Int, result: Map<String, String>) -> Unit) {
        FlyVerify.verify(object : OperationCallback<VerifyResult> {
            override fun onComplete(data: VerifyResult) {

                try {
                    val tokenMap = HashMap<String, String>()
                    val operator: String = data.operator
                    val opToken: String = data.opToken
                    val token: String = data.token

                    tokenMap["type"] = "mobtechphone"
                    tokenMap["message"] = "ok"
                    tokenMap["token"] = token
                    tokenMap["optoken"] = opToken
                    tokenMap["operator"] = operator
                    // 1000 marks success for loginAuth, distinct from preVerify's 1022.
                    callback.invoke(1000, tokenMap)

                    Logger.d(TAG, "verify  onComplete  operator= $operator ")
                }catch (e:Exception) {
                    // -1 means the SDK reported success but a result field was null, which the
                    // non-null String declarations above reject, or the callback itself threw.
                    callback.invoke(-1, hashMapOf("message" to e.toString()))
                }
            }

            override fun onFailure(e: VerifyException) {
                val code: Int = e.code
                val message: String = e.message!!

                val tokenMap = HashMap<String, String>()
                tokenMap["message"] = message
                callback.invoke(code, tokenMap)

                Logger.d(TAG, "verify   onFailure    code--${code}  message = $message  ")
            }
        })
    }

    override fun init(context: Context) {
        // The context is not used; the only step is reporting the policy grant to the SDK.
        FlySDK.submitPolicyGrantResult(true)
    }

    /**
     * Left empty, so when AuthManager switches away from this provider nothing is cleared.
     */
    override fun clearCache(context: Context) {

    }

    override fun getOperatorType(context: Context): String {
        // A fixed value for every call, whereas ShanyanAuthProvider asks its SDK.
        return "PHONE"
    }
}
