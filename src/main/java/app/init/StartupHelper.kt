/*
 * Decides where a launch goes and runs the startup sequence. shouldLogin and jumpToMain route an
 * Activity to login, the main tabs or the teenager list, based on stored prefs, the loaded user
 * and teens mode; jumpToLogin is the shared exit to LoginEntryActivity. startApp initializes the
 * application, the token check and TUIKit, then dispatches AppInitTask, which runs off the calling
 * thread.
 */
@file:JvmName("StartupHelper")

package app.init

import android.app.Activity
import android.content.Intent
import app.banner.AppPreferences as AppCnfSpHelper
import app.core.AppGlobals
import app.agora.FloatWindowHost
import app.login2.TokenChecker
import app.banner.AppInitializer
import app.im.ImManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.TeenagersListActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.login.LoginEntryActivity
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import app.util.TeensModeManager
import app.util.SessionManager
import com.ixvavel.sixninexiu.common.util.AppInitHelper
import com.ixvavel.sixninexiu.common.util.WealthLevelManager

fun Activity?.shouldLogin(): Boolean {
    // The result is built up step by step: a resolvable route clears it, teens mode forces true,
    // and a saved login user clears it.
    var shouldLogin = true

    //有跳转路由时不登录
    if (AppCnfSpHelper.getInstance().splashAdSwitch == 1 && this != null) {
        val path = FloatWindowHost.resolvePrimaryRoute(this)
        if (path != null) shouldLogin = false
    }

    val ud = AppCnfSpHelper.getInstance().lastLoginUser
    // Checked after the route, so in teens mode the answer is true even when there is a route or a
    // saved user.
    if (TeensModeManager.isTeensModeEnabled()) {
        return true
    }
    // Example: an empty lastLoginUser and no route give true; a non-empty value gives false.
    if (!(ud == null || ud.isEmpty())) {
        shouldLogin = false
    }

    return shouldLogin
}

fun Activity?.jumpToLogin() {
    if (this != null) {
        this.startActivity(Intent(this, LoginEntryActivity::class.java))
        // Called right after startActivity so the alpha animations apply to this switch; finish()
        // then removes the launching screen.
        this.overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in)
        this.finish()
    }
}

fun Activity?.jumpToMain() {
    if (ZalvoTiaApplication.sessionManager == null) {
        ZalvoTiaApplication.sessionManager = SessionManager.getInstance()
    }
    // Do-not-disturb is set even when the receiver is null, and before any navigation happens.
    ZalvoTiaApplication.sessionManager!!.setNoDisturb(true)
    if (!TeensModeManager.isTeensModeEnabled()) {
        if (this != null) {
            // Goes to the main tabs when a user is loaded or the jumpToTheHomePage pref is
            // nonzero; otherwise it falls back to login.
            if (AppGlobals.currentUser != null || AppCnfSpHelper.getInstance().jumpToTheHomePage != 0
            ) {
                this.startActivity(Intent(this, MainTabActivity::class.java))
                this.finish()
            } else {
                this.jumpToLogin()
            }
        }
    } else {
        if (this != null) {
            TeenagersListActivity.start(this, true)
        }
    }
}

fun startApp() {
    if (!ZalvoTiaApplication.isDebug) {
        AppInitializer.initTaskChain()
    }
    ZalvoTiaApplication.getInstance().initWithApplication(ZalvoTiaApplication.application)
    TokenChecker().checkToken()
    if (!TUIKitImpl.isInitTimSDK) {
        ImManager.getInstance().initTuiKit()
    }
    ZalvoTiaApplication.isWifiOnly = true

    // AppInitTask keeps sync() false, so run() hands it to a TaskRunner and returns before its
    // loads finish.
    TaskDispatcher(ZalvoTiaApplication.application)
        .addTask(AppInitTask())
        .run()
}

/** What a start runs, from the launcher, the privacy prompt or a push on a cold start: the app, its config and the wealth levels. */
fun startAppAndFetchConfig() {
    startApp()
    // Runs after startApp returns, so this fetch can overlap AppInitTask's background work.
    AppInitHelper.getLazyInstance().fetchAppConfig(null)
    WealthLevelManager.fetchInitInfo()
}
