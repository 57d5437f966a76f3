/*
 * Lists anchors from a search result, each row with a button that adds that anchor to a blacklist
 * on the server. getView builds the row and sets the button from the anchor's isBlack flag. A
 * click calls addToBlackList, which posts the anchor's uid and shows a loading dialog while the
 * request runs; on success it marks the anchor and greys the button. The anchor list is read once
 * from the search result, and its items are updated in place.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.SearchResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.List;

import app.core.AppGlobals;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.GlideImageLoader;
import app.util.AppUtils;
import app.util.ImageUploader3;
import app.util.ToastUtil2;

public class BlackListAdapter
        extends BaseAdapter
    {
        private List<AnchorInfo> anchors;
        private Context context;

        public BlackListAdapter(Context context, SearchResultInfo searchResultInfo) {
            this.context = context;
            this.anchors = searchResultInfo.getData().getList();
        }

        /**
         * The request is started before the loading dialog is shown, and both callbacks dismiss
         * the dialog. On failure nothing else changes, so the button stays active and can be
         * pressed again.
         */
        private void addToBlackList(int index, final TextView addButton) {
            NSRequestParams params = new NSRequestParams();
            params.put("dstuid", this.anchors.get(index).getUid());
            HttpClient.getInstance().postParams("https://api.live-app.example/live/roompk/addPkBlack", params, new JsonResponseHandler<BaseResultInfo>() {
                @Override
                public void onFailure(int param1CCTResult, String param1String) {
                    ImageUploader3.dismissDialog();
                }

                @Override
                public void onSuccess(int param1CCTResult, String param1String1, String param1String2, BaseResultInfo param1NSResultInfo) {
                    ImageUploader3.dismissDialog();
                    // Setting isBlack on the list item keeps the added state when the row is
                    // rebuilt. The new button text also blocks further clicks, because onClick
                    // checks that text.
                    anchors.get(index).setIsBlack(1);
                    addButton.setText("已加入");
                    addButton.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            });
            ImageUploader3.showLoading(this.context, new StringBuilder().append("正在将").append(this.anchors.get(index).getNickname()).append("加入黑名单").toString(), false);
        }

        public int getCount() {
            return this.anchors.size();
        }

        public Object getItem(int n) {
            return this.anchors.get(n);
        }

        public long getItemId(int n) {
            return n;
        }

        /**
         * A new row is inflated on every call and the recycled view is ignored, so no view state
         * carries over between anchors.
         */
        public View getView(final int index, View view, ViewGroup viewGroup) {
            View view2 = View.inflate(this.context, R.layout.add_balck_list_item, null);
            ImageView imageView = (ImageView)view2.findViewById(R.id.iv_user_image);
            TextView textView = (TextView)view2.findViewById(2131302531);
            ImageView imageView2 = (ImageView)view2.findViewById(R.id.iv_cancel_item_ico);
            ImageView imageView3 = (ImageView)view2.findViewById(R.id.iv_anchor_grade);
            final TextView addButton = (TextView)view2.findViewById(R.id.tv_add_black);
            GlideImageLoader.loadCircleImg(this.context, this.anchors.get(index).getPhonehallposter(), imageView);
            AppUtils.setHostLevelIcon(String.valueOf(this.anchors.get(index).getCreditLevel()), imageView3);
            textView.setText(this.anchors.get(index).getNickname());
            imageView2.setVisibility(View.INVISIBLE);
            addButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The label text doubles as the added state: once it reads the added label,
                    // clicks are ignored.
                    if (addButton.getText().toString().equals("已加入")) {
                        return;
                    }
                    // An anchor with the same rid as the signed-in user gets a toast instead of a
                    // request.
                    if (AppGlobals.currentUser.getRid().equals(anchors.get(index).getRid())) {
                        ToastUtil2.showToast(context, "不能将自己加入黑名单");
                    } else {
                        addToBlackList(index, addButton);
                    }
                }
            });

            // Both branches set the text and the colour, so the button always reflects the
            // anchor's current isBlack value.
            if (this.anchors.get(index).getIsBlack() == 1) {
                addButton.setText("已加入");
                addButton.setBackgroundColor(Color.parseColor("#cccccc"));
            } else {
                addButton.setText("加入黑名单");
                addButton.setBackgroundColor(Color.parseColor("#ff638a"));
            }
            return view2;
        }

    }
