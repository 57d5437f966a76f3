/*
 * Hosts the gift wall as a stack of panel fragments in one full-window container and switches
 * between them through changeFragment, keyed by a FRAGMENT_TYPE constant. Each panel kind lives in
 * its own field, and currentFragment points to the visible one. Opening a new panel adds it and
 * hides the current one. Returning to the home, light or first info panel instead removes the
 * current panel and clears the fields of panels above it, so those panels are rebuilt next time.
 * Back presses go to the current panel first. A launch with sendCloseEvent makes onDestroy send an
 * action through EventManager.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.AdvertiseFragment
import com.ixvavel.sixninexiu.fragment.BaseGiftWallFragment
import com.ixvavel.sixninexiu.fragment.GiftWallFloatFragment
import com.ixvavel.sixninexiu.fragment.GiftWallInfoFragment
import com.ixvavel.sixninexiu.fragment.GiftWallLightFloatFragment
import com.ixvavel.sixninexiu.fragment.GiftWallRankFloatFragment
import app.event.EventManager
import app.util.StatusBarUtil

/**
 * 礼物墙
 */
class GiftWallRootActivity : BaseActivity() {
    /**
     * These launch values are read in initViews and passed to the panels' newInstance calls, so
     * they must be set before the first changeFragment call.
     */
    private var anchorId : Long = 0
    private var rid: Int = 0
    private var roomType: Int = 0
    private var lightType: Int = 0

    // 底部浮窗
    private var giftWallFloatFragment : GiftWallFloatFragment? = null
    // 排行榜浮窗
    private var giftWallRankFloatFragment : GiftWallRankFloatFragment? = null
    // 点亮浮窗
    private var giftWallLightFloatFragment : GiftWallLightFloatFragment? = null
    // 点亮详情浮窗
    private var giftWallInfoFragment1 : GiftWallInfoFragment? = null
    /**
     * This second info panel serves FRAGMENT_TYPE_LIGHT_INFO1, so one info page can open on top of
     * another.
     */
    private var giftWallInfoFragment2 : GiftWallInfoFragment? = null
    private var advertiseFragment : AdvertiseFragment? = null
    /**
     * Holds the visible panel. changeFragment compares it by reference to skip reopening a panel,
     * and uses it as the target of hide and remove.
     */
    private var currentFragment : BaseGiftWallFragment? = null
    companion object {
        const val FRAGMENT_TYPE_HOME = 1
        const val FRAGMENT_TYPE_RANK = 2
        const val FRAGMENT_TYPE_LIGHT = 3
        const val FRAGMENT_TYPE_LIGHT_INFO = 4
        const val FRAGMENT_TYPE_LIGHT_INFO1 = 5
        const val FRAGMENT_TYPE_RULE = 6                           // 进入规则页面
        /**
         * A null anchorId, roomType or rid is stored as a null extra and read back as 0 in
         * initViews.
         */
        fun start(context: Context?, anchorId: Long?, roomType: Int?, rid: Int?,fragmentType : Int = FRAGMENT_TYPE_HOME, sendCloseEvent : Boolean? = false) {
            val intent = Intent(context, GiftWallRootActivity::class.java)
            intent.putExtra("anchorId", anchorId)
            intent.putExtra("room_type", roomType)
            intent.putExtra("rid", rid)
            intent.putExtra("fragment_type", fragmentType)
            intent.putExtra("sendCloseEvent", sendCloseEvent)
            context?.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_gift_wall_root)
        // Stretches the window to the full screen once the layout is set.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so that the slide animation replaces the default close
        // transition.
        overridePendingTransition(R.anim.slide_in_bottom,R.anim.slide_out_bottom)
    }

    override fun initViews() {
        StatusBarUtil.setFullTransparent(this@GiftWallRootActivity)
        anchorId = intent.getLongExtra("anchorId",0)
        roomType = intent.getIntExtra("room_type",0)
        rid = intent.getIntExtra("rid",0)
        // Callers can open the screen directly on any panel, not only on home.
        val fragmentType = intent.getIntExtra("fragment_type",FRAGMENT_TYPE_HOME)
        changeFragment(fragmentType)
    }

    /**
     * 切换fragment
     */
    fun changeFragment(type : Int, lightType : Int? = 0,gid : Int? = 0,pageLevel : Int? = 1) {
        // Each branch returns early if its panel is already current. A panel is created only while
        // its field is null. Once created, the rank and rule panels are not shown again until the
        // HOME branch clears their fields. lightType, gid and pageLevel only feed the light and
        // info panels, and null values become 0, 0 and 1.
        when (type) {
            FRAGMENT_TYPE_HOME -> {
                if (currentFragment != null && currentFragment == giftWallFloatFragment) {
                    return
                }
                if (giftWallFloatFragment == null) {
                    giftWallFloatFragment = GiftWallFloatFragment.newInstance(anchorId,roomType, rid)
                    if (giftWallFloatFragment != null) {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.gift_wall_container,giftWallFloatFragment!!,"GiftWallFloatFragment")
                            .commitAllowingStateLoss()
                        currentFragment = giftWallFloatFragment
                    }
                } else {
                    // Example: going from home to rank adds rank and hides home. Going back to
                    // home removes rank, shows home and clears the rank, light and advertise
                    // fields, so the next switch builds fresh fragments.
                    if (currentFragment != null && giftWallFloatFragment != null ) {
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_bottom,0)
                            .remove(currentFragment!!).show(giftWallFloatFragment!!).commitAllowingStateLoss()
                        currentFragment = giftWallFloatFragment
                        giftWallRankFloatFragment = null
                        giftWallLightFloatFragment = null
                        advertiseFragment = null
                    }
                }
            }
            FRAGMENT_TYPE_RANK -> {
                if (currentFragment != null && currentFragment == giftWallRankFloatFragment) {
                    return
                }
                // The panel is built only once. While its field is non-null and another panel is
                // current, this branch does nothing.
                if (giftWallRankFloatFragment == null) {
                    giftWallRankFloatFragment = GiftWallRankFloatFragment.newInstance(anchorId)
                    if (giftWallRankFloatFragment != null) {
                        val trans = supportFragmentManager.beginTransaction()
                        trans.setCustomAnimations(R.anim.slide_in_bottom,0)
                        trans.add(R.id.gift_wall_container,giftWallRankFloatFragment!!,"GiftWallRankFloatFragment")
                        if (currentFragment != null) {
                            // The panel below is hidden rather than removed, so it keeps its state
                            // and can be shown again later.
                            trans.hide(currentFragment!!)
                        }
                        trans.show(giftWallRankFloatFragment!!).commitAllowingStateLoss()
                        currentFragment = giftWallRankFloatFragment
                    }
                }
            }
            FRAGMENT_TYPE_LIGHT -> {
                if (currentFragment != null && currentFragment == giftWallLightFloatFragment) {
                    return
                }
                if (giftWallLightFloatFragment == null) {
                    giftWallLightFloatFragment = GiftWallLightFloatFragment.newInstance(anchorId,lightType?: 0)
                    if (giftWallLightFloatFragment != null) {
                        val trans = supportFragmentManager.beginTransaction()
                        trans.setCustomAnimations(R.anim.slide_in_bottom,0)
                        trans.add(R.id.gift_wall_container,giftWallLightFloatFragment!!,"GiftWallLightFloatFragment")
                        if (currentFragment != null) {
                            trans.hide(currentFragment!!)
                        }
                        trans.show(giftWallLightFloatFragment!!).commitAllowingStateLoss()
                        currentFragment = giftWallLightFloatFragment
                    }
                } else {
                    // On the way back from an info panel, the info panel is removed and the info1
                    // field is cleared, so the next LIGHT_INFO call builds it with that call's
                    // gid.
                    if (currentFragment != null && giftWallLightFloatFragment != null ) {
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_bottom,0)
                            .remove(currentFragment!!).show(giftWallLightFloatFragment!!).commitAllowingStateLoss()
                        currentFragment = giftWallLightFloatFragment
                        giftWallInfoFragment1 = null
                    }
                }
            }
            FRAGMENT_TYPE_LIGHT_INFO -> {
                if (currentFragment != null && currentFragment == giftWallInfoFragment1) {
                    return
                }
                if (giftWallInfoFragment1 == null) {
                    // The instance is built with the values of this call. Later calls with other
                    // values reuse it until the light branch clears the field.
                    giftWallInfoFragment1 = GiftWallInfoFragment.newInstance(anchorId,lightType?: 0,gid?: 0,roomType,pageLevel?: 1)
                    if (giftWallInfoFragment1 != null) {
                        val trans = supportFragmentManager.beginTransaction()
                        trans.setCustomAnimations(R.anim.slide_in_bottom,0)
                        if (currentFragment != null) {
                            trans.hide(currentFragment!!)
                        }
                        trans.add(R.id.gift_wall_container,giftWallInfoFragment1!!,"GiftWallInfoFragment")
                        trans.show(giftWallInfoFragment1!!).commitAllowingStateLoss()
                        currentFragment = giftWallInfoFragment1
                    }
                } else {
                    if (currentFragment != null && giftWallInfoFragment1 != null ) {
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_bottom,0)
                            .remove(currentFragment!!).show(giftWallInfoFragment1!!).commitAllowingStateLoss()
                        currentFragment = giftWallInfoFragment1
                        // Clearing the info2 field lets a later LIGHT_INFO1 call create a new
                        // second info panel.
                        giftWallInfoFragment2 = null
                    }
                }
            }
            FRAGMENT_TYPE_LIGHT_INFO1 -> {
                if (currentFragment != null && currentFragment == giftWallInfoFragment2) {
                    return
                }
                if (giftWallInfoFragment2 == null) {
                    giftWallInfoFragment2 = GiftWallInfoFragment.newInstance(anchorId,lightType?: 0,gid?: 0,roomType,pageLevel?: 1)
                    if (giftWallInfoFragment2 != null) {
                        val trans = supportFragmentManager.beginTransaction()
                        trans.setCustomAnimations(R.anim.slide_in_bottom,0)
                        if (currentFragment != null) {
                            trans.hide(currentFragment!!)
                        }
                        // This tag differs from the first info panel's tag, so both panels can sit
                        // in the container at once.
                        trans.add(R.id.gift_wall_container,giftWallInfoFragment2!!,"GiftWallInfo2Fragment")
                        trans.show(giftWallInfoFragment2!!).commitAllowingStateLoss()
                        currentFragment = giftWallInfoFragment2
                    }
                } else {
                    if (currentFragment != null && giftWallInfoFragment2 != null ) {
                        // Unlike the other return paths, this one sets no animation and clears no
                        // field.
                        supportFragmentManager.beginTransaction()
                            .remove(currentFragment!!).show(giftWallInfoFragment2!!).commitAllowingStateLoss()
                        currentFragment = giftWallInfoFragment2
                    }
                }
            }
            FRAGMENT_TYPE_RULE -> {
                if (currentFragment != null && currentFragment == advertiseFragment) {
                    return
                }
                if (advertiseFragment == null) {
                    // Builds the rules panel from a fixed page address and a title.
                    advertiseFragment = AdvertiseFragment.newInstance(
                        "https://www.liveshow.example/application/views/template/mobileapp/giftRules/rules1.html?",
                        "规则说明")
                    if (advertiseFragment != null) {
                        val trans = supportFragmentManager.beginTransaction()
                        trans.add(R.id.gift_wall_container,advertiseFragment!!,"AdvertiseFragment")
                        trans.setCustomAnimations(R.anim.slide_in_bottom,0)
                        if (currentFragment != null) {
                            trans.hide(currentFragment!!)
                        }
                        trans.show(advertiseFragment!!).commitAllowingStateLoss()
                        currentFragment = advertiseFragment
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // A panel returns true from onGiftWallOnBackPress to consume the press. Otherwise, or when
        // no panel is shown, the default back handling runs.
        if (currentFragment == null || !currentFragment!!.onGiftWallOnBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // sendCloseEvent defaults to false, so the action is sent only when the launcher asked for
        // it.
        val bundle = intent?.run {
            getBooleanExtra("sendCloseEvent", false)
        }
        if (bundle == true) {
            EventManager.getInstance().sendAction("action_close_page_and_restart_dialog")
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Only a visible rules panel is told about the restart. A hidden or cleared one is left
        // alone.
        if (advertiseFragment != null && advertiseFragment == currentFragment) {
            advertiseFragment?.onRestart()
        }
    }
}
