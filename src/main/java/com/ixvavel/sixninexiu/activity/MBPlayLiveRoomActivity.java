/*
 * Hosts a live-room fragment together with a right-side banner drawer and a screenshot-report
 * flow. onCreate instantiates the fragment class passed in the CLASSFRAMENT extra and hands it the
 * intent's "bundle" extra, from which the room info is also read. The back key and finish are
 * forwarded to that fragment, which is cast to MBPlayLiveFragment. An "action_screen_shot"
 * broadcast stores the uid, tag and room id to report and starts a capture request; its result
 * returns under request code 10001 and opens a report page, with a screenshot when projection is
 * granted. Saved state carries an error flag, so a recreated instance opens the main tab screen
 * instead of rebuilding the room.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.liveroom.DrawerBannerAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;

import app.core.AppGlobals;
import app.config.LabelConstants;
import app.banner.ScreenCaptureHelper;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.LogUtil;
import app.live.callback.PermissionHelper;

public class MBPlayLiveRoomActivity extends BaseActivity implements View.OnClickListener {

    public static final String CLASSFRAMENT = "CLASSFRAMENT";
    private RoomInfo roomInfo;
    public DrawerLayout mDrawerLayout;
    private FrameLayout fl_menu_view;
    private RecyclerView bannerRecycler;
    private DrawerBannerAdapter bannerAdapter;

    private static final String TAG = MBPlayLiveRoomActivity.class.getSimpleName();

    /**
     * Public flag with no reads or writes in this class.
     */
    public boolean isStopPlay = true;
    /**
     * Set in onReceive and read later in onActivityResult, so they must outlive the capture
     * permission round trip.
     */
    private String reportUid, reportTag, reportRoomId;

    @Override
    public boolean registerReceiver() {
        // Returns true; the action added in setBroadcastFilter is the one handled in onReceive.
        return true;
    }

    @Override
    public void setContentView() {
        // Keeps the screen on while a stream is showing. Turning off fitsSystemWindows on the
        // container lets the room content draw under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ns_play_live_room_activity);
        findViewById(R.id.main).setFitsSystemWindows(false);
        GameCenterHelper.loadVersionListRoom(null);
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        fl_menu_view = findViewById(R.id.fl_menu_view);
        initDrawer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the screen capture permission request
        if (requestCode == 10001) {
            ScreenCaptureHelper helper = ScreenCaptureHelper.INSTANCE;
            if (helper.getPermissionDialog() != null) helper.getPermissionDialog().dismiss();
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Storage permission is requested before capturing because the bitmap is saved to
                // the gallery after the report page opens.
                PermissionHelper.getInstance().requestStoragePermissionWithSharedDialog(this, () -> {
                    MediaProjectionManager mediaProjectionManager = helper.getMediaProjectionManager();
                    if (mediaProjectionManager != null) {
                        // The result intent is reused to obtain the projection, which is why a
                        // null data is ruled out above.
                        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data);
                        Bitmap bitmap = helper.captureScreen(mediaProjection, this);
                        String reportUrl = helper.buildReportUrlWithRid(reportTag, reportUid, "1", null, null, reportRoomId);
                        AppNavigator.openGameActivity(this, reportUrl, "举报", 5);
                        AppNavigator.saveImageToGallery(this, bitmap, "直播间截图已保存至相册");
                        helper.stopReport(this);
                    } else {
                        helper.stopReport(this);
                        String reportUrl = helper.buildReportUrlWithRid(reportTag, reportUid, "1", null, null, reportRoomId);
                        AppNavigator.openGameActivity(this, reportUrl, "举报", 5);
                    }
                });
            } else {
                helper.stopReport(this);
                String reportUrl = helper.buildReportUrlWithRid(reportTag, reportUid, "1", null, null, reportRoomId);
                AppNavigator.openGameActivity(this, reportUrl, "举报", 5);
            }
            return;
        }
        // Other results go first to the fragment in the main container, then to the share API.
        // mShareAPI can still be null here on the restored-error path, where onCreate returns
        // before assigning it.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.main);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }

        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "error" is written only by onSaveInstanceState, so any recreated instance jumps to the
        // main tab screen and builds no room.
        if (savedInstanceState != null) {
            boolean error = savedInstanceState.getBoolean("error");
            if (error) {
                Intent inet = new Intent(this, MainTabActivity.class);
                startActivity(inet);
                return;
            }
        }
        Intent intent = getIntent();
        if (intent.getSerializableExtra(CLASSFRAMENT) != null) {
            // The extra must name a Fragment class with a public no-argument constructor, which
            // changeFragment calls reflectively.
            changeFragment((Class<? extends Fragment>) intent.getSerializableExtra(CLASSFRAMENT));
        }
        mShareAPI = UMShareAPI.get(this);
    }

    private void changeFragment(Class<? extends Fragment> classFrament) {
        try {
            Fragment frament = classFrament.newInstance();
            // The intent must carry a "bundle" extra. Without it getSerializable throws
            // NullPointerException, which neither catch below handles.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            roomInfo = (RoomInfo) bundle.getSerializable("roominfo");
            frament.setArguments(bundle);
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.main, frament);
            // Commits even if state has already been saved, accepting that the transaction may be
            // lost on restore.
            mFragmentTransaction.commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main);
                if (currentFragment != null) {
                    // The fragment's answer is returned directly, so a fragment that returns false
                    // here also skips the default back handling.
                    return ((MBPlayLiveFragment) currentFragment).onKeyDown(keyCode, event);
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fragment's push manager is released on every finish call,
        // including the one from the title back button.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main);
        if (currentFragment != null) {
            ((MBPlayLiveFragment) currentFragment).releasePushManager();
        }
    }

    @Override
    public String getActStatisticsTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle mbundle) {
        super.onReceive(action, resultCode, mbundle);
        if ("action_screen_shot".equals(action)) {
            if (null == mbundle) return;
            reportUid = mbundle.getString("uid");
            reportTag = mbundle.getString("tag");
            reportRoomId = mbundle.getString("rid");
            // When the broadcast has no room id, the hosted room's id is used instead.
            if (TextUtils.isEmpty(reportRoomId) && roomInfo != null) {
                reportRoomId = String.valueOf(roomInfo.getRid());
            }
            ScreenCaptureHelper.INSTANCE.startReport(this, reportTag, reportUid, reportRoomId);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentfilter) {
        super.setBroadcastFilter(intentfilter);
        intentfilter.addAction("action_screen_shot");
    }

    private void initDrawer() {
        try {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            // Exceptions are swallowed here, so a missing bundle leaves roomInfo as changeFragment
            // left it.
            roomInfo = (RoomInfo) bundle.getSerializable("roominfo");
        } catch (Exception e) {
        }
        mDrawerLayout = findViewById(R.id.drawerLayoutScrollImpl);
        // Locking the drawer closed stops swipe gestures; it is opened only through openDrawer in
        // openOrCloseDrawer. The transparent scrim leaves the room fully visible behind it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        if (fl_menu_view != null) fl_menu_view.removeAllViews();
        View mesDrawerView = LayoutInflater.from(this).inflate(R.layout.include_liveroom_more_layout, null);
        fl_menu_view.addView(mesDrawerView);
        // The empty listener makes the drawer content clickable, so taps inside it do not fall
        // through to the room below.
        mesDrawerView.setOnClickListener(v -> {

        });
        View closeView = mesDrawerView.findViewById(R.id.closeLayout);
        closeView.setOnClickListener(v -> closeDrawer());

        bannerRecycler = (RecyclerView) mesDrawerView.findViewById(R.id.bannerRecycler);
        //应用轮播公告最大尺寸
        if (roomInfo != null && 0 != roomInfo.getActivityMaxWidth() && 0 != roomInfo.getActivityMaxHeight()) {
            ViewGroup.LayoutParams lp = bannerRecycler.getLayoutParams();
            if (lp != null) {
                lp.width = DensityUtil3.dpToPx(this, roomInfo.getActivityMaxWidth());
                bannerRecycler.setLayoutParams(lp);
            }
        }
        // Without room info no adapter is created, so openOrCloseDrawer can still open the drawer
        // but cannot load any banners.
        if (roomInfo == null) return;
        bannerRecycler.setLayoutManager(new LinearLayoutManager(this));
        bannerAdapter = new DrawerBannerAdapter(this, roomInfo);
        bannerRecycler.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListener((view, position, banner) -> {
            // A rapid second tap returns early and leaves the drawer open.
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }
            if (banner != null && banner instanceof ActivityInformation) {
                LogUtil.logPrint(TAG, "getBannerData: " + banner.getType());
                ActivityInformation activityInfo = (ActivityInformation) banner;
                int newOpenType = activityInfo.getNewOpenType();
                LogUtil.logPrint(TAG, "newOpenType: " + newOpenType);
                // Type 0 opens the in-room web dialog, 1 opens the poster URL in a page, and 3
                // enters the banner's room when it has a room id. Any other type, and any banner
                // that is not ActivityInformation, only closes the drawer.
                switch (newOpenType) {
                    case 0:
                        showWebActivityDialog(activityInfo);
                        break;
                    case 1:
                        Intent inetHTML = new Intent(this, AdvertiseActivity.class);
                        inetHTML.putExtra("url", activityInfo.getPosterurl());
                        startActivity(inetHTML);
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(activityInfo.getRid())) {
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setRid(activityInfo.getRid());
                            anchorInfo.setStatus(0);
                            anchorInfo.setRoomType(0);
                            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_DRAWER_BANNER);
                            AppNavigator.openRoom(this, anchorInfo);
                        }
                        break;
                }
            }
            closeDrawer();
        });
    }

    public void openOrCloseDrawer(LinkedList<IBanner> bannerList) {
        if (mDrawerLayout != null) {
            if (bannerAdapter != null) {
                // New banner data is applied before opening, so the drawer never shows the
                // previous list.
                bannerAdapter.setNewData(bannerList);
            }
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
        }
    }

    public void showWebActivityDialog(ActivityInformation info) {
        // No dialog appears without room info, while the activity is finishing, or when no user is
        // logged in; a logged-out user gets a toast instead.
        if (info == null || roomInfo == null) return;
        if (isFinishing()) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            AppNavigator.showToast(this, AppGlobals.appContext.getResources().getString(R.string.live_login_more));
            return;
        }
        DensityUtil3.hideKeyboardFromActivity(this);
        WebActivityDialog.create(this, info, roomInfo, String.valueOf(roomInfo.getRid()), false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks any saved state so that recreation takes the redirect branch in onCreate.
        outState.putBoolean("error", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAdapter != null) {
            // Releases the adapter's resources and drops the reference, so later calls to
            // openOrCloseDrawer skip the data update.
            bannerAdapter.onRelease();
            bannerAdapter = null;
        }
    }

    /**
     * Assigned in onCreate only after the restored-error check, and used to pass activity results
     * on to the share SDK.
     */
    private UMShareAPI mShareAPI = null;
}
