/*
 * Emoji search fragment that shows one RecyclerView in two modes: suggestion strings in six
 * columns, or search results in four. It switches modes by replacing the layout manager and
 * adapter together. Each searchResults emission moves it to the results grid, and emptying the
 * text field moves it back to suggestions. Tapping a suggestion copies it into the field, and
 * tapping a result calls myClick; the fragment itself never starts a search.
 */
package com.tencent.qcloud.tim.uikit.emoji

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.R
import app.net2.EmojiRepository

class EmojiSearchFragment(
    var myClick: ((item: Emojis) -> Unit)? = null
) : Fragment(), BaseQuickAdapter.OnItemClickListener, TextWatcher {
    /**
     * Result grid adapter; it is also compared by reference in onItemClick to tell which list was
     * tapped.
     */
    private val expressTempAdapter: ExpressTempAdapter by lazy {
        ExpressTempAdapter()
    }
    private val emojiSearchTextAdapter: EmojiSearchTextAdapter by lazy {
        EmojiSearchTextAdapter()
    }

    class EmojiSearchTextAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_text) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.setText(R.id.tv_emoji_search_text, item) }
    }

    /**
     * Needs the fragment's view, so it is valid only from onViewCreated to onDestroyView; the
     * manager and adapter are always replaced as a pair.
     */
    private fun setSearchAdapter(span: Int, adapter: BaseQuickAdapter<*, *>) {
        requireView().findViewById<RecyclerView>(R.id.recycler_search_emoji).layoutManager = GridLayoutManager(context, span)
        requireView().findViewById<RecyclerView>(R.id.recycler_search_emoji).adapter = adapter
    }

    /**
     * Read lazily from the Bundle written by newInstance: "" if the entry is missing, null if
     * there are no arguments.
     */
    val key: String? by lazy {
        arguments?.getString("key", "")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_emoji_search, null)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { owner ->
            EmojiRepository.searchResults
                .observe(owner, Observer {
                    // Any emission, even an empty list, switches the list to the four-column
                    // result grid.
                    setSearchAdapter(4, expressTempAdapter)
                    expressTempAdapter.setNewData(it)
                })
        }
        // With an empty or null key the suggestions show at once; otherwise the list stays without
        // an adapter until the first results emission.
        if (TextUtils.isEmpty(key)) {
            setSearchAdapter(6, emojiSearchTextAdapter)
        }
        expressTempAdapter.onItemClickListener = this
        emojiSearchTextAdapter.onItemClickListener = this
        requireView().findViewById<EditText>(R.id.et_emoji_search).addTextChangedListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every observer that the activity owns on searchResults, not just this
        // fragment's.
        activity?.let {
            EmojiRepository.searchResults.removeObservers(it)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A tapped suggestion fills the field; the new text is non-empty, so onTextChanged does
        // not swap adapters.
        if (adapter == emojiSearchTextAdapter) {
            requireView().findViewById<EditText>(R.id.et_emoji_search).setText(adapter!!.data[position] as String)
        } else if(adapter == expressTempAdapter) {
            myClick?.invoke(
                adapter!!.data[position] as Emojis
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Non-empty text changes nothing here, so only emptying the field returns the list to
     * suggestions.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null || s.isEmpty()) {
            setSearchAdapter(6, emojiSearchTextAdapter)
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    companion object {
        fun newInstance(
            key: String,
            click: ((item: Emojis) -> Unit)?
        ): EmojiSearchFragment {
            // Passes the callback through the constructor and the key through arguments, which the
            // lazy key property reads later.
            val fragment = EmojiSearchFragment(click)
            val args = Bundle()
            args.putString("key", key)
            fragment.arguments = args
            return fragment
        }
    }
}
