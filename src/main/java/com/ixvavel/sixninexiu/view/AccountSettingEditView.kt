/*
 * Provides a password input row whose hint and starting background come from XML attributes.
 * Typing shows or hides an eye toggle. Tapping that toggle switches the field between masked and
 * plain text and puts the cursor at the end. Focus on the field is forwarded to onEditGetFocus.
 * getEditTextPwd reads the value, and setEditSelected restyles the row after construction.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.MBInputEditText
import app.gift.callback.TextWatcherAdapter

@SuppressLint("Recycle")
class AccountSettingEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int= 0
):ConstraintLayout(context, attrs, defStyleAttr) {
    /**是否隐藏*/
    private var isHide = true
    var onEditGetFocus:(()->Unit)? =null
    /**
     * Without a distinct JVM name, this method would clash with the property's generated setter,
     * which has the same signature.
     */
    @JvmName("setOnEditGetFocusBlock")
    fun setOnEditGetFocus(onEditGetFocus: ()->Unit) {
        this.onEditGetFocus = onEditGetFocus
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_account_setting_edit, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountSettingEditView)
        // Indices 0 and 1 are positions in the AccountSettingEditView styleable array. A missing
        // or blank hint keeps the layout's own hint.
        val editHint = typedArray.getString(0)
        val isSelected = typedArray.getBoolean(1,false)
        typedArray.recycle()
        if(!editHint.isNullOrBlank()){
            view.findViewById<MBInputEditText>(R.id.etPwd).hint = editHint
        }
        if(isSelected){
            setBackgroundResource(R.drawable.bg_account_selected)
        }else{
            setBackgroundResource(R.drawable.bg_account_normal)
        }
        view.findViewById<MBInputEditText>(R.id.etPwd).apply { 
            // onEditGetFocus is read when focus arrives, so a block set after construction is
            // still used.
            setGetFocus{
                onEditGetFocus?.invoke()
            }
            addTextChangedListener(object :TextWatcherAdapter(){
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    super.onTextChanged(s, start, before, count)
                    // Whitespace-only text counts as empty, so the toggle appears only once a
                    // non-space character is typed.
                    if(!findViewById<MBInputEditText>(R.id.etPwd).text.isNullOrBlank()){
                        setVisibleOrHidden(this@AccountSettingEditView.findViewById<LinearLayout>(R.id.llHideSee), true)
                    }else{
                        setVisibleOrHidden(this@AccountSettingEditView.findViewById<LinearLayout>(R.id.llHideSee), false)
                    }
                }
            })
        }
        view.findViewById<LinearLayout>(R.id.llHideSee).setOnClickListener {
            // While isHide is true the text is masked, so the first tap reveals it and shows the
            // see icon.
            if(isHide){
                view.findViewById<MBInputEditText>(R.id.etPwd).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                view.findViewById<MBInputEditText>(R.id.etPwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
                view.findViewById<ImageView>(R.id.ivHideSee).setImageResource(R.drawable.ic_edit_see)
            }else{
                view.findViewById<MBInputEditText>(R.id.etPwd).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                view.findViewById<MBInputEditText>(R.id.etPwd).transformationMethod = PasswordTransformationMethod.getInstance()
                view.findViewById<ImageView>(R.id.ivHideSee).setImageResource(R.drawable.ic_edit_hide)
            }
            // Called after the input type and transformation are swapped, so the cursor ends up
            // after the last character.
            view.findViewById<MBInputEditText>(R.id.etPwd).setSelection(view.findViewById<MBInputEditText>(R.id.etPwd).length())
            // Flipped after the swap, so the next tap takes the other branch.
            isHide = !isHide
        }
        isHide = true
    }

    /**获取密码值*/
    fun getEditTextPwd(): String?{
        // Returns null for null, empty or whitespace-only text; otherwise it returns the full
        // text, including any surrounding spaces.
        return if(findViewById<MBInputEditText>(R.id.etPwd) != null && !findViewById<MBInputEditText>(R.id.etPwd).text.isNullOrBlank()) findViewById<MBInputEditText>(R.id.etPwd).text.toString() else null
    }

    /**
     * Sets the background the same way init does for the selected attribute, and also changes the
     * field's text color, which init leaves as it is.
     */
    fun setEditSelected(selected:Boolean){
        if(selected){
            setBackgroundResource(R.drawable.bg_account_selected)
            findViewById<MBInputEditText>(R.id.etPwd).setTextColor(resources.getColor(R.color.color_333333))
        }else{
            setBackgroundResource(R.drawable.bg_account_normal)
            findViewById<MBInputEditText>(R.id.etPwd).setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }


}
