package app.net

import app.agora.PkController
import app.lib.annotation.Exported

/**
 * Every call to create returns a new AgoraLivePushManager, typed as PkController.
 */
object HttpClientFactory {
    @Exported
    @JvmStatic
    fun create(): PkController {
        return AgoraLivePushManager()
    }
}
