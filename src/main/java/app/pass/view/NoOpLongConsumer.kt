/*
 * A consumer of Long values that does nothing with them.
 */
package app.pass.view

import io.reactivex.functions.Consumer

object NoOpLongConsumer : Consumer<Long?> {
    override fun accept(aLong: Long?) {

    }

}
