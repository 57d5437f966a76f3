/*
 * Shows a popup under an anchor text view with a title, a body and a toggle whose state is stored
 * in AppSettings and shown by an icon. The constructor reads the stored flag, wires the toggle and
 * sets up the window. showAnnouncement fills the text and can schedule a dismissal two seconds
 * later through the Handler. Dismissing removes any pending runnable. The companion clears the
 * stored flag whenever the stored date differs from today's formatted date.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.banner.AppSettings
import app.util.LogUtil
import app.util.TimeUtils2
import com.ixvavel.sixninexiu.R

class AnnouncementPopup(context: Context) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var view: View = LayoutInflater.from(context).inflate(R.layout.layout_announcement_pop, null, false)
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * popup.
     */
    private var handler: Handler = Handler()

    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var warnIcon: ImageView? = null

    private var warn = false

    init {
        titleView = view.findViewById(R.id.tvTitle)
        descView = view.findViewById(R.id.tvContent)
        val warnLayout: LinearLayout = view.findViewById(R.id.llWarm)
        warnIcon = view.findViewById(R.id.ivWarm)

        val appSettings: AppSettings = AppSettings.getInstance()
        warn = appSettings.isVoiceRoomAnnounceWarn
        updateIcon(warn)

        // Each tap flips the flag and writes it back to AppSettings, so later popups start from
        // it, then redraws the icon.
        warnLayout.setOnClickListener {
            warn = !warn
            AppSettings.getInstance().isVoiceRoomAnnounceWarn = warn
            updateIcon(warn)
        }

        this.contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Cancels a pending auto-dismiss. dismissRunnable is read only when this listener runs,
        // which is after its initializer below has executed.
        setOnDismissListener {
            handler.removeCallbacks(dismissRunnable)
        }
    }

    private fun updateIcon(warn: Boolean) {
        LogUtil.logDebugTagged("AnnouncementPopWindow : ", "warn : $warn")
        if (warn) {
            warnIcon?.setImageResource(R.drawable.ic_announce_confirm)
        } else {
            warnIcon?.setImageResource(R.drawable.ic_announce_cancel)
        }
    }

    companion object {
        /**
         * Example: a stored date that is empty or from yesterday clears the flag and saves today's
         * date. A stored date equal to today changes nothing, so the flag holds for the rest of
         * the day.
         */
        fun resetDailyWarn() {
            val appSettings: AppSettings = AppSettings.getInstance()
            val warnDate = appSettings.voiceAnnountmentTime
            val currentDate = TimeUtils2.formatDate(System.currentTimeMillis())
            if (TextUtils.isEmpty(warnDate) || warnDate != currentDate) {
                appSettings.isVoiceRoomAnnounceWarn = false
                appSettings.voiceAnnountmentTime = currentDate
            }
        }

        /**
         * Swaps 3 with 5 and 4 with 6, and returns any other value unchanged, e.g. 4 → 6, 6 → 4, 7
         * → 7.
         */
        fun rotateValue(number: Int): Int {
            return when (number) {
                3 -> 5
                4 -> 6
                5 -> 3
                6 -> 4
                else -> number
            }
        }
    }

    /**
     * @param tvAnnouncement view
     * @param title          标题
     * @param desc           内容
     * @param auto           是否自动消失
     */
    fun showAnnouncement(tvAnnouncement: TextView?, title: String?, desc: String?, auto: Boolean) {
        titleView?.text = title
        descView?.text = desc
        if (auto) {
            // Removing first keeps a single timer, so repeated calls restart the two-second
            // countdown instead of stacking dismissals. With a null anchor the timer is still
            // posted but nothing is shown.
            handler.removeCallbacks(dismissRunnable)
            handler.postDelayed(dismissRunnable, 2000)
        }

        tvAnnouncement?.let {
            showAsDropDown(it)
        }
    }

    /**
     * Uses the constructor's context. If it is not an Activity, or the Activity is finishing, the
     * popup stays open.
     */
    private val dismissRunnable: Runnable = Runnable {
        val context = context
        if (context is Activity && !context.isFinishing) {
            dismiss()
        }
    }
}
