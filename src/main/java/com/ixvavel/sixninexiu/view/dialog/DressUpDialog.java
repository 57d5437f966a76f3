/*
 * Bottom dialog for one badge (type 1) or head frame (type 2), made through create. initDatas
 * fills in the name, description and image from the item and requests its state.
 * BadgeStateCallback keeps the answer in badgeStateBean, and setupBadgeState sets the buy button's
 * text and what else shows. A tap on the button acts on the stored state: state 3 routes by badge
 * id, states 4 and 5 send a buy or renewal request, and then the dialog closes. The callbacks keep
 * a reference to the dialog and can show it again after a charge.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SignNewActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BadgeBean;
import com.ixvavel.sixninexiu.bean.BadgeStateBean;
import com.ixvavel.sixninexiu.bean.SignDataNew;
import app.banner.AppSettings;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.statistics.EventTracker;
import app.util.RechargeDialogManager;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.common.util.RouteHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.common.util.UserInfoRequester;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.popup.PopTipHelper;

import org.json.JSONObject;

import app.net2.JsonResponseHandler;
import com.ixvavel.sixninexiu.bean.SignDataInfo;
import com.ixvavel.sixninexiu.bean.StoreBuyResultBean;

public class DressUpDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Balance thresholds for setupBalance: amounts from TENTHOUSAND up to A_HUNDRED_MILLION are
     * shown in ten-thousands, and larger ones in hundred-millions.
     */
    public static final long TENTHOUSAND = 10000L;
    public static final long A_HUNDRED_MILLION = 100000000L;

    Context mContext;

    private TextView mTvName;
    private TextView mTvDesc;
    private LinearLayout mRlTop;
    private ImageView mIvHead;
    private ImageView mIvHelp;
    private TextView mTVBuy;
    private View mLine;
    private LinearLayout mBalanceContainer;
    /**
     * Last state answer. It stays null until BadgeStateCallback succeeds, and until then a buy tap
     * does nothing.
     */
    BadgeStateBean badgeStateBean;
    private View rl_top;
    private TextView tv_coin;
    private TextView tv_point;

    private DressUpDialog(@NonNull Context context, BadgeBean.DataBean dataBean, int type) {
        super(context);
        mContext = context;
        this.dataBean = dataBean;
        this.type = type;
    }

    private boolean mIsLoadOut;
    private BadgeBean.DataBean dataBean;
    private int type;

    private void buyBadge() {
        NSRequestParams params = new NSRequestParams();
        params.put("badge_id", dataBean.getBadge_id());
        HttpClient.getInstance().request("https://www.stream-host.example/usercenter/dressUp/buyBadge", params, new BuyBadgeCallback(this));
    }

    private void buyFrame() {
        NSRequestParams params = new NSRequestParams();
        params.put("frame_id", dataBean.getFrame_id());
        HttpClient.getInstance().request("https://www.stream-host.example/usercenter/dressUp/buyHeadframe", params, new BuyFrameCallback(this));
    }

    public static DressUpDialog create(Context context, BadgeBean.DataBean dataBean, int type) {
        return new DressUpDialog(context, dataBean, type);
    }

    private void firstCharge() {
        if (mContext != null) {
            RechargeDialogManager chargeHelper = new RechargeDialogManager();
            EventTracker.onEvent("95111");
            // The context is cast to Activity here, so the dialog must be created with an Activity
            // for this route.
            chargeHelper.showFirstRechargeDialog((Activity) mContext, "", true, new FirstChargeCallback(this));
            EventTracker.onEvent("90026");
        }
    }

    private void getBadgeState(BadgeBean.DataBean dataBean) {
        NSRequestParams params = new NSRequestParams();
        params.put("badge_id", dataBean.getBadge_id());
        HttpClient.getInstance().request("https://www.stream-host.example/usercenter/dressUp/getBadgeState", params, new BadgeStateCallback(this));
    }

    private void getFrameState(BadgeBean.DataBean dataBean) {
        NSRequestParams params = new NSRequestParams();
        params.put("frame_id", dataBean.getFrame_id());
        // Unlike the badge request, the frame request also sends the current user's token, so a
        // user must be set.
        params.put("token", AppGlobals.currentUser.getToken());
        HttpClient.getInstance().request("https://www.stream-host.example/usercenter/dressUp/getFrameState", params, new FrameStateCallback(this));
    }

    private void sendGreetChat() {
        // Without a state answer the tap is dropped and the dialog stays open.
        if (badgeStateBean == null || badgeStateBean.getData() == null) {
            return;
        }

        // In state 3, the first three listed ids open first charge and one opens a route. The last
        // three open the sign screen. Any other id opens the state's link with the user's token
        // appended as a query parameter.
        if (badgeStateBean.getData().getState() == 3) {
            if (TextUtils.equals(badgeStateBean.getData().getBadge_id(), "20181022001")) {
                firstCharge();
            } else if (TextUtils.equals(badgeStateBean.getData().getBadge_id(), "20181022003")) {
                firstCharge();
            } else if (TextUtils.equals(badgeStateBean.getData().getBadge_id(), "20181022002")) {
                firstCharge();
            } else if (TextUtils.equals(badgeStateBean.getData().getBadge_id(), "20181101001")) {
                (new RouteHelper()).start(mContext, "");
            } else if (TextUtils.equals(badgeStateBean.getData().getBadge_id(), "201611152")) {
                startSignNew();
            } else if (TextUtils.equals(badgeStateBean.getData().getBadge_id(), "201611153")) {
                startSignNew();
            } else if (TextUtils.equals(badgeStateBean.getData().getBadge_id(), "201611154")) {
                startSignNew();
            } else {
                AdvertiseActivity.start(getContext(), false, badgeStateBean.getData().getLink() + "?token=" + AppGlobals.currentUser.getToken());
            }

        } else if (badgeStateBean.getData().getState() == 4 || badgeStateBean.getData().getState() == 5) {
            // The request goes by item type; a type other than 1 or 2 sends nothing.
            if (type == 1) {
                buyBadge();
            } else if (type == 2) {
                buyFrame();
            }
        }
        // Reached for every stored state, so the dialog closes while a request or a started screen
        // is still pending; the callbacks keep the dialog and can show it again.
        dismiss();

    }

    /**
     * 更新徽章信息
     *
     * @param badgeStateBean
     */
    final void setupBadgeState(BadgeStateBean badgeStateBean) {
        // States 1 to 5 each set the button text. State 2 and any unknown state disable the
        // button. States 4 and 5 also replace the description with the state's text and show the
        // balance row. State 3 keeps the button background from the layout.
        if (badgeStateBean == null || badgeStateBean.getData() == null) {
            return;
        }
        if (badgeStateBean.getData().getState() == 1) {//1， "已获得"
            mTVBuy.setText("已获得");
            mTVBuy.setBackgroundResource(R.drawable.shape_graydark_corner18);
        } else if (badgeStateBean.getData().getState() == 2) {//2， "无法获得"
            mTVBuy.setText("无法获得");
            mTVBuy.setBackgroundResource(R.drawable.shape_graydark_corner18);
            ViewVisibilityUtil.show(mIvHelp);
            mTVBuy.setClickable(false);
            mTVBuy.setEnabled(false);
        } else if (badgeStateBean.getData().getState() == 3) {// 3， "去获得"
            mTVBuy.setText("去获得");
        } else if (badgeStateBean.getData().getState() == 4) {// 4， "购买"
            mTVBuy.setText("购买");
            mTvDesc.setText(badgeStateBean.getData().getDesc());
            ViewVisibilityUtil.show(mLine);
            ViewVisibilityUtil.show(mBalanceContainer);
            setupBalance();
        } else if (badgeStateBean.getData().getState() == 5) {// 5， "续费"
            mTVBuy.setText("续费");
            mTvDesc.setText(badgeStateBean.getData().getDesc());
            ViewVisibilityUtil.show(mLine);
            ViewVisibilityUtil.show(mBalanceContainer);
            setupBalance();
        } else {
            mTVBuy.setText("未获得");
            mTVBuy.setBackgroundResource(R.drawable.shape_gray_corner18);
            mTVBuy.setClickable(false);
            mTVBuy.setEnabled(false);
        }
    }

    private void setupBalance() {
        String coin = "";
        String point = "";
        // Both balances are formatted if at least one of them is non-negative; otherwise both
        // fields are cleared. Example: money 25000 gives formatTenThousands(2.5), 300000000 gives
        // formatHundredMillions(3.0), and 9999 is shown as "9999".
        if (AppGlobals.currentUser.getMoney() >= 0 || AppGlobals.currentUser.getTokencoin() >= 0) {
            coin = AppGlobals.currentUser.getMoney() >= DressUpDialog.TENTHOUSAND && AppGlobals.currentUser.getMoney() <= DressUpDialog.A_HUNDRED_MILLION
                    ? CommonUtil.formatTenThousands(AppGlobals.currentUser.getMoney() / 10000.0)
                    : AppGlobals.currentUser.getMoney() > DressUpDialog.A_HUNDRED_MILLION
                    ? CommonUtil.formatHundredMillions(AppGlobals.currentUser.getMoney() / 100000000.0d) : AppGlobals.currentUser.getMoney() + "";

            point = AppGlobals.currentUser.getTokencoin() >= DressUpDialog.TENTHOUSAND && AppGlobals.currentUser.getTokencoin() <= DressUpDialog.A_HUNDRED_MILLION
                    ? CommonUtil.formatTenThousands(AppGlobals.currentUser.getTokencoin() / 10000.0)
                    : AppGlobals.currentUser.getTokencoin() > DressUpDialog.A_HUNDRED_MILLION
                    ? CommonUtil.formatHundredMillions(AppGlobals.currentUser.getTokencoin() / 100000000.0d) : AppGlobals.currentUser.getTokencoin() + "";
        }
        tv_coin.setText(coin);
        tv_point.setText(point);

    }

    final void showBuyDialog(Context context, JSONObject jsonObject) {

        // Used for a 4301 answer. The toast always shows, then data.diffMoney (0 when missing)
        // goes to the quick charge dialog; with no data object, only the toast appears.
        ToastUtil.show(context.getString(R.string.yue_not_enough));
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        long diffMoney = data.optLong("diffMoney");
        // After the charge, the coin text gets the plain, unformatted money, and the dialog,
        // dismissed after the buy tap, is shown again.
        ZhiFuFastCDialog.Companion.show(context, 0, Long.valueOf(diffMoney), () -> {
            if (tv_coin != null) {
                tv_coin.setText(AppGlobals.currentUser.getMoney() + "");
            }
            show();
        });
    }

    private void showPopWindow() {

        // A failure to build or show the tip is only printed, so the dialog stays usable.
        try {

            PopTipHelper.create(mContext).anchor(mIvHelp).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // A type other than 1 or 2, or a null item, leaves the fields as laid out and requests no
        // state, so the buy button then does nothing.
        if (type == 1 && dataBean != null) {
            mTvName.setText(!TextUtils.isEmpty(dataBean.getName()) ? dataBean.getName() : "");
            // Badge images come from the badge id with a "_B.png" suffix; frames load their GIF by
            // frame id.
            String url = "https://img.img.stream-host.example/public/img/badge/" + dataBean.getBadge_id() + "_B.png";
            ImageLoadUtils.displayImage(mContext, url, mIvHead);
            mTvDesc.setText(!TextUtils.isEmpty(dataBean.getDesc()) ? dataBean.getDesc() : "");
            getBadgeState(dataBean);
        } else if (type == 2 && dataBean != null) {
            String url = "http://img1.img.stream-host.example/public/img/headframe/" + dataBean.getFrame_id() + ".gif";
            ImageLoadUtils.displayImage(mContext, url, mIvHead);
            mTvName.setText(!TextUtils.isEmpty(dataBean.getName()) ? dataBean.getName() : "");
            mTvDesc.setText(!TextUtils.isEmpty(dataBean.getDesc()) ? dataBean.getDesc() : "");
            getFrameState(dataBean);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvHelp.setOnClickListener(this);
        mRlTop.setOnClickListener(this);
        mTVBuy.setOnClickListener(this);
        rl_top.setOnClickListener(this);


    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mIvHead = findViewById(R.id.dressdialpg_iv_head);
        rl_top = findViewById(R.id.dressdialpg_rl_top);
        mTvName = findViewById(R.id.dressdialpg_tv_name);
        mTvDesc = findViewById(R.id.dressdialpg_tv_desc);
        mTVBuy = findViewById(R.id.dressdialpg_tv_buy);
        mIvHelp = findViewById(R.id.dressdialpg_iv_help);
        mRlTop = findViewById(R.id.dressdialpg_ll_top);
        mLine = findViewById(R.id.dressdialpg_line);
        mBalanceContainer = findViewById(R.id.dressdialpg_balance_container);
        tv_coin = findViewById(R.id.dressdialpg_tv_coin);
        tv_point = findViewById(R.id.dressdialpg_tv_point);

    }

    @Override
    public void onClick(View v) {

        // A tap is dropped whenever ClickUtil.isFastClick returns true.
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.dressdialpg_iv_help://点击帮助
                showPopWindow();
                break;
            case R.id.dressdialpg_rl_top:
                this.dismiss();
                break;
            case R.id.dressdialpg_tv_buy://点击购买
                sendGreetChat();
                break;
        }
    }

    public void startSignNew() {
        // Cached sign data is used only if it is present and dated and
        // ZalvoTiaApplication.needRefreshSignData is false. Otherwise the loading dialog kept in
        // the dialog field shows while the data is fetched, and SignDataCallback closes it.
        if (mContext != null && AppGlobals.currentUser != null && AppGlobals.currentUser.mSignDataNew != null && !ZalvoTiaApplication.needRefreshSignData && AppGlobals.currentUser.mSignDataNew.date != null) {
            startSignNewActivity(AppGlobals.currentUser.mSignDataNew);
        } else if (mContext != null) {
            dialog = CommonUtil.createLoadingDialog(mContext, "获取签到信息中..", true);
            dialog.show();
            UserInfoRequester.getInstance().requestSignData(new SignDataCallback(this));
        }
    }

    public void startSignNewActivity(java.io.Serializable data) {
        if (mContext != null) {
            // Today's date is stored as the last sign date before the sign screen opens; the data
            // travels under "SignCellInfo".
            AppSettings.getInstance().setLastSignDate(CommonUtil.getCurrentDate());
            Intent intent = new Intent(mContext, SignNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SignCellInfo", data);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    Dialog dialog;

    @Override
    protected float setDialogWith() {
        return 1.0f;
    }

    @Override
    protected int getContentView() {
        return R.layout.pop_dressup;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    /**
     * State of a badge: kept for the buy button and shown by setupBadgeState. A failed request
     * leaves the button as laid out.
     */
    static class BadgeStateCallback extends JsonResponseHandler<BadgeStateBean> {
        private final DressUpDialog dialog;

        BadgeStateCallback(DressUpDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(int statusCode, String responseString, String message, BadgeStateBean data) {
            // A non-200 code or missing data is handled like a failure: nothing is stored and the
            // button stays as it is.
            if (statusCode != 200 || data == null) {
                return;
            }
            dialog.badgeStateBean = data;
            dialog.setupBadgeState(data);
        }

        @Override
        public void onFailure(int statusCode, String responseString) {
        }
    }

    /** State of a head frame: the same answer and handling as a badge's. */
    static class FrameStateCallback extends BadgeStateCallback {
        FrameStateCallback(DressUpDialog dialog) {
            super(dialog);
        }
    }

    /**
     * Answer to a buy or renewal. Code 200: the new balances of the first data element are kept.
     * Code 4301: balance too low, the quick charge dialog opens. 4302: not logged in. Anything
     * else shows the server message.
     */
    static class BuyBadgeCallback extends JsonResponseHandler<StoreBuyResultBean> {
        private final DressUpDialog dialog;

        BuyBadgeCallback(DressUpDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(int statusCode, String responseString, String message, StoreBuyResultBean data) {
            if (statusCode == 200) {
                ToastUtil.show("购买成功");
                // Balances change only when the answer carries at least one data element; the
                // dialog's own balance text is not refreshed here.
                if (AppGlobals.currentUser != null && data != null && data.getData() != null && !data.getData().isEmpty()) {
                    AppGlobals.currentUser.setMoney(data.getData().get(0).getMoney());
                    AppGlobals.currentUser.setTokencoin(data.getData().get(0).getTokencoin());
                }
            } else if (statusCode == 4301) {
                try {
                    // The raw body is parsed again to get its data object; a parse error is only
                    // printed, and no charge dialog opens.
                    dialog.showBuyDialog(dialog.mContext, new JSONObject(responseString));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            } else if (statusCode == 4302) {
                ToastUtil.show("用户未登录");
            } else {
                ToastUtil.show(message);
            }
        }

        @Override
        public void onFailure(int statusCode, String responseString) {
            ToastUtil.show(responseString);
        }
    }

    /** Answer to a head frame buy or renewal: handled as a badge's. */
    static class BuyFrameCallback extends BuyBadgeCallback {
        BuyFrameCallback(DressUpDialog dialog) {
            super(dialog);
        }
    }

    /**
     * When the first-charge dialog closes, this dialog is shown again, as after a quick charge
     * (showBuyDialog).
     */
    static class FirstChargeCallback implements android.content.DialogInterface.OnDismissListener {
        private final DressUpDialog dialog;

        FirstChargeCallback(DressUpDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onDismiss(android.content.DialogInterface d) {
            // Skips showing the dialog again when its Activity is finishing.
            if (dialog.mContext instanceof Activity && ((Activity) dialog.mContext).isFinishing()) {
                return;
            }
            dialog.show();
        }
    }

    /**
     * Fetched sign data: the loading dialog closes and, with data, the sign screen opens with it
     * (SignNewActivity reads it as SignInfoData).
     */
    static class SignDataCallback extends JsonResponseHandler<SignDataInfo> {
        private final DressUpDialog dialog;

        SignDataCallback(DressUpDialog dialog) {
            this.dialog = dialog;
        }

        private void dismissLoading() {
            if (dialog.dialog != null && dialog.dialog.isShowing()) {
                dialog.dialog.dismiss();
            }
        }

        @Override
        public void onSuccess(int statusCode, String responseString, String message, SignDataInfo data) {
            // The loading dialog closes first on every outcome. Without data, the server message
            // is shown and no screen opens.
            dismissLoading();
            if (statusCode != 200 || data == null || data.getData() == null) {
                ToastUtil.show(message);
                return;
            }
            dialog.startSignNewActivity(data.getData());
        }

        @Override
        public void onFailure(int statusCode, String responseString) {
            dismissLoading();
            ToastUtil.show(responseString);
        }
    }

}
