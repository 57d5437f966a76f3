/*
 * A bottom dialog with no background dim that shows a five-column grid of feature entries and,
 * when versions is non-empty, a five-column game grid. Tapping a feature entry reports its id
 * through onItemClick and dismisses the dialog; tapping a game opens its web view with the room
 * info. The binding is inflated on first access in initView, which also sets it as the content
 * view.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.MbLiveGameAdapter
import com.ixvavel.sixninexiu.adapter.MoreCommenDialogAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.databinding.DialogLiveMoreCommonBinding
import com.ixvavel.sixninexiu.game.Version
import com.ixvavel.sixninexiu.game.VersionSection
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.ui.popup.MoreDataBean
import app.util.AppNavigator

import kotlin.LazyThreadSafetyMode

/**
 * 直播间更多弹窗：功能入口与游戏列表
 */
class MBLiveMoreCommenDialog(
    context: Context,
    val data: List<MoreDataBean>,
    val versions: List<Version>,
    val roomInfo: RoomInfo?,
    val onItemClick: ((moreId: Int) -> Unit)? = null
) : BaseDialog(context), BaseQuickAdapter.OnItemClickListener {

    val mGameAdapter by lazy {
        MbLiveGameAdapter(arrayListOf())
    }

    /**
     * Groups versions into sections: play_type 1 games first, then play_type 2, each group
     * preceded by a header named after its first game's play_type_format; other types are dropped.
     * For example, [A(2), B(1), C(1)] gives [header1, B, C, header2, A].
     */
    private fun getNewVersionResultInfo(resultInfoData: List<Version>): List<VersionSection> {
        val resultInfos = arrayListOf<VersionSection>()

        for (version in resultInfoData) {
            if (version.play_type == 1) {
                resultInfos.add(VersionSection(version))
            }
        }
        var versionSize = resultInfos.size
        if (versionSize > 0) {
            val name = resultInfos[0].t!!.play_type_format
            resultInfos.add(0, VersionSection(true, name))
            // versionSize now marks the index where the play_type 2 group starts, counting the
            // inserted header.
            versionSize += 1
        }
        for (version in resultInfoData) {
            if (version.play_type == 2) {
                resultInfos.add(VersionSection(version))
            }
        }
        // True only if at least one play_type 2 item was appended; with no matches in either
        // group, the result is empty with no headers.
        if (resultInfos.size > versionSize) {
            val name = resultInfos[versionSize].t!!.play_type_format
            resultInfos.add(versionSize, VersionSection(true, name))
        }
        return resultInfos
    }

    // 通过反射调用 inflate 并设为对话框内容
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val inflated = DialogLiveMoreCommonBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogLiveMoreCommonBinding
        // Setting the content view inside the lazy block means the layout is attached at the first
        // access of binding.
        setContentView(inflated.root)
        inflated
    }

    override fun initView() {
        binding.recy.adapter = MoreCommenDialogAdapter(data) {
            onItemClick?.invoke(it)
            dismiss()
        }
        binding.recy.layoutManager = GridLayoutManager(context, 5)

        if (versions.isNotEmpty()) {
            binding.recyclerMoreGame.layoutManager = GridLayoutManager(context, 5)
            binding.recyclerMoreGame.adapter = mGameAdapter
            mGameAdapter.onItemClickListener = this
            mGameAdapter.setNewData(getNewVersionResultInfo(versions))
        } else {
            setVisibleOrHidden(binding.recyclerMoreGame, false)
            setVisibleOrHidden(binding.viewShowMoreLine, false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes the adapter data directly, and sections whose t is null are
        // ignored.
        val versionSection = mGameAdapter.data[position] as VersionSection
        val t = versionSection.t
        t?.let {
            AppNavigator.openGameWebView(context, roomInfo, it.game_url, it.game_name, 1)
            // Only the entry named "心愿单" closes the dialog after opening; other games leave it
            // open.
            if (TextUtils.equals("心愿单", t.game_name)) {
                dismiss()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_live_more_common
    }

    override fun setBackgroundDimAlpha() = 0f

    override fun isBottom() = true
}
