package app.agora

/**
 * Result of an asynchronous step that either succeeded or did not, e.g. an OAID provider
 * reporting whether it stored an id.
 */
fun interface BooleanCallback {
    fun onResult(n: Boolean)
}
