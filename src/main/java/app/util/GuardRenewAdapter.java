/*
 * Builds a purchase dialog for opening or renewing a service and serves as the adapter for its
 * grid of price options; a subclass supplies onPay to carry out the payment. The first two
 * constructors read the nickname and balance from AppGlobals.currentUser and store prices, then
 * call showDialog, which inflates the layout, binds this adapter to the grid and wires the
 * buttons; the init hook runs after that. Tapping an item sets selectedPosition and months,
 * tapping a service tab swaps the shown prices between the normal and gift lists and sets
 * selectedTab, and the pay button passes both to onPay. The third constructor only shows a
 * separate recharge dialog with four payment choices.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.HeaderGridView;

import java.util.ArrayList;

import app.core.AppGlobals;

public abstract class GuardRenewAdapter extends BaseAdapter {
	
	/**
	 * Month count handed to onPay; it starts at 1, matching the default selection at position 0,
	 * and follows the tapped item as 1, 3, 6 or 12.
	 */
	private int months = 1;
	private int selectedPosition = 0;
	
	private ArrayList<View> itemBackgrounds = new ArrayList<View>();
	private ArrayList<View> checkViews = new ArrayList<View>();
	private Activity activity;


	private AlertDialog dialog;
	private String nickname;
	private String serviceText;
	private String balance;
	private Boolean showGiveDate = true;
	/**
	 * Payment method chosen in the recharge dialog, 1 to 4 in row order; there onPay receives it
	 * in place of a month count.
	 */
	public int selectedPay = 1;
	/**
	 * 0 while the first service tab (normal prices) is active, 1 after the second tab (gift
	 * prices) is tapped.
	 */
	public int selectedTab = 0;
	/**
	 * Compared with TYPE_PAY and TYPE_ACCOUNT in showDialog to pick the tip and button text; any
	 * other value only hides the tip.
	 */
	private int dialogType= 0;
	private TextView balanceView;
	/**
	 * 横屏标识
	 */
	private boolean landscape = false;
	/**
	 * 开通价格
	 */
	private ArrayList<Integer> prices,normalPrices,giftPrices;
	
	/**
	 * 服务名称
	 */
	private String serviceName1,serviceName2;

	public static int TYPE_PAY = 1;
	public static int TYPE_ACCOUNT = 2;

	public GuardRenewAdapter(Activity mContext,ArrayList money,String service,Boolean isShowGiveDate) {
		super();
		activity = mContext;
		this.prices = money;
		this.nickname = AppGlobals.currentUser.getNickname();
		this.serviceText = service;
		this.balance = String.valueOf(AppGlobals.currentUser.getMoney());
		this.showGiveDate = isShowGiveDate;
		// The dialog and grid already exist when init runs, so an override of init can use them.
		showDialog(false);
		init();
	}
	public void init() {
		
	}
	public GuardRenewAdapter(Activity mContext, boolean isLandspace, ArrayList money1, ArrayList money2
			, String service_name1, String service_name2, Boolean isShowGiveDate, int type) {
		activity = mContext;
		this.nickname = AppGlobals.currentUser.getNickname();
		this.balance = String.valueOf(AppGlobals.currentUser.getMoney());
		this.showGiveDate = isShowGiveDate;
		this.normalPrices = money1;
		this.giftPrices = money2;
		this.serviceName1 = service_name1;
		this.serviceName2 = service_name2;
		this.dialogType = type;
		// landscape and dialogType must be set before showDialog, which reads both while building
		// the layout.
		this.landscape = isLandspace;
		showDialog(true);
		init();
	}

	/**
	 * Shows only the recharge dialog; prices is left unset, no grid is bound to this adapter, and
	 * the third argument is not read.
	 */
	public GuardRenewAdapter(Activity mContext, int money, Boolean isRechargeHome) {
		showRechargeDialog(mContext, money);
	}

	@Override
	public int getCount() {
		return prices.size();
	}

	@Override
	public Object getItem(int position) {
		return prices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		// Views are inflated once per recycled row and their lookups are kept in the tag; a new
		// row also appends its background and check view to the two lists.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.renew_guard_dialog_item, null);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_moner_one);

			holder.itemLayout = convertView.findViewById(R.id.ll_shop_one);
			holder.durationView  = (TextView) convertView.findViewById(R.id.tv_data);
			holder.discountView = (TextView) convertView.findViewById(R.id.tv_convert_one);
			holder.giftView = (TextView) convertView.findViewById(R.id.tv_zengsong);
			holder.checkedView = convertView.findViewById(R.id.shop_ischecked_one);
			convertView.setTag(holder);
			itemBackgrounds.add(holder.itemLayout);
			checkViews.add(holder.checkedView);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Every bind resets both the background and the check mark, since a recycled row may have
		// been the selected one.
		if (position == selectedPosition) {//选中项
			holder.itemLayout.setBackgroundResource(R.drawable.shape_noble_price_rbtn_press);
			holder.checkedView.setVisibility(View.VISIBLE);

		}else {
			holder.itemLayout.setBackgroundResource(R.drawable.shape_noble_price_rbtn_transparent_nomal);
			holder.checkedView.setVisibility(View.INVISIBLE);
		}
		// The per-month figure is the price after integer division by the months and then by 1000.
		// For example, 30000 at position 1 gives 30000/3/1000 = 10, shown as "折合¥10/月". When gift
		// days are shown, 6 months count as 6.5 and 12 months as 13, so 39000 at position 2 gives
		// 6.
		if (position == 0) {
			//一个月
			holder.discountView.setText("折合¥"+prices.get(position)/1/1000+"/月");//折扣价格
			holder.durationView.setText("一个月");
		}else if (position == 1) {
			//3个月
			holder.discountView.setText("折合¥"+prices.get(position)/3/1000+"/月");//折扣价格
			holder.durationView.setText("三个月");
		}else if (position == 2) {
			//6个月
			holder.discountView.setText("折合¥"+prices.get(position)/6/1000+"/月");//折扣价格
			holder.durationView.setText("六个月");
			if (showGiveDate){
				holder.discountView.setText("折合¥"+(int) (prices.get(position)/6.5/1000)+"/月");//折扣价格
				holder.giftView.setVisibility(View.VISIBLE);
				holder.giftView.setText("赠送15天");
			}
		}else if (position == 3) {
			//12个月
			holder.discountView.setText("折合¥"+prices.get(position)/12/1000+"/月");//折扣价格
			holder.durationView.setText("十二个月");
			if (showGiveDate){
				holder.discountView.setText("折合¥"+prices.get(position)/13/1000+"/月");//折扣价格
				holder.giftView.setVisibility(View.VISIBLE);
				holder.giftView.setText("赠送30天");
			}else {
				// The 12-month row shows the extra ll_mini_money view only when no gift days are
				// offered.
				convertView.findViewById(R.id.ll_mini_money).setVisibility(View.VISIBLE);
			}
		}
		holder.priceView.setText(prices.get(position) + "九币");
		// The listener is set on each bind so it captures the position the row shows now.
		holder.itemLayout.setOnClickListener(v -> {
			onItemSelected(position,v);
		});
		return convertView;
	}
	
	public class ViewHolder {
		
		public TextView priceView,discountView,durationView;//价格，折后价，时长
		/**
		 * 赠送
		 */
		public TextView giftView;
		public View itemLayout;
		public View checkedView;//选中后显示
	}

	/**
	 * Rereads the balance from the current user and writes it to the balance view kept by
	 * showDialog when it is non-empty. It also shows the dialog again if one was built.
	 */
	public void refreshBalance() {
		this.balance = String.valueOf(AppGlobals.currentUser.getMoney());
		if (balanceView != null){
			if (!TextUtils.isEmpty(balance)){
				balanceView.setText(balance);
			}
		}
		if (dialog != null){
			dialog.show();
		}
	}

	public abstract void onPay(int selectedTab,int months);
	
	private void onItemSelected(int position,View view) {
		updateSelection(position);
	}

	private void updateSelection(int position) {
		selectedPosition = position;
		// Redraws the grid so the old item loses the pressed background and the new one gets it;
		// positions above 3 leave months as it was.
		notifyDataSetChanged();
		switch (position) {
		case 0:
			months = 1;
			break;
		case 1:
			months = 3;
			break;
		case 2:
			months = 6;
			break;
		case 3:
			months = 12;
			break;

		default:
			break;
		}
	}

	public void showDialog(Boolean isSelect) {
		dialog = new  AlertDialog.Builder(activity,com.zalvotia.oaid.R.style.CustomBgTransparentDialog).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		View view;
		// In landscape the height is set to the screen's short side and the window is pinned
		// right; in portrait the width is set to the short side and the window is pinned to the
		// bottom.
		if (landscape) {
			view = LayoutInflater.from(activity).inflate(R.layout.renew_guard_dialog_land, null);
			params.height = AppGlobals.getScreenShortSide(activity);
			dialog.getWindow().setAttributes(params);
			window.setGravity(Gravity.RIGHT);
		} else {
			view = LayoutInflater.from(activity).inflate(R.layout.renew_guard_dialog, null);
			params.width = AppGlobals.getScreenShortSide(activity);
			dialog.getWindow().setAttributes(params);
			window.setGravity(Gravity.BOTTOM);
		}
		window.setContentView(view);
		window.setWindowAnimations(com.zalvotia.oaid.R.style.bottomAnimation);// 添加动画
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 很重要，设置了dialog的focusable,使dialog内部可以弹出软键盘
		HeaderGridView badgesGridView = (HeaderGridView) view.findViewById(R.id.badges_gv);
		TextView accountView = (TextView) view.findViewById(R.id.shop_superaccount_kaitong);
		TextView service1View = (TextView) view.findViewById(R.id.tv_service1);
		TextView service2View = (TextView) view.findViewById(R.id.tv_service2);
		TextView buyTipView = (TextView) view.findViewById(R.id.buy_tip);
		TextView payButton =  (TextView) view.findViewById(R.id.shop_super_buy);
		if (dialogType == TYPE_PAY){
			buyTipView.setVisibility(View.VISIBLE);
			if (activity != null){
				buyTipView.setText(Html.fromHtml("或进入微信小程序搜索<font color=\"#ff638a\">\"" + activity.getString(tech.renlefen.mgp.R.string.app_name) + "\"</font>邀请好友完成任务免费解锁"));
			}
			payButton.setText("确认开通");
		}else if (dialogType == TYPE_ACCOUNT){
			buyTipView.setVisibility(View.GONE);
			payButton.setText("确定");
			accountView.setText("(开通/续费)账号：");
		}else {
			buyTipView.setVisibility(View.GONE);
		}
		// Two-tab mode copies normalPrices into a new prices list before setAdapter below, so the
		// grid starts with the first tab's prices; single mode shows serviceText instead.
		if (isSelect){
			view.findViewById(R.id.tv_service).setVisibility(View.GONE);
			view.findViewById(R.id.tv_service_title).setVisibility(View.GONE);
			view.findViewById(R.id.ll_select).setVisibility(View.VISIBLE);
			service1View.setText(serviceName1);
			service2View.setText(serviceName2);
			prices = new ArrayList<>();
			prices.addAll(normalPrices);
		}else {
			((TextView)view.findViewById(R.id.tv_service)).setText(serviceText);
			view.findViewById(R.id.ll_select).setVisibility(View.GONE);
		}
		badgesGridView.setAdapter(this);

		// Both tab listeners clear and refill prices in place, recolour the two tabs and refresh
		// the grid. selectedPosition and months are not reset, so the same position stays chosen.
		service1View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prices.clear();
				prices.addAll(normalPrices);
				service1View.setBackgroundResource(R.drawable.shape_rectangle_cornerandredsolid);
				service1View.setTextColor(Color.parseColor("#ffffff"));
				service2View.setBackgroundResource(R.drawable.shape_rectangle_cornerandgreysolid);
				service2View.setTextColor(Color.parseColor("#000000"));
				notifyDataSetChanged();
				selectedTab = 0;
			}
		});

		service2View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prices.clear();
				prices.addAll(giftPrices);
				service1View.setBackgroundResource(R.drawable.shape_rectangle_cornerandgreysolid);
				service1View.setTextColor(Color.parseColor("#000000"));
				service2View.setBackgroundResource(R.drawable.shape_rectangle_cornerandredsolid);
				service2View.setTextColor(Color.parseColor("#ffffff"));
				notifyDataSetChanged();
				selectedTab = 1;
			}
		});

    	payButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onPay(selectedTab,months);
				if (dialog.isShowing()) {
					dialog.dismiss(); 
				}
			}
		});
    	((TextView)view.findViewById(R.id.shop_super_recievername)).setText(nickname);
    	// Kept in a field so refreshBalance can update the shown balance later.
    	balanceView = ((TextView)view.findViewById(R.id.tv_yue));
    	balanceView.setText(this.balance);
	}

	/**
	 * The amount view shows money times 1000 while the pay button shows money itself: money 6
	 * gives "6000" and "确认支付  ¥6". Tapping pay calls onPay without closing this dialog.
	 */
	private void showRechargeDialog(Activity mContext, int money){
		AlertDialog mdialog = new  AlertDialog.Builder(mContext,com.zalvotia.oaid.R.style.CustomBgTransparentDialog).create();
		mdialog.show();
		mdialog.setCancelable(false);
		mdialog.setCanceledOnTouchOutside(true);
		Window mWindow = mdialog.getWindow();
		View view= LayoutInflater.from(mContext).inflate(R.layout.recharge_hom_dialog, null);

		WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
		params.width = AppGlobals.getScreenShortSide(mContext);
		mdialog.getWindow().setAttributes(params);

		mdialog.getWindow().setContentView(view);
		mWindow.setGravity(Gravity.BOTTOM);

		((TextView)view.findViewById(R.id.tv_money)).setText(money * 1000 + "");
		TextView  payBtn = (TextView) view.findViewById(R.id.shop_super_buy);
		payBtn.setText("确认支付  ¥" + money);
		payBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onPay(selectedTab,selectedPay);
			}
		});

		// Indices 0 to 3 hold the check marks and 4 to 7 the payment rows in the same order, so
		// row i+4 pairs with check i.
		ArrayList<View> views = new ArrayList();
		views.add(view.findViewById(R.id.pay_checked_1));
		views.add(view.findViewById(R.id.pay_checked_2));
		views.add(view.findViewById(R.id.pay_checked_3));
		views.add(view.findViewById(R.id.pay_checked_4));

		views.add(view.findViewById(R.id.iv_wx));
		views.add(view.findViewById(R.id.iv_zf));
		views.add(view.findViewById(R.id.iv_yl));
		views.add(view.findViewById(R.id.iv_phone));

		// All checks start hidden even though selectedPay is 1. Each row is sized to the short
		// screen side in width and an eighth of it in height, e.g. 1080 by 135.
		for (int i = 0; i < 4; i++) {
			int index = i;
			views.get(index).setVisibility(View.GONE);

			views.get(index + 4).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					views.get(0).setVisibility(View.GONE);
					views.get(1).setVisibility(View.GONE);
					views.get(2).setVisibility(View.GONE);
					views.get(3).setVisibility(View.GONE);
					// All four checks are hidden first so only the tapped row's check shows, and
					// selectedPay becomes 1 to 4 by row.
					selectedPay = index + 1;
					views.get(index).setVisibility(View.VISIBLE);
				}
			});

			android.view.ViewGroup.LayoutParams lp1 = views.get(index + 4).getLayoutParams();
			lp1.width = AppGlobals.getScreenShortSide(mContext);
			lp1.height = AppGlobals.getScreenShortSide(mContext) / 8;
			views.get(index + 4).setLayoutParams(lp1);

		}


	}

}
