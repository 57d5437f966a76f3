/*
 * Turns a list of share style keys into rows with an icon and a label, hiding the row when the key
 * is not one it knows. getItem returns the raw key and getItemId returns the position.
 */
package n.f0.a.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.List;

public class ShareStyleAdapter2 extends BaseAdapter {

    private List<String> shareStyles;
    private Context context;

    public ShareStyleAdapter2(Context mContext, List<String> shareStyle) {
        this.shareStyles = shareStyle;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return shareStyles.size();
    }

    @Override
    public Object getItem(int i) {
        return shareStyles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each matched key breaks out of the labelled block, skipping the hide at its end; only an
        // unmatched key reaches it.
        flag:{
            // A new view is inflated on every call and the recycled one is ignored, which the
            // SuppressLint annotation acknowledges.
            view = View.inflate(context, R.layout.item_video_share, null);
            LinearLayout ll_item = view.findViewById(R.id.ll_item);
            ImageView itemIcon = view.findViewById(R.id.iv_icon);
            TextView itemText = view.findViewById(R.id.tv_text);
            String shareStyle = shareStyles.get(i);
            // Shown by default; only the fall-through case hides it.
            ll_item.setVisibility(View.VISIBLE);


            if ("wx_frend".equals(shareStyle) ) {
                itemIcon.setImageResource(R.drawable.video_share_friend);
                itemText.setText("微信");
                break flag;
            }
            if ("wx_circle".equals(shareStyle) ) {
                itemIcon.setImageResource(R.drawable.video_share_circle);
                itemText.setText("朋友圈");
                break flag;
            }
            // The wb key breaks out without setting an icon or text, so its row stays visible with
            // whatever the layout defines.
            if ("wb".equals(shareStyle) ) {
                break flag;
            }
            if ("qq_frend".equals(shareStyle) ) {
                itemIcon.setImageResource(R.drawable.video_share_qq);
                itemText.setText("QQ");
                break flag;
            }
            if ("ns_friend".equals(shareStyle) ){
                itemIcon.setImageResource(R.drawable.video_share_zalvotia);
                // This label comes from a string resource, unlike the literal labels of the other
                // keys.
                itemText.setText(context.getText(R.string.app_friends));
                break flag;
            }
            if ("qq_zone".equals(shareStyle) ) {
                itemIcon.setImageResource(R.drawable.video_share_zone);
                itemText.setText("QQ空间");
                break flag;
            }

            if ("down_photo".equals(shareStyle) ){
                itemIcon.setImageResource(R.drawable.video_share_album);
                itemText.setText("保存至相册");
                break flag;
            }

            ll_item.setVisibility(View.GONE);
        }

        return view;
    }
}
