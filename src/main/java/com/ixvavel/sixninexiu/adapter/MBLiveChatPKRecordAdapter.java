/*
 * Binds PK record rows. The PK time is split at spaces into two lines, and the anchor container is
 * rebuilt on each bind. Every participant other than the logged-in user becomes a vertical column
 * with a 40dp circular avatar above a single-line nickname. Participants are walked from the end
 * of the list to the start, and each column takes an equal share of the width.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PKRecord;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.ScreenUtil2;

public class MBLiveChatPKRecordAdapter extends BaseQuickAdapter<PKRecord.PkRecordInfo, BaseViewHolder> {

    public MBLiveChatPKRecordAdapter() {
        super(R.layout.mb_play_pk_record_chat_item);
    }

    @Override
    public void convert(BaseViewHolder helper, PKRecord.PkRecordInfo item) {
        // An empty time leaves the text unchanged, so a recycled row keeps its previous time.
        if(!TextUtils.isEmpty(item.getPktime())) {
            // Only the first two space-separated parts are shown. For example, "day clock" becomes
            // "day" and "clock" on two lines, and any third part is dropped.
            String[] times = item.getPktime().split(" ");
            if(times.length > 1){
                helper.setText(R.id.pkTime, times[0]+"\n"+times[1]);
            }else{
                helper.setText(R.id.pkTime, item.getPktime());
            }
        }
        LinearLayout anchorList = helper.getView(R.id.anchorList);
        // Clears the columns left from a previous binding of this recycled row before adding new
        // ones.
        anchorList.removeAllViews();
        // Iterates backwards, so the last participant in the list is added first and appears first
        // in the container.
        for (int i = item.getPkuid().size()-1; i >= 0; i--) {
            PKRecord.PkRecordInfo.PkuidBean pkuidBean = (PKRecord.PkRecordInfo.PkuidBean) item.getPkuid().get(i);
            // The current user's own entry is skipped. With no logged-in user, no columns are
            // added at all.
            if(pkuidBean != null && AppGlobals.currentUser != null && !pkuidBean.getUid().equals(String.valueOf( AppGlobals.currentUser.getUid()))) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                ImageView imageView = new ImageView(mContext);
                ImageLoader.loadCircleImg(
                        mContext,
                        pkuidBean.getHeadimage(),
                        imageView);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        ScreenUtil2.dpToPx(mContext,40),
                        ScreenUtil2.dpToPx(mContext,40)
                ));
                linearLayout.addView(imageView);

                TextView textView = new TextView(mContext);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                textView.setTextSize(10);
                // Four ems of width with single-line end ellipsis cut long nicknames to the column
                // size.
                textView.setEms(4);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(pkuidBean.getNickname());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                lp.setMargins(0,
                        ScreenUtil2.dpToPx(mContext,10),
                        0,
                        0
                );
                textView.setLayoutParams(lp);
                linearLayout.addView(textView);
                // Width 0 with weight 1 splits the container evenly, so two opponents each get
                // half the width.
                anchorList.addView(linearLayout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }
}
