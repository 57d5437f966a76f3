package app.util;

import android.app.Activity;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-activity record of the edit text that emoji picked in that activity's emoji panels go to.
 * Activities and edit texts are held weakly, so a closed screen is not kept alive.
 */
public class EmojiInputHelper {

    private static final Map<Activity, EmojiInputHelper> HELPERS = new WeakHashMap<>();

    private WeakReference<EditText> editTextRef;

    private EmojiInputHelper() {
    }

    public static synchronized EmojiInputHelper getInstance(Activity activity) {
        EmojiInputHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new EmojiInputHelper();
            if (activity != null) {
                HELPERS.put(activity, helper);
            }
        }
        return helper;
    }

    /** Makes editText the target of this activity's emoji input. */
    public void setEditText(EditText editText) {
        editTextRef = editText == null ? null : new WeakReference<>(editText);
    }

    /** The edit text this activity's emoji go to, or null. */
    public EditText getEditText() {
        return editTextRef == null ? null : editTextRef.get();
    }
}
