/*
 * Runs the VIP purchase page of the shop. onCreateView binds four duration items and four price
 * rows into parallel lists, and showVipLevel fills the prices and privilege rows for a level by
 * multiplying fixed base prices. onActivityCreated loads the VIP product list from a bundled raw
 * JSON resource. Tapping the open button checks login and parental mode, optionally resolves a
 * friend's account id to a uid, then shows a bottom confirmation dialog. Confirming posts the
 * purchase and maps each result status to a toast, a balance top-up dialog or an identity dialog.
 * The selected level, duration index, friendId, vipDialog and pendingDialog are fields shared by
 * these steps.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.bean.VipBean;
import com.ixvavel.sixninexiu.bean.VipBean.Vip;
import com.ixvavel.sixninexiu.common.net.AdaHttpResponseHandler;
import app.net.http.HttpManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;
import com.ixvavel.sixninexiu.view.mypagerview.LoopRotarySwitchView;
import com.ixvavel.sixninexiu.view.promo.HalfPriceManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopVIPFragment extends BaseTitleFragment implements OnClickListener{

	private View rootView;

	/**
	 * Level codes 1 to 4 that setPriceByLevel switches on; showVipLevel maps its 0-based index
	 * onto these, so index 0 becomes goldLevel.
	 */
	private final int goldLevel=1;//1为黄金等级,2为白金等级3为钻石等级4为至尊VIP
	private final int silverLevel=2;//1为黄金等级,2为白金等级3为钻石等级4为至尊VIP
	private final int diamondLevel=3;//1为黄金等级,2为白金等级3为钻石等级4为至尊VIP
	private final int supremeLevel=4;//1为黄金等级,2为白金等级3为钻石等级4为至尊VIP
	/**
	 * Price multipliers per level, in order gold, platinum, diamond, supreme: 1, 4, 10 and 20,
	 * used by setPriceTexts.
	 */
	private final int baseMultiplier=1,maxMultiplier=4,tenMultiplier=10,twentyMultiplier=20;//基数，最大倍数
	//黄金  白金  钻石 至尊VIP   依次为 1：2：3：4
	private  final String currencyName="九币";
	/**
	 * Products parsed by loadVipListFromRaw, one VipBean per JSON entry; the confirm button
	 * indexes it by selectedVipLevel, so entry order must match levels 0 to 3, and it stays null
	 * until loading succeeds.
	 */
	ArrayList<VipBean> vipList;


	private TextView shopNowOpenView,oneMonthPriceView,threeMonthPriceView,sixMonthPriceView,twelveMonthPriceView;//开通按钮

	private LoopRotarySwitchView vipTitleSwitcher  ;//标题
	CheckBox friendCheckBox;
	private EditText friendIdEdit;
	/**
	 * Colours the friend id input red only when it holds exactly six characters and black for any
	 * other length.
	 */
	private TextWatcher friendIdWatcher=new TextWatcher() {
		// 编辑框改变之前被调用
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		// 编辑框内容改变的时候会执行该方法
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		// 编辑框内容改变之后被调用
		public void afterTextChanged(Editable s) {
			// Reads the length from the edit field itself rather than from the Editable argument;
			// both hold the same text here.
			int length=friendIdEdit.getText().length();
			if(length>6||length<6)
				friendIdEdit.setTextColor(Color.BLACK);
			else{
				friendIdEdit.setTextColor(Color.RED);
			}
		}
	};

	/**
	 * 0-based index of the chosen duration item (0 to 3), set by onClick and reset to 0 in
	 * onCreateView.
	 */
	int selectedShopIndex=0;//1个月，3个月，6个月，12个月
	/**
	 * 0-based VIP level shown on screen; it picks the VipBean to buy and, plus one, becomes the
	 * user's new viplevel after a successful own purchase.
	 */
	int selectedVipLevel=0;//0代表黄金vip，1代表白金vip，2代表钻石vip，3代表至尊vip
	/**
	 * The following four lists are parallel, indexed 0 to 3 for the one, three, six and twelve
	 * month items; onCreateView fills them in that order, and highlightShopItem and setPriceTexts
	 * rely on it.
	 */
	private ArrayList<TextView> convertTextViews=new ArrayList<TextView>();//折合价格
	private ArrayList<View> shopItemViews=new ArrayList<View>();//默认是1个月，充值金额
	private ArrayList<View> checkedIndicatorViews=new ArrayList<View>();//是否选中
	private ArrayList<TextView> priceTextViews=new ArrayList<TextView>();//是否选中
	/**
	 * Styles and wires the open button and attaches the friend id watcher; runs once the views are
	 * found in onCreateView.
	 */
	private void bindClickListeners(){
		CommonUtil.prepareButton(shopNowOpenView);
		shopNowOpenView.setOnClickListener(this);
		friendIdEdit.addTextChangedListener(friendIdWatcher);
	}
	/**
	 * Collects the four position markers and, on each rotation of the title switcher, gives the
	 * selected marker the highlighted background and the other three the plain one; markers are
	 * matched by reference.
	 */
	private void initPositionSwitch(final View rootView) {
		final List<Object> hallList = new ArrayList<Object>() ;
		View vOne = rootView.findViewById(R.id.v_position_one);
		View vTwo = rootView.findViewById(R.id.v_position_two);
		View vThree = rootView.findViewById(R.id.v_position_three);
		View vFour = rootView.findViewById(R.id.v_position_four);
		hallList.add(vOne);
		hallList.add(vTwo);
		hallList.add(vThree);
		hallList.add(vFour);
		vipTitleSwitcher.setOnItemSelectedListener(new LoopRotarySwitchView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(Object item) {
				for (Object object : hallList) {
					if (object == item) {
						((View)object).setBackgroundResource(R.drawable.shape_slide_tip_bg);
					}else{
						((View)object).setBackgroundResource(R.drawable.shape_slide_tip_bg_none);
					}
				}
			}
		});
	}
	@SuppressLint("NewApi")
	private void resetSelection(int index){
	}
	/**
	 * Level 0 (gold) hides the god mode, exclusive expression, VIP center and divider views and
	 * shows the placeholder; any other level does the reverse, and level 3 alone gets the
	 * kick-and-mute text.
	 */
	private void updateGodModeViews(int viplevel){
		rootView.findViewById(R.id.rl_god_mode).setVisibility(viplevel == 0 ? View.GONE : View.VISIBLE);
		rootView.findViewById(R.id.ll_god_placeholder).setVisibility(viplevel == 0 ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.ll_vip_exclusiveexpression).setVisibility(viplevel == 0 ? View.GONE : View.VISIBLE);
		rootView.findViewById(R.id.ll_vip_center).setVisibility(viplevel == 0 ? View.GONE : View.VISIBLE);
		rootView.findViewById(R.id.v_topvip_deliver).setVisibility(viplevel == 0 ? View.GONE : View.VISIBLE);
		((TextView)rootView.findViewById(R.id.tv_god_mode)).setText((viplevel==3)?"防踢防禁":"防禁言");
	}
	/**
	 * 按VIP等级选择价格倍数
	 */
	private void setPriceByLevel(int level){

		// Maps a level code to its multiplier; codes outside 1 to 4 leave the price texts
		// unchanged.
		switch (level) {
		case goldLevel:
			setPriceTexts(baseMultiplier);//黄金
			break;
		case silverLevel:
			setPriceTexts(maxMultiplier);//白金
			break;
		case diamondLevel:
			setPriceTexts(tenMultiplier);//钻石
			break;
		case supremeLevel:
			setPriceTexts(twentyMultiplier);//至尊VIP
			break;
		default:
			break;
		}
	}
	/**
	 * 按倍数设置各时长的价格及折合月价
	 */
	private void setPriceTexts(int level){
		// Each duration price is base coins times the multiplier; for platinum (4) the one month
		// row reads 200000九币 and ¥200 per month.
		oneMonthPriceView.setText(50000*level+currencyName);
		convertTextViews.get(0).setText("折合¥"+(50*level)+"/月");
		threeMonthPriceView.setText(135000*level+currencyName);
		convertTextViews.get(1).setText("折合¥"+(45*level)+"/月");
		sixMonthPriceView.setText(255000*level+currencyName);
		// Integer division truncates the six month rate: multiplier 1 gives 255/6 = 42, multiplier
		// 4 gives 1020/6 = 170.
		convertTextViews.get(2).setText("折合¥"+(level*255/6)+"/月");
		twelveMonthPriceView.setText(480000*level+currencyName);
		convertTextViews.get(3).setText("折合¥"+(40*level)+"/月");
	}
	/**
	 * 显示特权
	 * @param selectedLevel
	 */
	final void showVipLevel(int selectedLevel){
		// Index 0 to 3 sets prices, selectedVipLevel and the privilege rows; gold hides all four
		// rows and the boom row, platinum shows three, diamond and supreme show all four; other
		// indexes change nothing.
		switch (selectedLevel) {
			//显示对应VIP特权，及传递VIP等级
			case 0://
				setPriceByLevel(goldLevel);
				selectedVipLevel=0;
				rootView.findViewById(R.id.ll_vip_a).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.ll_vip_b).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.ll_vip_c).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.ll_vip_d).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.ll_vip_boom).setVisibility(View.GONE);
				rootView.findViewById(R.id.v_vip_a).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.v_vip_b).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.v_vip_c).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.v_vip_d).setVisibility(View.INVISIBLE);
				// goldLevel - 1 is 0, which makes updateGodModeViews hide the god mode views.
				updateGodModeViews(goldLevel - 1);
				((TextView)rootView.findViewById(R.id.tv_cfdj)).setText("财富等级\n"+"40000"+currencyName+"经验值");
				((TextView)rootView.findViewById(R.id.tv_vip_text)).setText("黄金VIP特权");
				break;
			case 1:
				setPriceByLevel(silverLevel);
				selectedVipLevel=1;
				rootView.findViewById(R.id.ll_vip_a).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_b).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_c).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_d).setVisibility(View.INVISIBLE);
				rootView.findViewById(R.id.ll_vip_boom).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_a).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_b).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_c).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_d).setVisibility(View.INVISIBLE);
				updateGodModeViews(silverLevel - 1);
				((TextView)rootView.findViewById(R.id.tv_cfdj)).setText("财富等级\n"+"150000"+currencyName+"经验值");
				((TextView)rootView.findViewById(R.id.tv_fp)).setText("每日免费\n飞屏5条");
				((TextView)rootView.findViewById(R.id.tv_vip_text)).setText("白金VIP特权");
				break;
			case 2:
				setPriceByLevel(diamondLevel);
				selectedVipLevel=2;
				rootView.findViewById(R.id.ll_vip_a).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_b).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_c).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_d).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_boom).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_a).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_b).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_c).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_d).setVisibility(View.VISIBLE);
				updateGodModeViews(diamondLevel - 1);
				((TextView)rootView.findViewById(R.id.tv_cfdj)).setText("财富等级\n"+"400000"+currencyName+"经验值");
				((TextView)rootView.findViewById(R.id.tv_fp)).setText("每日免费\n飞屏10条");
				((TextView)rootView.findViewById(R.id.tv_ysk)).setText("附送隐身卡\n时限5天");
				((TextView)rootView.findViewById(R.id.tv_vip_text)).setText("钻石VIP特权");
				break;
			case 3:
				setPriceByLevel(supremeLevel);
				selectedVipLevel=3;
				rootView.findViewById(R.id.ll_vip_a).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_b).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_c).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_d).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.ll_vip_boom).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_a).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_b).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_c).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.v_vip_d).setVisibility(View.VISIBLE);
				updateGodModeViews(supremeLevel - 1);
				((TextView)rootView.findViewById(R.id.tv_cfdj)).setText("财富等级\n"+"800000"+currencyName+"经验值");
				((TextView)rootView.findViewById(R.id.tv_fp)).setText("每日免费\n飞屏15条");
				((TextView)rootView.findViewById(R.id.tv_ysk)).setText("附送隐身卡\n时限7天");
				((TextView)rootView.findViewById(R.id.tv_vip_text)).setText("至尊VIP特权");
				break;
		}
	}
	/**
	 * 选中按钮
	 * @param index
	 */
	private void highlightShopItem(int index)
    {
        // index is 1-based, so item i (0-based) is highlighted when i + 1 equals it; onClick
        // passes selectedShopIndex + 1, and index 0 would clear every item.
        for (int i = 0; i < priceTextViews.size(); i++)
        {
            int j = i + 1;
            if (j == index)
            {
                shopItemViews.get(i).setBackgroundResource(R.drawable.shape_noble_price_rbtn_press);
                checkedIndicatorViews.get(i).setVisibility(View.VISIBLE);
                priceTextViews.get(i).setTextColor(Color.parseColor("#ff638a"));
            }
            else
            {
                shopItemViews.get(i).setBackgroundResource(R.drawable.shape_noble_price_rbtn_transparent_nomal);
                checkedIndicatorViews.get(i).setVisibility(View.INVISIBLE);
                priceTextViews.get(i).setTextColor(Color.parseColor("#999999"));
            }
        }
    }
	/**
	 * Reads the bundled shop JSON and, when success is true, builds vipList from retval.vip;
	 * otherwise shows the msg text. Any parse error, including a missing retval or vip array, is
	 * printed and leaves vipList null or partly filled.
	 */
	public void loadVipListFromRaw(){
		InputStream is = getResources().openRawResource(R.raw.shop);
		String  json = CommonUtil.readStream(is);
		if(json!=null){
			try {
				JSONObject object = new JSONObject(json);
				// optBoolean yields false when success is absent, so a file without it takes the
				// toast branch.
				if(object.optBoolean("success")){
					JSONObject retval = object.optJSONObject("retval");
					JSONArray vip = retval.optJSONArray("vip");
					// Assigned before the loop, so a failure midway keeps the entries added so
					// far.
					vipList = new ArrayList<VipBean>();
					for(int i =0;i<vip.length();i++){
						JSONObject vipObj = vip.getJSONObject(i);
						VipBean vipBean = new VipBean();
						vipBean.setVipName(vipObj.optString("name"));
						vipBean.setVipType(vipObj.optString("id"));
						// This local list shadows the field; the field is reached only through
						// this.vipList below.
						ArrayList<Vip> vipList = new ArrayList<VipBean.Vip>();

						Vip vip1 = vipBean.new Vip();
						// Each duration is added only if CommonUtil.isValidValue accepts its
						// string, so a bean can hold zero to five Vip entries.
						String oneMonth = vipObj.optString("oneMonth");
						if(CommonUtil.isValidValue(oneMonth)){
							vip1.setMonth("1");
							vip1.setPrice(oneMonth);
							vipList.add(vip1);
						}
						// unitprice is also stored as a one month entry, so a bean with both
						// oneMonth and unitprice has two entries with month "1".
						Vip vip2 = vipBean.new Vip();
						String unitPrice = vipObj.optString("unitprice");
						if(CommonUtil.isValidValue(unitPrice)){
							vip2.setMonth("1");
							vip2.setPrice(unitPrice);
							vipList.add(vip2);
						}
						Vip vip3 = vipBean.new Vip();
						String threeMonth = vipObj.optString("threeMonth");
						if(CommonUtil.isValidValue(threeMonth)){
							vip3.setMonth("3");
							vip3.setPrice(threeMonth);
							vipList.add(vip3);
						}
						Vip vip4 = vipBean.new Vip();
						String sixMonth = vipObj.optString("sixMonth");
						if(CommonUtil.isValidValue(sixMonth)){
							vip4.setMonth("6");
							vip4.setPrice(sixMonth);
							vipList.add(vip4);
						}
						Vip vip5 = vipBean.new Vip();
						String twelveMonth = vipObj.optString("twelveMonth");
						if(CommonUtil.isValidValue(twelveMonth)){
							vip5.setMonth("12");
							vip5.setPrice(twelveMonth);
							vipList.add(vip5);
						}
						// Entries stay in the order oneMonth, unitprice, threeMonth, sixMonth,
						// twelveMonth, minus those skipped.
						vipBean.setVipData(vipList);
						this.vipList.add(vipBean);
					}
				}else{
					CommonUtil.showToast(object.optString("msg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Loads the product list after the view exists, so vipList is ready before the user can
	 * confirm a purchase.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadVipListFromRaw();

	}
	@Override
	public void onClick(final View v)
    {
        // The four duration items store a 0-based selectedShopIndex and highlight with the
        // matching 1-based index.
        switch (v.getId())
        {
            case R.id.ll_shop_one:
                resetSelection(0);
                selectedShopIndex = 0;
                highlightShopItem(1);
                break;
            case R.id.ll_shop_two:
                resetSelection(1);
                selectedShopIndex = 1;
                highlightShopItem(2);
                break;
            case R.id.ll_shop_three:
                resetSelection(2);
                selectedShopIndex = 2;
                highlightShopItem(3);
                break;
               case R.id.ll_shop_four:
            	resetSelection(3);
                selectedShopIndex = 3;
                highlightShopItem(4);
                break;
            // The open button runs only while attached to an activity, since the checks and
            // dialogs below need it.
            case R.id.shop_now_open:
            	if(getActivity() != null ) {
					// Clears any friend from an earlier attempt, so a purchase without the
					// checkbox goes to the user and can get the half price.
					friendId=null;
					if (AppGlobals.currentUser==null){
						CommonUtil.showLoginDialog(getActivity(), getString(R.string.live_login_more));
						return;
					}
					// Family module value 1 blocks the purchase with the parental mode hint.
					if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {
						ParentsModleHintDialog dialog = new ParentsModleHintDialog(getActivity());
						dialog.show();
						return;
					}
					// With the checkbox on, the typed id is trimmed and resolved by searchAccount,
					// which opens the buy dialog with the found uid; an empty id only shows a
					// toast.
					if(friendCheckBox.isChecked()){
						friendId = friendIdEdit.getText().toString().trim();
						if(TextUtils.isEmpty(friendId)){
							Toast.makeText(getActivity(), "请输入好友的靓号", Toast.LENGTH_SHORT).show();
						}else{
							searchAccount(friendId);
						}
					}else{


						// friendId is null here, which lets showBuyDialog apply the half price.
						showBuyDialog(getActivity(),selectedVipLevel,selectedShopIndex,friendId);
					}
            		
			}
		}
	}
	/**
	 * Last buy dialog; handleInsufficientBalance shows it again after a top-up.
	 */
	AlertDialog vipDialog;
	/**
	 * Loading dialog shared by searchAccount and buyVip; each response handler cancels it if still
	 * showing.
	 */
	Dialog pendingDialog;
	/**
	 * Posts the entered account id; on status 200 it replaces friendId with data.uid and opens the
	 * buy dialog for that uid, otherwise it shows the server message or a network error.
	 */
	public void searchAccount(String accountid){
		HttpManager http = HttpManager.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("accountid", accountid);
		http.request("https://api.liveshop.example/shop/searchAccountid", params, new AdaHttpResponseHandler() {
			@Override
			public void onStart() {
				pendingDialog = CommonUtil.getRequestDialog(getContext());
			}

			@Override
			public void onSuccess(String content) {
				try {
					JSONObject object = new JSONObject(content);
					String status = object.optString("status");
					if("200".equals(status)){
						JSONObject data = object.optJSONObject("data");
						// The uid, not the typed account id, is what buyVip later sends as
						// profit_uid.
						friendId = data.optString("uid");
						if(pendingDialog != null && pendingDialog.isShowing())
							pendingDialog.cancel();
						if(getActivity() != null)
							showBuyDialog(getActivity(), selectedVipLevel, selectedShopIndex, friendId);
					}else{
						if(pendingDialog != null && pendingDialog.isShowing())
							pendingDialog.cancel();
						CommonUtil.showToast(object.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(pendingDialog != null && pendingDialog.isShowing())
						pendingDialog.cancel();
					CommonUtil.showToast(getString(R.string.network_error));
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if(pendingDialog != null && pendingDialog.isShowing())
					pendingDialog.cancel();
				CommonUtil.showToast(getString(R.string.network_error));
			}
		});
	}

	/**
	 * Builds the bottom confirmation dialog for level type (0 to 3) and duration shop (0 to 3),
	 * showing the price read from the matching on-screen price row; it returns early if the
	 * activity is finishing.
	 */
	public void showBuyDialog(Context context,final int type,int shop,final String friendid) {
		if(context instanceof  Activity){
			Activity mcontext= (Activity) context;
			if(mcontext.isFinishing()){
				return;
			}

		}

		// The dialog is shown before its window is sized and given content, as the window
		// parameters are changed on the live dialog.
		vipDialog = new AlertDialog.Builder(context,R.style.CustomBgTransparentDialog).create();
		vipDialog.setView(((Activity)context).getLayoutInflater().inflate(R.layout.shop_vip_dialog, null));
		vipDialog.setCanceledOnTouchOutside(true);
		vipDialog.show();
		Window window = vipDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// A second copy of the layout becomes the window content below, and every widget used
		// afterwards comes from this copy.
		View view = LayoutInflater.from(context).inflate(R.layout.shop_vip_dialog, null);
		WindowManager.LayoutParams p = vipDialog.getWindow().getAttributes();  //获取对话框当前的参数值
		// Stretches the dialog to the full screen width.
		p.width = AppGlobals.getScreenWidth(getActivity()); //宽度设置为屏幕
		vipDialog.getWindow().setAttributes(p);     //设置生效
		window.setContentView(view);
		window.setWindowAnimations(R.style.bottomAnimation);
		TextView tv_member = (TextView) view.findViewById(R.id.shop_vip_member_tv);
		TextView tv_monty = (TextView) view.findViewById(R.id.shop_vip_money_tv);
		TextView title_ueser_name = (TextView) view.findViewById(R.id.title_ueser_name);//用户名
		view.findViewById(R.id.re_bg).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vipDialog.dismiss();
			}
		});
		// Type selects the member name; a value outside 0 to 3 leaves the default text from the
		// layout.
		switch (type){
			case 3:
				tv_member.setText("至尊会员");
				break;
			case 2:
				tv_member.setText("钻石会员");
				break;
			case 1:
				tv_member.setText("白金会员");
				break;
			case 0:
				tv_member.setText("黄金会员");
				break;
		}
		// The price line is built as a spannable so only the price part can be coloured.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		switch (shop){
			case 0:
				String oneMonthPrice=oneMonthPriceView.getText().toString();  //普通售价
				if(!TextUtils.isEmpty(oneMonthPrice)) { // 判断普通售价
					// The half price applies only when the promotion is active and no friend is
					// set; e.g. "50000九币" becomes "25000九币" and gets the "(已半价)" suffix.
					if (HalfPriceManager.isHalfPriceActive() && friendid == null){   //特价活动 和 是否为好友
						// Strips the currency suffix, parses the coins and halves them with
						// integer division.
						oneMonthPrice = "" + Integer.valueOf(oneMonthPrice.replace("九币", "")) / 2 + "九币";
					}
					// length covers the price and currency only, so the colour span below excludes
					// the "/一个月" duration suffix.
					int length = oneMonthPrice.length();
					StringBuilder oneMonth = new StringBuilder(oneMonthPrice);
					oneMonth.append("/一个月");
					if(HalfPriceManager.isHalfPriceActive() && friendid == null)
						oneMonth.append("(已半价)");
					builder.append(oneMonth.toString());
					builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.mb_live_chat_send_gift)),
							0, length, Spanned.SPAN_MARK_MARK);
				}
				break;
			case 1:
				String threeMonthPrice=threeMonthPriceView.getText().toString();
				if(!TextUtils.isEmpty(threeMonthPrice)) {
					if (HalfPriceManager.isHalfPriceActive() && friendid == null){
						threeMonthPrice = "" + Integer.valueOf(threeMonthPrice.replace("九币", "")) / 2 + "九币";
					}
					int length = threeMonthPrice.length();
					StringBuilder oneMonth = new StringBuilder(threeMonthPrice);
					oneMonth.append("/三个月");
					if(HalfPriceManager.isHalfPriceActive() && friendid == null)
						oneMonth.append("(已半价)");
					builder.append(oneMonth.toString());
					builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.mb_live_chat_send_gift)),
							0, length, Spanned.SPAN_MARK_MARK);
				}
				break;
			case 2:
				String sixMonthPrice=sixMonthPriceView.getText().toString();
				if(!TextUtils.isEmpty(sixMonthPrice)) {
					if (HalfPriceManager.isHalfPriceActive() && friendid == null){
						sixMonthPrice = "" + Integer.valueOf(sixMonthPrice.replace("九币", "")) / 2 + "九币";
					}
						int length = sixMonthPrice.length();
						StringBuilder oneMonth = new StringBuilder(sixMonthPrice);
						oneMonth.append("/六个月");
						if(HalfPriceManager.isHalfPriceActive() && friendid == null)
							oneMonth.append("(已半价)");
						builder.append(oneMonth.toString());
						builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.mb_live_chat_send_gift)),
								0, length, Spanned.SPAN_MARK_MARK);

				}
				break;
			case 3:
				String twelveMonthPrice=twelveMonthPriceView.getText().toString();
				if(!TextUtils.isEmpty(twelveMonthPrice)) {
					if (HalfPriceManager.isHalfPriceActive() && friendid == null){
						twelveMonthPrice = "" + Integer.valueOf(twelveMonthPrice.replace("九币", "")) / 2 + "九币";
					}
						int length = twelveMonthPrice.length();
						StringBuilder oneMonth = new StringBuilder(twelveMonthPrice);
						oneMonth.append("/十二个月");
						if(HalfPriceManager.isHalfPriceActive() && friendid == null)
							oneMonth.append("(已半价)");
						builder.append(oneMonth.toString());
						builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.mb_live_chat_send_gift)),
								0, length, Spanned.SPAN_MARK_MARK);

				}
				break;
			default:
				// Any shop index outside 0 to 3 asks the user to choose again instead of showing a
				// price.
				builder.append("请重新选择");
				break;
		}
		tv_monty.setText(builder);
		title_ueser_name.setText(AppGlobals.currentUser.getNickname());
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vipDialog.dismiss();
			}
		});
		// Confirm closes the dialog and buys using the selectedVipLevel and selectedShopIndex
		// fields rather than the type and shop arguments.
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vipDialog.dismiss();
				// The month parameter is the 1-based duration item number: index 0 sends "1",
				// index 3 sends "4".
				buyVip(vipList.get(selectedVipLevel), String.valueOf(selectedShopIndex+1).trim(), friendid);
			}
		});
	}
	/**
	 * 半价活动价格计算（非好友代买时）
	 */
	private String getDiscountedPrice(TextView textView,String friendid){
		// Returns the row text, halved and suffixed with "(已半价)" when the promotion is active and
		// no friend is set; a parse failure is printed and the text is returned unchanged.
		String price=textView.getText().toString();
		try{
			if(HalfPriceManager.isHalfPriceActive()&&friendid==null){
				price=""+Integer.valueOf(price.replace("九币","")) /2+"九币(已半价)";
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return price;
	}
	/**
	 * Friend uid for the current purchase: onClick clears it, searchAccount sets it, buyVip's
	 * response handler passes it on, and handleBuyResult skips the own level update when it is
	 * set.
	 */
	String friendId;
	/**
	 * Requires a logged-in user, then posts the product id and month, adding profit_uid only for a
	 * non-empty friend id.
	 */
	private void buyVip(final VipBean bean,String month ,String friendid){
		if (AppGlobals.currentUser==null){
			CommonUtil.showToast("请登录！");
			return;
		}
		final HttpManager http = HttpManager.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("gid", bean.getVipType());
		params.put("month", month);

		if (!TextUtils.isEmpty(friendid)) {
			params.put("profit_uid", friendid);
		}

		http.request("https://api.liveshop.example/shop/buyvip", params, new AdaHttpResponseHandler() {
			@Override
			public void onStart() {
				pendingDialog = CommonUtil.getRequestDialog(getContext());
			}

			@Override
			public void onSuccess(String content) {
				if(pendingDialog != null && pendingDialog.isShowing())
					pendingDialog.cancel();
				try {
					JSONObject object = new JSONObject(content);
					String status = object.optString("status");
					// Passes the friendId field, not the friendid argument, to decide whether the
					// buyer's own level changes; a response that is not JSON is only printed.
					handleBuyResult(status, object, friendId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if(pendingDialog != null && pendingDialog.isShowing())
					pendingDialog.cancel();
				CommonUtil.showToast(getString(R.string.network_error));
			}

		});
	}

	/**
	 * Receives the whole response object as data and acts on status: 200 updates balances and
	 * possibly the level, 4300 to 4302 and 9002/9003 get specific handling, anything else shows a
	 * generic failure.
	 */
	private void handleBuyResult(String status, JSONObject data, String friendId){
		if("200".equals(status)){
			CommonUtil.showToast("购买成功");
			JSONArray dataArray = data.optJSONArray("data");
			// On success data is an array; its first element carries the new money and tokencoin
			// balances.
			if(dataArray != null && dataArray.length() > 0){
				try {
					JSONObject object = (JSONObject) dataArray.get(0);
					if(AppGlobals.currentUser!=null){
						AppGlobals.currentUser.setMoney(object.optLong("money"));
						AppGlobals.currentUser.setTokencoin(object.optLong("tokencoin"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Only a purchase for oneself raises the stored level, to selectedVipLevel + 1; e.g.
			// diamond, index 2, becomes level 3.
			if(TextUtils.isEmpty(friendId))
				AppGlobals.currentUser.setViplevel(selectedVipLevel+1);
		}  else if("4300".equals(status)){
			// The message depends on the checkbox state at response time, not on whether friendId
			// was set.
			if(friendCheckBox.isChecked()){
				CommonUtil.showToast("亲，您的好友已经拥有更高等级的VIP了哦！");
			}else{
				CommonUtil.showToast("亲，您已经拥有更高等级的VIP了哦！");
			}
		} else if("4301".equals(status)){
			handleInsufficientBalance(data);
		} else if("4302".equals(status)){
			CommonUtil.showToast("用户未登录");
		} else if("9002".equals(status) || "9003".equals(status)){
			// Status 9002 and 9003 go to the account identity dialog with the server message.
			AccountIdentityDialog.Companion.showDialog(getActivity(), status, data.optString("message"));
		} else {
			CommonUtil.showToast("购买失败");
		}
	}

	/**
	 * Reads diffMoney from the response's data object and offers a quick top-up for that amount;
	 * if data is not an object only the balance toast appears.
	 */
	private void handleInsufficientBalance(JSONObject responseData){
		ToastUtil.show(getContext().getString(R.string.yue_not_enough));
		JSONObject dataObject = responseData.optJSONObject("data");
		if(dataObject == null){
			return;
		}
		long diffMoney = dataObject.optLong("diffMoney");
		// After the top-up dialog finishes, the last buy dialog is shown again so the user can
		// retry.
		ZhiFuFastCDialog.Companion.showDialog(getActivity(), 0, diffMoney, () -> {
			if(vipDialog != null){
				vipDialog.show();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Each new view resets both selections to the first item and gold level.
		rootView = inflater.inflate(R.layout.shop_vip_fragment, null);
		selectedShopIndex=0;
		selectedVipLevel=0;
		// The lists are fields that outlive the view, so they are cleared before the new views are
		// added, keeping exactly four entries at indexes 0 to 3.
		shopItemViews.clear();
		convertTextViews.clear();
		checkedIndicatorViews.clear();
		priceTextViews.clear();
		shopNowOpenView = (TextView)rootView.findViewById(R.id.shop_now_open);
		vipTitleSwitcher = (LoopRotarySwitchView) rootView.findViewById(R.id.vp_vip_title);
		initPositionSwitch(rootView);

		View shop_one = rootView.findViewById(R.id.ll_shop_one);
		View shop_two = rootView.findViewById(R.id.ll_shop_two);
		View shop_three = rootView.findViewById(R.id.ll_shop_three);
		View shop_four = rootView.findViewById(R.id.ll_shop_four);
		shop_one.setOnClickListener(this);
		shop_two.setOnClickListener(this);
		shop_three.setOnClickListener(this);
		shop_four.setOnClickListener(this);
		shopItemViews.add(shop_one);
		shopItemViews.add(shop_two);
		shopItemViews.add(shop_three);
		shopItemViews.add(shop_four);
		TextView convert_one=(TextView) rootView.findViewById(R.id.tv_convert_one);
		TextView convert_two=(TextView) rootView.findViewById(R.id.tv_convert_two);
		TextView convert_three=(TextView) rootView.findViewById(R.id.tv_convert_three);
		TextView convert_four=(TextView) rootView.findViewById(R.id.tv_convert_four);
		convertTextViews.add(convert_one);
		convertTextViews.add(convert_two);
		convertTextViews.add(convert_three);
		convertTextViews.add(convert_four);

		View shop_ischecked_one = rootView.findViewById(R.id.shop_ischecked_one);
		View shop_ischecked_two = rootView.findViewById(R.id.shop_ischecked_two);
		View shop_ischecked_three = rootView.findViewById(R.id.shop_ischecked_three);
		View shop_ischecked_four = rootView.findViewById(R.id.shop_ischecked_four);
		checkedIndicatorViews.add(shop_ischecked_one);
		checkedIndicatorViews.add(shop_ischecked_two);
		checkedIndicatorViews.add(shop_ischecked_three);
		checkedIndicatorViews.add(shop_ischecked_four);

		oneMonthPriceView=(TextView) rootView.findViewById(R.id.shop_vip_one_montn_money);
		threeMonthPriceView=(TextView) rootView.findViewById(R.id.shop_vip_three_montn_money);
		sixMonthPriceView=(TextView) rootView.findViewById(R.id.shop_vip_six_montn_money);
		twelveMonthPriceView=(TextView) rootView.findViewById(R.id.shop_vip_twelve_montn_money);
		priceTextViews.add(oneMonthPriceView);
		priceTextViews.add(threeMonthPriceView);
		priceTextViews.add(sixMonthPriceView);
		priceTextViews.add(twelveMonthPriceView);

		friendCheckBox = (CheckBox) rootView.findViewById(R.id.shop_vip_ischecked);
		friendIdEdit = (EditText) rootView.findViewById(R.id.shop_vip_friendid);
		resetSelection(0);
		bindClickListeners();
		return rootView;
	}

	@Override
	public String getTitle() {
		return "商城VIP";
	}

	/**
	 * Pager adapter whose pages are item layouts with a background from each drawable id in mList.
	 */
	private class MyPagerAdapter extends PagerAdapter{

		private List<Integer> mList;
		private LayoutInflater layoutInflater;
		public MyPagerAdapter(Context context,List<Integer> list){
			this.mList =list;
			layoutInflater = LayoutInflater.from(context) ;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			((ViewPager) container).removeView(view);
		}

		@Override
		public float getPageWidth(int position) {
			// Each page takes 39 percent of the pager width, so neighbouring pages stay partly
			// visible.
			return 0.39f;

		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflates with the fragment's activity, not the layoutInflater stored in the
			// constructor, so it needs the fragment to be attached.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.shop_vip_item, null);
			view.findViewById(R.id.iv_vip_item).setBackgroundResource(mList.get(position));
			container.addView(view);
			return view;
		}

	}
}
