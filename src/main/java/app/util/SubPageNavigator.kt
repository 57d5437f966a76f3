/*
 * Opens sub-pages, mostly by launching SubPageActivity with the fragment class in the
 * "CLASSFRAMENT" extra and any arguments in a Bundle under "bundle". When context is null, the
 * Intent is still built, but the safe call skips startActivity. Some entries also log an analytics
 * event after the launch attempt.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.FamilyHallInfo
import com.ixvavel.sixninexiu.fragment.FamilyDetailFragment
import com.ixvavel.sixninexiu.fragment.FamilyParentFragment
import com.ixvavel.sixninexiu.fragment.HistoryFragment
import com.ixvavel.sixninexiu.fragment.MBVoiceLiveStartFragment
import com.ixvavel.sixninexiu.fragment.SearchFragment

import app.data.Analytics

object SubPageNavigator {
    /**
     * 跳转到家族详情页面
     */
    fun openFamilyDetail(context: Context?, isShowHeadview: Boolean, myFamilyinfo: FamilyHallInfo?) {
        // A null family info ends the call before any Intent is made, so nothing is launched.
        if (myFamilyinfo == null) {
            return
        }
        val intent = Intent(context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", FamilyDetailFragment::class.java)
        val bundle = Bundle()
        // isShowHeadview is stored under the key "myFamily", and the info object is stored as a
        // Serializable.
        bundle.putBoolean("myFamily", isShowHeadview)
        bundle.putSerializable("familyHallInfo", myFamilyinfo)
        intent.putExtra("bundle", bundle)
        context?.startActivity(intent)
    }

    /**
     * 跳转到家族页面
     */
    fun openFamilyParent(context: Context?) {
        val intent = Intent(context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", FamilyParentFragment::class.java)
        context?.startActivity(intent)
    }

    /**
     * 跳转到历史记录
     */
    fun openHistory(context: Context?) {
        val intent = Intent(context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", HistoryFragment::class.java)
        context?.startActivity(intent)
        // The event is logged even when context is null, because this call sits outside the safe
        // call.
        Analytics.onEventGlobal("91116")
    }

    /**
     * 打开语音直播开播页面
     */
    fun openVoiceLive(context: Context?, playLiveType: Int) {
        // Goes through TranslucentSubPageActivity.start rather than the extra-based Intent.
        // playLiveType is not passed on.
        TranslucentSubPageActivity.start(context, MBVoiceLiveStartFragment::class.java)
    }

    /**
     * 跳转搜索页面
     */
    fun openSearch(context: Context?) {
        val intent = Intent(context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", SearchFragment::class.java)
        context?.startActivity(intent)
        // As in openHistory, event 91100 is sent whether or not the activity was started.
        Analytics.onEventGlobal("91100")
    }
}
