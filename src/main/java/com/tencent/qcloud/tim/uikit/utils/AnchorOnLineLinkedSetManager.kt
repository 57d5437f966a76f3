/*
 * Lazily creates one shared, insertion-ordered string set using double-checked locking, and keeps
 * a separately assignable SVGA video entity beside it.
 */
package com.tencent.qcloud.tim.uikit.utils

import com.opensource.svgaplayer.SVGAVideoEntity

import java.util.LinkedHashSet

class AnchorOnLineLinkedSetManager {

    companion object {
        /**
         * Volatile lets the unlocked first check see a set another thread has just published.
         */
        @Volatile
        private var instance: LinkedHashSet<String>? = null

        var svgaVideoEntity: SVGAVideoEntity? = null

        fun getInstance(): LinkedHashSet<String> {
            if (instance == null) {
                synchronized(AnchorOnLineLinkedSetManager::class.java) {
                    if (instance == null) {
                        instance = LinkedHashSet()
                    }
                }
            }
            return instance!!
        }
    }

}
