/*
 * Lists the anchor's uploaded emoji in a four-column grid and lets the user add new ones or delete
 * selected ones. The commit icon's drawable level holds the mode: 0 opens the photo picker, 1 is
 * manage mode with nothing selected, and 2 is manage mode with a selection. Adapter check
 * callbacks fill selectUrlList and move the level between 1 and 2. Uploads go through
 * onActivityResult and deletes go through anchorClick; both end in showProgressAndLoadData, which
 * reloads the data through initDatas only when the result is 0.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.banner.ImFaceManager
import app.util.ToastUtil2
import lib.photopicker.core.PictureSelector
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.welretia.picture.ui.SystemPhotoPickerActivity
import com.tencent.qcloud.tim.uikit.utils.GlideEngine
import com.tencent.qcloud.tim.uikit.utils.ListUtil
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils
import com.tencent.qcloud.tim.uikit.utils.PermissionManager
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_anchor_emoji.*

/** 主播表情包  管理**/

class AnchorEmojiActivity : BaseActivity() {

    // Toggled by tv_admin; decides whether the hint shows explain or ask and whether the adapter
    // shows checkboxes.
    private var isAdmin = false
    // Maximum emoji count from the server; compared with listSize before the picker is opened.
    var limit = 0
    private var listSize = 0
    private var explain = ""
    var ask: String? = ""

    // Keeps selectUrlList in step with the checkboxes. It only raises the level from 1 to 2, so
    // level 0 in normal mode is never changed here.
    private val anchorEmojiAdapter by lazy {
        AnchorEmojiAdapter { isChecked, url ->
            if (isChecked) {
                selectUrlList.add(url)
                if (iv_anchor_emoji_commit.drawable.level == 1) iv_anchor_emoji_commit.drawable.level =
                    2
            } else {
                selectUrlList.remove(url)
                // Unchecking the last item drops back to 1, so the commit click does nothing until
                // something is selected again.
                if (selectUrlList.size == 0) iv_anchor_emoji_commit.drawable.level = 1
            }
        }
    }

    val selectUrlList by lazy { ArrayList<String>() }

    override fun setContentView() {
        setContentView(R.layout.activity_anchor_emoji)
        recycler_anchor_emoji.layoutManager = GridLayoutManager(this, 4)
        recycler_anchor_emoji.adapter = anchorEmojiAdapter
    }

    override fun initDatas() {
        super.initDatas()
        // The adapter's setNewData clears its own checked set, so the selection is cleared here
        // too to keep the two in step after a reload.
        if (!selectUrlList.isNullOrEmpty()) selectUrlList.clear()
        ImFaceManager.fetchFaceInfo(2) {
            listSize = it.list.size
            explain = it.explain ?: ""
            ask = it.ask
            tv_content.text = it.desc
            tv_hint.text = it.ask
            limit = it.limit
            anchorEmojiAdapter.setNewData(it.list)
            // With an empty list only the empty-state group is shown.
            gp_empty.setVisibleOrHidden(it.list.isEmpty())
        }
    }


    fun anchorClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_admin -> {
                isAdmin = !isAdmin
                setAdminTextState()
            }

            R.id.iv_anchor_emoji_commit -> {
                // Level 1 has no branch, so clicking with nothing selected in manage mode does
                // nothing.
                when (iv_anchor_emoji_commit.drawable.level) {
                    0 -> {
                        // Uses the count from the last fetch; for example, with limit 20 and 20
                        // emoji, a toast is shown and the picker is not opened.
                        if (listSize >= limit) {
                            ToastUtil2.showToast("上传已达上限，请注意管理删除无效表情")
                            return
                        }
                        openPhoto()
                    }

                    2 -> {
                        showProgressDialog("正在删除中...请稍候")
                        // Selected URLs are joined into one string for a single delete request.
                        val listToString = ListUtil.getListToString(selectUrlList)
                        ImFaceManager.deleteFace(listToString, 2) {
                            // Resets to 1 before the reload, because the reload empties the
                            // selection.
                            iv_anchor_emoji_commit.drawable.level = 1
                            showProgressAndLoadData("表情已移除成功", it)
                        }
                    }
                }
            }
        }
    }

    private fun setAdminTextState() {
        if (isAdmin) {
            tv_admin.text = "完成"
            tv_admin.setTextColor(Color.parseColor("#FF567B"))
            iv_anchor_emoji_commit.drawable.level = 1
            tv_hint.text = this.explain
        } else {
            tv_admin.text = "管理"
            tv_admin.setTextColor(Color.parseColor("#666666"))
            iv_anchor_emoji_commit.drawable.level = 0
            tv_hint.text = this.ask
        }
        // Rebinds every item so checkboxes appear or hide to match the mode.
        anchorEmojiAdapter.notify(isAdmin)
    }

    private fun openPhoto() {
        PermissionManager.create().showMediaPicker(this, object :
            PermissionManager.AllGrantedCallBack {
            override fun allGranted() {
                // One image, cropping and GIFs allowed; the result comes back to onActivityResult
                // with code 10001.
                PictureSelector.create(
                    this@AnchorEmojiActivity,
                    false,
                    GlideEngine.getInstance()
                )
                    .setAuthority("com.ixvavel.sixninexiu.provider")
                    .setCropEnabled(true)
                    .setCount(1)
                    .setGifEnabled(true)
                    .setMinFileSize(0)
                    .start(10001)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the low 16 bits are compared, so a request code carrying extra high bits still
        // matches 10001.
        if ((requestCode and 0xffff) != 10001) return
        if (resultCode != Activity.RESULT_OK) return
        if (data == null) return
        var resultPhotos = SystemPhotoPickerActivity.getResultPhotos(data)
        // Falls back to the list stored under that extra key when the picker helper returns null.
        if (resultPhotos == null) resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult")

        if (resultPhotos != null && resultPhotos.size > 0) {
            var path = resultPhotos[0].path
            // When the original path is empty, the cropped file path is used instead.
            if (TextUtils.isEmpty(path)) path = resultPhotos[0].cropPath
            if (!TextUtils.isEmpty(path)) {
                if (!NetWorkUtils.isNetwokAvailable(this)) {
                    ToastUtil.toastShortMessage("网络异常，请检查网络状态！")
                    return
                }
                showProgressDialog("上传中，请勿关闭当前页")
                ImFaceManager.fetchImFaceToken(path!!, 2) {
                    showProgressAndLoadData("上传成功，审核大概需要一点时间", it)
                }
            }
        }
    }

    // A type of 0 counts as success: a toast is shown and the list is refetched. Any other value
    // only closes the dialog.
    private fun showProgressAndLoadData(successToast: String, type: Int) {
        if (type == 0) {
            ToastUtil2.showToast(successToast)
            initDatas()
        }
        dismissProgressDialog()
    }
}
