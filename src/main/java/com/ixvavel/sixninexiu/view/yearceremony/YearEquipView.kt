/*
 * Shows one equipment slot. It starts with a placeholder image chosen by the equipType XML
 * attribute, and bindEquip later swaps in a loaded equipment image and a count badge. The
 * constructor inflates the layout, stores equipType and sets the placeholder. bindEquip is then
 * called with the equipment data to fill the slot.
 */
package com.ixvavel.sixninexiu.view.yearceremony

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GameEquip
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class YearEquipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Slot type read from XML in the constructor; it stays EQUIP_TYPE_1 when the attribute is
     * absent.
     */
    var equipType = EQUIP_TYPE_1
    companion object{
        const val EQUIP_TYPE_1 = 1
        const val EQUIP_TYPE_2 = 2
        const val EQUIP_TYPE_3 = 3
        const val EQUIP_TYPE_4 = 4
        const val EQUIP_TYPE_5 = 5
        const val EQUIP_TYPE_6 = 6
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_year_game_equip, this)
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.YearEquipView)
        equipType = obtainStyledAttributes.getInt(R.styleable.YearEquipView_equipType, EQUIP_TYPE_1)
        obtainStyledAttributes.recycle()
        setDefaultEquip(equipType)
    }

    private fun setDefaultEquip(equipType: Int) {
        // Type numbers do not follow the drawable suffixes in order: type 2 shows default_4 and
        // type 6 shows default_3, and any unknown type falls back to default_1.
        val imgResId = when (equipType){
            EQUIP_TYPE_1 -> {
                R.drawable.icon_year_fame_equip_default_1
            }
            EQUIP_TYPE_2 -> {
                R.drawable.icon_year_fame_equip_default_4
            }
            EQUIP_TYPE_3 -> {
                R.drawable.icon_year_fame_equip_default_2
            }
            EQUIP_TYPE_4 -> {
                R.drawable.icon_year_fame_equip_default_6
            }
            EQUIP_TYPE_5 -> {
                R.drawable.icon_year_fame_equip_default_5
            }
            EQUIP_TYPE_6 -> {
                R.drawable.icon_year_fame_equip_default_3
            }
            else ->{
                R.drawable.icon_year_fame_equip_default_1
            }

        }
        findViewById<ImageView>(R.id.iv_game_equip).setImageResource(imgResId)
    }

    fun bindEquip(gameEquip: GameEquip){
        // The loaded image goes into the same ImageView that holds the placeholder.
        ImageLoader.loadGameImage(context, gameEquip.img, findViewById<ImageView>(R.id.iv_game_equip))
        // The level badge is made visible and filled only when count is positive; for zero or less
        // its visibility and text stay as they were.
        if (gameEquip.count > 0){
            ViewUtils.setVisible(findViewById<RoundTextView>(R.id.tv_wear_equip_level), true)
            findViewById<TextView>(R.id.tv_wear_equip_level).text = gameEquip.count.toString()
        }
    }
}
