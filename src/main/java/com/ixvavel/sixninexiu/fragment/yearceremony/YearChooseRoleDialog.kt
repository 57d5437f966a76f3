/*
 * Shows a role picker that cycles through three roles by taking roleIndex modulo 3 and swapping
 * the role image and name. Separate listener objects, each given this dialog, handle the close,
 * left, right, pick, help, background and placeholder views. startOutAnim shrinks the role panel
 * toward an entrance point and hands the chosen role to an animation listener. The callback fields
 * and entranceLoc are left for callers and listeners to set, and requests tagged with this class
 * are cancelled on dismiss.
 */
package com.ixvavel.sixninexiu.fragment.yearceremony

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import app.util.DensityUtil2
import com.ixvavel.sixninexiu.view.GradientTextView
import app.util.ViewUtils
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class YearChooseRoleDialog(val mContext: Context) : BaseDialog(mContext) {

    /**
     * Starts at 3000, and 3000 % 3 is 0, so the first role shown is 战士.
     */
    var roleIndex = 3000
    /**
     * Has no default value, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entranceLoc: IntArray
    var chooseRoleLoc: (() -> IntArray)? = null
    var chooseRoleResult: ((Int) -> Unit)? = null
    var isRemindShow = false

    override fun getContentView(): Int = R.layout.dialog_year_choose_role

    companion object {
        fun create(context: Context): YearChooseRoleDialog {
            return YearChooseRoleDialog(context)
        }
    }


    override fun isCenter(): Boolean = true

    override fun setOnBackgroundDismiss(): Boolean = false

    override fun initEvents() {
        findViewById<ImageView>(R.id.iv_choose_role_close).setOnClickListener(ChooseRoleCloseListener(this))
        findViewById<ImageView>(R.id.iv_choose_role_left).setOnClickListener(ChooseRoleLeftListener(this))
        findViewById<ImageView>(R.id.iv_choose_role_right).setOnClickListener(ChooseRoleRightListener(this))
        findViewById<ImageView>(R.id.iv_choose_role_pick).setOnClickListener(ChooseRolePickListener(this))
        findViewById<ImageView>(R.id.iv_choose_role_help).setOnClickListener(ChooseRoleHelpListener(this))
        findViewById<ImageView>(R.id.iv_choose_role_bg).setOnClickListener(ChooseRoleBackgroundListener(this))
        findViewById<View>(R.id.view_choose_role_placehold).setOnClickListener(ChooseRolePlaceholdListener(this))

    }

    override fun initView() {
        setRoleByIndex()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        HttpHelper.getInstance().cancelRequest(YearChooseRoleDialog::class.java)
    }


    fun setRoleByIndex() {
        // A negative roleIndex gives a remainder of -1 or -2 in Kotlin, which matches no branch
        // and leaves the image and name unchanged.
        when (roleIndex % 3) {
            0 -> {
                findViewById<ImageView>(R.id.iv_role).setImageResource(R.drawable.icon_year_role_soldier)
                findViewById<GradientTextView>(R.id.tv_choose_role_name).text = "战士"
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_role).setImageResource(R.drawable.icon_year_role_master)
                findViewById<GradientTextView>(R.id.tv_choose_role_name).text = "法师"
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_role).setImageResource(R.drawable.icon_year_role_shooter)
                findViewById<GradientTextView>(R.id.tv_choose_role_name).text = "射手"
            }
        }
    }

    /**
     * Needs entrance to have at least one element, and only entrance[0] is read.
     */
    fun startOutAnim(role: Int, entrance: IntArray) {
        // Shrink towards the entrance position, as a fraction of the screen width
        val pivotX = (entrance[0].toFloat() + ViewUtils.dip2px(mContext, 19)) / DensityUtil2.getScreenWidth(mContext)
        // pivotX is a fraction of the parent's width and pivotY is 1f, the bottom edge. For
        // example, entrance[0] = 900 px plus 19 dp (57 px at density 3) on a 1080 px screen gives
        // 957 / 1080 ≈ 0.886.
        val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_PARENT, pivotX,
            Animation.RELATIVE_TO_PARENT, 1f)
        scaleAnimation.duration = 400L
        scaleAnimation.repeatCount = 0
        // fillAfter keeps the panel at scale 0 after the 400 ms run, so it stays hidden instead of
        // snapping back.
        scaleAnimation.fillAfter = true
        findViewById<ConstraintLayout>(R.id.cl_choose_role_container).startAnimation(scaleAnimation)
        // The role is passed into the listener so the end of the animation can act on it.
        scaleAnimation.setAnimationListener(ChooseRoleAnimationListener(this, role))
    }

}
