/*
 * Loads one anchor's profile record from the archives endpoint and fills a fixed set of labels
 * with it. onCreateView inflates and caches the layout once, reads the uid argument, then starts
 * loadArchives, and refresh sends the same request again. The anonymous response handler parses
 * the JSON into AnchorRecordResult and hides the loading layout when the request ends, whether it
 * succeeded or failed. It passes data to showRecord only when the result carries code 200 and a
 * non-null record. The cached rootView is detached from its old parent in onDestroyView so a later
 * onCreateView can return it again.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorRecord;
import com.ixvavel.sixninexiu.bean.AnchorRecordResult;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

public class AnchorRecordFragment extends BasePagerFragment {

	/**
	 * Inflated once and reused when the view is created again; every TextView field below points
	 * into this view.
	 */
	private View rootView;
	private View loadingLayout;
	private TextView sexText;
	private TextView birthdayText;
	private TextView constellationText;
	private TextView cityText;
	private TextView specialityText;
	private TextView favColorText;
	private TextView favMusicText;
	private TextView favStarText;
	private TextView favFoodText;
	
	/**
	 * Read from the "uid" argument on first view creation and sent with every archives request; it
	 * stays null until then.
	 */
	private String uid;
	
	private String TAG =AnchorRecordFragment.class.getSimpleName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Skipping this block on later calls keeps the existing labels and their filled text and
		// avoids a second network request; getArguments() must be non-null the first time through.
		if (null == rootView) {
			uid=getArguments().getString("uid");
			
			rootView = inflater.inflate(R.layout.anchor_record_fragment_layout, container,false);
			loadingLayout=rootView.findViewById(R.id.loading_layout);
			sexText=(TextView) rootView.findViewById(R.id.tv_sex);	
			birthdayText=(TextView) rootView.findViewById(R.id.tv_birthday);
			constellationText=(TextView) rootView.findViewById(R.id.tv_constellation);
			cityText=(TextView) rootView.findViewById(R.id.tv_city);
			
			specialityText=(TextView) rootView.findViewById(R.id.tv_speciality);
			favColorText=(TextView) rootView.findViewById(R.id.tv_like_color);
			favMusicText=(TextView) rootView.findViewById(R.id.tv_like_music);
			favStarText=(TextView) rootView.findViewById(R.id.tv_like_star);
			favFoodText=(TextView) rootView.findViewById(R.id.tv_like_food);
			
			loadArchives();
		}
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the view from its old container lets the same instance be attached again when
		// onCreateView returns it, since a view can have only one parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}
	

	/**
	 * Posts the uid to the archives endpoint; the response is parsed in parseResponse and routed
	 * to handleSuccess or handleFailure, and both hide the loading layout. Calling it again
	 * reissues the request and overwrites only the labels for which the new record has a value.
	 */
	public void loadArchives(){
		NSHttpClient client=NSHttpClient.getInstance();
		NSRequestParams params=new NSRequestParams();
		params.put("uid", uid);
		client.request("https://api.liveshow.example/dynamic/archives/getArchives", params,new BaseJsonHttpResponseHandler() {
			
			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				return parseResult(rawJsonData, isFailure);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonData,
					Object response) {
				handleSuccess(statusCode, headers, rawJsonData, (AnchorRecordResult)response);	
			}

			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					String rawJsonData, Object errorResponse) {
				handleFailure(statusCode, headers, throwable, rawJsonData, (AnchorRecordResult)errorResponse);
			}
			
			@Override
			public void onStart() {
				// refresh can start a request before onCreateView has assigned loadingLayout, so
				// the view is touched only when it exists.
				if(loadingLayout != null) {
					loadingLayout.setVisibility(View.VISIBLE);
				}
				super.onStart();
			}
			
			// Malformed JSON yields null after a stack trace and a parse-error toast, so callers
			// get a null result instead of an exception.
			protected AnchorRecordResult parseResult(String rawJsonData,
					boolean isFailure) {
				Gson gson = new GsonBuilder().create();
				AnchorRecordResult ret = null;
				try {
					ret = gson.fromJson(rawJsonData, AnchorRecordResult.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					ToastUtil.show(getActivity(), "数据解析异常，请重试");
				}
				return ret;
			};
			
			public void handleSuccess(int statusCode, Header[] headers,
					String responseString, AnchorRecordResult result) {
				if(loadingLayout != null) {
					loadingLayout.setVisibility(View.GONE);
				}
				// A null result from a failed parse returns silently. Any code other than 200
				// shows the code and message and changes no label; for example, code 500 with
				// message "x" gives a toast ending in "code = 500  x".
				if(result == null || result.getCode() != 200) {
					if(result != null) {
						ToastUtil.show(getActivity(),"服务器异常   code = "+result.getCode()+"  "+result.getMessage() );
					}
					return;
				}
				if(result.getData() != null) {
					showRecord(result.getData());
				}
			};
			
			public void handleFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData, AnchorRecordResult result) {
				if(loadingLayout != null) {
					loadingLayout.setVisibility(View.GONE);
				}
			};
			
		});
	}
	/**
	 * Each label is written only when its field has a value, so a missing field leaves the
	 * layout's default text, or text from an earlier load, in place.
	 */
	public void showRecord(AnchorRecord anchorRecord){
		// Zero or a negative birthday counts as unset and is skipped; positive values are
		// formatted through CommonUtils.formatDate.
		if (anchorRecord.getBirthday()>0) {
			birthdayText.setText(CommonUtils.formatDate(anchorRecord.getBirthday()));
		}
		if (!TextUtils.isEmpty(anchorRecord.getHometown())) {
			cityText.setText(anchorRecord.getHometown());
		}
		if (!TextUtils.isEmpty(anchorRecord.getHoroscope())) {
			constellationText.setText(anchorRecord.getHoroscope()+"座");
		}
		// Sex 0 counts as unset; 1 shows the male label, and any other non-zero value, such as 2,
		// shows the female label.
		if (anchorRecord.getSex() != 0 ) {
			sexText.setText(anchorRecord.getSex() == 1 ? "男" : "女");
		}
		
		//特长
		if (!TextUtils.isEmpty(anchorRecord.getSpeciality())) {
			specialityText.setText(anchorRecord.getSpeciality());
		}
		
		//喜欢的颜色
		if (!TextUtils.isEmpty(anchorRecord.getFavColor())) {
			favColorText.setText(anchorRecord.getFavColor());
		}
		//喜欢音乐
		if (!TextUtils.isEmpty(anchorRecord.getFavMusic())) {
			favMusicText.setText(anchorRecord.getFavMusic());
		}
		//喜欢的明星
		if (!TextUtils.isEmpty(anchorRecord.getFavStar())) {
			favStarText.setText(anchorRecord.getFavStar());
		}
		//喜欢的美食
		if (!TextUtils.isEmpty(anchorRecord.getFavFood())) {
			favFoodText.setText(anchorRecord.getFavFood());
		}
	}
	  /**
	   * Sends the archives request again with the current uid; labels are updated in place when
	   * the response arrives.
	   */
	  public void refresh()
	  {
	    loadArchives();
	  }

	@Override
	public String getFragmentTag() {
		return "主播ARecordFragment";
	}


	
	
}
