/*
 * Adds nothing to ConstraintLayout. The JvmOverloads constructor lets both XML inflation and code
 * create it.
 */
package com.ixvavel.sixninexiu.common.util.rank

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

class RankingCareerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
