// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): the chat's
// say-hello strip: one chip per greeting tab (its picture, or its text on its colours).
package com.tencent.qcloud.tim.uikit.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.bean.EmojiSayHello;

public class SayHelloAdapter extends BaseQuickAdapter<EmojiSayHello, BaseViewHolder> {
    private static final int ID_IMAGE = View.generateViewId();
    private static final int ID_TEXT = View.generateViewId();

    public SayHelloAdapter() {
        super(null);
    }

    private static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        LinearLayout chip = new LinearLayout(c);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setPadding(dp(c, 10), dp(c, 4), dp(c, 10), dp(c, 4));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(c, 32));
        lp.setMargins(dp(c, 4), 0, dp(c, 4), 0);
        chip.setLayoutParams(lp);
        ImageView image = new ImageView(c);
        image.setId(ID_IMAGE);
        chip.addView(image, new LinearLayout.LayoutParams(dp(c, 22), dp(c, 22)));
        TextView text = new TextView(c);
        text.setId(ID_TEXT);
        chip.addView(text);
        return createBaseViewHolder(chip);
    }

    private static int color(String s, int fallback) {
        try {
            return TextUtils.isEmpty(s) ? fallback : Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiSayHello item) {
        if (item == null) return;
        ImageView image = helper.getView(ID_IMAGE);
        String img = !TextUtils.isEmpty(item.getCenterImgUrl()) ? item.getCenterImgUrl() : item.getImgsrc();
        image.setVisibility(TextUtils.isEmpty(img) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(img)) Glide.with(image).load(img).into(image);
        helper.setText(ID_TEXT, item.getContent() == null ? "" : item.getContent());
        helper.setTextColor(ID_TEXT, color(item.getTextColor(), Color.parseColor("#333333")));
        helper.itemView.setBackgroundColor(color(item.getBackGroundColor(), Color.parseColor("#F2F2F2")));
    }
}
