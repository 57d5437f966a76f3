/*
 * Gives an ArrayList of PhotoListItem its own type, and every override only delegates to
 * ArrayList, so it behaves like a plain list.
 */
package com.ixvavel.sixninexiu.bean

class PhotoList : java.util.ArrayList<PhotoListItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: PhotoListItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PhotoListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PhotoListItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: PhotoListItem): Boolean {
        return super.remove(element)
    }

    /**
     * Removes by position, and ArrayList throws when the index is out of range.
     */
    override fun removeAt(index: Int): PhotoListItem {
        return super.removeAt(index)
    }
}
