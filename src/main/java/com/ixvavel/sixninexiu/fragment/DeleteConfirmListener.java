/*
 * Connects the delete confirmation dialog to the server. When the dialog reports type 1, it asks
 * ServerApi to delete this dynamic and passes itself to DeleteResultCallback, which later reads
 * the fragment and position stored here.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import app.live.callback.ServerApi;

public class DeleteConfirmListener implements BaseDialog.OnClickTypeListener {
    public final PersonalDynamicFragment fragment;
    public final Dynamic dynamic;
    public final int position;

    public DeleteConfirmListener(PersonalDynamicFragment fragment, Dynamic dynamic, int position) {
        this.fragment = fragment;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            ServerApi.getInstance().deleteDynamic(dynamic.getDynamicid(), new DeleteResultCallback(this));
        }
    }
}
