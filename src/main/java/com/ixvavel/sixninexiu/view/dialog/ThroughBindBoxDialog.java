/*
 * Shows a blind-box gift dialog that lists the gifts of one StarWishBannerBean.DataBean in a
 * horizontal RecyclerView, with a close icon. The data and a dismiss callback come in through the
 * constructor or the create factory, which builds the dialog but does not show it. initView builds
 * the list and picks its width from the gift count, and initEvents wires the close icon. onDismiss
 * runs the base handling first and then tells the BoxDismissListener, when one was given.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ThroughBindBoxAdapter;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;

import java.net.MalformedURLException;

import app.util.DensityUtil2;

import androidx.annotation.NonNull;

/**
 * 星愿盲盒礼物弹窗
 */
public class ThroughBindBoxDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private StarWishBannerBean.DataBean dataBean;
    private RecyclerView bind_box_rv;
    private BoxDismissListener boxDismissListener;

    private ImageView bind_box_dismiss_iv;

    /**
     * data must not be null, because initView calls getShow_gift on it without a check.
     */
    public ThroughBindBoxDialog(@NonNull Context context, StarWishBannerBean.DataBean data, BoxDismissListener listener) {
        super(context);
        mContext = context;
        dataBean = data;
        boxDismissListener = listener;
    }

    /**
     * Only builds the dialog; the caller still has to call show.
     */
    public static ThroughBindBoxDialog create(Context context, StarWishBannerBean.DataBean data, BoxDismissListener listener) {
        ThroughBindBoxDialog bindBoxDialog = new ThroughBindBoxDialog(context, data, listener);
        return bindBoxDialog;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        bind_box_dismiss_iv.setOnClickListener(this);


    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        bind_box_dismiss_iv = (ImageView) findViewById(R.id.bind_box_dismiss_iv);
        bind_box_rv = (RecyclerView) findViewById(R.id.bind_box_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bind_box_rv.setLayoutManager(linearLayoutManager);

        // The cast assumes the RecyclerView sits in a ConstraintLayout. The width change is
        // skipped when lp is null or when show_gift is null.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bind_box_rv.getLayoutParams();
        if (null != lp && null != dataBean.getShow_gift()) {
            // With three or more gifts the width becomes 0 px, which ConstraintLayout treats as
            // match-constraints, so the list fills the space its constraints allow and scrolls
            // inside it. With one or two gifts it wraps its content, so two gifts give a list
            // exactly as wide as two items.
            if (dataBean.getShow_gift().size() > 2) {
                lp.width = DensityUtil2.dpToPx(mContext, 0);
            } else {
                lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
            bind_box_rv.setLayoutParams(lp);
        }
        // The adapter receives show_gift even when it is null, the case in which the width branch
        // above was skipped.
        ThroughBindBoxAdapter bindBoxAdapter = new ThroughBindBoxAdapter(mContext, dataBean.getShow_gift());
        bind_box_rv.setAdapter(bindBoxAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_through_blind_box;
    }


    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.bind_box_dismiss_iv:
                dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base handling runs before the listener is told.
        super.onDismiss(dialog);
        if (boxDismissListener != null) {
            boxDismissListener.onDismiss();
        }
    }

    public interface BoxDismissListener {
        void onDismiss();
    }
}
