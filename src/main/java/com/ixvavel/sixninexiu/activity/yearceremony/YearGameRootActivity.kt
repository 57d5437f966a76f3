/*
 * Hosts the year-game screens in one container, replacing a single fragment per screen type and
 * routing back presses to whichever fragment is current. initViews reads role, rid, the guide
 * flag, the entrance location and the starting type from the intent. In guide mode it first adds
 * an overlay window, and a tap on the overlay's entrance opens the home screen with guide enabled;
 * otherwise it opens the requested type directly. Role details given through setGameRoleData are
 * stored and handed to the rank, equip and fight screens, so they reach those screens only if set
 * before the screens are opened.
 */
package com.ixvavel.sixninexiu.activity.yearceremony

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.bean.YearGameMonster
import com.ixvavel.sixninexiu.bean.YearRoleDetails
import com.ixvavel.sixninexiu.common.util.SvgaManager
import com.ixvavel.sixninexiu.fragment.yearceremony.YearArenaParentFragment
import com.ixvavel.sixninexiu.fragment.yearceremony.YearGameBaseFragment
import com.ixvavel.sixninexiu.fragment.yearceremony.YearGameEquipFragment
import com.ixvavel.sixninexiu.fragment.yearceremony.YearGameHomeFragment
import com.ixvavel.sixninexiu.fragment.yearceremony.YearGamePassFragment
import com.ixvavel.sixninexiu.fragment.yearceremony.YearUpgradeTaskFragment
import app.util.ViewUtils
import com.opensource.svgaplayer.SVGAImageView
import app.util.StatusBarUtil

class YearGameRootActivity : BaseActivity() {
    /**
     * Only index 0 is read, as the x offset for the guide's entrance image margin. It is null when
     * the intent has no int array under this key, and then the margin is left as the layout sets
     * it.
     */
    private var entranceLoc: IntArray? = null
    private var rid = ""
    private var role = 0
    private var isGuide = false  //是否是新手引导
    /**
     * Counts home screens opened in guide mode and is passed to the home fragment; only step 0
     * turns on isGuideing.
     */
    private var guideStep = 0
    /**
     * True from the first guided home screen until startFight() removes the overlay; while set,
     * back presses are ignored.
     */
    private var isGuideing =false
    private var gameGuideView: View? = null
    /**
     * The fragment last put in the container and the only target of back presses; null until
     * changeFragment or startFight first runs.
     */
    private  var gameFragment : YearGameBaseFragment ?=null

    /**
     * Stays null until setGameRoleData is called; until then the rank and equip screens get null,
     * and the no-argument startFight passes a null monster.
     */
    private var yearRoleData : YearRoleDetails?=null

    override fun setContentView() {
        setContentView(R.layout.fragment_year_game_root)
    }

    override fun initViews() {
        StatusBarUtil.setupStatusBar(this)
        role = intent.getIntExtra("role",0)
        // A missing rid becomes an empty string.
        rid = intent.getStringExtra("rid") ?: ""
        isGuide = intent.getBooleanExtra("isGuide",false)
        entranceLoc = intent.getIntArrayExtra("entrance_loc")
        val fragmentType = intent.getIntExtra("fragment_type",FRAGMENT_TYPE_HOME)
        // In guide mode no fragment is added here, so the container stays empty until the
        // overlay's entrance is tapped.
        if (isGuide){
            startYearGameGuide()
        }else{
            changeFragment(fragmentType,false)
        }
        SvgaManager.prePlayListSvga()
    }

    override fun initDatas() {

    }

    override fun initEvents() {

    }

    fun setGameRoleData(roleData: YearRoleDetails){
        this.yearRoleData=roleData
    }
    /**
     * Replaces the container content with the screen for type and records it as gameFragment; an
     * unknown type does nothing. The isGuide parameter hides the field, so guide state here comes
     * from the caller, not from the intent.
     */
    public fun changeFragment(type: Int, isGuide: Boolean){
        when(type){
            FRAGMENT_TYPE_HOME->{
                // Example: the overlay tap calls this with (HOME, true) while guideStep is 0, so
                // isGuideing turns on and the fragment gets step 0; guideStep then becomes 1, so a
                // later guided home call neither sets the flag again nor reuses step 0.
                if (isGuide && guideStep == 0){
                    isGuideing = true
                }
                val gameHomeFragment = YearGameHomeFragment.newInstance(role,rid,isGuide,guideStep)
                gameFragment = gameHomeFragment
                supportFragmentManager.beginTransaction().replace(R.id.year_game_container,gameHomeFragment,"YearGameHomeFragment").commit()
                if (isGuide){
                    guideStep++
                }
            }
            FRAGMENT_TYPE_TASK->{
                val upgradeTaskFragment = YearUpgradeTaskFragment.newInstance(role,rid,isGuide)
                gameFragment=upgradeTaskFragment
                supportFragmentManager.beginTransaction().replace(R.id.year_game_container, upgradeTaskFragment,"YearUpgradeTaskFragment").commit()
            }
            FRAGMENT_TYPE_RANK ->{
                val arenaFragment = YearArenaParentFragment.newInstance(role,yearRoleData,rid)
                gameFragment=arenaFragment
                supportFragmentManager.beginTransaction().replace(R.id.year_game_container, arenaFragment,"YearArenaParentFragment").commit()
            }
            FRAGMENT_TYPE_EQUIP ->{
                val equipFragment = YearGameEquipFragment.newInstance(role,rid,isGuide,yearRoleData)
                gameFragment=equipFragment
                supportFragmentManager.beginTransaction().replace(R.id.year_game_container, equipFragment,"YearGameEquipFragment").commit()
            }
            // Fight goes through startFight(), which also removes the guide overlay when it is
            // attached.
            FRAGMENT_TYPE_FIGHT -> {
                startFight()
            }
        }
    }

    /**
     * While the first guided screen is up, back does nothing; otherwise it goes only to the
     * current fragment. super is never called, so the default back handling does not run.
     */
    override fun onBackPressed() {
        if (isGuideing){
            return
        }
        gameFragment?.onBackPressed()
    }

    /**
     * Adds the guide layout as a separate window above the activity. It stays until startFight()
     * or onDestroy() removes it.
     */
    private fun startYearGameGuide() {
        // A finishing activity gets no overlay window.
        if (isFinishing){
            return
        }
        val wm = windowManager
        //窗口参数
        val lp = WindowManager.LayoutParams()
        lp.format = PixelFormat.TRANSLUCENT
        lp.format = PixelFormat.RGBA_8888
        lp.gravity = Gravity.CENTER
        // 不获取焦点，全屏显示
        lp.flags = lp.flags or (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_FULLSCREEN)
        gameGuideView = LayoutInflater.from(this).inflate(R.layout.view_guide_year_game_liveroom,null)

        // Moves the entrance image to 4dp left of the entrance x, with an 8dp bottom margin; e.g.
        // x=300 with 4dp equal to 12px gives a left margin of 288px.
        entranceLoc?.let {
            (gameGuideView?.findViewById<ImageView>(R.id.iv_guide_entrance)?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(it[0] - ViewUtils.dpToPx(this,4),0,0, ViewUtils.dpToPx(this,8))
        }

        // The tap hides the entrance, the hint text and the animation, then opens the guided home
        // screen; the overlay window itself stays attached.
        gameGuideView?.findViewById<ImageView>(R.id.iv_guide_entrance)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ViewUtils.setVisible(gameGuideView?.findViewById<ImageView>(R.id.iv_guide_entrance),false)
                ViewUtils.setVisible(gameGuideView?.findViewById<ImageView>(R.id.iv_guide_root_txt),false)
                gameGuideView?.findViewById<SVGAImageView>(R.id.svga_guide)?.stopAnimation(true)
                ViewUtils.setVisible(gameGuideView?.findViewById<SVGAImageView>(R.id.svga_guide),false)
                changeFragment(FRAGMENT_TYPE_HOME,true)
            }
        })

        gameGuideView?.layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)
        wm.addView(gameGuideView,lp)
    }

    /**
     * Opens the fight screen with the monster from the stored role data. Only this overload
     * detaches the overlay and clears isGuideing, and only when guide mode came from the intent
     * and the view is still attached.
     */
    public fun startFight(){
        if (isGuide && gameGuideView != null && gameGuideView?.parent !=null){
            windowManager.removeView(gameGuideView)
            isGuideing = false
        }
        val arenaFragment = YearGamePassFragment.newInstance(role,rid,yearRoleData?.monster)
        gameFragment = arenaFragment
        supportFragmentManager.beginTransaction().replace(R.id.year_game_container, arenaFragment,"YearGamePassFragment").commit()
    }

    /**
     * Opens the fight screen for a given monster; any guide overlay and isGuideing are left as
     * they are.
     */
    public fun startFight(gameMonster: YearGameMonster){
        val arenaFragment = YearGamePassFragment.newInstance(role,rid,gameMonster)
        gameFragment = arenaFragment
        supportFragmentManager.beginTransaction().replace(R.id.year_game_container, arenaFragment,"YearGamePassFragment").commit()
    }

    override fun onDestroy() {
        // parent is non-null only while the view is attached, so a view already removed by
        // startFight is not removed again; removeViewImmediate detaches it at once, before
        // super.onDestroy.
        if (gameGuideView?.parent != null){
            windowManager.removeViewImmediate(gameGuideView)
        }
        super.onDestroy()
    }

    /**
     * Screen type codes, read from the fragment_type extra and passed to changeFragment.
     */
    companion object{
        const val FRAGMENT_TYPE_HOME = 1
        const val FRAGMENT_TYPE_TASK = 2
        const val FRAGMENT_TYPE_RANK = 3
        const val FRAGMENT_TYPE_EQUIP = 4
        const val FRAGMENT_TYPE_FIGHT = 5
        fun start(
            context: Context,
            role: Int,rid:String,
            fragmentType:Int = FRAGMENT_TYPE_HOME
        ){
            val intent = Intent(context,YearGameRootActivity::class.java)
            intent.putExtra("role",role)
            intent.putExtra("rid",rid)
            intent.putExtra("fragment_type",fragmentType)
            intent.putExtra("entrance_loc",rid)
            context.startActivity(intent)
        }
        /**
         * Guide entry: no fragment_type is put, so when isGuide is false initViews falls back to
         * the home screen.
         */
        fun start(context: Context,role: Int,rid:String,isGuide: Boolean,entranceLoc: IntArray){
            val intent = Intent(context,YearGameRootActivity::class.java)
            intent.putExtra("role",role)
            intent.putExtra("rid",rid)
            intent.putExtra("entrance_loc",entranceLoc)
            intent.putExtra("isGuide",isGuide)
            context.startActivity(intent)
        }

    }

}
