/*
 * Posts the show_true_love event through EventManager each time it is invoked.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import app.event.EventManager

object ShowTrueLoveAction : Function0<Unit> {
    override fun invoke() {
        return EventManager.getInstance().postEvent("show_true_love")
    }
}
