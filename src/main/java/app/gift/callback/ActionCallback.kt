package app.gift.callback

/**
 * Handle current action with a callback
 */
interface ActionCallback {
    /**
     * Runs the action. It takes no arguments and returns no result.
     */
    fun execute()
}
