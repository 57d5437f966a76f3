/*
 * Popup listing game topics for a voice room game. initViews fills the list with three local
 * placeholder entries, then requests the game config for the stored room id and game id and, on a
 * usable response, replaces the entries with the server's topic list. Tapping an entry dismisses
 * the popup and passes the entry string to contentClickListener. The dismissed flag, set by
 * onDismiss and cleared by reset, lets the asynchronous response tell whether the popup has closed
 * in the meantime.
 */
package app.ui.popup2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SelectPlayAdapter;
import com.ixvavel.sixninexiu.bean.VoiceGameBaseBean;
import com.ixvavel.sixninexiu.bean.VoiceGameNameBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.LogUtil;
import app.util.ToastUtils2;

public class SelectPlayPopup extends BasePopup<SelectPlayPopup> {
    private Context context;
    private SelectPlayAdapter adapter;
    private String roomId;
    private int gameId;

    private SelectPlayPopup(Context context, String roomId, int gameId) {
        this.context = context;
        this.roomId = roomId;
        this.gameId = gameId;
        setContext(context);
    }

    public static SelectPlayPopup create(Context context, String roomId, int gameId) {
        return new SelectPlayPopup(context, roomId, gameId);
    }

    @Override
    public void setLayoutResource() {
        setContentView(R.layout.popwindow_mb_pk_select);
        setFocusAndOutsideEnable(true);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The adapter exists only if initViews ran before this; otherwise no item click handler is
        // attached. contentClickListener is called without a null check, so it must be set before
        // an entry can be tapped.
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    dismiss();
                    if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                        String type = (String) adapter.getData().get(position);
                        contentClickListener.onContentClick(type);
                        return;
                    }
                }
            });
        }
    }

    @Override
    public void initViews(View view, SelectPlayPopup popup) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.select_recyclerview);
        // 设置布局管理器，垂直列表（LinearLayoutManager）
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // 添加分割线
        CustomDecoration decoration = new CustomDecoration( context, LinearLayoutManager.VERTICAL, false, 10, 10, 0, 0);
        // requireNonNull makes a missing divider drawable fail here with NullPointerException
        // rather than later while drawing.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.color.color_dddbda)));
        recyclerView.addItemDecoration(decoration);

        List<String> data = new ArrayList<String>();
        data.add("真心话");
        data.add("大冒险");
        data.add("绕口令");

        adapter = new SelectPlayAdapter(context, data);
        recyclerView.setAdapter(adapter);

        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("gameId", gameId);
        HttpClient.getInstance().get4("https://api.liveroom.example/live/audiogame/getGameConfig", params, new JsonResponseHandler<VoiceGameBaseBean>() {
            @Override
            public void onSuccess(int statusCode, String content, String message, VoiceGameBaseBean result) {

                LogUtil.logDebug("responseString" + content);
                LogUtil.logDebug("responseString" + result.toString());
                // A closed popup or any status other than 200 shows the server message and leaves
                // the placeholder entries untouched.
                if (dismissed || statusCode != 200) {
                    ToastUtils2.showLong(message);
                    return;
                }
                if (result.getData() == null) {
                    return;
                }

                VoiceGameNameBean bean = result.getData();
                // A missing or empty topic list closes the popup and shows a toast instead of
                // leaving the placeholders up; otherwise setNewData swaps in the server topics.
                if (bean == null || bean.getTopicList() == null || bean.getTopicList().isEmpty()) {
                    SelectPlayPopup.this.dismiss();
                    ToastUtils2.showLong("游戏列表为空");
                    return;
                }

                adapter.setNewData(bean.getTopicList());
            }



            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }

    @Override
    public SelectPlayPopup reset() {
        dismissed = false;
        return super.reset();
    }

    private boolean dismissed = false;
    /**
     * Marks the popup closed after the base dismissal logic runs, so responses arriving later are
     * ignored.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        dismissed = true;
    }
}
