/*
 * Empty marker interface with no methods; MoreVoiceContract.Presenter extends it.
 */
package app.chat.ui.v2;

public interface BasePresenter {}
