/*
 * Registers a TheRouter service provider that returns a new CrashReporter as the RecordingManager
 * on each call.
 */
package app.crash.xcrash

import app.agora.RecordingManager
import com.therouter.inject.ServiceProvider

object CrashReporterFactory {
	@JvmStatic
	@ServiceProvider
    fun createCrashReporter(): RecordingManager {
        return CrashReporter()
    }
}
