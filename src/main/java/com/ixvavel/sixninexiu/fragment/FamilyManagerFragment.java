/*
 * Shows a family's management menu and starts the sub-page or server request behind each row.
 * onCreateView binds the rows through initViews, and onActivityCreated then reads the arguments
 * into mtype, fid and id and adapts the rows to mtype, so the views must exist before initDatas
 * runs. Each row that opens a SubPageActivity disables itself so repeated taps cannot stack pages;
 * onResume enables the rows again and re-queries pending applications to show or hide the audit
 * dot. The three exit, dissolve and honor requests share mDialog as their loading indicator.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyHonor;
import com.ixvavel.sixninexiu.bean.FamilyManagerResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.config.WechatSdkConfig;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.AppUtils;
import app.util.ToastUtils3;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyManagerFragment extends BaseFragment implements View.OnClickListener{
	private static final String TAG = "FamilyManagerFragment";
	private TextView rightTopBtn;
	private RelativeLayout audit;
	private RelativeLayout notice;
	private RelativeLayout poster;
	private RelativeLayout introduce;
	private RelativeLayout manager;
	private RelativeLayout memberTitle;
	private TextView exitBtn;
	private TextView title;
	private ImageView dot;
	/**
	 * Role code parsed from the "mtype" argument; 4 and 5 send the bottom button down the exit
	 * path, and any other value sends it down the dissolve path.
	 */
	private int mtype;
	private String fid;
	private String id;
	/**
	 * Loading dialog, replaced by each request that shows one, so it always refers to the most
	 * recently started request.
	 */
	private Dialog mDialog;
	@Override
	public View inflate(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.family_manager_layout, null);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initDatas();
	}
	
	/**
	 * Throws NumberFormatException if "mtype" is absent or not an integer, since Integer.parseInt
	 * gets null or bad text; a missing arguments Bundle fails on the first call.
	 */
	private void initDatas() {
		Bundle mBundle = getArguments();
		mtype = Integer.parseInt(mBundle.getString("mtype"));
		fid = mBundle.getString("fid");
		id = mBundle.getString("id");
		// Role 4 keeps only audit, manager and the button; role 5 keeps every row and only
		// relabels the button to "exit family".
		if (mtype == 4) {
			notice.setVisibility(View.GONE);
			poster.setVisibility(View.GONE);
			introduce.setVisibility(View.GONE);
			memberTitle.setVisibility(View.GONE);
			exitBtn.setText("退出家族");
		}else if (mtype == 5) {
			exitBtn.setText("退出家族");
		}
	}
	
	private void initViews(View view) {
		title = view.findViewById(com.therouter.R.id.title);
		title.setText(R.string.family_manager);
		
		rightTopBtn = (TextView)view.findViewById(com.zalvotia.ttad.video.R.id.right_tv);
		rightTopBtn.setVisibility(View.GONE);
		AppUtils.hideView(audit = (RelativeLayout) view.findViewById(R.id.audit));
		audit.setOnClickListener(this);
		
		AppUtils.hideView(notice = (RelativeLayout) view.findViewById(R.id.notice));
		notice.setOnClickListener(this);
		AppUtils.hideView(poster = (RelativeLayout) view.findViewById(R.id.poster));
		poster.setOnClickListener(this);
		
		AppUtils.hideView(introduce = (RelativeLayout) view.findViewById(R.id.introduce));
		introduce.setOnClickListener(this);
		AppUtils.hideView(manager = (RelativeLayout) view.findViewById(R.id.manager));
		manager.setOnClickListener(this);
		AppUtils.hideView(memberTitle = (RelativeLayout) view.findViewById(R.id.member_title));
		memberTitle.setOnClickListener(this);
		
		// The bottom button keeps the R.id.dissolve id for both exit and dissolve; onClick picks
		// the action from mtype rather than from the label.
		AppUtils.hideView(exitBtn = (TextView) view.findViewById(R.id.dissolve));
		exitBtn.setOnClickListener(this);
		dot = (ImageView)view.findViewById(R.id.family_audit_dot);
	}
	
	@Override
	public void onClick(View view) {
		// Each launching branch disables its row only after startActivity, and only when an
		// activity is attached; onResume re-enables it.
		switch (view.getId()) {
		case R.id.audit:
			if(getActivity() != null){
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", FamilyManagerAuditFragment.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("mtype", String.valueOf(mtype));
	    		mBundle.putString("fid", fid);
				intent.putExtra("bundle", mBundle);
				getActivity().startActivity(intent);
			audit.setEnabled(false);
			}
			
			break;
		case R.id.notice:
			if(getActivity() != null){
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", FamilyManagerEditFragment.class);
				Bundle mBundle = new Bundle();
	    		// The notice, poster and introduce rows all open FamilyManagerEditFragment, and
	    		// the "type" string "1", "2" or "3" tells it which text to edit.
	    		mBundle.putString("type", "1");
	    		mBundle.putString("fid", fid);
				intent.putExtra("bundle", mBundle);
				getActivity().startActivity(intent);
			notice.setEnabled(false);
			}
			
			break;
		case R.id.poster:
			if(getActivity() != null){
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", FamilyManagerEditFragment.class);
				Bundle mBundle = new Bundle();
	    		mBundle.putString("type", "2");
	    		mBundle.putString("fid", fid);
				intent.putExtra("bundle", mBundle);
				getActivity().startActivity(intent);
			poster.setEnabled(false);
			}
			break;
		case R.id.introduce:
			if(getActivity() != null){
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", FamilyManagerEditFragment.class);
				Bundle mBundle = new Bundle();
	    		mBundle.putString("type", "3");
	    		mBundle.putString("fid", fid);
				intent.putExtra("bundle", mBundle);
				getActivity().startActivity(intent);
			introduce.setEnabled(false);
			}
			
			break;
		case R.id.manager:
			if(getActivity() != null){
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", FamilyManagerMemberFragment.class);
				Bundle mBundle = new Bundle();
	    		// The member page gets mtype as a string, built by concatenation here but by
	    		// String.valueOf in the audit branch; both yield the same text, e.g. "5".
	    		mBundle.putString("mtype", ""+mtype);
	    		mBundle.putString("fid", fid);
				intent.putExtra("bundle", mBundle);
				getActivity().startActivity(intent);
			manager.setEnabled(false);
			}
			
			break;
		case R.id.member_title:
			// The title row does not open a page directly: setUserHonor fetches the honor data
			// first and opens the page only on a 200 reply.
			setUserHonor();
			break;
		case R.id.dissolve:
			// Example: mtype 4 asks "exit the family?", while mtype 1 logs and asks "dissolve the
			// family?".
			if (mtype == 4 || mtype == 5) {
				exitOrDissolveFamilyDialog("您确定要退出家族吗?");
			}else {
				Logger.logTagged(TAG, "解散家族对话框");
				exitOrDissolveFamilyDialog("您确定要解散家族吗?");
			}
			break;
		}
	}
	
	
	/**
	 * The chosen request starts from the ConfirmCallback cancle method, and confirm only logs.
	 * When no user is logged in, that same callback calls AppUtils.initPhotoPicker instead.
	 */
	private void exitOrDissolveFamilyDialog(String msg){
		AppUtils.showConfirmDialog(getActivity(), "确定", "取消", msg, WechatSdkConfig.dialogStyle,false,
	                new AppUtils.ConfirmCallback() {
						
						@Override
						public void confirm(String string) {
							Logger.logTagged("onClick", "confirm1");
						}
						
						@Override
						public void cancle() {
							if (AppGlobals.currentUser != null) {
								if (mtype == 4 || mtype == 5) {
									exitFamilyTask();
							}else {
									dissolveFamilyTask();
							}
							}
							else {
								if(getActivity() != null && !getActivity().isFinishing()){
	                                AppUtils.initPhotoPicker(getActivity(), 0);
								}
							}
							
						}
					});
	}
	/**
	 * Needs AppGlobals.currentUser to be non-null, because the token is read without a check; the
	 * dialog callback ensures this before calling.
	 */
	private void dissolveFamilyTask() {
		NSRequestParams params = new NSRequestParams();
		String url = "";
		url ="https://api.liveshow.example/family/familyManage/signoutFamily?token="+AppGlobals.currentUser.getToken();
		params.put("fid", fid);
		params.put("id", id);
		Logger.logTagged(TAG, "解散家族id"+id);
		mDialog = AppUtils.createMessageDialog(getActivity(), "加载中...", true);
		mDialog.show();
		HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				mDialog.dismiss();
			}
			
			@Override
			public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
				Logger.logTagged(TAG, "responseString"+responseString);
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// The HTTP-level statusCode picks the toast: 200 means the request was accepted,
				// 6016 means one is already pending, and otherwise the server message is shown, or
				// a "waiting for member confirmation" text if it is empty.
				if (statusCode == 200) {
					AppUtils.showToast("解散家族申请成功，请等待审批");
				} else if (statusCode == 6016) {
					AppUtils.showToast("已提交过申请，请等待审批!");
				}else {
					AppUtils.showToast(TextUtils.isEmpty(message)?"正在申请中,等待家族成员的确认！":message);
					
				}
			}
		});
	}
	
	/**
	 * Runs on every onResume. The token is appended only when a user is logged in, and the request
	 * does not depend on the token being present.
	 */
	private void getAuditDataTask() {
		String url = "";
		if (AppGlobals.currentUser != null) {
			url = "https://api.liveshow.example/family/familyManage/applyLists?token="+ AppGlobals.currentUser.getToken();
		}else {
			url = "https://api.liveshow.example/family/familyManage/applyLists";
		}
		NSRequestParams params = new NSRequestParams();
		params.put("fid", fid);
		// per_page "0" is sent as is. Only the emptiness of the returned list matters here, not
		// its contents.
		params.put("per_page", "0");
		HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<FamilyManagerResult>() {
			
			@Override
			public void onSuccess(int statusCode, String responseString, String message, FamilyManagerResult response) {
				if (response != null) {
					// A non-empty application list, for example three entries, shows the red dot
					// on the audit row, and an empty list hides it; a null response leaves the dot
					// unchanged.
					if (response.getData().size() != 0) {
						dot.setVisibility(View.VISIBLE);
					}else {
						dot.setVisibility(View.GONE);
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, String errorMsg) {
			}
		});
	}
	
	/**
	 * Unlike dissolve, the token goes in the parameters rather than the URL, and the request is
	 * sent with get4 instead of postParams.
	 */
	private void exitFamilyTask() {
		NSRequestParams params = new NSRequestParams();
		String url = "";
		url ="https://api.liveshow.example/family/family/leavefamily";
		params.put("fid", fid);
		params.put("token", AppGlobals.currentUser.getToken());
		mDialog = AppUtils.createMessageDialog(getActivity(), "加载中...", true);
		mDialog.show();
		HttpClient.getInstance().get4(url, params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				mDialog.dismiss();
			}
			
			
			@Override
			public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// The result code is read from the "code" field of the raw JSON body, not from
				// statusCode. optInt gives 0 when the field is missing, which falls to the failure
				// toast.
				int code = -1;
				if (responseString != null) {
					try {
						JSONObject json = new JSONObject(responseString);
						code =  json.optInt("code");
						if (code == 200) {
							AppUtils.showToast("退出家族成功");
						}else if (code == 5508) {
							AppUtils.showToast("主播退出家族，请去web操作");
						}
						else {
							AppUtils.showToast("退出家族失败");
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.logTagged(TAG, "onCreate");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.logTagged(TAG, "onCreateView");
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initViews(v);
		return v;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		audit.setEnabled(true);
		notice.setEnabled(true);
		poster.setEnabled(true);
		introduce.setEnabled(true);
		manager.setEnabled(true);
		// Runs every time the fragment returns to the foreground, so rows disabled by a launch in
		// onClick become tappable again.
		memberTitle.setEnabled(true);
		//如果从SubPageActivity中退到前台则更新
		if (FamilyManagerMemberFragment.IS_UPDATA_MTYPE) {
			mtype = 5;
			FamilyManagerMemberFragment.IS_UPDATA_MTYPE = false;
		}
		getAuditDataTask();
		if (!memberTitle.isEnabled()) {
			memberTitle.setEnabled(true);
		}
	}

	/**
	 * Returns quietly when no user is logged in. Otherwise it disables the title row until the
	 * request fails or the fragment resumes.
	 */
	public void setUserHonor(){
		if (AppGlobals.currentUser == null) {
			return;
		}
		memberTitle.setEnabled(false);
		mDialog = AppUtils.createMessageDialog(getActivity(), "加载中...", true);
		mDialog.show();
		HttpClient h = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		String url = "https://api.liveshow.example/family/familyManage/honorList"+"?token="+AppGlobals.currentUser.getToken();
		params.put("fid", ""+fid);
		h.postParams(url, params, new JsonResponseHandler<BaseResultInfo>(){
			@Override
			public void onFailure(int statusCode, String s) {
				memberTitle.setEnabled(true);
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
			
			@Override
			public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
				 if (mDialog.isShowing()) {
					 mDialog.dismiss();
				 }
				int code = -1;
				String mes = "";
				if (responseString != null) {
					try {
						JSONObject json = new JSONObject(responseString);
						FamilyHonor honor = new FamilyHonor();
						code = json.optInt("code");
						mes = json.optString("message");
						// On 200, it builds a FamilyHonor from data.now, data.isModify and the l1
						// to l6 titles in data.familyHonor.
						if (code == 200) {
							JSONObject object = json.optJSONObject("data");
							honor.setNow(object.optString("now"));
							honor.setModify(object.optBoolean("isModify"));
							JSONObject fhobj =object.optJSONObject("familyHonor");
							// When familyHonor is missing or has no family_id, only family_id is
							// set, from the fragment's fid, so the title page starts with no level
							// titles.
							if (fhobj != null && fhobj.has("family_id")) {
								honor.setFamily_id(fhobj.optString("family_id"));
								honor.setL6(fhobj.optString("l6"));
								honor.setL5(fhobj.optString("l5"));
								honor.setL4(fhobj.optString("l4"));
								honor.setL3(fhobj.optString("l3"));
								honor.setL2(fhobj.optString("l2"));
								honor.setL1(fhobj.optString("l1"));
							}else {
								honor.setFamily_id(fid);
							}
							if(getActivity() != null){
								Intent intent = new Intent(getActivity(), SubPageActivity.class);
								intent.putExtra("CLASSFRAMENT", FamilyManagerTitleFragment.class);
								Bundle mBundle = new Bundle();
								// The honor is passed under "familyHonorBundle" rather than the
								// "bundle" extra the other pages use.
								mBundle.putSerializable("familyHonor", honor);
								intent.putExtra("familyHonorBundle", mBundle);
								getActivity().startActivity(intent);
								memberTitle.setEnabled(false);
							}
						}else if(code == 411){
							ToastUtils3.show(FamilyManagerFragment.this.getActivity(), "亲,您没有设置权限！");
						}else {
							ToastUtils3.show(FamilyManagerFragment.this.getActivity(), TextUtils.isEmpty(mes)?"操作异常！":mes);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}
}
