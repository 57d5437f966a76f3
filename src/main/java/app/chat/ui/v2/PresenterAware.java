/*
 * Lets a view receive the presenter that drives it, generic over the presenter type.
 */
package app.chat.ui.v2;

public interface PresenterAware<T> {
    void setPresenter(T presenter);
}
