package app.net.rtc

/**
 * Channel state of the anchor's push engine.
 *
 * mixingState is the anchor's own channel id (the room id the push joins and renders itself
 * under); retryCount is the uid of the single remote anchor currently shown, -1 when none.
 */
class ChannelState {
    var mixingState: Int = 0
    var retryCount: Int = -1
}
