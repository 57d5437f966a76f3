package com.ixvavel.sixninexiu.fragment;

import app.util.ToastUtils2;
import app.live.callback.LiveCallbacks;
import app.event.EventManager;

/**
 * Runs after the server confirms a delete; removes the item at the position captured when the
 * dialog was opened.
 */
public class DeleteResultCallback implements LiveCallbacks.IndexDataCallback {

    public final DeleteConfirmListener listener;

    public DeleteResultCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void getData(int flag) {
        // Only a delete the server confirmed (200) removes the item; the position is bounds-checked
        // because the list may have changed while the request was running.
        if (flag == 200 && listener.fragment.mAdapter.getDynamicList().size() > listener.position &&
                listener.position >= 0) {
            listener.fragment.mAdapter.getDynamicList().remove(listener.position);
            listener.fragment.mAdapter.notifyItemRemoved(listener.position);
            ToastUtils2.showLong("删除成功");
            // The broadcast makes the fragment reload from page 0 and refresh the title count.
            EventManager.getInstance().sendActionWithBundle("vd_delete_ok", null);
        }
    }
}
