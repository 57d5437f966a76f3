/*
 * Delivers a typed result on success, or a failure signal with no details.
 */
package app.fragment;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onFail();
}
