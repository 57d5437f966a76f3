@file:JvmName("a_2")
package kotlin.b

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.internal.InlineOnly

/**
 * Executes the given [action] while holding the lock.
 */
@InlineOnly
inline fun <T> Lock.a(action: () -> T): T {
    // lock() sits outside try, so a failed acquire never reaches unlock().
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}


/**
 * Executes the given [action] while holding the write lock.
 */
@InlineOnly
inline fun <T> ReentrantReadWriteLock.b(action: () -> T): T {
    val readLock = readLock()
    // A read lock cannot be upgraded, so this thread's read holds are released first; none are
    // released if it already holds the write lock.
    val readCount = if (writeHoldCount == 0) readHoldCount else 0
    for (i in 0 until readCount) {
        readLock.unlock()
    }

    val writeLock = writeLock()
    writeLock.lock()
    try {
        return action()
    } finally {
        // re-acquire the read locks released above
        for (i in 0 until readCount) {
            // Reacquiring before the write unlock downgrades the lock with no writer able to slip
            // in.
            readLock.lock()
        }
        writeLock.unlock()
    }
}

/**
 * Executes the given [action] while holding the read lock.
 */
@InlineOnly
inline fun <T> ReentrantReadWriteLock.a(action: () -> T): T {
    val readLock = readLock()
    readLock.lock()

    try {
        return action()
    } finally {
        readLock.unlock()
    }
}
