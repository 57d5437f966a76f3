/*
 * Reports save and delete click events to whoever implements it.
 */
package app.fragment;

public interface EditActionListener {
    void onSaveClick();
    void onDeleteClick();
}
