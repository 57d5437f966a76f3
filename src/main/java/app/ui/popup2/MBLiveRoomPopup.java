/*
 * Menu popup for a live room whose rows report a numeric action code to the clickTypeListener
 * inherited from BasePopup. initViews looks up every row and, based on the current mic count from
 * VoiceConnectManager, shows or hides four of them together with their paired views. bindListeners
 * then attaches this class as click handler for all seven rows. onClick filters rapid repeat taps,
 * dismisses the popup and forwards a code from 1 to 7 chosen by the tapped row's id.
 */
package app.ui.popup2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;

import app.util.CommonUtils;
import app.util.LogUtil;
import app.voice.connect.VoiceConnectManager;

public class MBLiveRoomPopup extends BasePopup<MBLiveRoomPopup> implements View.OnClickListener {
    private Context context;
    private LinearLayout testLayout,musicLayout,heartBeatLayout,teamLayout,clearLayout,moreLayout,shareLayout;
    private View testView,musicView, heartBeatView, teamView, clearView;

    /**
     * Private; instances come from create. The context is kept locally and also handed to the base
     * class.
     */
    private MBLiveRoomPopup(Context context) {
        this.context = context;
        setContext(context);
    }

    public static MBLiveRoomPopup create(Context context) {
        return new MBLiveRoomPopup(context);
    }

    @Override
    public void setLayoutResource() {
        setContentView(R.layout.popwindow_mb_live_room);
        setFocusAndOutsideEnable(true);
    }

    /**
     * Relies on initViews having assigned every layout field first; an unassigned field would
     * throw NullPointerException here.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        testLayout.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        heartBeatLayout.setOnClickListener(this);
        teamLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void initViews(View view, MBLiveRoomPopup popup) {
        testLayout = (LinearLayout) findViewById(R.id.ll_test);
        testView = findViewById(R.id.view_test);
        musicLayout = (LinearLayout) findViewById(R.id.ll_music);
        musicView = findViewById(R.id.view_music);
        heartBeatLayout = (LinearLayout) findViewById(R.id.ll_heart_beat);
        heartBeatView = findViewById(R.id.view_heart_beat);
        teamLayout = (LinearLayout) findViewById(R.id.ll_team);
        teamView = findViewById(R.id.view_team);
        clearLayout = (LinearLayout) findViewById(R.id.ll_clear);
        clearView = findViewById(R.id.view_clear);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);

        // Only a mic count of exactly 0 shows the music, heart-beat, team and clear rows with
        // their paired views; any other count, negatives included, sets them GONE so they take no
        // space and get no clicks. The test, more and share rows keep whatever visibility the
        // layout gives them.
        int currentOptMicNum = VoiceConnectManager.getInstance().getCurrentMicNum();
        LogUtil.logVerbose("MBLiveRoomPopWindow:currentOptMicNum = "+currentOptMicNum);
        if (currentOptMicNum == 0){
            musicLayout.setVisibility(View.VISIBLE);
            musicView.setVisibility(View.VISIBLE);
            heartBeatLayout.setVisibility(View.VISIBLE);
            heartBeatView.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.VISIBLE);
            teamView.setVisibility(View.VISIBLE);
            clearLayout.setVisibility(View.VISIBLE);
            clearView.setVisibility(View.VISIBLE);
        }else {
            musicLayout.setVisibility(View.GONE);
            musicView.setVisibility(View.GONE);
            heartBeatLayout.setVisibility(View.GONE);
            heartBeatView.setVisibility(View.GONE);
            teamLayout.setVisibility(View.GONE);
            teamView.setVisibility(View.GONE);
            clearLayout.setVisibility(View.GONE);
            clearView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that isFastDoubleClick reports as a repeat is dropped before dismissing, so one
        // quick double tap cannot fire two actions.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Codes by row: music 1, heart-beat 2, team 3, clear 4, more 5, share 6, test 7. Each case
        // dismisses before notifying, the callback is skipped when no listener is set, and unknown
        // ids do nothing.
        switch (v.getId()) {
            case R.id.ll_music: // 音乐
                dismiss();
                if(clickTypeListener != null)
                    clickTypeListener.onClickType(1);
                break;
            case R.id.ll_heart_beat: // 心动模式
                dismiss();
                if(clickTypeListener != null)
                    clickTypeListener.onClickType(2);
                break;
            case R.id.ll_team:
                dismiss();
                if(clickTypeListener != null)
                    clickTypeListener.onClickType(3);
                break;
            case R.id.ll_clear:
                dismiss();
                if(clickTypeListener != null)
                    clickTypeListener.onClickType(4);
                break;
            case R.id.ll_more:
                dismiss();
                if(clickTypeListener != null)
                    clickTypeListener.onClickType(5);
                break;
            case R.id.ll_share: // 分享
                dismiss();
                if(clickTypeListener != null)
                    clickTypeListener.onClickType(6);
                break;
            case R.id.ll_test:
                dismiss();
                if (clickTypeListener != null) {
                    clickTypeListener.onClickType(7);
                }
                break;
            default:
                break;
        }
    }
}
