/*
 * Shows a centered reward dialog for one StarWishBannerBean.DataBean: initView loads the gift
 * image keyed by its vip_gid and writes the name and count with the count colored, and the close
 * icon dismisses the dialog. Unlike the sibling dialogs, create only constructs the dialog, so the
 * caller must show it. Every dismissal passes through onDismiss, which notifies the
 * BoxDismissListener given at construction.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;

import java.net.MalformedURLException;

import app.util.DomainConfigManager;
import app.util.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class CongratulationsObtainDialog extends BaseDialog {
    private Context mContext;
    private StarWishBannerBean.DataBean dataBean;
    private ImageView con_obtain_iv, con_obtain_dismiss_iv;
    private TextView con_obtain_tv;
    private BoxDismissListener boxDismissListener;

    public CongratulationsObtainDialog(@NotNull Context context,
                                       StarWishBannerBean.DataBean dataBean,
                                       BoxDismissListener boxDismissListener) {
        super(context);
        this.mContext = context;
        this.dataBean = dataBean;
        this.boxDismissListener = boxDismissListener;
    }

    public static CongratulationsObtainDialog create(Context context, StarWishBannerBean.DataBean dataBean, BoxDismissListener boxDismissListener) {
        CongratulationsObtainDialog con = new CongratulationsObtainDialog(context, dataBean, boxDismissListener);
        return con;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (boxDismissListener != null) {
            boxDismissListener.onDismiss();
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        con_obtain_dismiss_iv.setOnClickListener((view -> dismiss()));
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_congratulations_obtain;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        con_obtain_dismiss_iv = findViewById(R.id.con_obtain_dismiss_iv);
        con_obtain_iv = findViewById(R.id.con_obtain_iv);
        con_obtain_tv = findViewById(R.id.con_obtain_tv);
        // A null bean leaves the image and text views as the layout defines them.
        if (dataBean != null) {
            // The image URL is the resolved gift base plus the vip_gid and ".png";
            // icon_gift_default shows while the image loads.
            GlideImageLoader.loadPlaceholderPic(mContext, DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/gift/mgift") + dataBean.getVip_gid() + ".png", con_obtain_iv, R.drawable.icon_gift_default);
            String vipCount = dataBean.getVipCount();
            String text = dataBean.getName() + " " + vipCount;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            int start = text.lastIndexOf(vipCount);
            int end = start + vipCount.length();
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ede1a2));
            // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range take the color,
            // but not text appended after it.
            builder.setSpan(redSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            con_obtain_tv.setText(builder);
        }
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    public interface BoxDismissListener {
        void onDismiss();
    }
}
