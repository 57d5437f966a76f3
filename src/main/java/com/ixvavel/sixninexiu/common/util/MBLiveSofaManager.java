/*
 * Runs a four-seat sofa panel in a live room. The panel is inflated lazily from a ViewStub and
 * filled from a seat-list request keyed by the room id. Clicking a seat opens a dialog to buy it
 * for a number of tickets. Seat-list replies go through refreshSeatPanel, which stores each seat's
 * count and head image URL and then calls setCrown to mark the leading seat and show its head on
 * the title view. Purchases go through occupySeat: success closes the dialog and fetches the list
 * again, and a low balance opens a recharge dialog whose callback reopens the seat dialog. Seats
 * one to four use gids 2000018 to 2000021, and callbacks that arrive after clear() find mContext
 * null and return.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.HeadBoxViewCircle;
import com.ixvavel.sixninexiu.view.liveroom.LinearLayoutScrollImpl;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

/**
 * Serves as the click listener for every seat view it wires, so a single onClick dispatches by
 * view id. The nested callbacks and listeners hold this manager and read its package-private
 * fields directly.
 */
public class MBLiveSofaManager implements View.OnClickListener {
    private LinearLayoutScrollImpl mOccupySeatView;
    private ViewStub mOccupySeatStub;
    private int rid;//房间ID
    View headLayout1;
    View headLayout2;
    View headLayout3;
    View headLayout4;
    TextView textView1;//显示主播名称
    TextView textView2;//显示主播名称
    TextView textView3;//显示主播名称
    TextView textView4;//显示主播名称
    TextView occupy1;//占座文字
    TextView occupy2;//占座文字
    TextView occupy3;//占座文字
    TextView occupy4;//占座文字
    HeadBoxViewCircle image1;//显示主播头像
    HeadBoxViewCircle image2;
    HeadBoxViewCircle image3;
    HeadBoxViewCircle image4;
    ImageView sofa1, sofa2, sofa3, sofa4;//标签
    private ImageView iv_crwon_1, iv_crwon_2, iv_crwon_3, iv_crwon_4;//标签
    TextView tv_num1, tv_num2, tv_num3, tv_num4;//标签
    /**
     * Each value is the server count plus one, so it is the minimum a new buyer must offer. The
     * starting value of 1 makes an empty seat's dialog prefill 1. For example, a server count of 5
     * gives count1 = 6. setCrown compares these values.
     */
    int count1 = 1, count2 = 1, count3 = 1, count4 = 1;
    /**
     * Maps a seat gid to its occupant's head image URL. refreshSeatPanel fills it and setSofaTitle
     * reads it. A seat that was never refreshed yields null here.
     */
    HashMap<Integer, String> icoUrl = new HashMap<>();
    Context mContext;
    CupidHost fragment;
    private ImageView sofatitle;
    private View sofaroot;
    private LinearLayout ll_seat;
    /**
     * Stored by showOccupySeatView and passed back into initContent(Boolean) after a purchase.
     */
    Boolean isShow = true;

    boolean isSelef = false;

    /**
     * Holds the most recent seat dialog. Each showDialog call replaces it. Cancel or a successful
     * purchase dismisses it, and the recharge callback shows it again.
     */
    AlertDialog dialog = null;

    /**
     * Raw server counts, one less than the matching countN.
     */
    int currentCount1 = 1, currentCount2 = 1, currentCount3 = 1, currentCount4 = 1;
    private int roomType;

    /**
     * Only stores references; no seat views exist until showOccupySeatView inflates the stub.
     * mRoomInfo must be non-null because the room id is read here.
     */
    public MBLiveSofaManager(Context context, ViewStub id, RoomInfo mRoomInfo,
                             CupidHost fragment, int roomType, View sofatitle, View sofaroot, boolean isSelef) {
        mContext = context;
        mOccupySeatStub = id;
        rid = mRoomInfo.getRid();
        this.fragment = fragment;
        this.sofatitle = (ImageView) sofatitle;
        this.sofaroot = sofaroot;
        this.isSelef = isSelef;
        this.roomType = roomType;
    }

    /**
     * 设置座位区可见性
     */
    private void changeViewData(int type) {
        // mContext is null after clear(), so a late call does nothing.
        if (mContext == null) {
            return;
        }

        // Type 0 shows the seat row. Any other value hides it with INVISIBLE, so the row keeps its
        // layout space.
        ll_seat.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty seat gets the default head and a click listener so it can be taken. An occupied
     * seat shows the occupant's name, head and prop image and drops its click listener.
     */
    private void filldataItem(LinearLayout layout, CircleImageFrameView seatHead, TextView seatName, ImageView user_prop_seat, GuardEntity entity) {
        if (entity == null) {
            seatName.setText("");
            seatHead.setImageResource(R.drawable.anthor_moren);
            user_prop_seat.setVisibility(View.INVISIBLE);
            layout.setOnClickListener(this);
        } else {
            seatName.setText(entity.getNickname());
            ZalvoTiaApplication.displayImage(mContext, seatHead, entity.getHeadimage());
            ZalvoTiaApplication.displayImage(mContext, user_prop_seat, entity.getUrl());
            user_prop_seat.setVisibility(View.VISIBLE);
            layout.setOnClickListener(null);
        }
    }

    /**
     * 占座席视图
     */
    private void findViewByNickName(View view) {
        // Every id must exist in mb_liveroom_sofa_layout. A missing one throws when its listener
        // is set, and showOccupySeatView catches and prints that exception.
        ll_seat = (LinearLayout) view.findViewById(R.id.ll_seat);
        sofa1 = (ImageView) view.findViewById(R.id.image1);
        sofa2 = (ImageView) view.findViewById(R.id.image2);
        sofa3 = (ImageView) view.findViewById(R.id.image3);
        sofa4 = (ImageView) view.findViewById(R.id.image4);
        // An empty name selects the vacant-seat drawable, so all four seats start out drawn as
        // free.
        setSeatStatus(sofa1, "");
        setSeatStatus(sofa2, "");
        setSeatStatus(sofa3, "");
        setSeatStatus(sofa4, "");

        textView1 = (TextView) view.findViewById(R.id.name1);
        textView2 = (TextView) view.findViewById(R.id.name2);
        textView3 = (TextView) view.findViewById(R.id.name3);
        textView4 = (TextView) view.findViewById(R.id.name4);
        occupy1 = (TextView) view.findViewById(R.id.occupy1);
        occupy2 = (TextView) view.findViewById(R.id.occupy2);
        occupy3 = (TextView) view.findViewById(R.id.occupy3);
        occupy4 = (TextView) view.findViewById(R.id.occupy4);

        CircleImageFrameView head1 = (CircleImageFrameView) view.findViewById(R.id.head1);
        CircleImageFrameView head2 = (CircleImageFrameView) view.findViewById(R.id.head2);
        CircleImageFrameView head3 = (CircleImageFrameView) view.findViewById(R.id.head3);
        CircleImageFrameView head4 = (CircleImageFrameView) view.findViewById(R.id.head4);
        // Wraps these heads into the image1 to image4 fields, in argument order.
        replaceImageView(head1, head2, head3, head4);

        headLayout1 = view.findViewById(R.id.layout1);
        headLayout2 = view.findViewById(R.id.layout2);
        headLayout3 = view.findViewById(R.id.layout3);
        headLayout4 = view.findViewById(R.id.layout4);
        iv_crwon_1 = (ImageView) view.findViewById(R.id.iv_crwon_1);
        iv_crwon_2 = (ImageView) view.findViewById(R.id.iv_crwon_2);
        iv_crwon_3 = (ImageView) view.findViewById(R.id.iv_crwon_3);
        iv_crwon_4 = (ImageView) view.findViewById(R.id.iv_crwon_4);
        tv_num1 = ((TextView) view.findViewById(R.id.tv_num1));
        tv_num2 = ((TextView) view.findViewById(R.id.tv_num2));
        tv_num3 = ((TextView) view.findViewById(R.id.tv_num3));
        tv_num4 = ((TextView) view.findViewById(R.id.tv_num4));
        ll_seat.setOnClickListener(this);
        occupy1.setOnClickListener(this);
        occupy2.setOnClickListener(this);
        occupy3.setOnClickListener(this);
        occupy4.setOnClickListener(this);
        headLayout1.setOnClickListener(this);
        headLayout2.setOnClickListener(this);
        headLayout3.setOnClickListener(this);
        headLayout4.setOnClickListener(this);
        // A tap on the interception area closes the whole panel through the host.
        view.findViewById(R.id.interception_touch).setOnClickListener(this);
        // Starts the seat-list fetch as soon as the views exist, then makes the seat row visible.
        initContent();
        changeViewData(0);
    }

    /**
     * 占座
     */
    final void occupySeat(long money, int gid) {
        // Uses the shared client with URL encoding turned off. The ticket count and gid are sent
        // as strings, and the room id as an int.
        NSHttpClient client = NSHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("count", money + "");
        params.put("gid", gid + "");
        // BuySeatCallback turns the reply into a success toast, a recharge dialog or the server
        // message.
        client.request("https://api.showroom.example/send/buySeat", params, new BuySeatCallback(this));
    }

    /**
     * 设置座位占领者的头像
     */
    private void replaceImageView(CircleImageFrameView... views) {
        for (int i = 0; i < views.length; i++) {
            try {
                Field mfield;
                // Builds the field name from the index, so the first view becomes image1, the
                // second image2, and so on. Renaming those fields, or passing a fifth view, ends
                // in a caught exception that only prints a stack trace.
                mfield = this.getClass().getDeclaredField("image" + (i + 1));
                mfield.setAccessible(true);
                HeadBoxViewCircle result = new HeadBoxViewCircle(mContext);
                result.setIv_head(views[i]);
                mfield.set(this, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void setCrown() {
        // A seat gets the crown only if its count is strictly greater than all three others, so
        // ties crown nobody here. With counts 3, 3, 1, 1, all four crowns end hidden and the check
        // below applies.
        if (count1 > count2 && count1 > count3 && count1 > count4) {
            if (null != iv_crwon_1)
                iv_crwon_1.setVisibility(View.VISIBLE);
            setSofaTitle(1);
        } else {
            if (null != iv_crwon_1)
                iv_crwon_1.setVisibility(View.INVISIBLE);
        }

        if (count2 > count1 && count2 > count3 && count2 > count4) {
            if ( null != iv_crwon_2)
                iv_crwon_2.setVisibility(View.VISIBLE);
            setSofaTitle(2);
        } else {
            if ( null != iv_crwon_2)
                iv_crwon_2.setVisibility(View.INVISIBLE);
        }

        if (count3 > count1 && count3 > count2 && count3 > count4) {
            if ( null != iv_crwon_3)
                iv_crwon_3.setVisibility(View.VISIBLE);
            setSofaTitle(3);
        } else {
            if ( null != iv_crwon_3)
                iv_crwon_3.setVisibility(View.INVISIBLE);
        }

        if (count4 > count1 && count4 > count2 && count4 > count3) {
            if ( null != iv_crwon_4)
                iv_crwon_4.setVisibility(View.VISIBLE);
            setSofaTitle(4);
        } else {
            if ( null != iv_crwon_4)
                iv_crwon_4.setVisibility(View.INVISIBLE);
        }
        // Used when no crown is shown and count1 is above its starting 1. Seat one then gets the
        // crown and the title head, so a tie that includes seat one crowns seat one.
        if (iv_crwon_1!=null&&iv_crwon_2!=null&&iv_crwon_3!=null&&iv_crwon_4!=null) {
            if (iv_crwon_1.getVisibility() == View.INVISIBLE && iv_crwon_2.getVisibility() == View.INVISIBLE && iv_crwon_3.getVisibility() == View.INVISIBLE
                    && iv_crwon_4.getVisibility() == View.INVISIBLE && count1 > 1) {
                iv_crwon_1.setVisibility(View.VISIBLE);
                setSofaTitle(1);
            }
        }
    }

    /**
     * Sets the list height to the sum of every item's natural height plus the dividers between
     * items, so all rows fit without scrolling. For example, 3 items of 40 px with 2 px dividers
     * give 120 + 2 × 2 = 124 px.
     */
    private void setPullLvHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int adapterCount = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < adapterCount; i++) {
            View listItem = adapter.getView(i, null, listView);
            // Passing 0 for both specs means UNSPECIFIED, so each item reports its own preferred
            // size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 封装座位图
     *
     * @param s   占有者的用户名
     * @param img 占有者的座位图
     */
    final void setSeatStatus(ImageView img, String s) {
        // The placeholder text 虚位以待 counts as vacant, the same as an empty or null name.
        if (TextUtils.equals(s, "虚位以待") || TextUtils.isEmpty(s)) {
            img.setImageResource(R.drawable.ns_live_seat_need_men);
        } else {
            img.setImageResource(R.drawable.ns_live_seat);
        }
    }

    /**
     * 余额不足时弹出快捷充值对话框
     */
    final void showBuyDialog(Context mContext, JSONObject jsonObject) {
        // The low-balance toast appears even when the reply has no data object.
        ToastUtil2.showToast(mContext.getString(R.string.yue_not_enough));
        JSONObject jsonBean = jsonObject.optJSONObject("data");
        if (jsonBean == null) return;
        // A missing diffMoney becomes 0.
        long money = jsonBean.optLong("diffMoney");
        // After recharging, the callback reopens the seat dialog if one was created, so the user
        // can retry.
        ZhiFuFastCDialog.Companion.show(mContext, 0, money, () -> {
            if (null != dialog)
                dialog.show();
        });
    }

    /**
     * 显示Dialog
     *
     * @param count 占座所需的最少票数
     * @param gid   占座的资源id
     */
    private void showDialog(final int count, final int gid) {
        // Skips the dialog while the activity is finishing, because showing a window then would
        // fail.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (null != fragment) {
            // Hides the host panel while the dialog is open. DialogDismissListener shows it again.
            fragment.setPanelVisible(false);
        }
        dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        // The cast assumes mContext is an Activity.
        dialog.setView(((Activity) mContext).getLayoutInflater().inflate(R.layout.ns_live_occupy_seat_dialog, null));
        dialog.show();
        // 设置dialog的宽为屏幕的8/10
        Window mWindow = dialog.getWindow();
        // The content view is set on the window after show(), and the fields below are found in
        // this inflated view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ns_live_occupy_seat_dialog, null);
        android.view.WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        // Sets the dialog width to eight tenths of the screen width. On a 1080 px screen this is
        // 1080 / 10 × 8 = 864 px.
        dialogParams.width = (int) (((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 10.0F * 8.0F);
        dialog.getWindow().setAttributes(dialogParams);
        mWindow.setContentView(view);
        EditText et_money = (EditText) view.findViewById(R.id.eidt);
        // Prefills the seat's minimum ticket count, which the user may edit.
        et_money.setText(count + "");
        et_money.setFocusableInTouchMode(true);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.confirm);
        // The title shows the minimum count in pink through Html.fromHtml.
        tv_title.setText(Html.fromHtml("此座最少需要 <font color=\"#ff638a\">" + count + "</font>张票"));
        CancelClickListener mCl = new CancelClickListener(this);
        tv_cancel.setOnClickListener(mCl);
        ConfirmClickListener mCc = new ConfirmClickListener(this, et_money, gid);
        tv_ok.setOnClickListener(mCc);

        dialog.setOnDismissListener(new DialogDismissListener(this));

    }

    /**
     * 清空数据
     */
    public void clear() {
        // Drops the context and the host references. Callbacks that arrive later see null mContext
        // and return, and setSofaTitle returns too.
        ll_seat = null;
        mContext = null;
        mOccupySeatStub = null;
        sofatitle = null;
        fragment = null;
    }

    /**
     * Returns true only when the panel was visible and has now been animated out and set GONE.
     */
    public boolean goneOccupySeatView() {
        if (mOccupySeatView != null && mOccupySeatView.getVisibility() == View.VISIBLE) {
            mOccupySeatView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out));
            mOccupySeatView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void initContent() {
        // Room types 18 and 19 skip the seat fetch in this overload.
        if (roomType != 19 && roomType != 18) {
            NSHttpClient client = NSHttpClient.getInstance();
            client.setURLEncodingEnabled(false);
            NSRequestParams params = new NSRequestParams();
            params.put("rid", rid);
            client.request("https://api.showroom.example/room/getSeatUser", params, new SeatListCallback(this));
        }
    }

    public boolean isShowSofaView() {
        return mOccupySeatView != null && mOccupySeatView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Any click from a logged-out user opens the login prompt instead of handling the view.
        if (null == AppGlobals.currentUser) {
            CommonUtil.showLoginDialog((Activity) mContext, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        switch (v.getId()) {
            case R.id.interception_touch:
                //拦截touch事件
                fragment.dismissSofaPanel();
                break;
            case R.id.occupy1:
            case R.id.layout1:
                // A seat's occupy text and its head layout share one case. Each opens the dialog
                // with that seat's minimum count and gid.
                showDialog(count1, 2000018);
                break;
            case R.id.occupy2:
            case R.id.layout2:
                showDialog(count2, 2000019);
                break;
            case R.id.occupy3:
            case R.id.layout3:
                showDialog(count3, 2000020);
                break;
            case R.id.occupy4:
            case R.id.layout4:
                showDialog(count4, 2000021);
                break;

        }
    }

    /**
     * 刷新数据
     */
    public void refreshSeatPanel(int type, String name, String headImage, String franeImage, int count) {
        // The gid picks the seat. An unknown gid, including 0 from a reply without one, matches no
        // case and changes nothing.
        switch (type) {
            case 2000018:
                // Before the panel is inflated these views are null, so the count is not stored,
                // but setCrown still runs.
                if (textView1 != null && image1 != null) {
                    textView1.setVisibility(View.VISIBLE);
                    textView1.setText(name);
                    ImageLoadUtils.loadImage(mContext, headImage, image1.getIv_head(), R.drawable.family_audit_default);
                    image1.loadBoxImage(franeImage);
                    // The URL is stored before setCrown so setSofaTitle can load it for a crowned
                    // seat.
                    icoUrl.put(2000018, headImage);
                    setSeatStatus(sofa1, name);
                    // A server count of 5 gives count1 = 6 and the text 票数:6.
                    count1 = count + 1;
                    currentCount1 = count;
                    tv_num1.setText("票数:" + count1);
                }
                setCrown();
                break;
            case 2000019:
                if (textView2 != null && image2 != null) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(name);
                    ImageLoadUtils.loadImage(mContext, headImage, image2.getIv_head(), R.drawable.family_audit_default);
                    image2.loadBoxImage(franeImage);
                    icoUrl.put(2000019, headImage);
                    setSeatStatus(sofa2, name);
                    count2 = count + 1;
                    currentCount2 = count;
                    tv_num2.setText("票数:" + count2);
                }
                setCrown();
                break;
            case 2000020:
                if (textView3 != null && image3 != null) {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setText(name);
                    ImageLoadUtils.loadImage(mContext, headImage, image3.getIv_head(), R.drawable.family_audit_default);
                    image3.loadBoxImage(franeImage);
                    icoUrl.put(2000020, headImage);
                    setSeatStatus(sofa3, name);
                    count3 = count + 1;
                    currentCount3 = count;
                    tv_num3.setText("票数:" + count3);
                }
                setCrown();
                break;
            case 2000021:
                if (textView4 != null && image4 != null) {
                    textView4.setVisibility(View.VISIBLE);
                    textView4.setText(name);
                    ImageLoadUtils.loadImage(mContext, headImage, image4.getIv_head(), R.drawable.family_audit_default);
                    image4.loadBoxImage(franeImage);
                    icoUrl.put(2000021, headImage);
                    setSeatStatus(sofa4, name);
                    count4 = count + 1;
                    currentCount4 = count;
                    tv_num4.setText("票数:" + count4);
                }
                setCrown();
                break;
        }
    }

    /**
     * Seats 1 to 4 map to gids 2000018 to 2000021. Any other value only shows the root and sets
     * the background.
     */
    public void setSofaTitle(int seat) {
        if (sofaroot == null || mContext == null) {
            return;
        }
        sofaroot.setVisibility(View.VISIBLE);
        // Sets the logo background first. The load then uses the default drawable as its
        // placeholder, or when the URL is null.
        sofatitle.setBackgroundResource(R.drawable.logo);
        switch (seat) {
            case 1:
                ImageLoadUtils.loadImage(mContext, icoUrl.get(2000018), sofatitle, R.drawable.family_audit_default);
                break;
            case 2:
                ImageLoadUtils.loadImage(mContext, icoUrl.get(2000019), sofatitle, R.drawable.family_audit_default);
                break;
            case 3:
                ImageLoadUtils.loadImage(mContext, icoUrl.get(2000020), sofatitle, R.drawable.family_audit_default);
                break;
            case 4:
                ImageLoadUtils.loadImage(mContext, icoUrl.get(2000021), sofatitle, R.drawable.family_audit_default);
                break;
        }

    }

    /**
     * The first call inflates the panel and leaves it GONE. Later calls slide it in and make it
     * visible.
     */
    public void showOccupySeatView(Boolean isShow) {
        if (mOccupySeatStub == null) {
            return;
        }
        this.isShow = isShow;
        ClickUtil.checkClick(mContext);

        // The inflate and view binding run inside try, so a layout or cast failure is only printed
        // and mOccupySeatView may stay null.
        if (mOccupySeatView == null) {
            try {
                mOccupySeatStub.setLayoutResource(R.layout.mb_liveroom_sofa_layout);
                mOccupySeatView = (LinearLayoutScrollImpl) mOccupySeatStub.inflate();
                mOccupySeatView.setVisibility(View.GONE);
                findViewByNickName(mOccupySeatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the first call passes false, a second seat fetch is started through
            // initContent(Boolean), in addition to the one findViewByNickName already started.
            if (!isShow) {
                initContent(isShow);
            }
        } else {
            mOccupySeatView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));
            mOccupySeatView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleSofa(View seat) {
    }

    /**
     * The argument is not read. Unlike initContent(), this overload fetches for every room type.
     */
    public void initContent(Boolean isShow) {
        NSHttpClient client = NSHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        client.request("https://api.showroom.example/room/getSeatUser", params, new SeatRefreshCallback(this));
    }

    /**
     * Answer to a seat purchase. Code 200: the seat is taken, the dialog closes and the seat list
     * is fetched again. Code 4301: balance too low, the recharge dialog opens with the shortfall.
     * Anything else shows the server message.
     */
    static class BuySeatCallback extends TextHttpResponseHandler {
        private final MBLiveSofaManager manager;

        BuySeatCallback(MBLiveSofaManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Replies that arrive after clear() are dropped.
            if (manager.mContext == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(responseString);
                int code = json.optInt("code");
                if (code == 200) {
                    ToastUtil2.showToast("占座成功");
                    if (manager.dialog != null) {
                        manager.dialog.dismiss();
                    }
                    // Fetching the list again brings in the new counts, so the crown and title
                    // head update.
                    manager.initContent(manager.isShow);
                } else if (code == 4301) {
                    manager.showBuyDialog(manager.mContext, json);
                } else {
                    ToastUtil2.showToast(json.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Any transport failure shows the same network-error toast.
            ToastUtil2.showToast("网络错误");
        }
    }

    /**
     * The seat list of the room: each entry of "data" (gid, nickname, headimage, headframe,
     * count) refreshes the seat its gid names.
     */
    static class SeatListCallback extends TextHttpResponseHandler {
        final MBLiveSofaManager manager;

        SeatListCallback(MBLiveSofaManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (manager.mContext == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(responseString);
                // A non-200 code leaves the seats as they were.
                if (json.optInt("code") != 200) {
                    return;
                }
                JSONArray seats = json.optJSONArray("data");
                if (seats == null) {
                    return;
                }
                for (int i = 0; i < seats.length(); i++) {
                    JSONObject seat = seats.optJSONObject(i);
                    if (seat == null) {
                        continue;
                    }
                    // Missing fields fall back to defaults. A missing gid of 0 is ignored by
                    // refreshSeatPanel, and a missing count of 0 shows a count of 1.
                    manager.refreshSeatPanel(seat.optInt("gid"), seat.optString("nickname"),
                            seat.optString("headimage"), seat.optString("headframe"), seat.optInt("count"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Failures are ignored, so the seats keep their last state.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }
    }

    /**
     * The same seat list, fetched again through initContent(Boolean) (after a purchase, or for a
     * panel first shown hidden).
     */
    static class SeatRefreshCallback extends SeatListCallback {
        SeatRefreshCallback(MBLiveSofaManager manager) {
            super(manager);
        }
    }

    /** Cancel in the seat dialog: closes it. */
    static class CancelClickListener implements View.OnClickListener {
        private final MBLiveSofaManager manager;

        CancelClickListener(MBLiveSofaManager manager) {
            this.manager = manager;
        }

        @Override
        public void onClick(View v) {
            if (manager.dialog != null) {
                manager.dialog.dismiss();
            }
        }
    }

    /** Confirm in the seat dialog: buys the seat gid with the entered number of tickets. */
    static class ConfirmClickListener implements View.OnClickListener {
        private final MBLiveSofaManager manager;
        private final EditText etMoney;
        private final int gid;

        ConfirmClickListener(MBLiveSofaManager manager, EditText etMoney, int gid) {
            this.manager = manager;
            this.etMoney = etMoney;
            this.gid = gid;
        }

        @Override
        public void onClick(View v) {
            long money;
            try {
                // The input is trimmed first. Empty or non-numeric text shows the enter-tickets
                // prompt and sends nothing. A parsed number goes to occupySeat as is.
                money = Long.parseLong(etMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil2.showToast("请输入票数");
                return;
            }
            manager.occupySeat(money, gid);
        }
    }

    /** When the seat dialog closes, the host panel hidden for it is shown again. */
    static class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
        private final MBLiveSofaManager manager;

        DialogDismissListener(MBLiveSofaManager manager) {
            this.manager = manager;
        }

        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            // fragment is null after clear(), so nothing is shown again then.
            if (manager.fragment != null) {
                manager.fragment.setPanelVisible(true);
            }
        }
    }
}
