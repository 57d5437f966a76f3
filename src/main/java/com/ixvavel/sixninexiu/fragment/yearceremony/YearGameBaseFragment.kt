package com.ixvavel.sixninexiu.fragment.yearceremony

import android.os.Bundle
import com.google.gson.Gson
import com.ixvavel.sixninexiu.activity.yearceremony.YearGameRootActivity
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseLayoutFragment
import app.net2.HttpClient
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * A screen of the year game, shown in [YearGameRootActivity]'s container. It keeps the user's role
 * and room, and the root activity hands it the back presses: a screen opened from the home screen
 * goes back there, the home screen closes the game.
 */
abstract class YearGameBaseFragment : BaseLayoutFragment() {

    companion object {
        const val ARG_ROLE = "role"
        const val ARG_RID = "rid"
        const val ARG_IS_GUIDE = "isGuide"
    }

    protected var role = 0
    protected var rid = ""
    protected var isGuide = false

    protected val rootActivity: YearGameRootActivity?
        get() = activity as? YearGameRootActivity

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        role = bundle?.getInt(ARG_ROLE, 0) ?: 0
        rid = bundle?.getString(ARG_RID) ?: ""
        isGuide = bundle?.getBoolean(ARG_IS_GUIDE, false) ?: false
    }

    /** Back from a screen of the game: to the home screen. */
    open fun onBackPressed() {
        rootActivity?.changeFragment(YearGameRootActivity.FRAGMENT_TYPE_HOME, false)
    }

    /**
     * Asks the event server for [path] and hands the "data" member of a code 200 answer, parsed
     * into [type], to [onData] while the screen is still shown; other answers are dropped.
     */
    protected fun <T> requestData(path: String, params: NSRequestParams, type: Type, onData: (T) -> Unit) {
        HttpClient.getInstance().request(path, params, object : JsonResponseCallback<BaseResultInfo>() {
            override fun onSuccess(code: Int, s: String?, data: BaseResultInfo?) {
                if (code != 200 || s.isNullOrEmpty() || !isAdded) {
                    return
                }
                val value: T? = try {
                    val raw = JSONObject(s).opt("data")
                    if (raw == null || raw == JSONObject.NULL) null else Gson().fromJson<T>(raw.toString(), type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                value?.let(onData)
            }
        })
    }

    /** The role's picture: 2 master, 3 shooter, any other value the soldier. */
    protected fun roleImage(): Int = when (role) {
        2 -> com.ixvavel.sixninexiu.R.drawable.icon_year_role_master
        3 -> com.ixvavel.sixninexiu.R.drawable.icon_year_role_shooter
        else -> com.ixvavel.sixninexiu.R.drawable.icon_year_role_soldier
    }

    /** The role's name, as the fight screen shows it. */
    protected fun roleName(): String = when (role) {
        2 -> "法师"
        3 -> "射手"
        else -> "战士"
    }
}
