/*
 * Shows a two-column staggered grid of recommended videos for a restricted "pure" browsing mode,
 * reached with an int "location" extra that later decides where the exit button leads. onCreate
 * builds the view, wires the click handlers and then starts loading, and that order matters
 * because the handlers attach to the adapter that initView creates. Tapping a video opens
 * PureModeVideoActivity with the whole current list and the tapped index. The activity registers
 * itself with the application on create and unregisters on destroy.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AttentionVideoListAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.login.LoginEntryActivity
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.core.AppGlobals
import app.banner.VideoRecommendLoader
import app.util.ThreadHelper
import app.util.StatusBarUtil

/**
 * 纯净模式
 */
class PureModeVideoListActivity : AppCompatActivity() {

    /**
     * Created in initView and used by initEvents, loadData and onConfigurationChanged, so it is
     * null until initView runs.
     */
    var videoListAdapter: AttentionVideoListAdapter? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Exit target selector: 0 goes to the permission prompt, 2 goes to login, and any other value
     * leaves the exit button inert.
     */
    private var location = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pure_mode_video_list)
        // Paired with removeActivity in onDestroy so the application's activity registry does not
        // keep a finished screen.
        ZalvoTiaApplication.getInstance().addActivity(this)
        // Runs after setContentView because it looks up the title view by id.
        setStatusBar()
        val extra = intent?.extras
        // A missing extra, or missing extras, both yield 0, which selects the permission-prompt
        // exit path.
        location = extra?.getInt("location") ?: 0

        initView()
        initEvents()
        loadData()
    }


    override fun onDestroy() {
        super.onDestroy()
        ZalvoTiaApplication.getInstance().removeActivity(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every item so the cells lay out again for the new configuration.
        videoListAdapter?.notifyDataSetChanged()
    }

    private fun initEvents() {
        // If this ran before initView, the adapter would still be null and the listener would
        // never attach.
        videoListAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            //点击视频列表进入全屏
            videoListAdapter?.let {
                PureModeVideoActivity.start(
                    location, this@PureModeVideoListActivity,
                    currentPosition = position,
                    videoList = it.data as ArrayList<VideoRoomBean.VideoInfo>
                )
            }
        }
        findViewById<RoundTextView>(R.id.enterFullMode)?.run {
            setOnClickListener {
                if (location == 0) {
                    val intent = Intent(this@PureModeVideoListActivity, PermissionPromptActivity::class.java)
                    startActivity(intent)
                    // finish is called after starting the next screen, so Back does not return to
                    // pure mode.
                    finish()
                } else if (location == 2) {
                    val intent = Intent(this@PureModeVideoListActivity, LoginEntryActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }


    }

    private fun initView() {
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, items are not moved between columns to close gaps, so cells stay
        // in place after layout changes.
        layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        findViewById<RecyclerView>(R.id.videoRv)?.run {
            layoutManager = this@PureModeVideoListActivity.layoutManager
        }
        // Starts empty; loadData fills it later through setNewData.
        videoListAdapter = AttentionVideoListAdapter(this, null, false)
        findViewById<RecyclerView>(R.id.videoRv)?.run {
            adapter = videoListAdapter
        }

    }


    private fun loadData() {
        VideoRecommendLoader.load {
            // A null result leaves the grid empty and unchanged.
            if (it != null) {
                // The update is posted to the main thread because the adapter and RecyclerView
                // must be changed there, whichever thread the loader calls back on.
                ThreadHelper.postToMain {
                    videoListAdapter?.setNewData(it)
                }
            }
        }
    }

    private fun setStatusBar() {
        StatusBarUtil.setTranslucentStatus(this)
        val height = AppGlobals.getStatusBarHeight(this)
        findViewById<TextView?>(R.id.titleTv)?.run {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = height
            text = getString(R.string.app_name)

        }
    }
}
