package app.pass.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface SoftKeyboardListener {
		void onSoftKeyboardClosed();

		void onSoftKeyboardOpened(int keyboardHeightInPx);
	}

	private final List<SoftKeyboardListener> listeners;
	private final View rootView;
	private boolean isSoftKeyboardOpened;
	private int keyboardHeight;

	/**
	 * Instantiates a new keyboard visibility listener.
	 * @param rootView The root view of the activity.
	 */
	public KeyboardVisibilityListener(View rootView) {
		this(rootView, false);
	}

	/**
	 * Instantiates a new keyboard visibility listener.
	 * @param rootView the root view of the activity.
	 * @param isSoftKeyboardOpened the current soft keyboard initial state.
	 */
	public KeyboardVisibilityListener(View rootView, boolean isSoftKeyboardOpened) {
		this.listeners = new LinkedList<SoftKeyboardListener>();
		this.rootView = rootView;
		this.isSoftKeyboardOpened = isSoftKeyboardOpened;
		// Registers itself at once. Listeners added later only hear about transitions after they
		// are added.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	/**
	 * Adds a new listener.
	 * @param listener The listener.
	 */
	public void addListener(SoftKeyboardListener listener) {
		listeners.add(listener);
	}

	/**
	 * Gets the keyboard height.
	 * @return The keyboard height.
	 */
	public int getKeyboardHeight() {
		return keyboardHeight;
	}

	/**
	 * Checks if is soft keyboard opened.
	 * @return true, if is soft keyboard opened.
	 */
	public boolean isKeyboardOpened() {
		return isSoftKeyboardOpened;
	}

	/**
	 * Removes the given listener.
	 * @param listener The listener.
	 */
	public void removeListener(SoftKeyboardListener listener) {
		// Add or remove listeners outside the callbacks. Changing the LinkedList while notifying
		// would throw ConcurrentModificationException.
		listeners.remove(listener);
	}

	/**
	 * Notifies about the keyboard closing.
	 */
	private void notifyKeyboardClosed() {
		for (SoftKeyboardListener listener : listeners) {
			// Null entries may be added and are skipped here.
			if (listener != null) {
				listener.onSoftKeyboardClosed();
			}
		}
	}

	/**
	 * Notifies about the keyboard opening.
	 * @param keyboardHeightInPx The keyboard height.
	 */
	private void notifyKeyboardOpened(int keyboardHeightInPx) {
		// Updated only on opening, so after closing it still holds the last height.
		this.keyboardHeight = keyboardHeightInPx;
		for (SoftKeyboardListener listener : listeners) {
			if (listener != null) {
				listener.onSoftKeyboardOpened(keyboardHeightInPx);
			}
		}
	}

	public void setKeyboardOpened(boolean val) {
		// Changes the state without notifying anyone. The next layout compares against this value.
		this.isSoftKeyboardOpened = val;
	}
	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		// Root height minus the visible frame, which includes bars as well as the keyboard.
		// Example: 1920 minus 1080 gives 840.
		int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);

		// Listeners are notified only on a state change. A difference of exactly 100 changes
		// nothing in either state.
		if (!isSoftKeyboardOpened && heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
			isSoftKeyboardOpened = true;
			notifyKeyboardOpened(heightDiff);
		} else if (isSoftKeyboardOpened && heightDiff < 100) {
			isSoftKeyboardOpened = false;
			notifyKeyboardClosed();
		}
	}
}
