/*
 * Bottom-sheet dialog where the user types a keyword and gets matching emojis in a four-column
 * grid, with the search run through EmojiRepository after EmojiManager's level filter. initViews
 * finds the views, sends the search button and the keyboard search action to searchText, and
 * observes EmojiRepository.searchResults for the host activity. A non-empty result list fills the
 * adapter, and an empty one calls noData. Tapping a result hands it to searchEmojiClickEvent and
 * dismisses the dialog. show and onDismiss set and clear EmojiRepository.isLoaded around the
 * dialog's visible life.
 */
package com.tencent.qcloud.tim.uikit.emoji

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.bean.Emojis
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.dialog.BaseBottomSheetFragmentDialog
import app.net2.EmojiRepository
import app.util.ToastUtils3
import app.util.setVisibleGone as setViewVisible
import app.util.KeyboardUtil

class EmojiSearchDialog(
    val mContext: Activity,
    val key: String? = "",
    val showType: Int
): BaseBottomSheetFragmentDialog(), BaseQuickAdapter.OnItemClickListener, TextWatcher {
    private val expressTempAdapter: ExpressTempAdapter by lazy {
        ExpressTempAdapter()
    }
    /**
     * Passed to EmojiManager.sendEmojiLevelFilter on every search, so a caller changing it before
     * a search changes the filter used.
     */
    var level = 3
    private var tvNoData: TextView? = null
    var etEmojiSearch: EditText? = null
    var recyclerView: RecyclerView? = null
    var searchBtn: RoundTextView? = null
    /**
     * Receives the tapped result, which may be null because onItemClick casts to the nullable
     * Emojis? type.
     */
    var searchEmojiClickEvent: ((item: Emojis?) -> Unit)? = null

    override fun getContentView(): Int {
        return R.layout.fragment_emoji_search
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Set only after super.show has queued the dialog, and reset to false in onDismiss.
        EmojiRepository.isLoaded = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View?) {
        recyclerView = view?.findViewById(R.id.recycler_search_emoji)
        tvNoData = view?.findViewById(R.id.tv_no_data)
        etEmojiSearch = view?.findViewById(R.id.et_emoji_search)
        searchBtn = view?.findViewById(R.id.search_btn)

        searchBtn?.setOnClickListener {
            searchText()
        }

        // The keyboard request is posted on the EditText with a 100 ms delay rather than made at
        // once.
        etEmojiSearch?.postDelayed({
            KeyboardUtil.showSoftInput(etEmojiSearch)
        }, 100)

        // Registered before the preset key is written below, so setText(key) already runs
        // onTextChanged and enables the search button.
        etEmojiSearch?.addTextChangedListener(this)
        etEmojiSearch?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        etEmojiSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText()
                    return true
                }
                return false
            }
        })

        view?.findViewById<View>(R.id.rv_search_emoji_delete)?.setOnClickListener {
            etEmojiSearch?.setText("")
        }

        view?.findViewById<TextView>(R.id.tv_emoji_cancel)?.setOnClickListener {
            dismiss()
        }

        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        recyclerView?.adapter = expressTempAdapter
        // Bound to the activity's lifecycle, not the dialog's, so the observer stays active until
        // onDismiss removes every observer that the activity owns on searchResults.
        activity?.let { owner ->
            EmojiRepository.searchResults
                .observe(owner) { list ->
                    if (list.isNotEmpty()) {
                        tvNoData.setViewVisible(false)
                        expressTempAdapter.setNewData(list)
                    } else {
                        noData()
                    }
                }
        }
        // Prefills the field without searching, and puts the cursor at the end, e.g. key "cat"
        // gives selection 3.
        if (key?.isNotEmpty() == true) {
            etEmojiSearch?.setText(key)
            etEmojiSearch?.setSelection(key.length)
        }
        expressTempAdapter.onItemClickListener = this
    }

    /**
     * Empty input only shows a toast; otherwise the repository search and the hiding of the
     * keyboard both run inside the level filter's callback, so neither happens until that callback
     * fires.
     */
    private fun searchText() {
        val editable = etEmojiSearch?.text
        // TextUtils.isEmpty treats null and zero-length text alike; whitespace-only text still
        // passes.
        if (TextUtils.isEmpty(editable)) {
            ToastUtils3.showToast(
                mContext,
                "您没有输入关键字"
            )
            return
        }
        // The repository's trailing callback calls noData, which clears the grid and shows the
        // empty label.
        EmojiManager.sendEmojiLevelFilter(level) {
            EmojiRepository.searchEmojisByType(
                s = editable.toString(),
                type = 1,
                showType = showType
            ) {
                noData()
            }
            KeyboardUtil.hideSoftInput(etEmojiSearch)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only null or empty text disables the button; a single space counts as searchable input.
        if (s == null || s.isEmpty()) {
            setCanSearch(searchBtn, false)
        } else {
            setCanSearch(searchBtn, true)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Setting isClickable to false stops the click listener from firing, and the colors show the
     * state.
     */
    private fun setCanSearch(button: RoundTextView?, isCan: Boolean) {
        if (isCan) {
            button?.let {
                it.isClickable = true
                it.delegate.setBackgroundColor(Color.parseColor("#FF567b"))
                it.setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else {
            button?.let {
                it.isClickable = false
                it.delegate.setBackgroundColor(Color.parseColor("#F2F2F2"))
                it.setTextColor(Color.parseColor("#CCCCCC"))
            }
        }
    }

    /**
     * Also called by the observer whenever an empty list arrives.
     */
    fun noData() {
        tvNoData.setViewVisible(true)
        expressTempAdapter.setNewData(null)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's current data, which the latest searchResults emission
        // replaced.
        searchEmojiClickEvent?.invoke(
            adapter?.data?.get(position) as Emojis?
        )
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the repository's tab to 1 on every dismiss, whether the user cancelled or picked
        // an emoji.
        EmojiRepository.tabId.value = 1
        EmojiRepository.isLoaded = false
        activity?.let {
            EmojiRepository.searchResults.removeObservers(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
