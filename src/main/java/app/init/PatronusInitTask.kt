/*
 * Loads domain config, then readies Glide, events and analytics, and calls Patrons.init only when
 * the arch bits are "32" or the API level is below 26.
 */
package app.init

import android.app.Application
import android.os.Build
import android.text.TextUtils
import app.banner.AnalyticsManager
import app.event.EventManager
import app.util.ArchUtils
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import com.alibaba.android.patronus.Patrons
import com.bumptech.glide.request.target.ViewTarget
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication

class PatronusInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        DomainConfigManager.getInstance().loadConfig()
        if (!ZalvoTiaApplication.isDebug) {
            // Glide's tag id has to be set before its first request into a view, so this call sits
            // early in init.
            ViewTarget.setTagId(R.id.glide_tag)
        }
        ZalvoTiaApplication.isDebug = true
        EventManager.init()
        GlideImageLoader.getInstance()
        val manager = AnalyticsManager.getInstance()
        // getInstance() may return null here, and then analytics init is skipped.
        if (manager != null) {
            manager.init()
        }
        // Example: getArchBits returning "64" on API 29 skips Patrons; "32", or any API level
        // below 26, runs it.
        if (TextUtils.equals(ArchUtils.getArchBits(application),
                "32") || Build.VERSION.SDK_INT < 26
        ) {
            Patrons.init(application, null)
        }
    }

    override fun runsOnMainThread(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }
}
