/*
 * Full-screen activity that shows a bottom panel with two tabbed cat lists, set up from launch
 * extras. A caller launches it through start, which packs the cat id, class type, send/want type
 * and room id into the Intent. The lazy fields read those extras back on first use. initViews then
 * builds the titles and fragments for the anchor or user case and hands both to the pager adapter.
 * The tab strip is bound to that pager, and the cancel view closes the screen.
 */
package com.ixvavel.sixninexiu.cat

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.fragment.CatListFragment
import com.ixvavel.sixninexiu.view.collecttiger.NewYearCatFriendAdapter as CatPagerAdapter
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout

class NYCatChoseActivity : BaseActivity() {

    // 猫id
    private val miaoId by lazy { intent?.getStringExtra(PARAMS_MIAO_ID) }
    /**
     * getIntExtra falls back to -1 when the extra is missing, and the nullable intent makes these
     * fields Int?.
     */
    private val classType by lazy { intent?.getIntExtra(PARAMS_CLASS_TYPE, -1) }
    private val type by lazy { intent?.getIntExtra(PARAMS_MIAO_TYPE, -1) }
    private val rid by lazy { intent?.getStringExtra(PARAMS_ROOM_ID) }

    companion object {
        const val PARAMS_MIAO_ID = "miaoId"
        const val PARAMS_CLASS_TYPE = "classType"
        const val PARAMS_MIAO_TYPE = "type"
        const val PARAMS_ROOM_ID = "rid"

        const val CLASS_TYPE_ANCHOR = 0
        const val CLASS_TYPE_USER = 1

        const val TYPE_SEND = 0          // 赠送
        const val TYPE_WANT = 1          // 索要

        /**
         * Each extra goes in under a key that the lazy fields above read back, so the two sets of
         * keys must stay in step.
         */
        fun start(context: Context, miaoId: String?, classType: Int?, type: Int?, rid: String?) {
            val intent = Intent(context, NYCatChoseActivity::class.java)
            intent.putExtra(PARAMS_MIAO_ID, miaoId)
            intent.putExtra(PARAMS_CLASS_TYPE, classType)
            intent.putExtra(PARAMS_MIAO_TYPE, type)
            intent.putExtra(PARAMS_ROOM_ID, rid)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_nycat_chose)
    }

    /**
     * The window is pinned to the bottom. The height change is posted so it runs after layout,
     * when layoutParams exist. For example, a 2000px screen gives a panel 1200px tall.
     */
    override fun initViews() {
        val window = window
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        window.attributes = wl
        findViewById<LinearLayout?>(R.id.layoutContainer)?.post {
            val params = findViewById<RoundLinearLayout>(R.id.layoutContainer).layoutParams
            params.height = ZalvoTiaApplication.getScreenHeight(this) * 3 / 5
            findViewById<RoundLinearLayout>(R.id.layoutContainer).layoutParams = params
        }
        // A limit of 2 keeps both tab pages alive, so swiping between them does not recreate their
        // fragments.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2

        findViewById<ViewPager>(R.id.viewPager).adapter = CatPagerAdapter(
            supportFragmentManager,
            addTitle(),
            addFragment()
        )
        // The tab strip reads its pages from the pager, so setViewPager must run after the adapter
        // has been set.
        findViewById<DiscoveryPagerTipsTabSrip>(R.id.tabIndicator).apply {
            setIndicatorStyle(0);
            setTabBottomMargin(0, 10, 0);
            setTextColorResources(R.color.hall_indcator_select, R.color.hall_indcator_unselect)
            setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
            setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_18))
            setTypefaceStyle(Typeface.DEFAULT_BOLD, 0)
            setViewPager(this@NYCatChoseActivity.findViewById<ViewPager>(R.id.viewPager))
        }
        // Opens on the first tab with no scroll animation.
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)

        findViewById<View>(R.id.viewCancel).setOnClickListener {
            finish()
        }
    }

    private fun addFragment(): MutableList<Fragment> {
        // A type of -1 (extra missing) or a null cat id yields no pages at all.
        val type = type?.takeIf { it != -1 } ?: return mutableListOf()
        val miaoId = miaoId ?: return mutableListOf()
        val fragments = arrayListOf<Fragment>()

        // List kinds 0 and 1 are for the anchor, 2 and 3 for the user. Their order must match
        // the titles in addTitle.
        if (classType == CLASS_TYPE_ANCHOR) {
            fragments.add(CatListFragment.newInstance(0, type, miaoId, rid))
            fragments.add(CatListFragment.newInstance(1, type, miaoId, rid))
        } else if (classType == CLASS_TYPE_USER) {
            fragments.add(CatListFragment.newInstance(2, type, miaoId, rid))
            fragments.add(CatListFragment.newInstance(3, type, miaoId, rid))
        }
        return fragments
    }

    /**
     * The titles are built only from classType. A classType that is neither anchor nor user,
     * including -1, gives an empty list.
     */
    private fun addTitle(): MutableList<String> {
        val listTitle = arrayListOf<String>()
        when (classType) {
            CLASS_TYPE_ANCHOR -> {
                listTitle.add("选择好友")
                listTitle.add("选择粉丝")
            }
            CLASS_TYPE_USER -> {
                listTitle.add("聊天主播")
                listTitle.add("关注主播")
            }
        }

        return listTitle
    }

}
