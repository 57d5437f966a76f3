/*
 * Logs a timestamp before measuring and after drawing whenever the text contains "imgface", so the
 * two log lines bracket that text's measure and draw time; it also keeps a lazily created
 * id-to-view map that findCachedView fills from findViewById.
 */
package com.ixvavel.sixninexiu.block

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.util.Logger
import java.util.HashMap

class MonitorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (this.text.contains("imgface"))
            Logger.logDebugTagged("addSmileySpans1 >> start : ", System.currentTimeMillis().toString() + "")
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (this.text.contains("imgface"))
            Logger.logDebugTagged("addSmileySpans1 >> end : ", System.currentTimeMillis().toString() + "")
    }


    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Empties the map without dropping it, so the next lookups fill it again from findViewById.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A stored null counts as a miss, so an id that is not found is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
