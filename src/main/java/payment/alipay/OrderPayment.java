/*
 * Talks to the payment server and polls an order's state. Each static method builds request
 * parameters, sends them through the shared HttpClient, and reports back through one of the nested
 * listener interfaces. An instance drives a polling loop: startPeriodicCheck posts a
 * PeriodicCheckTask on a Handler, and each run goes through runCheck to checkOrderRetry.
 * checkOrderRetry calls OrderRequest.checkOrder and reposts the task until the count is used up,
 * then stops and calls OrderRequest.failure. checkCount, checkHandler, checkTask and checkDelay
 * are the state these calls share, so one instance serves one polling loop at a time.
 */
package payment.alipay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.MarketingConsulTipsBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.util.DomainConfigManager;
import app.util.LogUtil;

import org.json.JSONObject;

import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

public class OrderPayment {
	public static final int MAX_CHECK_COUNT = 7;
	public static final int CHECK_INTERVAL_MS = 5000;

	public static final int RETRY_DELAY_MS = 2000;
	public static final int SHORT_DELAY_MS = 1000;
	// 10001
	public static final int ERROR_CODE_10001 = 10001;
	// 10002
	public static final int ERROR_CODE_10002 = 10002;
	// 10003
	public static final int ERROR_CODE_10003 = 10003;
	// 10004
	public static final int ERROR_CODE_10004 = 10004;
	// 10005
	public static final int ERROR_CODE_10005 = 10005;

	public static final int ERROR_CODE_10006 = 10006;

	public static final String ONE_AR_TYPE = "oneAr";
	public static final String WELFARE_BAG_TYPE = "welfareBag";
	public static final String TRUE_LOVE_TYPE = "trueLove";
	public static final String SHOP_MALL_TYPE = "shopMall";
	public static final String FIRST_RECHARGE_TYPE = "firstRecharge";

	public static final int PAY_CODE_11001 = 11001;

	public static final int PAY_CODE_11002 = 11002;

	public static final int PAY_CODE_11003 = 11003;

	public static final int PAY_CODE_11004 = 11004;

	public static final int PAY_CODE_11005 = 11005;

	public static final int LIST_LIMIT = 20;


	public static final String SUCCESS_CODE = "00";

	public static final String CREATE_ORDER_URL = "https://pay.liveapp.example/mobile/pay/createorder";
	public static final String CHECK_ORDER_URL = "https://pay.liveapp.example/mobile/pay/checkorder";
	public static final String MARKETING_TIPS_URL = "https://pay.liveapp.example/mobile/pay/getMarketingConsulTips";
	/**
	 * Not final and starts as null; createOrder sends it as rid only when the rid argument is 0
	 * and this value is non-empty.
	 */
	public static String DEFAULT_RID;
	public static final int PAY_CODE_114 = 114;

	public static final int PAY_CODE_112 = 112;

	public static final int PAY_CODE_110 = 110;

	public static final int PAY_CODE_126 = 126;

	public static final int PAY_CODE_181 = 181;

	public static final int PAY_CODE_163 = 163;

	public static final int PAY_CODE_146 = 146;

	public static final int PAY_CODE_178 = 178;

	public static final int PAY_CODE_179 = 179;

	public static final int PAY_CODE_153 = 153;

	public static final int PAY_CODE_155 = 155;

	public static final int PAY_CODE_997 = 997;
	public static final int PAY_CODE_996 = 996;
	public static final int PAY_CODE_145 = 145;

	public static final int PAY_CODE_600 = 600;

	public static final int PAY_CODE_601 = 601;

	public static final String WEIXIN_SCHEME = "weixin://dl/business/?";

	public static final float DEFAULT_SCALE = 1.0f;

	public static final int STATUS_CREATED = 1;
	public static final int STATUS_PAID = 2;
	public static final int STATUS_REFUNDED = 3;
	public static final int PAY_CODE_23 = 23;

	public static final int HTTP_OK_CODE = 200;
	public static final int STATUS_CANCELLED = 4;
	public static final int STATUS_CLOSED = 5;

	/**
	 * Static bridge that lets PeriodicCheckTask reach the private checkOrderRetry of the given
	 * instance.
	 */
	public static void runCheck(OrderPayment orderPayment,final OrderRequest orderRequest, final int count) {
		orderPayment.checkOrderRetry(orderRequest,count);
	}

	/**
	 * Posts with no parameters to url as given; it is not passed through resolvePayUrl as the
	 * other pay calls are.
	 */
	public static void queryOrderStatus(final String url,
			final OrderStatusListener listener){
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		httpClient.postParams(url, params,
				new JsonResponseHandler<BaseResultInfo>() {
					@Override
					public void onFailure(int statusCode, String errorMsg) {
						listener.failure();
					}
					@Override
					public void onSuccess(int statusCode, String responseString,
							String message, BaseResultInfo response) {
						if (responseString == null) {
							listener.failure();
							return;
						}
						try {
							JSONObject resultViewWrapper = new JSONObject(
									responseString);
							String code = resultViewWrapper.optString("code");
							// optString returns "" for a missing code, so this never throws. Any
							// code other than "200" calls failure.
							if (code.equals("200")) {
								// getJSONObject throws when data is missing or is not an object,
								// and the catch turns that into failure; a missing status reads as
								// 0.
								JSONObject data = resultViewWrapper.getJSONObject("data");
								int status = data.optInt("status");
								listener.onStatus(status);
							} else {
								listener.failure();
							}
						}catch(Exception e){
							e.printStackTrace();
							// Both parse errors and any exception thrown by listener.onStatus
							// itself end up here as failure.
							listener.failure();
						}
					}
				});
	}

	/**
	 * 检查第三方是否支付成功
	 * @param orderId 订单id
	 */
	public static void checkPayResult(final String orderId,final UserBase mUser,
			final PaymentCheckListener listener) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		// Only orderid is sent; no user field goes into the request.
		params.put("orderid", orderId);

		// The fixed check address goes through resolvePayUrl, so the host actually contacted
		// depends on DomainConfigManager.
		httpClient.postParams(DomainConfigManager.getInstance().resolvePayUrl(CHECK_ORDER_URL), params,
				new JsonResponseHandler<BaseResultInfo>() {

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						listener.failure();
						LogUtil.logVerbose("22responseString === "+errorMsg);
					}

					@Override
					public void onSuccess(int statusCode, String responseString,
							String message, BaseResultInfo response) {
						if (responseString == null) {
							listener.failure();
							return;
						}
						LogUtil.logVerbose("11responseString === "+responseString);
						try {
							JSONObject resultViewWrapper = new JSONObject(
									responseString);
							String code = resultViewWrapper.optString("code");
							// Any code other than "200" calls failure. A missing firstcharge or
							// onePay_money is reported as 0.
							if (code.equals("200")) {
								boolean is_pay = resultViewWrapper.getJSONObject("data")
										.optBoolean("is_pay");

								int first_pay =  resultViewWrapper.getJSONObject("data")
										.optInt("firstcharge");
									int onePay_money = resultViewWrapper.getJSONObject("data")
											.optInt("onePay_money");
								// Payment counts as done only when is_pay is true; a missing
								// is_pay reads as false and is reported as failure even when the
								// code is 200.
								if (is_pay) {
									listener.success(first_pay,onePay_money);
								} else {
									listener.failure();
								}
							} else {
								listener.failure();
							}
						}catch(Exception e){
							e.printStackTrace();
							listener.failure();
						}
					}
		});
	}

	/**
	 * Fixes subType to "disCount", so createOrder sends both card_id and subtype with the given
	 * rid, leaves app_order_id, preConsultId and payOperationInfo empty, and sets is_customize to
	 * 0.
	 */
	public static void createDiscountOrder(final String amount, final String type, final UserBase mUser,
										   int rid, final Context context,
										   final CreateOrderListener createOrderListener) {
		createOrder(amount, type, "disCount", mUser, rid, "", "", "", context,
				0, createOrderListener);
	}

	public static void createOrder(final String amount, final String type,
			final String subType, final UserBase mUser, int rid,
			final String app_order_id, final String preConsultId,
			final String payOperationInfo, final Context context,
			final int is_customize, final CreateOrderListener createOrderListener) {
		// With no user or no token, nothing is sent and no listener method is called, so a caller
		// waiting on the listener never gets an answer.
		if (mUser==null||mUser.getToken() == null) {
			return;
		}
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("amount", amount);
		params.put("type", type);
		// card_id is sent when rid is 0 or a subtype is given. Rid 0 with no subtype sends card_id
		// 0, rid 5 with subtype "disCount" sends card_id 5, and rid 5 with no subtype sends no
		// card_id.
		if (rid == 0 || !TextUtils.isEmpty(subType)) {
			params.put("card_id", rid);
		}
		if (!TextUtils.isEmpty(subType)) {
			params.put("subtype", subType);
		}
		if (!TextUtils.isEmpty(app_order_id)) {
			params.put("app_order_id", app_order_id);
		}
		// A non-zero rid is sent as is; rid 0 falls back to DEFAULT_RID, and when that is null or
		// empty no rid is sent at all.
		if (rid != 0) {
			params.put("rid", rid);
		} else {
			if(!TextUtils.isEmpty(DEFAULT_RID)) {
				params.put("rid", DEFAULT_RID);
			}
		}
		// These three are always sent, even when empty, unlike the optional fields above.
		params.put("preConsultId", preConsultId);
		params.put("payOperationInfo", payOperationInfo);
		params.put("is_customize", is_customize);

		httpClient.postParams(DomainConfigManager.getInstance().resolvePayUrl(CREATE_ORDER_URL), params,
				new JsonResponseHandler<BaseResultInfo>() {

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						createOrderListener.failure();
					}

					@Override
					public void onSuccess(int statusCode, String responseString,
							String message, BaseResultInfo response) {
						// The body is passed on without checking its code field, and a null body
						// is passed as null; the listener has to decide whether the server
						// accepted the order.
						createOrderListener.success(responseString);
					}
				});
	}

	/**
	 * Same as createOrder with is_customize fixed at 0.
	 */
	public static void createOrderWithSubType(final String amount,
			final String type, final String subType, final UserBase mUser,
			int rid, final String app_order_id, final String preConsultId,
			final String payOperationInfo, final Context context,
			final CreateOrderListener createOrderListener) {
		createOrder(amount, type, subType, mUser, rid, app_order_id, preConsultId, payOperationInfo, context,
				0, createOrderListener);
	}

	/**
	 * startPeriodicCheck resets this, so each run counts from zero.
	 */
	public int checkCount = 0;
	/**
	 * Counts the run first, then checks checkCount < count. With count 7, runs 1 to 6 call
	 * checkOrder and repost, and run 7 stops and reports failure, so checkOrder is called count -
	 * 1 times. A count of 1 or less fails on the first run without any check.
	 */
	private void checkOrderRetry(final OrderRequest orderRequest, final int count){
		checkCount++;
		if (checkCount < count) {
			orderRequest.checkOrder();
			// Reposts the same checkTask after checkDelay. The first run waits initialDelayMillis
			// and later runs wait delayMillis: with 1000 and 5000, checks fall at 1 s, 6 s, 11 s
			// and so on.
			checkHandler.postDelayed(checkTask, checkDelay);
		} else {
			// Pending runs are removed before failure is reported, so no further check follows it.
			stopCheck();
			orderRequest.failure();
		}
	}

	/**
	 * Sends amount by GET through get4 and hands the parsed MarketingConsulTipsBean straight to
	 * the listener without checking its contents.
	 */
	public static void fetchMarketingTips(int amount,final MarketingTipsListener listener){
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("amount", amount);
		httpClient.get4(DomainConfigManager.getInstance().resolvePayUrl(MARKETING_TIPS_URL), params,
				new JsonResponseHandler<MarketingConsulTipsBean>() {
					@Override
					public void onSuccess(int statusCode, String responseString, String message, com.ixvavel.sixninexiu.bean.MarketingConsulTipsBean response) {
						listener.onTipsLoaded(response);
					}

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						listener.failure();
					}
				});
	}

	public static void fetchUserInfo(final UserBase mUser,final UserInfoListener listener){
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		// Posts to this fixed address as given, not through resolvePayUrl, and with no parameters.
		httpClient.postParams("https://api.liveapp.example/user/getuserinfo", params,
				new JsonResponseHandler<BaseResultInfo>() {
					@Override
					public void onFailure(int statusCode, String errorMsg) {
						listener.failure();
					}
					@Override
					public void onSuccess(int statusCode, String responseString,
							String message, BaseResultInfo response) {
						listener.success(responseString);
					}
		});
	}

	/**
	 * Set by startPeriodicCheck; stopCheck does nothing while it is still null.
	 */
	private Handler checkHandler;
	private Runnable checkTask;
	private long checkDelay;

	/**
	 * handler must be non-null, because the first run is posted on it. Calling again resets
	 * checkCount and removes the earlier task from this handler before posting the new one, so a
	 * restart on the same handler does not leave two loops running.
	 */
	public void startPeriodicCheck(final OrderRequest orderRequest, int delayMillis, int initialDelayMillis,
			final int count, Handler handler) {
		checkHandler = handler;
		checkDelay = delayMillis;
		checkCount = 0;
		if (checkTask != null && handler != null) {
			handler.removeCallbacks(checkTask);
		}
		checkTask = new PeriodicCheckTask(orderRequest,count);
		checkHandler.postDelayed(checkTask, initialDelayMillis);
	}

	/**
	 * Removes only pending runs of the current checkTask; checkCount keeps its value until the
	 * next startPeriodicCheck.
	 */
	public void stopCheck() {
		StringBuilder sb = new StringBuilder();
		sb.append("stopCheck").append(" = ").append(checkCount);
		String s = sb.toString();
		if (checkHandler != null) {
			checkHandler.removeCallbacks(checkTask);
		}
	}

	/**
	 * An inner class rather than a static one, so each task holds its OrderPayment and routes back
	 * into that instance's counter and handler.
	 */
	public class PeriodicCheckTask implements Runnable {
		private OrderRequest periodicTaskOrderRequest = null;
		private int periodicTaskCount;
		public PeriodicCheckTask(OrderRequest orderRequest,int count){
			periodicTaskOrderRequest = orderRequest;
			periodicTaskCount = count;
		}

		@Override
		public void run() {
			runCheck(OrderPayment.this,periodicTaskOrderRequest,periodicTaskCount);
		}
	}
	
	/**
	 * success receives firstcharge and onePay_money from the check response, each 0 when absent.
	 */
	public interface PaymentCheckListener {
		public void success(int firstPay,int onePayMoney);

		public void failure();
	}

	public interface UserInfoListener {
		public void success(String responseString);

		public void failure();
	}
	
	public interface CreateOrderListener {
		public void success(String responseString);

		public void failure();
	}

	/**
	 * onStatus receives data.status as a raw int, 0 when the field is missing.
	 */
	public interface OrderStatusListener {
		public void onStatus(int status);

		public void failure();
	}

	public interface MarketingTipsListener {
		public void onTipsLoaded(
				MarketingConsulTipsBean marketingConsulTips);

		public void failure();
	}

	/**
	 * checkOrder is called on every polling run before the limit, and failure once when the limit
	 * is reached. Nothing in the loop stops it after a successful check, so stopCheck must be
	 * called for that.
	 */
	public interface OrderRequest{
		public void checkOrder();
		public void failure();
	}
}
