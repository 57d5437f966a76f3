/*
 * Lists permissions with their current grant state and a tappable link to each one's usage rules.
 * showItemContent fills the three text views of item_permission_setting from a PermissionInfo. It
 * asks PermissionManager2 whether the permission is granted. It then builds a spannable line whose
 * PrivacyPolicySpan opens AdvertiseActivity with that item's url.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.PermissionInfo;
import com.ixvavel.sixninexiu.common.recycler.NSCommonAdapter;
import com.ixvavel.sixninexiu.common.recycler.NSViewHolder;

import java.util.List;

import n.f0.a.m.permission.PermissionManager2;

/**
 * @description: 权限设置适配器
 */
public class PermissionSettingAdapter extends NSCommonAdapter<PermissionInfo> {
    public PermissionSettingAdapter(List<PermissionInfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    public void showItemContent(NSViewHolder vh, int position, PermissionInfo data) {
        TextView tvDesc = vh.findViewById(R.id.tv_permission_desc);
        TextView tvState = vh.findViewById(R.id.tv_permission_state);
        TextView tvRules = vh.findViewById(R.id.tv_look_rules);
        tvDesc.setText(data.getDesc());
        // The state is checked on every bind, so a rebind after the user changes a permission
        // shows the new state.
        boolean isPermission = PermissionManager2.getInstance().checkPermission(mContext,data.getPermission());
        tvState.setText(isPermission ? "已开启" : "去设置");
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The receiver chain runs before the arguments, so sb.length() is the full text length.
        // With name "相机" the text is "查看详细相机使用规则" (10 chars), and the span covers indexes 4 to 10:
        // the name and "使用规则", but not the 4-character prefix.
        sb.append("查看详细")
                .append(data.getName())
                .append("使用规则")
                .setSpan(new PrivacyPolicySpan(data.getUrl()), 4, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
        // onClick would never fire.
        tvRules.setMovementMethod(LinkMovementMethod.getInstance());
        tvRules.setText(sb);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_permission_setting;
    }

    /**
     * Inner (non-static) class, so it reaches the adapter's mContext to start the activity.
     */
    public class PrivacyPolicySpan extends ClickableSpan {
        private String url;

        public PrivacyPolicySpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens AdvertiseActivity with this item's url, the noShare flag set to true and a
            // fixed title.
            Intent intent = new Intent(mContext, AdvertiseActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("noShare", true);
            intent.putExtra("title", "隐私政策");
            mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in a fixed pink with no underline, overriding the default link look
            // set by super.
            ds.setColor(Color.parseColor("#FF638A"));
            ds.setUnderlineText(false);
        }
    }
}
