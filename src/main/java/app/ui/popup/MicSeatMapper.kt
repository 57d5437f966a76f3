package app.ui.popup

/**
 * Seat numbering of the 8-seat voice room grid (4 columns, 2 rows). Seats are numbered round the
 * table: 1 to 4 along the top row from the left, then 5 to 8 along the bottom row from the right,
 * so the bottom row reads 8 7 6 5.
 *
 * The mapping is its own inverse: it turns a 1-based grid position into a seat number and a seat
 * number back into the 1-based grid position.
 */
class MicSeatMapper {
    companion object {
        private const val SEAT_COUNT = 8
        private const val ROW_SIZE = 4

        fun rotateNum(num: Int): Int =
            if (num in ROW_SIZE + 1..SEAT_COUNT) SEAT_COUNT + ROW_SIZE + 1 - num else num
    }
}
