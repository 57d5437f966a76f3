/*
 * Hosts any fragment class passed in as a Serializable Class, inside a container whose height can
 * be a fraction of the screen. The launchers store the class, a bundle and either an isFull flag
 * or a height ratio. initViews reads these, sizes the window and container for non-full launches,
 * and then replaces the container content with a new instance. The container can be resized again
 * from a "heightRadio" in the fragment's arguments. The screen closes itself on two broadcast
 * actions or on a tap on its outer view, and the same animation pair runs on open and close.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.util.BackPressUtils
import app.util.getScreenHeight
import com.ixvavel.sixninexiu.R
import java.io.Serializable
import app.util.StatusBarUtil
import android.widget.FrameLayout

/**
 * 图鉴
 */
class GiftPictorialBookActivity : BaseActivity() {

    companion object {
        /**
         * Stores isFull as an Int, so initViews and setStatusBar read 0 or 1 directly. No height
         * ratio is stored, so a non-full launch falls back to the 0.685f default in initViews.
         */
        fun startActivity(context: Context?, className: Serializable,bundle: Bundle?,isFull : Int) {
            val intent = Intent(context, GiftPictorialBookActivity::class.java)
            intent.putExtra("className", className)
            intent.putExtra("isFull", isFull)
            intent.putExtra("bundle", bundle)
            context?.let {
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(R.anim.activity_games_bottom_in,R.anim.activity_games_bottom_out)
            }
        }
        /**
         * Writes isFull as a Boolean, but initViews and setStatusBar read it with getIntExtra, and
         * Bundle returns the default 0 on a type mismatch. So this overload always takes the
         * non-full path with the given ratio.
         */
        fun startActivity(context: Context?, className: Serializable, bundle: Bundle?, heightRadio : Float=0.685f) {
            val intent = Intent(context, GiftPictorialBookActivity::class.java)
            intent.putExtra("className", className)
            intent.putExtra("isFull", false)
            intent.putExtra("heightRadio", heightRadio)
            intent.putExtra("bundle", bundle)
            context?.let {
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(R.anim.activity_games_bottom_in,R.anim.activity_games_bottom_out)
            }
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so that this transition replaces the default close animation.
        overridePendingTransition(R.anim.activity_games_bottom_in,R.anim.activity_games_bottom_out)
    }

    override fun initViews() {
        super.initViews()
        // Example: a ratio of 0.685 on a 2000 px screen gives a container 1370 px tall. An isFull
        // of 1 skips this and keeps the height from the layout.
        val isFull = intent.getIntExtra("isFull",0)
        val heightRadio = intent.getFloatExtra("heightRadio", 0.685f)
        if (isFull == 0) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setTheme(R.style.dialog_activity_style2)
            setFrameLayoutParams(heightRadio)
        }

        // Taps on this view go through onBackPressed, so a handler registered with BackPressUtils
        // can still intercept the close.
        findViewById<View>(R.id.view_gift_pictorial).setOnClickListener {
            onBackPressed()
        }

        // Without a class extra the container stays empty.
        val clazz = intent.getSerializableExtra("className")
        if (clazz != null) {
            replaceFragment(clazz, intent.getBundleExtra("bundle"),false)
        }
    }

    override fun onBackPressed() {
        // BackPressUtils gets the first chance. Only when it reports the press as unhandled does
        // the default back handling run.
        if (!BackPressUtils.handleBackPressed(this)) {
            super.onBackPressed()
        }
    }

    /**
     * 重写onReceive()
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        try {
            if (TextUtils.equals(action, "action_show_gift2")||
                TextUtils.equals(action, "action_show_gift_from_pictorial")) {
                // The guard avoids calling finish a second time while the screen is already
                // closing.
                if (!isFinishing && !isDestroyed) {
                    finish()
                }
            }
        } catch (e: Exception) {}
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // These actions must match the ones that onReceive checks.
        filter?.run {
            addAction("action_show_gift2")
            addAction("action_show_gift_from_pictorial")
        }
    }

    private fun setFrameLayoutParams(heightRadio : Float) {
        val layoutParams =
            findViewById<FrameLayout>(R.id.gift_pictorial_book_container).layoutParams as ConstraintLayout.LayoutParams
        // A zero or negative ratio leaves the layout height untouched. Assigning layoutParams back
        // makes the container lay out again with the new height.
        if (heightRadio > 0) {
            layoutParams.height = (getScreenHeight() * heightRadio).toInt()
        }
        (findViewById<FrameLayout>(R.id.gift_pictorial_book_container)).layoutParams = layoutParams
    }

    override fun setContentView() {
        setContentView(R.layout.activity_gift_pictorial_book)
    }

    override fun setStatusBar() {
        StatusBarUtil.setTranslucent(this@GiftPictorialBookActivity, null)
        StatusBarUtil.setLightMode(this@GiftPictorialBookActivity)
        // Only full launches remove the dimming behind the window.
        if (intent?.getIntExtra("isFull",0) == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    fun replaceFragment(className: Serializable, args: Bundle?, needAddToBackStack : Boolean) {
        try {
            // The class needs a public no-argument constructor. A non-Fragment class, or any error
            // thrown here, leaves the container unchanged.
            val cls = className as Class<*>
            val f = cls.newInstance()
            if (f !is Fragment) {
                return
            }
            f.arguments = args
            val trans = supportFragmentManager.beginTransaction()
            trans.setCustomAnimations(
                R.anim.act_open_enter,
                R.anim.act_open_exit,
                R.anim.act_close_enter,
                R.anim.act_close_exit
            )
            trans.replace(R.id.gift_pictorial_book_container, f)
            if (needAddToBackStack) {
                trans.addToBackStack(cls.simpleName)
            }
            // State loss is allowed, so the commit does not throw if it runs after the activity
            // state was saved.
            trans.commitAllowingStateLoss()
            args?.run {
                // The fragment's own arguments can carry a heightRadio, which resizes the
                // container after the replace is committed.
                val heightRadio = args.getFloat("heightRadio",0f)
                if (heightRadio > 0) {
                    setFrameLayoutParams(heightRadio)
                }
            }
        } catch (_: Throwable) {}
    }
}
