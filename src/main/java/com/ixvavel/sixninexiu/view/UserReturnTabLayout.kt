/*
 * A two-tab switch inflated from a layout, with its tab labels taken from XML attributes.
 * selectedTab holds the current tab and starts on TAB_WELFARE. A click on the other tab updates
 * it, restyles both labels through applyTabSelection and then reports the new tab to
 * onUserSelected. A click on the tab that is already selected does nothing.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class UserReturnTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    // 用户选择监听器
    private var userSelectedListener: ((tab: Int) -> Unit)? = null
    /**
     * The public side of userSelectedListener. It may stay null, and then clicks only restyle the
     * tabs.
     */
    var onUserSelected: ((tab: Int) -> Unit)?
        get() = userSelectedListener
        set(value) {
            userSelectedListener = value
        }
    /**
     * The property setter already compiles to setOnUserSelected taking the same function type, so
     * this method needs another JVM name to avoid a signature clash.
     */
    @JvmName("setOnUserSelectedBlock")
    fun setOnUserSelected(onUserSelected: (tab: Int) -> Unit) {
        this.onUserSelected = onUserSelected
    }
    private var selectedTab: Int = TAB_WELFARE

    companion object {
        const val TAB_WELFARE = 0
        const val TAB_LIVE = 1
    }
    
    init {
        LayoutInflater.from(context).inflate(R.layout.view_return_tablayout, this)

        // 获取自定义属性
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.UserReturnTabLayout)
        // Read by position in the styleable array, so index 0 labels the welfare tab and index 1
        // the live tab. A missing attribute leaves the label empty.
        val textWelfare = attributes.getString(0)
        val textLive = attributes.getString(1)

        findViewById<TextView>(R.id.tvUserReturnWelfare).apply {
            text = textWelfare ?: ""
        }
        findViewById<TextView>(R.id.tvUserReturnLive).apply {
            text = textLive ?: ""
        }

        attributes.recycle()
    }
    
    /**
     * Runs only when this view is inflated from XML, so a view built in code gets neither the
     * initial styling nor the click listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val tvWelfareView = findViewById<TextView>(R.id.tvUserReturnWelfare)
        val tvLiveView = findViewById<TextView>(R.id.tvUserReturnLive)
        // 设置初始状态
        applyTabSelection(tvWelfareView, tvLiveView)

        findViewById<TextView>(R.id.tvUserReturnWelfare).setOnClickListener {
            if (TAB_WELFARE != selectedTab) {
                selectedTab = TAB_WELFARE
                applyTabSelection(tvWelfareView, tvLiveView)
                onUserSelected?.invoke(TAB_WELFARE)
            }
        }
        
        findViewById<TextView>(R.id.tvUserReturnLive).setOnClickListener {
            if (TAB_LIVE != selectedTab) {
                selectedTab = TAB_LIVE
                // The arguments are swapped so that the live tab gets the selected style.
                applyTabSelection(tvLiveView, tvWelfareView)
                onUserSelected?.invoke(TAB_LIVE)
            }
        }
        
    }
    
    /**
     * The first argument always gets the selected style and the second the unselected style,
     * whatever their names say.
     */
    private fun applyTabSelection(tvWelfareView: TextView, tvLiveView: TextView) {
        tvWelfareView.apply {
            setBackgroundResource(R.drawable.bg_user_return_chose_tab)
            setTextColor(resources.getColor(R.color.white))
        }
        
        tvLiveView.apply {
            background = null
            setTextColor(resources.getColor(R.color.color_6A0094))
        }
    
    }
}
