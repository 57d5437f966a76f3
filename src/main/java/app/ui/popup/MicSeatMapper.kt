package app.ui.popup

/**
 * Seat numbering of the 8-seat voice room grid (4 columns, 2 rows). Seats 1 to 4 take the left
 * half and 5 to 8 the right half, so the top row reads 1 2 5 6 and the bottom row 3 4 7 8: the
 * order in which the seats are laid out and their own seat is found ([AnnouncementPopup.rotateValue]).
 *
 * The mapping is its own inverse: it turns a 1-based grid position into a seat number and a seat
 * number back into the 1-based grid position.
 */
class MicSeatMapper {
    companion object {
        fun rotateNum(num: Int): Int = AnnouncementPopup.rotateValue(num)
    }
}
