/*
 * Shows one stat row, an icon-labelled name, a number and a progress bar, for blood, attack,
 * defense or critical rate. The stat kind comes from the first YearValueView layout attribute,
 * defaults to TYPE_BLOOD and is applied once by setupUI while the view is built. setValue is then
 * called to fill in the number and the bar, and it reads the same stored kind to pick the number
 * format.
 */
package com.ixvavel.sixninexiu.view.yearceremony

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R

class YearValueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fixed after init; nothing else changes it.
     */
    private var valueType = TYPE_BLOOD

    init {
        LayoutInflater.from(context).inflate(R.layout.view_year_game_value, this)
        context.obtainStyledAttributes(attrs, R.styleable.YearValueView).run {
            // Reads index 0 of the YearValueView styleable; an unset attribute gives TYPE_BLOOD.
            // The returned array is recycled at once.
            valueType = getInt(0, TYPE_BLOOD)
            recycle()
        }
        setupUI(valueType)
    }

    private fun formatValue(value: Int): String {
        // Integer division drops the remainder: 25000 gives "2w", 19999 gives "1w", 9999 stays
        // "9999".
        return if (value >= 10000) {
            "${value / 10000}w"
        } else {
            value.toString()
        }
    }

    //设置不同的UI以及显示
    @SuppressLint("SetTextI18n")
    private fun setupUI(type: Int) {
        // A type outside 1 to 4 leaves the name text and icon as inflated from the layout.
        when (type) {
            TYPE_BLOOD -> {
                findViewById<TextView>(R.id.tv_game_value_name).text = "血量"
                val bloodDrawable = ContextCompat.getDrawable(context, R.drawable.icon_year_value_blood)
                // setCompoundDrawables draws with the bounds already set on the drawable, so each
                // icon is sized to its minimum width and height first. A missing drawable stays
                // null and the text shows no icon.
                bloodDrawable?.setBounds(
                    0, 0, bloodDrawable.minimumWidth, bloodDrawable.minimumHeight
                )
                findViewById<TextView>(R.id.tv_game_value_name).setCompoundDrawables(
                    bloodDrawable, null, null, null
                )
            }
            TYPE_ATTACK -> {
                findViewById<TextView>(R.id.tv_game_value_name).text = "攻击"
                val attackDrawable =
                    ContextCompat.getDrawable(context, R.drawable.icon_year_value_attack)
                attackDrawable?.setBounds(
                    0, 0, attackDrawable.minimumWidth, attackDrawable.minimumHeight
                )
                findViewById<TextView>(R.id.tv_game_value_name).setCompoundDrawables(
                    attackDrawable, null, null, null
                )
            }
            TYPE_DEFENSE -> {
                findViewById<TextView>(R.id.tv_game_value_name).text = "防御"
                val defenseDrawable =
                    ContextCompat.getDrawable(context, R.drawable.icon_year_value_defense)
                defenseDrawable?.setBounds(
                    0, 0, defenseDrawable.minimumWidth, defenseDrawable.minimumHeight
                )
                findViewById<TextView>(R.id.tv_game_value_name).setCompoundDrawables(
                    defenseDrawable, null, null, null
                )
            }
            TYPE_CRITICAL -> {
                findViewById<TextView>(R.id.tv_game_value_name).text = "暴击率"
                val criDrawable = ContextCompat.getDrawable(context, R.drawable.icon_year_value_cri)
                criDrawable?.setBounds(0, 0, criDrawable.minimumWidth, criDrawable.minimumHeight)
                findViewById<TextView>(R.id.tv_game_value_name).setCompoundDrawables(
                    criDrawable, null, null, null
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setValue(value: Int, progress: Int) {
        //显示数值
        if (valueType == TYPE_CRITICAL) { //暴击率显示为百分比
            // The raw value is shown with a percent sign, so 35 becomes "35%" with no 10000
            // scaling.
            findViewById<TextView>(R.id.tv_game_value).text =
                "${value}%"
        } else {
            findViewById<TextView>(R.id.tv_game_value).text = formatValue(value)
        }
        // The bar max is set to 100 on every call, so progress is read as a percent; ProgressBar
        // clamps values outside 0 to 100.
        findViewById<ProgressBar>(R.id.progress_game_value).max = 100
        //显示进度
        findViewById<ProgressBar>(R.id.progress_game_value).progress = progress
    }

    companion object {
        /**
         * These values match the integers read from the layout attribute in init.
         */
        const val TYPE_BLOOD = 0x01      //血量
        const val TYPE_ATTACK = 0x02     //攻击
        const val TYPE_DEFENSE = 0x03    //防御
        const val TYPE_CRITICAL = 0x04   //暴击率
    }
}
