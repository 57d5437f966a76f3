/*
 * Shows the anchors of a PK black-list bean as rows in a list view and lets each row remove its
 * anchor on the server. getCount, getItem and getView all read the bean's current data list
 * through anchors(). A tap on a row's remove icon posts the anchor's uid, shows a loading dialog,
 * and waits for the response. On success it drops that anchor from the list, refreshes the rows
 * and passes the bean to the manager. On failure it only closes the dialog.
 */
package app.ui.room;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.List;

import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.GlideImageLoader;
import app.util.ImageUploader3;
import app.util.LivePkManager;

/**
 * The anchors on the PK black list, one row each (the same row as the black-list search results,
 * with the remove icon shown and the add button hidden). Tapping the icon takes the anchor off
 * the list on the server; on success the row goes away and the manager keeps the shortened list.
 */
public class PkBlackListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The server's black-list bean. Its data list is read again on every call rather than cached,
     * and the same bean goes back to the manager after a removal. A null bean reads as an empty
     * list.
     */
    private final PKAddBlackListItemBean blackList;
    /**
     * Told after each successful removal. A null manager is allowed and is skipped.
     */
    private final LivePkManager manager;

    public PkBlackListAdapter(Context context, PKAddBlackListItemBean blackList, LivePkManager manager) {
        this.context = context;
        this.blackList = blackList;
        this.manager = manager;
    }

    private List<AnchorInfo> anchors() {
        return blackList == null ? null : blackList.getData();
    }

    @Override
    public int getCount() {
        List<AnchorInfo> anchors = anchors();
        // A null bean or a null data list counts as zero rows, so the list view shows nothing.
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = View.inflate(context, R.layout.add_balck_list_item, null);
        final AnchorInfo anchor = anchors().get(position);
        ImageView avatar = row.findViewById(R.id.iv_user_image);
        ImageView grade = row.findViewById(R.id.iv_anchor_grade);
        ImageView remove = row.findViewById(R.id.iv_cancel_item_ico);
        TextView name = row.findViewById(R.id.tv_user_name);
        // The row layout is the one used by the search results. Hiding the add button here and
        // showing the remove icon below turns it into a black-list row.
        row.findViewById(R.id.tv_add_black).setVisibility(View.GONE);
        GlideImageLoader.loadCircleImg(context, anchor.getPhonehallposter(), avatar);
        AppUtils.setHostLevelIcon(String.valueOf(anchor.getCreditLevel()), grade);
        name.setText(anchor.getNickname());
        remove.setVisibility(View.VISIBLE);
        // The listener holds the anchor object, not the position. The response therefore removes
        // the right entry even if the rows have shifted while the request was pending.
        remove.setOnClickListener(v -> removeFromBlackList(anchor));
        return row;
    }

    /** 移出PK黑名单 */
    private void removeFromBlackList(final AnchorInfo anchor) {
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", anchor.getUid());
        HttpClient.getInstance().postParams("https://api.pkhost.example/live/roompk/delPkBlack", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure only the loading dialog is closed. The row and the list stay as they
                // were.
                ImageUploader3.dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo result) {
                ImageUploader3.dismissDialog();
                List<AnchorInfo> anchors = anchors();
                if (anchors != null) {
                    // Removes the anchor by equality from the list the bean returns at response
                    // time. A null list skips the removal, but the rows are still refreshed.
                    anchors.remove(anchor);
                }
                notifyDataSetChanged();
                if (manager != null) {
                    // The manager gets the whole bean after the removal, so what it receives no
                    // longer contains this anchor.
                    manager.handleBlackListItem(blackList);
                }
            }
        });
        // The loading dialog opens right after the request is queued, and both callbacks close it.
        ImageUploader3.showLoading(context, "正在将" + anchor.getNickname() + "移出黑名单", false);
    }
}
