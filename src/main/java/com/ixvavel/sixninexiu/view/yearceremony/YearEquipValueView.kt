/*
 * Draws one stat row with a name, an icon, the current value and a two-part progress bar, for one
 * of three stat kinds. The kind comes from the gameValueType XML attribute. The constructor
 * inflates the layout, reads the attribute (defaulting to blood) and calls setupValue once to set
 * the label and its left icon. Callers then call updateValue whenever the numbers change. It
 * rewrites the texts and resizes both bar segments through percent-width constraints on the inner
 * progress ConstraintLayout.
 */
package com.ixvavel.sixninexiu.view.yearceremony

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

class YearEquipValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TYPE_BLOOD = 1 //血量
        const val TYPE_ATTACK = 2 //攻击
        const val TYPE_DEFENSE = 3 //防御
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_year_game_equip_value, this)
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.YearEquipValueView)
        val gameValueType = obtainStyledAttributes.getInt(R.styleable.YearEquipValueView_gameValueType, TYPE_BLOOD)
        // The TypedArray is recycled as soon as its one value has been read.
        obtainStyledAttributes.recycle()
        setupValue(gameValueType)
    }

    private fun formatValue(value: Int): String {
        // Integer division drops the remainder: 12345 becomes "1w", while 9999 stays "9999".
        if (value >= 10000) {
            return "" + (value / 10000) + "w"
        }
        return "$value"
    }

    private fun setupValue(gameType: Int) {

        // A type other than the three constants matches no branch, so the name text and icon stay
        // as the layout inflated them.
        when (gameType) {
            TYPE_BLOOD -> {
                findViewById<TextView>(R.id.tv_game_value_name).text = "血量"
                val drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_year_value_blood
                )
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set to its minimum size first.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                findViewById<TextView>(R.id.tv_game_value_name).setCompoundDrawables(drawable, null, null, null)
            }
            TYPE_ATTACK -> {
                findViewById<TextView>(R.id.tv_game_value_name).text = "攻击"
                val drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_year_value_attack
                )
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                findViewById<TextView>(R.id.tv_game_value_name).setCompoundDrawables(drawable, null, null, null)

            }
            TYPE_DEFENSE -> {
                findViewById<TextView>(R.id.tv_game_value_name).text = "防御"
                val drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_year_value_defense
                )
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                findViewById<TextView>(R.id.tv_game_value_name).setCompoundDrawables(drawable, null, null, null)
            }
        }

    }

    /**
     * addValue defaults to 0, which clears the change text and collapses the second bar segment.
     */
    fun updateValue(curValue:Int, maxValue: Int, addValue:Int = 0){
        findViewById<TextView>(R.id.tv_game_value_1).text = formatValue(curValue)

        // The set is cloned from the progress layout, edited, then applied once at the end so both
        // widths change together.
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.cl_game_value_progress))
        if (addValue > 0){
            findViewById<TextView>(R.id.tv_game_value_2).text = "+$addValue"
            findViewById<TextView>(R.id.tv_game_value_2).setTextColor(ContextCompat.getColor(context, R.color.white))
            // The second segment's width is the gain's share of the maximum: addValue 20 with
            // maxValue 100 gives 0.2.
            constraintSet.constrainPercentWidth(R.id.view_progress_2, (addValue.toFloat()) / maxValue.toFloat())
        }else if (addValue < 0){
            findViewById<TextView>(R.id.tv_game_value_2).text = "$addValue"
            findViewById<TextView>(R.id.tv_game_value_2).setTextColor(ContextCompat.getColor(context, R.color.color_ff4015))
            // A loss shows only as red text; its bar segment collapses to zero width.
            constraintSet.constrainPercentWidth(R.id.view_progress_2, 0f)
        }else{
            findViewById<TextView>(R.id.tv_game_value_2).text = ""
            constraintSet.constrainPercentWidth(R.id.view_progress_2, 0f)
        }

        //通过百分比更新
        constraintSet.constrainPercentWidth(R.id.view_progress_1, (curValue.toFloat()) / maxValue.toFloat())

        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.cl_game_value_progress))

    }
}
