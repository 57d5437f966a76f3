/*
 * Caches remark names by user id, fills them from a friend-list request or by direct update, and
 * looks them up for display. A single lazily built instance is shared through a synchronized lazy
 * delegate. Until a response or updateRemarkName fills the map, getNickName returns an empty
 * string.
 */
package com.tencent.qcloud.tim.uikit.utils

import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.FriendListImBeam
import com.ixvavel.sixninexiu.common.net.NSRequestParams

import app.domain.config.JsonHttpResponseHandler
import app.domain.config.NetworkClient

import kotlin.LazyThreadSafetyMode

/**
 * 常用联系人辅助类
 */
class FriendListHelper {

    private val userNicknameMap = mutableMapOf<String?, String?>()

    companion object {

        val INSTANCE by lazy (LazyThreadSafetyMode.SYNCHRONIZED){ FriendListHelper() }

        val TAG: String = FriendListHelper::class.java.simpleName

    }

    /**
     * 获取 用户(主播)常用联系人 列表
     */
    fun getAppInitFriendList() {
        val params = NSRequestParams()
        NetworkClient.getInstance().get5("https://api.host.example/tcmsg/tim/getfriendlist", params, object : JsonHttpResponseHandler<FriendListImBeam>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: FriendListImBeam?) {
                response?.run {
                    // A non-200 code or missing data leaves the map unchanged, and failures are
                    // ignored too.
                    if (code != 200 || data == null) return
                    data.anthorList?.forEach { it ->
                        it?.run{
                            // Entries without a uid or remark name are skipped, so this path never
                            // clears a stored name.
                            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(remark_name)) return@run
                            userNicknameMap[uid] = remark_name
                        }
                    }
                    // Anchor entries and nested user-group entries share one map, so a uid found
                    // in both keeps the user-list name.
                    data.userList?.forEach { it ->
                        it?.useres?.forEach { user ->
                            user?.run {
                                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(remark_name)) return@run
                                userNicknameMap[uid] = remark_name
                            }
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Blank or unknown ids and any exception give an empty string, and found names are trimmed.
     */
    fun getNickName(id: String?): String = runCatching {
        if (id.isNullOrBlank()) {
            ""
        } else {
            userNicknameMap.get(id)?.trim() ?: ""
        }
    }.getOrElse { "" }

    /**
     * 更新备注信息
     */
    fun updateRemarkName(uid: String?, name: String?) {
        // A null or empty name is stored here, so getNickName then returns an empty string for
        // that uid.
        if (!TextUtils.isEmpty(uid)) {
            userNicknameMap[uid] = name
        }
    }
}
