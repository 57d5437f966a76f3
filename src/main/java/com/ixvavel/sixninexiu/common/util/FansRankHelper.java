/*
 * Shows the room's fans rank in a view inflated once from a ViewStub. init binds an activity, a
 * stub and a room, and forgets any view inflated earlier. show inflates the stub on first use,
 * wires its close button to dismiss, makes it visible and reloads the list each time it is called.
 * release hides the view and drops every reference, so show does nothing until init runs again.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorFanAdapter;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.loader.AdvertiseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans rank of the room in the live room's "more" panel. It is laid out in the panel's
 * ViewStub (layout_live_fans_rank) the first time it is shown, and lists the room's fans (the
 * current user's own place first) with AnchorFanAdapter. One instance; init binds it to a panel
 * and a room, release lets go of them.
 */
public class FansRankHelper {

    /** Anchor fan list type: the room's fans. */
    private static final int TYPE_FANS = 2;

    private static FansRankHelper instance;

    private Activity activity;
    private ViewStub stub;
    private RoomInfo roomInfo;
    private View rankView;
    private final List<AnchorFanDataBean> fans = new ArrayList<>();

    public static synchronized FansRankHelper getInstance() {
        if (instance == null) {
            instance = new FansRankHelper();
        }
        return instance;
    }

    public void init(Activity activity, ViewStub stub, RoomInfo roomInfo) {
        this.activity = activity;
        this.stub = stub;
        this.roomInfo = roomInfo;
        // Cleared so the next show inflates the new stub instead of reusing a view from an earlier
        // panel.
        this.rankView = null;
        if (stub != null) {
            stub.setLayoutResource(R.layout.layout_live_fans_rank);
        }
    }

    public void show() {
        if (activity == null || roomInfo == null) {
            return;
        }
        if (rankView == null) {
            if (stub == null) {
                return;
            }
            rankView = stub.inflate();
            rankView.findViewById(R.id.tv_live_fans_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        rankView.setVisibility(View.VISIBLE);
        final ListView list = rankView.findViewById(R.id.lv_live_fans_rank);
        // Asks for page 1 of the TYPE_FANS list, with the room id as a string. Every call to show
        // loads the list again, even while the view is already showing.
        AdvertiseRepository.getInstance().loadAnchorFanList(String.valueOf(roomInfo.getRid()), TYPE_FANS, 1,
                new AdvertiseRepository.AnchorFanListCallback() {
                    @Override
                    public void onResult(AnchorFanListBean.DataBean data, int type) {
                        // The answer can arrive after release, and then there is nothing to fill.
                        if (activity == null || rankView == null) {
                            return;
                        }
                        // Cleared before the result is checked, so a failed answer leaves an empty
                        // list. For example, a current rank of [A] and a list rank of [B, C] give
                        // A (marked current), then B and C.
                        fans.clear();
                        if (type == AdvertiseRepository.RESULT_DATA && data != null) {
                            if (data.getCurrentRank() != null) {
                                for (AnchorFanDataBean mine : data.getCurrentRank()) {
                                    mine.setCurrentRank(true);
                                    fans.add(mine);
                                }
                            }
                            if (data.getListRank() != null) {
                                fans.addAll(data.getListRank());
                            }
                        }
                        // Sets a new adapter over the same fans list after each load.
                        list.setAdapter(new AnchorFanAdapter(activity, fans, 0));
                    }
                });
    }

    public void dismiss() {
        if (rankView != null) {
            rankView.setVisibility(View.GONE);
        }
    }

    public void release() {
        dismiss();
        activity = null;
        stub = null;
        roomInfo = null;
        rankView = null;
        fans.clear();
    }
}
