/*
 * Shows the parents' mode page. Once the view exists it sets the title and a white, light status
 * bar, and the confirm button opens TeenagersPassActivity. On every start, the button and heading
 * text are set from the current user's family_module flag. Views are found through a per-id cache,
 * which onDestroyView empties.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util.StatusBarUtil as StatusBarHelper
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TeenagersPassActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import java.util.HashMap

class ParentsSwitchFragment : BaseFragment() {

    var rootView: View? = null

    override fun inflate(inflater: LayoutInflater?): View? {
        this.rootView = inflater?.inflate(R.layout.fragment_parentsafe, null)
        return this.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // 设置标题
        val titleTextView = getCachedView(R.id.title) as? TextView
        titleTextView?.text = "家长模式"

        // 设置状态栏
        StatusBarHelper.setLightMode(activity)
        StatusBarHelper.setColor(activity, resources.getColor(R.color.white))

        // 设置按钮点击事件
        val confirmButton = getCachedView(R.id.parentsafe_btn_confrim) as TextView
        confirmButton.setOnClickListener {
            TeenagersPassActivity.start(activity, false, 1)
        }
    }


    override fun onStart() {
        super.onStart()
        // This runs on each start rather than once, so the text follows any change to the flag
        // made while the page was away.
        initState()
    }

    /**
     * 根据家长模式状态更新按钮和标题文本
     */
    private fun initState() {
        val userBase = ZalvoTiaApplication.currentUser
        // A missing user, or any value other than 1, counts as off.
        val isFamilyModeOpen = userBase?.family_module == 1
        
        if (isFamilyModeOpen) {
            (getCachedView(R.id.parentsafe_btn_confrim) as? TextView)?.text = "关闭家长模式"
            (getCachedView(R.id.parentsafe_tv_title) as? TextView)?.text = "家长模式已开启"
        } else {
            (getCachedView(R.id.parentsafe_btn_confrim) as TextView).text = "打开家长模式"
            (getCachedView(R.id.parentsafe_tv_title) as? TextView)?.text = "家长模式未开启"
        }
    }

    // 视图缓存
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 获取缓存的视图
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache?.get(resId)
        // A null entry is looked up again, whether the id was never cached or findViewById earlier
        // returned null; before the view exists, nothing is cached and null is returned.
        if (cachedView == null) {
            val view = getView()
            if (view != null) {
                cachedView = view.findViewById(resId)
                viewCache!![resId] = cachedView
            }
        }

        return cachedView
    }

    /**
     * 清理视图缓存
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would be served views from the destroyed hierarchy.
        clearViewCache()
    }
}
