/*
 * Shows a guide popup whose layout holds an SVGA view loaded with chat_guide_send_pop.svga, and
 * forwards any tap on its content to the caller's listener. Dismissal only goes through when the
 * context is an Activity that is neither finishing nor destroyed.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util.AppUtils
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView

class ChatGuidePopup(mContext: Context, onClick: View.OnClickListener) : PopupWindow(mContext) {

    var context: Context = mContext

    @SuppressLint("InflateParams")
    var view: View = LayoutInflater.from(mContext).inflate(R.layout.pop_chat_guide_send, null, false)

    init {
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val svgaImageView = view.findViewById<SVGAImageView>(R.id.popSvga)
        AppUtils.loadSvga("chat_guide_send_pop.svga", svgaImageView)
        view.setOnClickListener(onClick)
    }

    /**
     * With a non-Activity context this never closes the window. A tap does not close it either, so
     * closing is left to the caller.
     */
    override fun dismiss() {
        val activity = this.context
        if (activity is Activity && !activity.isFinishing) {
            if (!activity.isDestroyed) {
                super.dismiss()
            }
        }
    }
}
