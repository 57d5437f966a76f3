/*
 * Holds the one active AuthProvider for the process and the AuthServiceType it was built for. init
 * re-initialises the provider already held, or creates a ShanyanAuthProvider. switchProvider
 * replaces the provider after clearing the old one's cache. trySwitchProvider maps a string onto a
 * type.
 */
package app.login

import android.content.Context
import android.text.TextUtils
import app.core.AppGlobals
import com.ixvavel.sixninexiu.common.quicklogin.AuthServiceType

object AuthManager {
    private var provider: AuthProvider? = null
    private var authServiceType = AuthServiceType.SHAYAN

    fun getProvider(): AuthProvider? {
        return provider
    }

    fun getAuthServiceType() = authServiceType

    fun init(context: Context = AppGlobals.appContext) {
        if (provider != null) {
            provider!!.init(context)
        } else {
            provider = ShanyanAuthProvider().apply {
                init(context)
            }
            authServiceType = AuthServiceType.SHAYAN
        }
    }

    fun  switchProvider(type:AuthServiceType) : AuthProvider? {
        // Asking again for the type already in use returns the held provider without clearing or
        // re-initialising it.
        if(null != provider && type == authServiceType){
            return provider
        }

        if(provider != null) {
            provider!!.clearCache(AppGlobals.appContext)
        }

        provider = when(type) {
            AuthServiceType.MOB -> { MobAuthProvider().apply { init(AppGlobals.appContext) } }
            else -> {ShanyanAuthProvider().apply { init(AppGlobals.appContext) }}
        }
        authServiceType = type
        return provider
    }

    fun trySwitchProvider(serviceType:String) : Boolean {
        return try {
            // Only the exact string "mobtechphone" selects MOB. Any other value, null included,
            // falls back to SHAYAN.
            val type = if(TextUtils.equals(serviceType, "mobtechphone")) AuthServiceType.MOB else AuthServiceType.SHAYAN
            switchProvider(type)
            true
        }catch (e:Exception) {
            false
        }
    }

}
