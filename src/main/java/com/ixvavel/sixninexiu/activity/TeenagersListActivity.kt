/*
 * Shows a two-column staggered grid of recommended videos for teenager mode, with a control that
 * opens the full teenager screen. Creation turns off push and registers with the application's
 * activity list, which onDestroy undoes. It then lays out under the status bar and builds the
 * adapter before attaching listeners, because initEvents reaches the adapter only if it already
 * exists. Data loads on create and again on every resume, so the first launch loads twice.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AttentionVideoListAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.push.tpns.TPNSManager
import app.core.AppGlobals
import app.banner.VideoRecommendLoader
import app.util.SvgSafeExecutor
import app.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_teenager_list.*

class TeenagersListActivity : AppCompatActivity() {

    private var layoutManager: StaggeredGridLayoutManager? = null
    private var videoListAdapter: AttentionVideoListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenager_list)
        TPNSManager.unregisterPush()
        ZalvoTiaApplication.getInstance().addActivity(this)
        setStatusBar()
        initView()
        initEvents()
        loadData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every item so the cells redraw for the new configuration.
        videoListAdapter?.notifyDataSetChanged()
    }

    private fun initEvents() {
        videoListAdapter?.setOnItemClickListener { _, _, position ->
            videoListAdapter?.let {
                // Opens the tapped video with the adapter's whole list and the tapped position,
                // passing 1 as the first argument.
                PureModeVideoActivity.start(1, this@TeenagersListActivity, position, it.data as ArrayList<VideoRoomBean.VideoInfo>)
            }
        }
        enterFullMode?.setOnClickListener {
            TeenagersAcitvity.start(this@TeenagersListActivity, false)
        }
    }

    private fun setStatusBar() {
        StatusBarUtil.setTranslucentStatus(this)
        // The status bar is made see-through, so the title's top margin is set to the bar's height
        // to keep the title below it.
        val statusBarHeight = AppGlobals.getStatusBarHeight(this)
        val view = titleTv
        if (view != null) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = statusBarHeight
        }
    }

    private fun initView() {
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps items in their spans instead of moving them to fill gaps.
        layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        videoRv?.layoutManager = layoutManager
        videoListAdapter = AttentionVideoListAdapter(this@TeenagersListActivity, null, false)
        videoRv?.adapter = videoListAdapter

    }

    override fun onDestroy() {
        super.onDestroy()
        ZalvoTiaApplication.getInstance().removeActivity(this)

    }

    private fun loadData() {
        VideoRecommendLoader.load {
            // A null result leaves the current list as it is. The update is posted to the main
            // thread because the callback's thread is not assumed.
            if (it == null) return@load
            SvgSafeExecutor.postToMain {
                videoListAdapter?.setNewData(it)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        loadData()
    }

    companion object {
        fun start(context: Context, closePage: Boolean) {
            val intent = Intent(context, TeenagersListActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the current task so this screen starts a fresh one.
            // When closePage is true, the context must be an Activity for the cast below.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
            if (closePage) {
                (context as Activity).finish()
            }
        }
    }
}
