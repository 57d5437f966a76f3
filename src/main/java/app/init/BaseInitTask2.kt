package app.init

/**
 * [BaseInitTask] for tasks that say with [isEnabled] whether they keep to the main process:
 * enabled tasks run there only, the others in every process (unless they override
 * [runsOnMainThread] themselves).
 */
abstract class BaseInitTask2 : BaseInitTask() {

    open fun isEnabled(): Boolean {
        return true
    }

    override fun runsOnMainThread(): Boolean {
        return isEnabled()
    }
}
