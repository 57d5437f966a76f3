/*
 * Holds the current `UserBase` and a list of `SimpleCallback` listeners kept behind soft
 * references, so the holder does not keep them strongly reachable. `notifyListeners` calls
 * `onFinished` on each listener that is still reachable. Lookup and removal match the referenced
 * object with `equals`. `addListener` does not check for duplicates, so a listener added twice is
 * notified twice and `removeListener` drops only the first match. Cleared references stay in the
 * list and are skipped.
 */
package app.login2;

import com.ixvavel.sixninexiu.bean.UserBase;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class UserSessionHolder {
    private List<SoftReference<SimpleCallback>> listeners = new ArrayList<>();
    private UserBase user;

    /**
     * Returns the first reference whose object equals the argument, skipping cleared entries;
     * returns null when none matches.
     */
    private SoftReference<SimpleCallback> findReference(
            SimpleCallback iUserManager) {
        for (int i = 0, size = listeners.size(); i < size; ++i) {
            SoftReference<SimpleCallback> ref = listeners.get(i);
            SimpleCallback callback = ref != null ? ref.get() : null;
            if (callback != null && callback.equals(iUserManager)) {
                return ref;
            }
        }
        return null;
    }

    public void addListener(SimpleCallback iUserManager) {
        listeners.add(new SoftReference<>(iUserManager));
    }

    public UserBase getUser() {
        return user;
    }

    public boolean hasListener(SimpleCallback iUserManager) {
        return findReference(iUserManager) != null;
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); ++i) {
            SoftReference<SimpleCallback> ref = listeners.get(i);
            SimpleCallback callback = ref != null ? ref.get() : null;
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * The `User`-named methods just delegate to the plain listener methods.
     */
    public void addUserListener(SimpleCallback iUserManager) {
        addListener(iUserManager);
    }

    public boolean hasUserListener(SimpleCallback iUserManager) {
        return hasListener(iUserManager);
    }

    public void removeUserListener(SimpleCallback iUserManager) {
        removeListener(iUserManager);
    }

    public void removeListener(SimpleCallback iUserManager) {
        SoftReference<SimpleCallback> target = findReference(iUserManager);
        if (target != null) {
            listeners.remove(target);
        }
    }

    public void setUser(UserBase user) {
        this.user = user;
    }
}
