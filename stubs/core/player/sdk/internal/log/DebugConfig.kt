// Stand-in for the video player SDK's debug-log switch (core.player.sdk.internal.log, not served):
// the application turns the SDK's logging off at start.
package core.player.sdk.internal.log

class DebugConfig {
    companion object {
        @Volatile
        var enabled: Boolean = false
    }
}
