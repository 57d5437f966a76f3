package app.login

import android.content.Context

/**
 * Callbacks get a status code and a string map whose keys depend on the implementation.
 */
interface AuthProvider {
    fun preVerify(callback: (code: Int, result: Map<String, String>) -> Unit)

    fun loginAuth(callback: (code: Int, result: Map<String, String>) -> Unit)

    fun init(context: Context)

    fun clearCache(context: Context)

    fun getOperatorType(context: Context) :String

    /** The callers' names for [preVerify], [loginAuth] and [clearCache] (on leaving the login screen). */
    fun getOperatorInfo(callback: (code: Int, result: Map<String, String>) -> Unit) = preVerify(callback)

    fun getLoginToken(callback: (code: Int, result: Map<String, String>) -> Unit) = loginAuth(callback)

    fun release(context: Context) = clearCache(context)

    /** The login panel's name for [preVerify]: the pre-login that shows the number to sign in with. */
    fun preLogin(callback: (code: Int, result: Map<String, String>) -> Unit) = preVerify(callback)
}
