/*
 * Parses JSON text into objects with Gson, first with a plain parse and then through a lenient
 * reader. It returns null instead of throwing, and reports the case where both attempts fail to
 * Bugly. The JvmName makes Java callers reach these functions as JsonUtils static methods.
 */
@file:JvmName("JsonUtils")

package app.json

import app.util.LogUtil
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.tencent.bugly.crashreport.CrashReport
import java.io.StringReader

/*
 * Json 解析工具
 */

fun isUsable(jsonStr: String?): Boolean {
    // Rejects null, the literal text "null" and whitespace-only input; for example "  " trims to
    // length 0 and is rejected.
    return jsonStr != null && jsonStr != "null" && jsonStr.trim().length > 0
}

/**
 * 解析json为实体对象，严格解析失败时再以宽松模式解析
 *
 * @param jsonStr  json字符串
 * @param classOfT 实现类型
 * @param <T>      泛型
 * @return 实体对象，解析失败时为 null
 */
fun <T> parseJson(jsonStr: String?, classOfT: Class<T>?): T? {
    // Logs the raw input, even null, before any check.
    LogUtil.e("----$jsonStr")
    if (isUsable(jsonStr)) {
        val gson = Gson()
        try {
            return gson.fromJson(jsonStr, classOfT)
        } catch (error1: Exception) {
            try {
                // Second attempt reads through a JsonReader explicitly set lenient.
                val reader = JsonReader(StringReader(jsonStr))
                reader.isLenient = true
                return gson.fromJson(reader, classOfT)
            } catch (error2: Exception) {
                // When both attempts fail, the report holds both errors, the class name (empty if
                // classOfT is null) and the input, and the function then falls through to null.
                val className = if (classOfT != null) classOfT.simpleName else ""
                CrashReport.postCatchedException(Exception("jsonStrChangeToBean error1=" + error1
                        + " className = " + className + " error2=" + error2 + " jsonSrt=" + jsonStr))
            }
        }
    }
    // Reached for unusable input and after both parses fail.
    return null
}
