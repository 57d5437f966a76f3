/*
 * Runs a screen for buying a mobile data package for a phone number, paid from the user's in-app
 * coin balance. The number is typed in or picked from the contacts app. Six tiles first show
 * placeholder sizes. A tile click reads the matching group from flowBeanList, highlights the tile,
 * stores the group in selectFlow and shows its local and national prices. The local or national
 * buy button then picks the matching bean into selectFloeBean, checks login and balance, and opens
 * a confirm popup. Confirming posts the purchase while a loading dialog is shown. The popup and
 * the dialog are created once and reused.
 */
package com.ixvavel.sixninexiu.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppGlobals;
import app.util.AppNavigator;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.bean.FlowBean;
import com.ixvavel.sixninexiu.common.event.EventBusHelper;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One onClick switch handles every registered view: the tiles, both buy buttons, the contact
 * picker, the copy text, and the popup's backdrop, close and confirm views.
 */
public class PayFlowActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "PayFlowActivity";

    /**
     * Tiles map by position: group i of flowBeanList is shown on flowtype_0(i+1), for i from 0 to
     * 5.
     */
    private View flowtype_01,flowtype_02,flowtype_03,flowtype_04,flowtype_05,flowtype_06;
    private ImageView iv_colse,about_phone;
    private View ll_buy;
    private View rl_loaction,rl_national;
    private TextView tv_location_flowbuy,tv_national_flowbuy;
    private TextView tv_location_value,tv_national_value,qq_textview;
    /**
     * Null means no tile is chosen, and both buy buttons then stop with a toast; noDataInitView
     * resets it to null.
     */
    List<FlowBean> selectFlow;//选中的流量列表
    /**
     * Set by a buy button just before the confirm popup opens; the popup's confirm click reads its
     * product ID.
     */
    private FlowBean selectFloeBean;
    /**
     * One inner list per tile; an inner list can hold a local bean (geograp 1) and a national bean
     * (geograp 0). While it is empty, tile clicks stop with an optional toast.
     */
    List<List<FlowBean>> flowBeanList=new ArrayList<List<FlowBean>>();
    
	private EditText ed_phoneNum;
    PopupWindow popbuy;

    private View popbuyView;
    private RelativeLayout rl_pop_parent;
    private LinearLayout ll_pop;
    private TextView buyflow_phoneNum,buyflow_title,buyflow_value,consume_money;//确认的内容
    private TextView tv_gotobuy;
    Dialog mDilaog;
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.payflow_layout);
    }

    @Override
    public String getActStatisticsTag() {
        return PayFlowActivity.class.getSimpleName();
    }
    
    TextView tv_money;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// Reported on every creation of the activity, including a recreation after a configuration
		// change.
		EventBusHelper.report("96001");
		super.onCreate(savedInstanceState);
		// initView looks views up by ID, so it has to run after the content view from
		// payflow_layout is in place.
		initView();
	}
    
    @Override
	public void onResume() {
		super.onResume();
	}
    
    
    /**
     * With no logged-in user no request is made. Otherwise an empty parameter set is posted with
     * URL encoding turned off on the shared client, and UserInfoCallback handles the reply.
     */
    public void getUserInfo() {
    	if (AppGlobals.currentUser == null){
			return;
		}
    	NSHttpClient client = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		client.setURLEncodingEnabled(false);
		client.post("https://api.paysite.example/user/getuserinfo", params, new UserInfoCallback(PayFlowActivity.this));
    }
    
    @SuppressLint("NewApi")
	private void initView() {
    	((TextView) findViewById(androidx.media.R.id.title)).setText("充流量");
    	ed_phoneNum = (EditText) findViewById(R.id.ed_phoneNum);
    	about_phone =  (ImageView) findViewById(R.id.about_phone);
    	tv_money = (TextView) findViewById(R.id.tv_money);
    	tv_national_value = (TextView) findViewById(R.id.tv_national_value);
        tv_national_flowbuy = (TextView) findViewById(R.id.tv_national_flowbuy);
        tv_location_value = (TextView) findViewById(R.id.tv_location_value);
        tv_location_flowbuy = (TextView) findViewById(R.id.tv_location_flowbuy);
        qq_textview = (TextView) findViewById(R.id.qq_textview);
    	// The balance is written once here, from the cached user object.
    	if(AppGlobals.currentUser != null){
    		tv_money.setText("九币余额 ："+AppGlobals.currentUser.getMoney());
    	}else{
    		tv_money.setText("九币余额 ：加载失败，请重新登录");
    	}
    	
    	flowtype_01 = findViewById(R.id.flowtype_01);
    	flowtype_02 = findViewById(R.id.flowtype_02);
    	flowtype_03 = findViewById(R.id.flowtype_03);
    	flowtype_04 = findViewById(R.id.flowtype_04);
    	flowtype_05 = findViewById(R.id.flowtype_05);
    	flowtype_06 = findViewById(R.id.flowtype_06);
    	//电话确认底部显示
    	ll_buy = findViewById(R.id.ll_buy);
    	//显示的本地与全国流量包
    	rl_loaction = findViewById(R.id.rl_loaction);
    	rl_national = findViewById(R.id.rl_national);
    	flowtype_01.setOnClickListener(this);
    	flowtype_02.setOnClickListener(this);
    	flowtype_03.setOnClickListener(this);
    	flowtype_04.setOnClickListener(this);
    	flowtype_05.setOnClickListener(this);
    	flowtype_06.setOnClickListener(this);
    	
    	about_phone.setOnClickListener(this);
    	qq_textview.setOnClickListener(this);
    	
    	tv_national_flowbuy.setOnClickListener(this);
    	tv_location_flowbuy.setOnClickListener(this);

    	ed_phoneNum.addTextChangedListener(new PhoneTextWatcher(this));
    	// Runs last because it writes into the tile views, which must all be looked up first.
    	noDataInitView();
    }
    //默认初始化
	final void noDataInitView() {
		// Placeholder sizes with the price line hidden until real data fills the tiles.
		setInitData(flowtype_01, "300M");
		setInitData(flowtype_02, "500M");
		setInitData(flowtype_03, "1G");
		setInitData(flowtype_04, "2G");
		setInitData(flowtype_05, "4G");
		setInitData(flowtype_06, "8G");
        // INVISIBLE keeps the buy bar's space in the layout, so the page does not shift when a
        // tile is chosen.
        ll_buy.setVisibility(View.INVISIBLE);
        selectFlow = null;
	}

	/**
	 * Redraws the tiles from flowBeanList and highlights the one at index. Tiles past the list
	 * size are made INVISIBLE, and lists longer than six show only their first six groups.
	 * Example: size 3, index 1 fills tiles 1 to 3, highlights tile 2 and hides 4 to 6. The list
	 * must not be empty, because get(0) runs first; onClick checks this.
	 */
	final void fillViewData(List<List<FlowBean>> flowBeanList,int index){
	    
	    setDataItem(flowtype_01, index == 0, getFlowBean(flowBeanList.get(0)));
	    switch (flowBeanList.size()) {
		case 1:
			flowtype_02.setVisibility(View.INVISIBLE);
			flowtype_03.setVisibility(View.INVISIBLE);
			flowtype_04.setVisibility(View.INVISIBLE);
			flowtype_05.setVisibility(View.INVISIBLE);
			flowtype_06.setVisibility(View.INVISIBLE);
			break;
		case 2:
			setDataItem(flowtype_02, index == 1, getFlowBean(flowBeanList.get(1)));
			flowtype_03.setVisibility(View.INVISIBLE);
			flowtype_04.setVisibility(View.INVISIBLE);
			flowtype_05.setVisibility(View.INVISIBLE);
			flowtype_06.setVisibility(View.INVISIBLE);
			break;
		case 3:
			setDataItem(flowtype_02, index == 1, getFlowBean(flowBeanList.get(1)));
			setDataItem(flowtype_03, index == 2, getFlowBean(flowBeanList.get(2)));
			flowtype_04.setVisibility(View.INVISIBLE);
			flowtype_05.setVisibility(View.INVISIBLE);
			flowtype_06.setVisibility(View.INVISIBLE);
			break;
		case 4:
			setDataItem(flowtype_02, index == 1, getFlowBean(flowBeanList.get(1)));
			setDataItem(flowtype_03, index == 2, getFlowBean(flowBeanList.get(2)));
			setDataItem(flowtype_04, index == 3, getFlowBean(flowBeanList.get(3)));
			flowtype_05.setVisibility(View.INVISIBLE);
			flowtype_06.setVisibility(View.INVISIBLE);
			break;
		case 5:
			setDataItem(flowtype_02, index == 1, getFlowBean(flowBeanList.get(1)));
			setDataItem(flowtype_03, index == 2, getFlowBean(flowBeanList.get(2)));
			setDataItem(flowtype_04, index == 3, getFlowBean(flowBeanList.get(3)));
			setDataItem(flowtype_05, index == 4, getFlowBean(flowBeanList.get(4)));
			flowtype_06.setVisibility(View.INVISIBLE);
			break;
		case 6:
			setDataItem(flowtype_02, index == 1, getFlowBean(flowBeanList.get(1)));
			setDataItem(flowtype_03, index == 2, getFlowBean(flowBeanList.get(2)));
			setDataItem(flowtype_04, index == 3, getFlowBean(flowBeanList.get(3)));
			setDataItem(flowtype_05, index == 4, getFlowBean(flowBeanList.get(4)));
			setDataItem(flowtype_06, index == 5, getFlowBean(flowBeanList.get(5)));
			break;
		default:
			setDataItem(flowtype_02, index == 1, getFlowBean(flowBeanList.get(1)));
			setDataItem(flowtype_03, index == 2, getFlowBean(flowBeanList.get(2)));
			setDataItem(flowtype_04, index == 3, getFlowBean(flowBeanList.get(3)));
			setDataItem(flowtype_05, index == 4, getFlowBean(flowBeanList.get(4)));
			setDataItem(flowtype_06, index == 5, getFlowBean(flowBeanList.get(5)));
			break;
		}
    }
	
	/**
	 * Picks the bean shown on a tile: the first local bean (geograp 1), otherwise the first bean.
	 * Example: [national, local] gives the local one. A null or empty list gives null.
	 */
	private FlowBean getFlowBean(List<FlowBean> flowBeans){
		if(flowBeans!=null && flowBeans.size()>0){
			for (FlowBean flowBean2 : flowBeans) {
				if(flowBean2.getGeograp() ==1){
					return flowBean2;
				}
			}
			return flowBeans.get(0);
		}else{
			return null;
		}
	}

	// 流量包显示
	private void setDataItem(View view,boolean ischeck,FlowBean flowBean) {
		// The tile is made visible even with a null bean, in which case its texts keep whatever
		// they held before.
		view.setVisibility(View.VISIBLE);
		LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
		TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
		TextView tv_type_value = (TextView) view.findViewById(R.id.tv_type_value);
		ImageView iv_recommend = (ImageView) view.findViewById(R.id.iv_recommend);
		if(flowBean!=null){
			tv_type_name.setText(flowBean.getPackType());
			tv_type_value.setText(flowBean.getProductPrice());
			iv_recommend.setVisibility(flowBean.getRecommond()==1?View.VISIBLE:View.GONE);
		}
		tv_type_value.setVisibility(View.VISIBLE);
		// Only the highlight depends on ischeck: the background and the name and price colours.
		ll_type.setBackgroundResource(ischeck?R.drawable.flow_select_shape:R.drawable.flow_normal_shape);
		tv_type_name.setTextColor(ischeck?getResources().getColor(R.color.flow_text_color):getResources().getColor(R.color.black));
		tv_type_value.setTextColor(ischeck?getResources().getColor(R.color.flow_text_color):getResources().getColor(R.color.flow_text_norcolor));
	}
	//默认初始化数据
	private void setInitData(View view,String name) {
		// Resets a tile to a plain label: no price, no recommend mark, normal background and black
		// text.
		view.setVisibility(View.VISIBLE);
		LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
		TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
		TextView tv_type_value = (TextView) view.findViewById(R.id.tv_type_value);
		ImageView iv_recommend = (ImageView) view.findViewById(R.id.iv_recommend);
		tv_type_name.setText(name);
		tv_type_value.setVisibility(View.GONE);
		iv_recommend.setVisibility(View.INVISIBLE);
		ll_type.setBackgroundResource(R.drawable.flow_normal_shape);
		tv_type_name.setTextColor(getResources().getColor(R.color.black));
	}
	
    /**
     * The number is posted as it is given under "telphone", and FlowListCallback handles the
     * reply.
     */
    public void getFlowList4PhoneNumber(String phoneNum){
    	NSHttpClient client = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("telphone",phoneNum);
		client.post("https://api.paysite.example/api/getflow/getFlowList", params, new FlowListCallback(this));
    }
    
    /**
     * The popup's views are looked up and their listeners set only when the popup is first built.
     * Later calls only refresh the four texts.
     */
    private void showBuyAffirm(View parent,String phone,FlowBean flowBean) {
    	// A logged-out user is sent to the login prompt first. The price is compared in whole units
    	// after getPrice strips non-digits; a price with no digits counts as 0 and always passes
    	// this check.
    	if (AppGlobals.currentUser == null) {
    		AppNavigator.showLoginDialog(this, getString(R.string.live_login_more));
    		return;
    	}
    	// Example: a price of "15元" becomes 15, and with a balance of 12 the toast shows and no
    	// popup opens.
    	if(getPrice(flowBean.getProductPrice())> AppGlobals.currentUser.getMoney()){
            ToastUtil2.show(getString(R.string.yue_not_enough));
    		return;
    	}
		if (popbuyView == null) {
			popbuyView = getLayoutInflater().inflate(R.layout.popupwindow_buyflow, null);
		}
		if (popbuy == null) {
			popbuy = new PopupWindow(popbuyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			popbuy.setFocusable(true);
			// A background drawable is set together with outside-touchable, which older platform
			// versions need before touches outside the content can dismiss the popup.
			popbuy.setBackgroundDrawable(new BitmapDrawable());
			popbuy.setOutsideTouchable(true);
			rl_pop_parent = (RelativeLayout) popbuyView.findViewById(R.id.rl_pop_parent);
			ll_pop = (LinearLayout) popbuyView.findViewById(R.id.ll_pop);
			iv_colse = (ImageView) popbuyView.findViewById(R.id.iv_colse);
			buyflow_phoneNum = (TextView) popbuyView.findViewById(R.id.buyflow_phoneNum);
			buyflow_title = (TextView) popbuyView.findViewById(R.id.buyflow_title);
			buyflow_value = (TextView) popbuyView.findViewById(R.id.buyflow_value);
			consume_money = (TextView) popbuyView.findViewById(R.id.consume_money);
			tv_gotobuy = (TextView)popbuyView.findViewById( R.id.tv_gotobuy);

			// Tapping the dim backdrop dismisses the popup. Setting a listener on ll_pop, even a
			// null one, makes it clickable, so taps on the card are consumed and do not reach the
			// backdrop.
			rl_pop_parent.setOnClickListener(this);
			ll_pop.setOnClickListener(null);
			iv_colse.setOnClickListener(this);
			tv_gotobuy.setOnClickListener(this);
		}
		buyflow_phoneNum.setText(phone);
		// geograp 1 is labelled local, and every other value national.
		if(flowBean.getGeograp() ==1){
			buyflow_title.setText("流量包(本地)");
		}else{
			buyflow_title.setText("流量包(全国)");
		}
		buyflow_value.setText(flowBean.getPackType());
		consume_money.setText(flowBean.getProductPrice());
		// The window fills the screen; the clicked view only supplies the window token for
		// placement.
		popbuy.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
}
        
    /**
     * Removes every non-digit and parses what is left. Example: "12.5元" gives "125" and so 125. An
     * empty result gives 0, and a digit string too long for a long throws NumberFormatException.
     */
    private long getPrice(String pricestr){
    	 Pattern p = Pattern.compile("[^0-9]");
	       Matcher m = p.matcher(pricestr);
	       if(TextUtils.isEmpty(m.replaceAll("").trim())){
	    	   return 0;
	       }else{
	    	   return Long.parseLong(m.replaceAll("").trim());
	       }
    }

    /**
     * The loading dialog is shown before the request goes out; BuyFlowCallback receives the
     * activity to handle the reply.
     */
    public void buyFlow(String phoneNum,String productId){
    	if(mDilaog==null){
    		mDilaog = CommonUtil.createLoadingDialog(this,"购买中...", false);
    		mDilaog.show();
    	}else{
    		mDilaog.show();
    	}
    	NSHttpClient client = NSHttpClient.getInstance();
    	NSRequestParams params = new NSRequestParams();
    	params.put("telphone",phoneNum);
    	params.put("productId",productId);
    	client.post("https://api.paysite.example/api/getflow/rechangeProduct", params, new BuyFlowCallback(PayFlowActivity.this));
    }
    /**
     * 购买流量包
     */
    final void fillBuyView(List<FlowBean> selectFlowList) {
    	// Shows the local and national prices of the chosen group. If a group holds two beans of
    	// the same geograp, the later one's price wins. Values other than 0 and 1 are ignored.
    	boolean showlocal=false,shownational=false;
    		for (FlowBean flowBean2 : selectFlowList) {
				if (flowBean2.getGeograp() ==1) {
					showlocal = true;
            		tv_location_value.setText(flowBean2.getProductPrice());
				}else if(flowBean2.getGeograp() ==0){
					shownational = true;
                	tv_national_value.setText(flowBean2.getProductPrice());
				}
			}
    		if (showlocal) {
				rl_loaction.setVisibility(View.VISIBLE);
			}else{
				// The missing local row stays INVISIBLE and keeps its space, while a missing
				// national row is GONE and collapses.
				rl_loaction.setVisibility(View.INVISIBLE);
			}
    		if (shownational) {
    			rl_national.setVisibility(View.VISIBLE);
			}else{
				rl_national.setVisibility(View.GONE);
			}
		// The buy bar is shown even when the group has neither a local nor a national bean.
		ll_buy.setVisibility(View.VISIBLE);
	}
    
    /**
     * Returns {display name, phone number} for the picked contact, or null when the cursor is null
     * or empty. The number comes from the first Phone row for that contact ID, and is null when
     * there is none.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers live in a separate data table, so a second query filtered by contact
            // ID is needed.
            Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
    
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_location_flowbuy:
			// Fast repeat clicks are dropped, so a double tap opens at most one popup or request.
			if (ClickUtil.isFastClick()) {
				return;
			}
			if (selectFlow == null) {
				ToastUtil2.showToast(AppGlobals.appContext, "请选择要购买的流量包");
				return;
			}

			// Spaces are removed before the length check, so "138 0013 8000" passes as 11
			// characters. Only the length is checked, not the digits.
			String phone = ed_phoneNum.getText().toString().replace(" ", "");
			if (TextUtils.isEmpty(phone) || phone.length() != 11) {
				ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的电话号码");
				return;
			}
			// If the chosen group has no local bean, the click does nothing and shows no message.
			for (FlowBean flowBean2 : selectFlow) {
				if (flowBean2.getGeograp() == 1) {
					selectFloeBean = flowBean2;
					showBuyAffirm(v,phone, flowBean2);
					return;
				}
			}
			break;
		case R.id.tv_gotobuy:
			if (ClickUtil.isFastClick()) {
				return;
			}
			// selectFloeBean is the bean that the buy button set just before it opened this popup.
			buyFlow(ed_phoneNum.getText().toString(), selectFloeBean.getProductId());
			break;
		case R.id.about_phone:
			if (ClickUtil.isFastClick()) {
				return;
			}
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			// Request code 2 is matched in onActivityResult to read the picked contact.
			startActivityForResult(intent, 2);
			break;
			case R.id.qq_textview:
				if (ClickUtil.isFastClick()) {
					return;
				}
				// Copies the text shown in qq_textview, as it is shown.
				CommonUtil.copyText(this,qq_textview.getText().toString());
				break;
		case R.id.tv_national_flowbuy:
			if (ClickUtil.isFastClick()) {
				return;
			}
			if (selectFlow == null) {
				ToastUtil2.showToast(AppGlobals.appContext, "请选择要购买的流量包");
				return;
			}

			String phone1 = ed_phoneNum.getText().toString().replace(" ", "");
			if (TextUtils.isEmpty(phone1) || phone1.length() != 11) {
				ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的电话号码");
				return;
			}
			// Same as the local button, but it looks for the first national bean (geograp 0).
			for (FlowBean flowBean2 : selectFlow) {
				if (flowBean2.getGeograp() == 0) {
					selectFloeBean = flowBean2;
					showBuyAffirm(v,phone1, flowBean2);
					return;
				}
			}
			break;
		case R.id.flowtype_01:
			// With no data loaded, a toast appears only if something has been typed; an empty
			// field stays silent.
			if (flowBeanList.size() == 0) {
				if (!TextUtils.isEmpty(ed_phoneNum.getText())) {
					ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的手机号");
				}
				return;
			}
			// The tiles are redrawn first. The selection changes only if the list has a group at
			// this index, so a click on a tile past the end highlights nothing and keeps the
			// previous selectFlow.
			fillViewData(flowBeanList, 0);
			if (flowBeanList.size() > 0) {
				selectFlow = flowBeanList.get(0);
				fillBuyView(selectFlow);
			}
			break;
		case R.id.flowtype_02:
			if (flowBeanList.size() == 0) {
				if (!TextUtils.isEmpty(ed_phoneNum.getText())) {
					ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的手机号");
				}
				return;
			}
			fillViewData(flowBeanList, 1);
			if (flowBeanList.size() > 1) {
				selectFlow = flowBeanList.get(1);
				fillBuyView(selectFlow);
			}
			break;
		case R.id.flowtype_03:
			if (flowBeanList.size() == 0) {
				if (!TextUtils.isEmpty(ed_phoneNum.getText())) {
					ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的手机号");
				}
				return;
			}
			fillViewData(flowBeanList, 2);
			if (flowBeanList.size() > 2) {
				selectFlow = flowBeanList.get(2);
				fillBuyView(selectFlow);
			}
			break;
		case R.id.flowtype_04:
			if (flowBeanList.size() == 0) {
				if (!TextUtils.isEmpty(ed_phoneNum.getText())) {
					ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的手机号");
				}
				return;
			}
			fillViewData(flowBeanList, 3);
			if (flowBeanList.size() > 3) {
				selectFlow = flowBeanList.get(3);
				fillBuyView(selectFlow);
			}
			break;
		case R.id.flowtype_05:
			if (flowBeanList.size() == 0) {
				if (!TextUtils.isEmpty(ed_phoneNum.getText())) {
					ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的手机号");
				}
				return;
			}
			fillViewData(flowBeanList, 4);
			if (flowBeanList.size() > 4) {
				selectFlow = flowBeanList.get(4);
				fillBuyView(selectFlow);
			}
			break;
		case R.id.flowtype_06:
			if (flowBeanList.size() == 0) {
				if (!TextUtils.isEmpty(ed_phoneNum.getText())) {
					ToastUtil2.showToast(AppGlobals.appContext, "请输入正确的手机号");
				}
				return;
			}
			fillViewData(flowBeanList, 5);
			if (flowBeanList.size() > 5) {
				selectFlow = flowBeanList.get(5);
				fillBuyView(selectFlow);
			}
			break;

		// The backdrop and the close icon both just dismiss the confirm popup.
		case R.id.rl_pop_parent:
		case R.id.iv_colse:
			if (ClickUtil.isFastClick()) {
				return;
			}
			if (popbuy != null) {
				popbuy.dismiss();
			}
			break;
		case R.id.tv_back:
			if (ClickUtil.isFastClick()) {
				return;
			}
			finish();
			break;

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the contact-pick request is handled here. A pick that returns no data exits early,
		// before super is called.
		if (requestCode == 2) {
			if (data == null) {
				return;
			}
			String[] result = getPhoneContacts(data.getData());
			// result[1] is null when the contact has no phone number, and the field is left as it is.
			if (result != null && result[1] != null) {
				ed_phoneNum.setText(result[1]);
				ed_phoneNum.setSelection(result[1].length());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
