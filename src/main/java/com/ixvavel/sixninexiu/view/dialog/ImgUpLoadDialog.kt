/*
 * Uploads a list of photos one at a time, then submits every photo id with its URL as one JSON
 * list. initDatas asks ServerApi for names.size upload tokens. startUpLoadImg pairs the token,
 * name and key at index currentCount. Each successful upload starts the next one from its own
 * callback, until the last one triggers upAnchorOpenPhotos and swaps in the done view. A missing
 * token makes the index lookup throw. The catch resets all state and requests tokens once more.
 * The constructor callback runs from onDismiss.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import app.util.ToastUtils3
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.util.GsonUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PhotoListItem
import com.ixvavel.sixninexiu.bean.UploadToken
import com.ixvavel.sixninexiu.bean.UploadTokenResult
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper
import com.ixvavel.sixninexiu.databinding.DialogImgUpLoadBinding
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager

class ImgUpLoadDialog(
    context: Context, val names: ArrayList<String>,
    val keys: ArrayList<String>,
    val dismiss: () -> Unit
) : BaseDialog(context) {

    /**
     * Serves as both the index of the next photo and the count already uploaded. With 3 names, the
     * label shows 1/3 at start, then 1/3, 2/3 and 3/3 after each success.
     */
    private var currentCount = 0

    /** True once a failed upload was retried: a second failure is not retried again. */
    private var retried = false

    private val uploadPaths by lazy {
        arrayListOf<PhotoListItem>()
    }
    private val imgTokens by lazy {
        arrayListOf<UploadToken>()
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogImgUpLoadBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun getContentView() = R.layout.dialog_img_up_load

    override fun isCenter() = true

    override fun setDialogWith() = 0.75f

    override fun setOnBackgroundDismiss() = false

    override fun initDatas() {
        super.initDatas()
        binding.tvNum.text = "${currentCount + 1}/${names.size}"
        ServerApi.getInstance()
            .getPhotoUploadToken(names.size,
                object : LiveCallbacks.UploadTokenListener {
                    override fun onResult(result: UploadTokenResult?) {
                        // Uploading starts only after the tokens arrive, and proceeds one file at
                        // a time. A failed request (null) gives no tokens.
                        imgTokens.addAll(result?.data.orEmpty())
                        startUpLoadImg()
                    }
                })
    }

    private fun startUpLoadImg() {
        try {
            // If fewer tokens arrived than there are photos, this lookup throws
            // IndexOutOfBoundsException and control goes to the catch below.
            val token = imgTokens[currentCount]
            val fileName = names[currentCount]
            val id = keys[currentCount]
            token?.let {
                RecommendScreenOpenHelper.uploadOpenPhoto(
                    it,
                    ZalvoTiaFilePathManager.getLazyInstance().resolvePath("photo/"),
                    fileName
                ) { url ->
                    if (url != null) {
                        currentCount++
                        uploadPaths.add(
                            PhotoListItem(id, url)
                        )
                        binding.tvNum.text = "$currentCount/${names.size}"
                        // Each upload is started only from the previous upload's success callback,
                        // so uploads never run in parallel.
                        if (currentCount < names.size) {
                            startUpLoadImg()
                        } else {
                            // The collected list is submitted only if the dialog is still on
                            // screen.
                            if (isShowing) {
                                RecommendScreenOpenHelper.upAnchorOpenPhotos(
                                    GsonUtils.toJson(uploadPaths)
                                ) {
                                    // The upload views are hidden and the done views shown only
                                    // after the submission callback fires. The done button then
                                    // closes the dialog.
                                    binding.gpUpload.setVisibleOrHidden(false)
                                    binding.gpDone.setVisibleOrHidden(true)
                                    binding.tvUpdateDone.setOnClickListener {
                                        dismiss()
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed upload drops the tokens, so the lookup fails and the catch
                        // below retries the batch once with new tokens.
                        imgTokens.clear()
                        startUpLoadImg()
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // 出错时清空已上传的结果，从第一张重新上传
            if (isShowing && !retried) {
                // The flag is set before retrying, so a later failed lookup causes neither a toast
                // nor another token request.
                retried = true
                LogUtil.logError("RecommendScreenOpen", e.toString(), e)
                ToastUtils3.show("上传失败,正在重试")
                // Results and tokens are cleared so the retry asks for new tokens and restarts at
                // the first photo without duplicating entries.
                uploadPaths.clear()
                imgTokens.clear()
                currentCount = 0
                // Running initDatas again resets the label to 1/N and requests a fresh set of
                // names.size tokens.
                initDatas()
            }
        }
    }

    /**
     * Runs however the dialog closes, including after the done button, so the caller is notified
     * once per dismissal.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dismiss.invoke()
    }
}
