/*
 * Contract for one startup step, which TaskDispatcher sorts by process, by sync() and by level().
 */
package app.init

import android.app.Application

interface InitTask {

    /**
     * 是否仅在主进程中执行
     */
    fun runsOnMainThread(): Boolean

    fun init(application: Application)

    /**
     * TaskDispatcher groups async tasks by this name; tasks sharing a name run in one TaskRunner,
     * ordered by level().
     */
    fun getTaskName(): String

    /**
     * 优先级
     */
    fun level(): Int

    /**
     * 是否阻塞主线程
     */
    fun sync(): Boolean
}
