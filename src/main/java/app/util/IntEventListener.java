package app.util;

/**
 * Row events of the music lists, each with the row's position: the row's remove control
 * (onEnterStart), a tap on the row (onEnterEnd) and its add control (onLeave). The scan list
 * reports its add and remove icons through onItemAdded and onItemRemoved.
 */
public interface IntEventListener {

    void onEnterStart(int position);

    void onEnterEnd(int position);

    void onLeave(int position);

    /** The add icon of the row was tapped. */
    default void onItemAdded(int position) {
        onLeave(position);
    }

    /** The remove icon of the row was tapped. */
    default void onItemRemoved(int position) {
        onEnterStart(position);
    }
}
