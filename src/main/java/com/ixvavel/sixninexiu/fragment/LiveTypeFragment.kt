package com.ixvavel.sixninexiu.fragment

import androidx.fragment.app.Fragment

/**
 * The host of the channel list pages; its pages read their tag type from their arguments under
 * [tagTypeKey].
 */
class LiveTypeFragment : Fragment() {

    companion object {
        /** The argument key of a channel page's tag type. */
        const val tagTypeKey: String = "tagType"
    }
}
