/*
 * Shows a bottom-docked screen whose ViewPager holds two list fragments picked by the class type
 * read from the launching intent, with tab titles to match. start packs the miao id, class type,
 * type and room id into the intent, and the lazy properties read them back on first use. initViews
 * docks the window to the bottom, builds the pager adapter from the parallel lists that addTitle
 * and addFragment return, and then binds the tab strip to the pager. finish swaps in the bottom
 * slide transition.
 */
package com.ixvavel.sixninexiu.view.collecttiger

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.fragment.CatListFragment as CatFriendFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout

/**
 * Bottom-anchored picker with two tabs. CLASS_TYPE_ANCHOR gets pages 0 and 1, CLASS_TYPE_USER
 * gets pages 2 and 3.
 */
class NYCatChoseActivity : BaseActivity() {
    /**
     * Read from the intent on first access and cached. A missing extra gives -1, which matches
     * neither class constant, so both the title list and the page list come out empty.
     */
    private val classType by lazy {
        intent?.getIntExtra(PARAMS_CLASS_TYPE, -1)
    }
    private val miaoId by lazy {
        intent?.getStringExtra(PARAMS_MIAO_ID)
    }
    /**
     * A missing extra gives -1, which addFragment treats the same as null and builds no pages.
     */
    private val type by lazy {
        intent?.getIntExtra(PARAMS_MIAO_TYPE, -1)
    }
    private val rid by lazy {
        intent?.getStringExtra(PARAMS_ROOM_ID)
    }

    companion object {
        const val CLASS_TYPE_ANCHOR = 0
        const val CLASS_TYPE_USER = 1

        const val PARAMS_CLASS_TYPE = "classType"
        const val PARAMS_MIAO_ID = "miaoId"
        const val PARAMS_MIAO_TYPE = "type"
        const val PARAMS_ROOM_ID = "rid"

        const val TYPE_SEND = 0
        const val TYPE_WANT = 1
        /**
         * Null strings are read back as null by the lazy readers. A null classType or type has no
         * int to read, so it comes back as the -1 default.
         */
        fun start(context: Context, miaoId: String?, classType: Int?, type: Int?, rid: String?) {
            context.startActivity(Intent(context, NYCatChoseActivity::class.java).apply {
                putExtra(PARAMS_MIAO_ID, miaoId)
                putExtra(PARAMS_CLASS_TYPE, classType)
                putExtra(PARAMS_MIAO_TYPE, type)
                putExtra(PARAMS_ROOM_ID, rid)
            })
        }
    }

    /**
     * Returns an empty list unless both type and miaoId are present. Otherwise it returns two
     * fragments whose first argument is a page index set by the class type, and each carries the
     * same type, miaoId and rid. For example, CLASS_TYPE_USER with type 0 gives indexes 2 and 3.
     */
    private fun addFragment(): List<Fragment> {
        val typeVal = type
        val miaoIdVal = miaoId
        val fragments: MutableList<Fragment> = ArrayList()
        if (typeVal == null || typeVal == -1 || miaoIdVal == null) {
            return fragments
        }
        // Other class types get no pages, matching addTitle.
        when (classType) {
            CLASS_TYPE_ANCHOR -> {
                fragments.add(
                    CatFriendFragment.newInstance(
                        0,
                        typeVal,
                        miaoIdVal,
                        rid
                    )
                )
                fragments.add(
                    CatFriendFragment.newInstance(
                        1,
                        typeVal,
                        miaoIdVal,
                        rid
                    )
                )
            }
            CLASS_TYPE_USER -> {
                fragments.add(
                    CatFriendFragment.newInstance(
                        2,
                        typeVal,
                        miaoIdVal,
                        rid
                    )
                )
                fragments.add(
                    CatFriendFragment.newInstance(
                        3,
                        typeVal,
                        miaoIdVal,
                        rid
                    )
                )
            }
        }
        return fragments
    }

    /**
     * Titles are added in the same order as addFragment's pages, so tab i names page i. Any class
     * type other than the two constants returns an empty list.
     */
    private fun addTitle(): List<String> {
        val title: MutableList<String> = ArrayList()
        when (classType) {
            CLASS_TYPE_ANCHOR -> {
                title.add("选择好友")
                title.add("选择粉丝")
            }
            CLASS_TYPE_USER -> {
                title.add("聊天主播")
                title.add("关注主播")
            }
        }
        return title
    }

    override fun setContentView() {
        setContentView(R.layout.activity_nycat_chose)
    }

    override fun initViews() {
        // Anchor the window to the bottom edge. The attributes object is written back so the
        // gravity change takes effect.
        val window: Window = window
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        findViewById<RoundLinearLayout>(R.id.layoutContainer)?.post(ContainerPostRunnable(this))
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        // Titles and pages come from two lists built from the same class type, which keeps them
        // the same length and order.
        findViewById<ViewPager>(R.id.viewPager).adapter = NewYearCatFriendAdapter(
            supportFragmentManager,
            addTitle(),
            addFragment())
        findViewById<DiscoveryPagerTipsTabSrip>(R.id.tabIndicator).let { tab ->
            tab.setIndicatorStyle(0)
            tab.setTabBottomMargin(0, 10, 0)
            tab.setTextColorResources(R.color.hall_indcator_select,R.color.hall_indcator_unselect)
            tab.setTextSize(tab.resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
            tab.setTextSelectSize(tab.resources.getDimensionPixelSize(R.dimen.ns_textsize_18))
            tab.setTypefaceStyle(Typeface.DEFAULT_BOLD, 0)
            tab.setViewPager(findViewById(R.id.viewPager))
        }
        // Open on the first tab without a scroll animation.
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)
        findViewById<View>(R.id.viewCancel).setOnClickListener(CancelClickListener(this))
    }

    /**
     * The transition is set right after super.finish, so closing plays the bottom slide
     * animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }
}
