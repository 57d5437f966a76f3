/*
 * Builds a single-button notice dialog with a settable title. Its confirm button closes the dialog
 * and reports type 2 through the inherited onClickCallback. Instances come only from create, which
 * builds the dialog but does not show it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvotia.oaid.R;

import java.net.MalformedURLException;

public class PersonalSubmitDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvConfirm;
    private TextView mTvTitle;
    private Context mContext;


    private PersonalSubmitDialog(@NonNull Context context) {
        super(context);
        mContext = context;

    }

    /**
     * Unlike RemindDialog.create, this returns the dialog without calling show().
     */
    public static PersonalSubmitDialog create(Context context) {
        PersonalSubmitDialog create = new PersonalSubmitDialog(context);
        return create;
    }


    @Override
    public void initDatas() {
        super.initDatas();

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvConfirm.setOnClickListener(this);

    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        // The confirm id comes from com.zalvotia.oaid.R and the title from the app R. onClick
        // compares against the same oaid id.
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvTitle = findViewById(com.ixvavel.sixninexiu.R.id.tv_title);
    }

    @Override
    public float setDialogWith() {
        return 0.75f;
    }

    @Override
    public boolean setOnKeyDown() {
        return false;
    }

    @Override
    public boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    public int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_single_currency;
    }


    @Override
    public void onClick(View view) {
        // dismiss() runs before the callback, so the callback sees a dialog that is already
        // closing. Code 2 is the same code RemindDialog uses for confirm.
        if (view.getId() == R.id.tv_confirm) {
            dismiss();
            if (onClickCallback != null) {
                this.onClickCallback.onClickType(2);
            }
        }
    }

    /**
     * mTvTitle is assigned in initView, so this must be called after initView has run, or it
     * throws NullPointerException.
     */
    public PersonalSubmitDialog setTitleText(String titleText) {
        mTvTitle.setText(titleText);
        return this;
    }


}
