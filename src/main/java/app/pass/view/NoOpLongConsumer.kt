package app.pass.view

import t0.a.v0.g

/**
 * Stateless, so one shared instance serves every subscription; it ignores each value.
 */
object NoOpLongConsumer : g<Long?> {
    override fun accept(aLong: Long?) {

    }

}
