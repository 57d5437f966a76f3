/*
 * Supplies defaults for InitTask: the name comes from toString(), the task is kept to the main
 * process, its level is 0, and it runs asynchronously.
 */
package app.init

abstract class BaseInitTask : InitTask {
    override fun getTaskName(): String {
        // Unless toString() is overridden, this gives the class name plus an identity hash, so two
        // instances normally get different names and separate TaskRunners.
        return this.toString()
    }

    override fun runsOnMainThread(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }

    override fun sync(): Boolean {
        return false
    }
}
