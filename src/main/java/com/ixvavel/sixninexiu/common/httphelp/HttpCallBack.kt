package com.ixvavel.sixninexiu.common.httphelp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util.ToastUtils3
import com.google.gson.Gson
import app.util.CommonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * OkHttp callback of the http helpers: the whole body is parsed into T (read from the subclass's
 * type argument, generic arguments such as BaseData<PKData> included) and handed to [loadSuccess]
 * on the main thread when the envelope's code (or status) is 200; any other code, an unreadable
 * body or a network error goes to [loadError] with the server's message.
 *
 * @param context when an activity and [showLoading] is true, a loading dialog shows from
 * [onStartLoading] until the answer arrives
 * @param showLoading whether [onStartLoading] shows the loading dialog
 * @param versionCode whether [loadError] shows its message as a toast
 */
abstract class HttpCallBack<T>(
    private val context: Context? = null,
    private val showLoading: Boolean? = true,
    private val versionCode: Boolean? = false
) : Callback {

    private var loadingDialog: Dialog? = null

    init {
        mainHandler.post { onStartLoading() }
    }

    /** Called on the main thread when the request starts; shows the loading dialog. */
    open fun onStartLoading() {
        val activity = context as? Activity ?: return
        if (showLoading != true || activity.isFinishing) return
        try {
            loadingDialog = CommonUtils.createLoadingDialog(activity, "加载中...", true)
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Called on the main thread with the parsed body of a code 200 answer. */
    open fun loadSuccess(returnData: T) {
    }

    /** Called on the main thread when the request failed; toasts the message when asked to. */
    open fun loadError(errorMessage: String?) {
        if (versionCode == true && !TextUtils.isEmpty(errorMessage)) {
            ToastUtils3.showToast(errorMessage)
        }
    }

    /** Called on the main thread after [loadSuccess] or [loadError]; closes the loading dialog. */
    open fun onFinish() {
        try {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadingDialog = null
    }

    override fun onFailure(call: Call, e: IOException) {
        if (call.isCanceled) {
            mainHandler.post { onFinish() }
            return
        }
        mainHandler.post {
            loadError("网络错误")
            onFinish()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.body()?.string()
        } catch (e: IOException) {
            null
        }
        if (TextUtils.isEmpty(body)) {
            mainHandler.post {
                loadError("网络请求失败!")
                onFinish()
            }
            return
        }
        var code = response.code()
        var message: String? = null
        var data: T? = null
        var parsed = false
        try {
            val json = JSONObject(body!!)
            code = when {
                json.has("code") -> json.optInt("code")
                json.has("status") -> json.optInt("status")
                else -> code
            }
            message = json.optString("message").ifEmpty { json.optString("msg") }
            if (code == 200) {
                @Suppress("UNCHECKED_CAST")
                data = gson.fromJson<Any?>(body, dataType()) as T?
            }
            parsed = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mainHandler.post {
            try {
                if (parsed && code == 200) {
                    @Suppress("UNCHECKED_CAST")
                    loadSuccess(data as T)
                } else {
                    loadError(if (parsed) message else "网络异常!请重试")
                }
            } finally {
                onFinish()
            }
        }
    }

    private fun dataType(): Type {
        val superType = javaClass.genericSuperclass
        return if (superType is ParameterizedType) superType.actualTypeArguments[0] else Any::class.java
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val gson = Gson()
    }
}
