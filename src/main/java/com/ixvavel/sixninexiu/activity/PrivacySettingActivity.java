/*
 * Shows the privacy settings screen: a list of runtime permissions, a link to the user agreement
 * page, and a checkbox for the enter-room-address setting. initViews looks up the views and
 * initDatas then fills the permission list, so initViews must run first. The checkbox state lives
 * in AppSettings. The icon is drawn from the stored value, redrawn when loadStealthSetting calls
 * back, and each tap flips the stored value and the icon together.
 */
package com.ixvavel.sixninexiu.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.PermissionSettingAdapter;
import com.ixvavel.sixninexiu.bean.PermissionInfo;
import com.ixvavel.sixninexiu.common.recycler.NSBaseRecyclerView;

import java.util.List;

import app.core.AppGlobals;
import app.banner.AppSettings;
import n.f0.a.m.permission.PermissionManager2;
import app.util.DomainConfigManager;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseActivity {

    private NSBaseRecyclerView mRvPermission;
    private TextView mPrivacyMgreement;
    /**
     * 关闭进房地址的图标
     */
    private ImageView mEnterRoomAddress;

    /**
     * 设置进房地址状态
     *
     * @param isRefer 是否开启进房地址
     */
    private void setReferEnterRoomView(boolean isRefer) {
        // This only swaps the icon; the stored setting is written by the row's click handler, not
        // here.
        if (isRefer) {
            //开启
            mEnterRoomAddress.setImageResource(R.drawable.checkbox_pressed);
        } else {
            //关闭
            mEnterRoomAddress.setImageResource(R.drawable.checkbox_normal);
        }
    }

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_privacy_setting);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initDatas() {
        // The permission rows come from PermissionManager2; the adapter only displays them.
        List<PermissionInfo> dateList = PermissionManager2.getInstance().getRuntimePermissions();
        PermissionSettingAdapter adapter = new PermissionSettingAdapter(dateList, PrivacySettingActivity.this);
        mRvPermission.setLayoutManager(new LinearLayoutManager(PrivacySettingActivity.this));
        mRvPermission.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // position and view are ignored, so every row opens the same PermissionManager2 permission
        // menu.
        mRvPermission.setOnItemClickLinstener((position, view) -> {
            PermissionManager2.getInstance().openPermissionMenu(PrivacySettingActivity.this);
        });
        mPrivacyMgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement address goes through DomainConfigManager.resolveWebUrl before the
                // web page opens with this title.
                PrivacyWebActivity.Companion.start(PrivacySettingActivity.this, "用户协议与隐私政策",DomainConfigManager.Companion.getInstance().resolveWebUrl("https://www.streamapp.example/activity/agreement/agreement/index"));
            }
        });
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        ((TextView) this.findViewById(com.therouter.R.id.title)).setText("隐私设置");
        // These fields must be set before initDatas runs, since it uses mRvPermission and
        // mPrivacyMgreement.
        mRvPermission = findViewById(R.id.recycler_permission);
        mPrivacyMgreement = findViewById(R.id.tv_privacy_mgreement);
        mEnterRoomAddress = findViewById(R.id.iv_enter_room_address_bottom_isCheck);
        // With no logged-in user, the enter-room-address row and its label are hidden. The click
        // listener below is still attached to the hidden row.
        if (AppGlobals.currentUser == null) {
            findViewById(R.id.tv_1_1).setVisibility(View.GONE);
            findViewById(R.id.ll_enter_room_address).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_1_1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_enter_room_address).setVisibility(View.VISIBLE);
        }
        // The icon is first drawn from the locally stored value. It is drawn again after
        // loadStealthSetting calls back, which reads AppSettings again and does not use the
        // callback's code.
        setReferEnterRoomView(AppSettings.getInstance().getLiveEnterRoomAddressStatus());
        ServerApi.getInstance().loadStealthSetting(new LiveCallbacks.IndexDataCallback() {
            @Override
            public void getData(int code) {
                boolean status = AppSettings.getInstance().getLiveEnterRoomAddressStatus();
                setReferEnterRoomView(status);
            }
        });
        findViewById(R.id.ll_enter_room_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards a tap that arrives before the icon view has been found.
                if (mEnterRoomAddress == null) {
                    return;
                }
                // The new value comes from the stored setting, not from the icon. For example, a
                // stored true becomes false, which is drawn and then saved.
                boolean currentStatus = AppSettings.getInstance().getLiveEnterRoomAddressStatus();
                boolean status = !currentStatus;
                setReferEnterRoomView(status);
                AppSettings.getInstance().setLiveEnterRoomAddressStatus(status);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle mBundle = new Bundle();
        super.onSaveInstanceState(mBundle);
    }

}
