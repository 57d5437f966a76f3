/*
 * Exposes a static TheRouter service provider that returns a new AgoraLivePushManager as a
 * PkController.
 */
package app.net

import app.agora.PkController
import com.therouter.inject.ServiceProvider as Exported

object HttpClientFactory {
    @Exported
    @JvmStatic
    fun create(): PkController {
        return AgoraLivePushManager()
    }
}
