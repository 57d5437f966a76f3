/*
 * A singleton (Boolean) -> Unit callback whose invoke ignores its result.
 */
package com.ixvavel.sixninexiu.game.shark

object SharkGameFragmentAgoraCallback:(Boolean)->Unit{
    override fun invoke(result: Boolean) {

    }

}
