/*
 * Inflates a payment option item that shows either a fixed coin and price pair or a custom amount
 * field, depending on type. setType stores the type and swaps the visible container.
 * setCoinAndMoney fills the fixed texts, and setSelectedState restyles the item; for custom items
 * it also swaps the cover for the input and shows or hides the keyboard. Each edit in etMoney is
 * forwarded to userInputMoney. The setters return this so calls can be chained.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.gift.callback.TextWatcherAdapter
import app.util.KeyboardUtil
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.item_zhifu.view.*

class ZhiFuItemView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
	RelativeLayout(context, attrs, defStyleAttr) {
	companion object {
		const val TYPE_NORMAL = 0
		const val TYPE_CUSTOM = 1
	}

	// Only setType changes this, and it relays out each time; a value other than the two constants
	// leaves updateTypeLayout doing nothing.
	var type = TYPE_NORMAL
		private set
	// Receives the current etMoney text on every change; while null, edits are ignored.
	var userInputMoney: ((CharSequence?) -> Unit)? = null

	init {
		LayoutInflater.from(context).inflate(R.layout.item_zhifu, this)
		// type is still TYPE_NORMAL here, so a new view shows the fixed-amount container until
		// setType is called.
		updateTypeLayout()
		etMoney.addTextChangedListener(object : TextWatcherAdapter() {
			override fun onTextChanged(
				s: CharSequence?,
				start: Int,
				before: Int,
				count: Int
			) {
				super.onTextChanged(s, start, before, count)
				userInputMoney?.invoke(s)
			}
		})
	}

	private fun updateTypeLayout() {
		when (type) {
			TYPE_NORMAL -> {
				llMoney.setVisibleOrHidden(true)
				rlMonoey.setVisibleOrHidden(false)
			}
			TYPE_CUSTOM -> {
				llMoney.setVisibleOrHidden(false)
				rlMonoey.setVisibleOrHidden(true)
			}
		}
	}

	/**
	 * 设置金币金额
	 */
	@SuppressLint("SetTextI18n")
	fun setCoinAndMoney(coin: Int, money: Int): ZhiFuItemView {
		// A TYPE_CUSTOM item keeps its texts and only returns this; for a normal item, coin 60 and
		// money 6 produce "60九币" and "6元".
		when (type) {
			TYPE_NORMAL -> {
				tvCoin.text = "${coin}九币"
				tvMoney.text = "${money}元"
			}
		}
		return this
	}

	/**
	 * 设置金额视图类型
	 * @param type 此设置将影响重新布局的视图类型
	 */
	fun setType(type: Int): ZhiFuItemView {
		this.type = type
		updateTypeLayout()
		return this
	}

	/**
	 * 设置选中状态
	 */
	fun setSelectedState(selected: Boolean): ZhiFuItemView {
		when (selected) {
			true -> {
				setBackgroundResource(R.drawable.shap_item_zhifu_selected)
				tvCoin.setTextColor(resources.getColor(R.color.color_ff567b))
				tvMoney.setTextColor(resources.getColor(R.color.color_ff567b))
				ivSelected.setVisibleOrHidden(true)
				when (type) {
					TYPE_CUSTOM -> {
						tvCover.setVisibleOrHidden(false)
						etMoney.setVisibleOrHidden(true)
						tvCustomMoney.setVisibleOrHidden(true)
						// Posting defers the keyboard request to a later pass of the UI queue,
						// after etMoney has been made visible.
						etMoney.post { KeyboardUtil.showKeyboard(etMoney) }
					}
				}
			}
			false -> {
				setBackgroundResource(R.drawable.shap_item_zhifu_normal)
				tvCoin.setTextColor(resources.getColor(R.color.color_333333))
				tvMoney.setTextColor(resources.getColor(R.color.color_cccccc))
				ivSelected.setVisibleOrHidden(false)
				when (type) {
					TYPE_CUSTOM -> {
						tvCover.setVisibleOrHidden(true)
						etMoney.setVisibleOrHidden(false)
						tvCustomMoney.setVisibleOrHidden(false)
						// setText fires the text watcher, so userInputMoney also receives the
						// cleared text when a custom item is deselected.
						etMoney.setText("")
						etMoney.post { KeyboardUtil.hideKeyboard(etMoney) }
					}
				}
			}
		}
		return this
	}

	// Requests the keyboard for etMoney without touching visibility or the selected state.
	fun showMoneyKeyboard() {
		etMoney?.let {
			it.post { KeyboardUtil.showKeyboard(it) }
		}
	}
}
