/*
 * Shows a single SelectCityAnchorFragment inside a container that is resized once the view has
 * been laid out. The resize runs as a posted task after the fragment transaction has been queued,
 * so both happen independently of each other.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.SelectCityAnchorFragment
import com.ixvavel.sixninexiu.view.getScreenHeight
import com.ixvavel.sixninexiu.view.getScreenWidth

class DynamicSelectedCityActivity : BaseActivity() {
    companion object {
        const val FRAGMENT_TAG = "dynamic_selected_city"

        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    DynamicSelectedCityActivity::class.java
                )
            )
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_dynamic_selected_city)
    }

    override fun initViews() {
        super.initViews()
        // Container spans the full screen width and 81.6% of the screen height
        findViewById<FrameLayout>(R.id.frameLayoutDynamic).post {
            val frameLayoutDynamic = findViewById<FrameLayout>(R.id.frameLayoutDynamic)
            val param = frameLayoutDynamic.layoutParams
            val width = getScreenWidth(this@DynamicSelectedCityActivity)
            // The fraction is truncated to whole pixels, e.g. a 2000 px tall screen gives (2000 *
            // 0.816).toInt() = 1632.
            val height = (getScreenHeight(this@DynamicSelectedCityActivity) * 0.816).toInt()
            param.width = width
            param.height = height
            // Reassigning layoutParams is what makes the view request a new layout with the
            // changed size.
            frameLayoutDynamic.layoutParams = param
        }

        // replace removes any fragment already in the container, and the tag lets others look this
        // one up with findFragmentByTag.
        val fragment = SelectCityAnchorFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayoutDynamic, fragment, FRAGMENT_TAG)
            .commit()
    }
}
