/*
 * Edits a custom greeting text in a bottom dialog. The header shows a fixed prefix plus the title
 * number, the input starts filled with content, and a counter tracks its length against 40.
 * initDatas sets the counter once, and the TextWatcher added in initEvents updates it on every
 * edit. Save passes the trimmed text to onSaveClick and closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogFollowHelloTextSettingBinding
import com.tencent.qcloud.tim.uikit.PushContants

import app.util.DensityUtil3

class FollowHelloTextSettingDialog(context: Context, val title: Int, val content: String) :
    BaseDialog(context), View.OnClickListener {
    private val binding by binding<DialogFollowHelloTextSettingBinding>()

    var onSaveClick: ((String) -> Unit)? = null
    /**
     * JvmName keeps this method from clashing on the JVM with the setter generated for the
     * onSaveClick property, which has the same name and parameter type.
     */
    @JvmName("setOnSaveClickBlock")
    fun setOnSaveClick(onSaveClick: (String) -> Unit) {
        this.onSaveClick = onSaveClick
    }


    companion object {
        /**
         * Returns null instead of a dialog when context is null, so callers must handle a nullable
         * result.
         */
        fun create(context: Context?, title: Int, content: String): FollowHelloTextSettingDialog? =
            context?.let {
                FollowHelloTextSettingDialog(it, title = title, content = content)
            }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // Bottom gravity is applied only while PushContants.ISINLIVEROOM is set; otherwise gravity
        // is left as it was.
        if (null != window && PushContants.ISINLIVEROOM) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    override fun initDatas() {
        super.initDatas()
        // With empty content, neither the text nor the counter is touched here, so the counter
        // keeps its layout value until the first edit.
        if(!TextUtils.isEmpty(content)) {
            binding.etTextSetting.setText(content)
            binding.etTextSetting.text.toString().length.let {
                // Below 40 the real count shows in color_999999, e.g. 12 chars gives 12/40. At 40
                // or more it is pinned to 40/40 in color_fd4259, so 45 chars also reads 40/40.
                if (it < 40) {
                    binding.tvTextSettingCount.text = "$it/40"
                    binding.tvTextSettingCount.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_999999
                        )
                    )
                } else {
                    binding.tvTextSettingCount.text = "40/40"
                    binding.tvTextSettingCount.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_fd4259
                        )
                    )
                }
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        binding.tvTextSettingSave.setOnClickListener(this)

        binding.etTextSetting.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Reads the field's current text rather than p0 and applies the same counter rule
                // as initDatas.
                binding.etTextSetting.text.toString().length.let {
                    if(it<40) {
                        binding.tvTextSettingCount.text = "$it/40"
                        binding.tvTextSettingCount.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
                    }else{
                        binding.tvTextSettingCount.text = "40/40"
                        binding.tvTextSettingCount.setTextColor(ContextCompat.getColor(context,R.color.color_fd4259))
                    }
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.tvTextSettingTitle.text = "自定义招呼${title}"
    }


    override fun isBottom(): Boolean = true



    override fun onClick(v: View?) {
        // Drops rapid repeat taps so onSaveClick does not fire twice.
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.tv_text_setting_save -> {
                // Whitespace is trimmed first, so "  hi " is saved as "hi"; the callback runs
                // before dismiss.
                onSaveClick?.invoke(binding.etTextSetting.text.toString().trim())
                dismiss()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_follow_hello_text_setting
    }

    /**
     * Opens the soft keyboard on the input; nothing in this class calls it, so callers must.
     */
    fun opeKeyborad(){
        KeyboardUtils.showSoftInput(binding.etTextSetting)
    }


}
