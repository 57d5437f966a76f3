/*
 * Runs the year-game PK screen: it reads a monster, role and rid from the launching intent, then
 * requests a PK result for a ranked user when the monster's ranking is above zero, or for the boss
 * otherwise. The result drives an intro SVGA, after which PkAnimPlayer reports each round and the
 * matching blood bar is animated by startBloodAnim. The lastLeftProgress and lastRightProgress
 * fields carry each bar's width between rounds, so each animation starts where the previous one
 * stopped. Pending requests are tagged with this class and cancelled in onDestroy.
 */
package com.ixvavel.sixninexiu.activity.yearceremony

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.core.AppGlobals as AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.bean.YearGameMonster
import com.ixvavel.sixninexiu.bean.YearPkResult
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import app.util.LogUtil
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.gift.PkAnimPlayer
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible
import com.ixvavel.sixninexiu.view.setVisibleWithAnim
import app.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_year_game_pk.*

class YearGamePkActivity : BaseActivity() {
    companion object{
        /**
         * The extras keys written here must match the ones initViews reads back.
         */
        fun start(context: Context,yearGameMonster: YearGameMonster?,role: Int,rid: String){
            val intent = Intent(context,YearGamePkActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("year_game_monster",yearGameMonster)
            bundle.putInt("role",role)
            bundle.putString("rid",rid)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private var monster: YearGameMonster? = null
    private var role: Int = 0
    private var rid: String = ""

    override fun setContentView() {
        setContentView(R.layout.activity_year_game_pk)
    }

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        monster = intent?.extras?.getParcelable<YearGameMonster>("year_game_monster")
        // When extras exist, getInt returns 0 for a missing key, so the 1 fallback applies only
        // when there are no extras at all.
        role = intent?.extras?.getInt("role",0)?.toInt()?:1
        rid = intent?.extras?.getString("rid")?:""
        // Roles 2 and 3 get their own class labels; any other value, including 0, gets the default
        // label.
        when(role){
            2->{
                year_game_pk_left_tv.text = "法师"
            }
            3->{
                year_game_pk_left_tv.text = "射手"
            }
            else->{
                year_game_pk_left_tv.text = "战士"
            }
        }
        // Against a ranked opponent, the left label shows the logged-in user's nickname instead of
        // a class label, if a user is present.
        if((monster?.ranking ?: 0) > 0){
            AppConfig.currentUser?.apply {
                year_game_pk_left_tv.text = nickname
            }
        }
    }

    override fun initEvents() {
        // The empty listener consumes taps on the backing view so they do not reach the views
        // beneath it.
        year_game_pk_back_view.setOnClickListener {
            //点击无操作
        }
        iv_pk_result.setOnClickListener {
            //直接返回游戏首页
            goGameHome(false)
        }
    }

    override fun initDatas() {
        // With no monster, no request is sent and the screen stays on its initial layout.
        monster?.apply {
            if(this.ranking > 0){
                getUserPkResult(this.ranking)
            }else{
                getBossPkResult()
            }

        }
    }

    private fun getBossPkResult(){
        HttpHelper.getInstance().requestBossPkResult(
            YearGamePkActivity::class.java,
            { s -> startGamePk(s) },
            { _, msg -> ToastUtil2.showToast(msg) })
    }

    private fun getUserPkResult(ranking: Int){
        // The ranked request sends both the ranking and the monster's rankUid, and shares its
        // success path with the boss request.
        HttpHelper.getInstance().requestUserPkResult(YearGamePkActivity::class.java,ranking, monster?.rankUid?:"",
            {s->startGamePk(s)}, { _, msg ->
            ToastUtil2.showToast(msg)
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both requests use this class as their tag, so this single cancel covers either one.
        HttpHelper.getInstance().cancel(YearGamePkActivity::class.java)
    }

    private fun goGameHome(isGuide: Boolean){
        // The last argument is 3 when the monster is ranked and 1 when it is not, or when there is
        // no monster.
        YearGameRootActivity.start(this,role,rid,if(monster!= null){
            if(monster?.ranking!! >0) 3 else 1
        }else 1)
        finish()
        // The transition override follows finish so that the closing uses the bottom-out
        // animation.
        overridePendingTransition(0,R.anim.anim_view_bottom_out)
    }

    // Both bars start full at 1f and are overwritten after each animated round.
    var lastLeftProgress = 1f
    var lastRightProgress = 1f

    // Clones the layout's constraints once, then on every frame sets the bar's percent width and
    // reapplies them over 500 ms. For example, going from 1.0 to 0.6 shrinks the bar from full
    // width to 60%. When isOver is set, the animation's end hides the battle UI and shows the
    // result background.
    internal fun startBloodAnim(startProgress: Float,endProgress: Float,bloodViewId: Int,parentLayout: ConstraintLayout,isOver: Boolean){
        var set = ConstraintSet()
        set.clone(parentLayout)
        var anim = ValueAnimator.ofFloat(startProgress, endProgress).apply {
            duration = 500
            addUpdateListener {
                var progress = it.animatedValue as Float
                LogUtil.log("blood  progress=$progress")
                set.constrainPercentWidth(bloodViewId,progress)
                set.applyTo(parentLayout)
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if(isOver){
                        iv_jump_out?.setVisible(false)
                        year_game_pk_progress_right_layout?.setVisible(false)
                        year_game_pk_progress_left_layout?.setVisible(false)
                        year_game_pk_left_tv?.setVisible(false)
                        year_game_pk_right_tv?.setVisible(false)
                        tv_pk_remind?.setVisible(false)
                        year_game_svga_iv?.hideGamePkSvga()
                        iv_result_bg?.setVisible(true)
                    }
                    // Once the animation ends, its update and lifecycle listeners are detached
                    // from the animator.
                    removeAllUpdateListeners()
                    removeAllListeners()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
        anim.start()
    }

    private fun startGamePk(yearPkResult: YearPkResult){
        monster?.apply {
            // The remaining setup runs only after the intro SVGA, built from frame_img and role,
            // reports completion.
            year_game_svga_iv.showGamePkStartSvga(frame_img?:"",role) {
                year_game_pk_left_tv?.setVisibleWithAnim(true)
                year_game_pk_right_tv?.setVisibleWithAnim(true)
                year_game_pk_right_tv?.text = name?:""
                year_game_pk_progress_left_layout?.setVisibleWithAnim(true)
                year_game_pk_progress_right_layout?.setVisibleWithAnim(true)
                iv_jump_out?.setVisible(true)
                //开始播放PK回合动画
                PkAnimPlayer.Holder.getInstance().playPkRound(anim_pk_round,yearPkResult) { pkRound, haveJump ->
                    runOnUiThread {
                        // An isOver value of -1 marks the final callback; only a pkResult of 1
                        // shows the success icon, and every other value shows the failure icon.
                        if(pkRound.isOver == -1){
                            //结束了，显示结果
                            iv_pk_result?.setVisible(true)
                            if(pkRound.pkResult == 1){
                                iv_pk_result?.setImageResource(R.drawable.icon_year_game_succeed)
                            }else{
                                iv_pk_result?.setImageResource(R.drawable.icon_year_game_failed)
                            }
                        }else{
                            LogUtil.log("pkRound  ${pkRound.diaoxue}--------${pkRound.isOver}")
                            // After a jump, rounds still arrive but no bar or remind text is
                            // updated.
                            if(!haveJump){
                                tv_pk_remind?.setVisible(true)
                                //没有跳过先显示血条变化
                                val currentProgress = pkRound.shengyu.toFloat() / pkRound.xueliang
                                // A doSite of 0 means the user attacked, so the right (opponent)
                                // bar shrinks; otherwise the left bar does. An isOver of 1 makes
                                // that bar's animation end switch to the result background.
                                if(pkRound.doSite == 0){
                                    //攻击对方
                                    startBloodAnim(lastRightProgress,currentProgress,R.id.year_game_pk_progress_right,year_game_pk_progress_right_layout,pkRound.isOver == 1)
                                    // The new value is stored so the next hit on this side
                                    // animates from here.
                                    lastRightProgress = currentProgress
                                    tv_pk_remind?.text = "攻击成功，攻击对方${pkRound.diaoxue}点血量"
                                }else{
                                    //防守失败受到攻击
                                    startBloodAnim(lastLeftProgress,currentProgress,R.id.year_game_pk_progress_left,year_game_pk_progress_left_layout,pkRound.isOver == 1)
                                    lastLeftProgress = currentProgress
                                    tv_pk_remind?.text = "防御失败，受到对方${pkRound.diaoxue}点攻击"
                                }
                            }
                        }
                    }
                }

                // Jumping out hides the same views as the end of a round with isOver set, then
                // calls playPkRound again without a round callback.
                iv_jump_out?.setOnClickListener {
                    iv_jump_out?.setVisible(false)
                    year_game_pk_progress_right_layout?.setVisible(false)
                    year_game_pk_progress_left_layout?.setVisible(false)
                    year_game_pk_left_tv?.setVisible(false)
                    year_game_pk_right_tv?.setVisible(false)
                    tv_pk_remind?.setVisible(false)
                    year_game_svga_iv?.hideGamePkSvga()
                    iv_result_bg?.setVisible(true)
                    PkAnimPlayer.Holder.getInstance().playPkRound(anim_pk_round,yearPkResult)
                }
            }
        }


    }

}
