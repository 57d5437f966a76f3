/*
 * Lets the user pick one occupied seat from the opposite group of four mics and reports that
 * seat's mic number. The static ConnectVoiceInfo.currentOptMicNum decides the group: for mics 1-4
 * the list holds mics 5-8, and for mics 5 and above it holds mics 1-4. The same value later turns
 * the chosen grid position back into a mic number. Seats appear in a two-column grid, and the
 * start button stays inert until a seat with a uid is tapped.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.HeartBeatObjectAdapter;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

public class HeartbeatObjectDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvClose;
    private TextView mTvStart;
    private RecyclerView mRecyclerView;
    private HeartBeatObjectAdapter mAdapter;
    private GrapHatInfoBean mHatInfo;
    private VoiceMicListBean.DataBean mDataBean;

    private HeartbeatObjectDialog(@NonNull Context context, VoiceMicListBean.DataBean dataBean,
                                  GrapHatInfoBean hatInfo) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mHatInfo = hatInfo;
    }

    public static HeartbeatObjectDialog create(Context context, VoiceMicListBean.DataBean dataBean,
                                               GrapHatInfoBean hatInfo) {
        HeartbeatObjectDialog dialog = new HeartbeatObjectDialog(context, dataBean, hatInfo);
        return dialog;
    }

    @Override
    public float setDialogWith() {
        return 1f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_heartbeat_object;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvStart = (TextView) findViewById(R.id.tv_start);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        // A tap only counts when the slot has a uid; empty placeholder slots are ignored. A valid
        // tap stores the position in the adapter and marks the start button selected and visible.
        mAdapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListner(View v, int position) {
                if(!TextUtils.isEmpty(mAdapter.getDatas().get(position).getUid())) {
                    mTvStart.setSelected(true);
                    mAdapter.setSelectorPosition(position);
                    mTvStart.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The start button begins unselected, and onClick ignores it until a filled slot has been
        // chosen.
        mTvStart.setSelected(false);
        mAdapter = new HeartBeatObjectAdapter();
        // Two columns lay out the four seats as a 2x2 grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);

        // With no mic data the adapter gets no list, so nothing can be selected.
        if(mDataBean != null) {
            mAdapter.setData(getDatas());
        }
    }

    @Override
    public void onClick(View v) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_start:
                // An unselected start button does nothing; it neither closes the dialog nor calls
                // the callback.
                if(!mTvStart.isSelected()) return;
                dismiss();
                if (onClickCallback != null) {
                    // map the list position back to the mic number of the other side
                    if(ConnectVoiceInfo.currentOptMicNum < 5){
                        onClickCallback.onClickType(mAdapter.getSelectorPosition() + 5);
                    }else{
                        onClickCallback.onClickType(mAdapter.getSelectorPosition() + 1);
                    }
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private List<MicBean> getDatas() {
        List<MicBean> list = new ArrayList<>();
        // The adapter first receives the hat info, and each branch below then passes an int flag:
        // 1 when mics 5-8 are listed and 0 when mics 1-4 are listed.
        mAdapter.setGender(mHatInfo);

        // mics 1-4 pick from mics 5-8, mics 5-8 pick from mics 1-4
        if(ConnectVoiceInfo.currentOptMicNum > 0 && ConnectVoiceInfo.currentOptMicNum < 5){
            mAdapter.setGender(1);
            // A missing mic becomes an empty MicBean, so the list always holds four entries in mic
            // order. That fixed order is what lets onClick map a position straight back to a mic
            // number.
            list.add(mDataBean.getMic5() == null ? new MicBean() : mDataBean.getMic5());
            list.add(mDataBean.getMic6() == null ? new MicBean() : mDataBean.getMic6());
            list.add(mDataBean.getMic7() == null ? new MicBean() : mDataBean.getMic7());
            list.add(mDataBean.getMic8() == null ? new MicBean() : mDataBean.getMic8());
        }else if(ConnectVoiceInfo.currentOptMicNum > 4){
            mAdapter.setGender(0);
            list.add(mDataBean.getMic1() == null ? new MicBean() : mDataBean.getMic1());
            list.add(mDataBean.getMic2() == null ? new MicBean() : mDataBean.getMic2());
            list.add(mDataBean.getMic3() == null ? new MicBean() : mDataBean.getMic3());
            list.add(mDataBean.getMic4() == null ? new MicBean() : mDataBean.getMic4());
        }
        return list;
    }
}
