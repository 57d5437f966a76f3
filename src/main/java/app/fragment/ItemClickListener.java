/*
 * Reports an item click with its position and the clicked View.
 */
package app.fragment;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view);
}
