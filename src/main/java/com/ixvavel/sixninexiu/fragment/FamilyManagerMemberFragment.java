/*
 * Shows a family's members in a sticky-header list loaded page by page, and lets the viewer change
 * a member's grade or remove the member. onCreateView wires the views, onActivityCreated reads fid
 * and the viewer's mtype from the arguments, and every onResume reloads from page 0. Scrolling to
 * the bottom fetches the next page. Tapping a member stores it in familyMemberInfo and opens a
 * dialog whose rows and confirmPostion are built from gradeArray. The dialog's buttons pass
 * control to the listener classes, which call gradeTask, and its response updates the adapter in
 * place.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.adapter.FamilyMemberAdapter;
import app.login2.LoginErrorCode;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.topic.api.CallManager;

import okhttp3.Call;

/**
 * 家族管理中的成员管理
 */
public class FamilyManagerMemberFragment extends BaseFragment implements OnClickListener {

	private static final String TAG = "FamilyManagerMemberFragment";


	/**
	 * Static flags shared by every instance. gradeTask sets both after the viewer-6 to member-5
	 * grade-6 change, and onResume reads only IS_UPDATA_MTYPE.
	 */
	public static boolean isUpdata;
	public static boolean IS_UPDATA_MTYPE = false;

	private StickyListHeadersListView stickyList;
	private View view;
	private TextView searchTv;
	private TextView submit;//管理成员中没有确认按钮

	/**
	 * Next page to request. It is reset to 0 on each onResume and advances only after a successful
	 * response, so a failed load retries the same page.
	 */
	private int pageNumber = 0;//页码
	private String fid;
	/**
	 * The viewer's own mtype, parsed from the arguments and compared with each member's mtype to
	 * decide what the dialog allows.
	 */
	int mtype;

	/**
	 * Member most recently tapped in the list. The dialog, both listener paths and gradeTask's
	 * response all read it, so it must be set before showDialog runs.
	 */
	FamilyMemberInfo familyMemberInfo;

	private FamilyMemberAdapter adapter;
	/**
	 * Taken from the adapter after each load, so a list position indexes it directly.
	 */
	private List<FamilyMemberInfo> mFamilyMemberInfos;
	/**
	 * Backs the grade rows in the member dialog. dotStatus 1, 2 and 3 pick the choice_no,
	 * choice_default and choice icons, fontStatus picks grey or normal text, and isClick sets
	 * whether the row layout is clickable. As an inner class it reads colors through the enclosing
	 * fragment's activity.
	 */
	public class FamilyGradeAdapter extends BaseAdapter{

		public Context context;
		public List<FamilyAuditDialogBean> grades;


		public FamilyGradeAdapter(Context context,List<FamilyAuditDialogBean> grades){
			this.context = context;
			this.grades = grades;
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero rows instead of throwing.
			if(grades !=null && !grades.isEmpty()){
				return grades.size();
			}

			return 0;
		}

		@Override
		public Object getItem(int position) {
			return grades.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GradeViewHolder holder;
			if(convertView == null){
				holder = new GradeViewHolder();
				// Inflated without a parent, the case the InflateParams suppression covers. The
				// holder is cached in the tag so recycled rows skip the lookups.
				convertView = LayoutInflater.from(context).inflate(R.layout.family_manager_audit_dialog_item, null);
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.family_dialog_item);
				holder.dotImage = (ImageView) convertView.findViewById(R.id.dot);
				holder.gradeText = (TextView) convertView.findViewById(R.id.setGrade);

				convertView.setTag(holder);
			}else{
				holder = (GradeViewHolder) convertView.getTag();
			}

			holder.gradeText.setText(grades.get(position).getSetGrade());


			FamilyAuditDialogBean bean = grades.get(position);

			if(bean.getDotStatus() == 1){
				holder.dotImage.setImageResource(R.drawable.choice_no);
			} else if(bean.getDotStatus() == 2){
				holder.dotImage.setImageResource(R.drawable.choice_default);
			}else if(bean.getDotStatus() == 3){
				holder.dotImage.setImageResource(R.drawable.choice);
			}

			if(bean.getFontStatus() == 1){
				holder.gradeText.setTextColor(getActivity().getResources().getColor(R.color.family_dialog_item_grey));
			} else if(bean.getFontStatus() == 2){
				holder.gradeText.setTextColor(getActivity().getResources().getColor(R.color.family_tv_color));
			}

			// With isClick 1 the row layout takes the touch itself, so the dialog list's item
			// click listener does not fire for that row. This is how the greyed grades are made
			// unselectable.
			if(bean.getIsClick() == 1){
				holder.itemLayout.setClickable(true);
				holder.itemLayout.setFocusable(true);
			} else {
				holder.itemLayout.setClickable(false);
				holder.itemLayout.setFocusable(false);
			}

			return convertView;
		}

		public class GradeViewHolder {
			public ImageView dotImage;
			public TextView gradeText;
			public LinearLayout itemLayout;
		}
	}
	/**
	 * Rebuilt on every showDialog and changed in place by the dialog's row clicks.
	 */
	private List<FamilyAuditDialogBean> grades;

	private TextView title;

	/**
	 * Grade numbers in descending order, [N, ..., 1] for N grade names, so dialog row p maps to
	 * grade N - p.
	 */
	List<Integer> gradeNums;
	private String[] gradeArray;
	UserBase mUserBase;

	/**
	 * Selected dialog row. showDialog resets it to the member's current grade, and gradeTask maps
	 * it through gradeNums.
	 */
	int confirmPostion = 10;
	private LinearLayout searchInputLayout;
	/**
	 * Set by onScroll while the final row is visible. The idle scroll state then triggers the next
	 * page.
	 */
	private boolean isLastRow;
	private View loadingView;
	/**
	 * Honor names from the adapter, looked up at grade minus one when a member's label changes.
	 */
	private List<String> groupNames;

	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.family_member_layout, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class supplies the root view, and initViews needs it stored first.
		view = super.onCreateView(inflater, container, savedInstanceState);
		initViews();
		return view;

	}

	/**
	 * Runs from onActivityCreated, after initViews and before onResume's first load, which needs
	 * fid. The mtype argument is a string, so a non-numeric value makes Integer.valueOf throw. For
	 * six grade names, gradeNums becomes [6, 5, 4, 3, 2, 1].
	 */
	private void initData() {
		pageNumber = 0;
		Bundle arg = getArguments();
		mtype = Integer.valueOf(arg.getString("mtype"));
		fid = arg.getString("fid");

		mUserBase = AppGlobals.currentUser;
		gradeArray = getResources().getStringArray(R.array.grade_select);
		gradeNums = new ArrayList<Integer>();
		for(int i = gradeArray.length; i > 0; i--){
			gradeNums.add(i);
		}
		grades = new ArrayList<FamilyAuditDialogBean>();

	}

	private void initViews() {
		title = (TextView) view.findViewById(R.id.title);
		title.setText("管理成员");

		// The title bar's right button has no role on this page.
		submit = (TextView) view.findViewById(R.id.right_tv);
		submit.setVisibility(View.GONE);

		searchTv = (TextView) view.findViewById(R.id.family_search);
		searchTv.setOnClickListener(this);

		searchInputLayout = (LinearLayout) view.findViewById(R.id.family_search_ll);
		// The inline search field stays hidden; searchTv opens a separate search page instead.
		searchInputLayout.setVisibility(View.GONE);

		loadingView = view.findViewById(R.id.loading_layout);
		stickyList = view.findViewById(R.id.lv_content);
		stickyList.setOnScrollListener(onScrollListener);
		stickyList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Drops a second tap that follows too closely, so one tap cannot open two dialogs.
				if(CommonUtils.isFastDoubleClick())
				{
					return;
				}
				if(mFamilyMemberInfos.size() != 0){
					familyMemberInfo = mFamilyMemberInfos.get(position);
					showDialog(familyMemberInfo.getMtype(), familyMemberInfo.getUid());
				}
			}
		});
	}
	

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onResume's first load depends on the fid set here.
		initData();


	}


	private OnScrollListener onScrollListener = new OnScrollListener() {

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// True when the last row is on screen, e.g. first visible 10, 5 visible, 15 total. An
			// empty list never counts.
			if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) == totalItemCount)
				isLastRow = true;
			else
				isLastRow = false;
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Loads only when scrolling has stopped at the bottom and no page request is in
			// flight.
			if (isLastRow && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (pageSwitch) {
					getPageData(pageNumber, fid, true);
				}
			}
		}
	};

	private boolean pageSwitch = true;
	/**
	 * Fetches one page of members. Page 0 replaces the adapter with one built from the response.
	 * Later pages append honors and members to the existing adapter, so page 0 must have succeeded
	 * first. Scroll-triggered loads skip the loading view.
	 */
	private void getPageData(final int page, String fid, final boolean isOnScrollListener){
		// Set back to true once the request finishes.
		pageSwitch = false;
		NSRequestParams params = new NSRequestParams();
		params.put("fid", fid);
		params.put("page", String.valueOf(page));
		// The token is sent only when a user is signed in; the request goes out either way.
		if (mUserBase != null)
			params.put("token", mUserBase.getToken());
		if (!isOnScrollListener)
			loadingView.setVisibility(View.VISIBLE);
		Call call = HttpClient.getInstance().get4("https://api.service.example/family/family/getFamilyMember", params, new JsonResponseHandler<FamilyMemberResult>() {
			@Override
			public void onSuccess			(int statusCode											, String responseString, String message, FamilyMemberResult response) {
				if (response != null) {
					if(page == 0 && response.getData() != null){
						// handlerResult is applied to the data before the adapter reads it, in
						// both branches.
						response.getData().handlerResult();
						// If the fragment is detached, no adapter is built, because the adapter
						// needs the activity.
						if(getActivity() != null) {
							adapter = new FamilyMemberAdapter(getActivity() ,response, true);
							mFamilyMemberInfos = adapter.getMembers();
							groupNames = adapter.getHonors();
							stickyList.setAdapter(adapter);
						}
					}else {
						if (response.getData() != null) {
							response.getData().handlerResult();
							if (response.getData().getHonor() != null) {
								adapter.addHonors(response.getData().getHonor());
							}
							if(response.getData().getMember() != null) {
								adapter.addMembers(response.getData().getMember());
								mFamilyMemberInfos = adapter.getMembers();
								groupNames = adapter.getHonors();
							}
						}else{
							AppUtils.showToast("没有家族成员！");
						}
					}

				}else{
					AppUtils.showToast("没有家族成员！");
				}
				if (!isOnScrollListener)
					loadingView.setVisibility(View.GONE);
				// Success reopens paging, moves to the next page and clears isLastRow.
				pageSwitch = true;
				pageNumber++;
				isLastRow = false;
			}
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				if (!isOnScrollListener)
					loadingView.setVisibility(View.GONE);
				// Failure reopens paging without advancing pageNumber, so the next bottom scroll
				// retries the same page.
				pageSwitch = true;
			}
		});

		CallManager.Companion.getInstance().addByClass(FamilyManagerMemberFragment.class, call);
	}


   /**
    * Builds the dialog for the tapped member, where type is that member's mtype string. Kick and
    * confirm get listener objects that hold this fragment, uid and the dialog.
    */
   private void showDialog(String type,final String uid) {
   	if(grades!=null){
		grades.clear();
	}
	WindowManager windowManager = getActivity().getWindowManager();
	Display display = windowManager.getDefaultDisplay();
	int width = display.getWidth();
	final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();

	// Shown before the window is configured. AlertDialog installs its own layout when it is first
	// shown, so setting the content view afterwards is what makes the custom layout stay.
	dialog.show();
	Window window = dialog.getWindow();

	WindowManager.LayoutParams lp = window.getAttributes();
	// Three quarters of the screen width, e.g. 1080 px gives 810 px.
	lp.width = width * 3 / 4;
	window.setAttributes(lp);

	@SuppressLint("InflateParams")
	View view = getActivity().getLayoutInflater().inflate(R.layout.family_manager_dialog_layout, null);
	window.setContentView(view);

	TextView manager = (TextView) view.findViewById(R.id.family_manager_tv);
	manager.setText("管理成员");

	TextView dismiss = (TextView) view.findViewById(R.id.family_manager_leave);
	dismiss.setText("踢出家族");
	if (getActivity() != null) {
	    dismiss.setTextColor(getActivity().getResources().getColor(R.color.public_selece_textcolor));
	}

	TextView confirm = (TextView) view.findViewById(R.id.txt_standard_dialog_confirm);
	TextView cancel = (TextView) view.findViewById(R.id.txt_standard_dialog_cancel);
	View lineView = view.findViewById(R.id.dialog_line);

	final ListView listView = (ListView) view.findViewById(R.id.family_manager_listView);

	// Preselects the current grade. With six names and type "4", confirmPostion is 2 and
	// gradeNums.get(2) is 4, so confirming without a new choice keeps the grade.
	confirmPostion = gradeArray.length - Integer.parseInt(type);

	// For viewer mtype 4 only kick and cancel remain.
	if(mtype == 4){
		listView.setVisibility(View.GONE);
		lineView.setVisibility(View.GONE);
		confirm.setVisibility(View.GONE);
	}else{
		// Rows run from grade N down to 1, matching gradeNums, so row k shows gradeArray[N - k -
		// 1].
		for(int i = gradeArray.length; i > 0; i--){
			FamilyAuditDialogBean  familyAuditDialogBean = new FamilyAuditDialogBean ();

			// Greyed rows are grades above 4 for viewer mtype 5, and grades above 5 for viewer
			// mtype 6 with a target below 5.
			if(mtype == 5 && i > 4){
				familyAuditDialogBean.setDotStatus(1);
				familyAuditDialogBean.setFontStatus(1);
				familyAuditDialogBean.setIsClick(1);
			}else if(mtype == 6 && Integer.parseInt(familyMemberInfo.getMtype()) < 5 && i > 5){
				familyAuditDialogBean.setDotStatus(1);
				familyAuditDialogBean.setFontStatus(1);
				familyAuditDialogBean.setIsClick(1);
			}else{
				familyAuditDialogBean.setDotStatus(2);
				familyAuditDialogBean.setFontStatus(2);
				familyAuditDialogBean.setIsClick(2);
			}

			// The member's current grade also gets the selected marker.
			if(Integer.parseInt(type) == i){
				familyAuditDialogBean.setDotStatus(3);
			}

			familyAuditDialogBean.setSetGrade(gradeArray[i-1]);

			grades.add(familyAuditDialogBean);
		}
		final FamilyGradeAdapter gradeAdapter = new FamilyGradeAdapter(getActivity(), grades);
		listView.setAdapter(gradeAdapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Records the row for gradeTask. For viewer mtype 5 or 6, the old marker is
				// cleared first so that one row is marked.
				confirmPostion = position;
				FamilyAuditDialogBean bean = (FamilyAuditDialogBean) grades.get(position);
				if(mtype == 5){
					for(int i = 0; i < grades.size(); i++){
						if(grades.get(i).getDotStatus() == 3) grades.get(i).setDotStatus(2);
					}
				}else if(mtype == 6){
					for(int i = 0; i < grades.size(); i++){
						if(grades.get(i).getDotStatus() == 3) grades.get(i).setDotStatus(2);
					}
				}
				bean.setDotStatus(3);
				gradeAdapter.notifyDataSetInvalidated();
				gradeAdapter.notifyDataSetChanged();
			}
		});
	}

	dismiss.setOnClickListener(new KickOutClickListener(this, uid, dialog));

	cancel.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});

	confirm.setOnClickListener(new SetGradeClickListener(this, uid, dialog));
}


    /**
     * Posts either a grade change or a removal of uid from fid, with the token in the query
     * string. The new grade is gradeNums.get(confirmPostion), e.g. row 1 of six gives grade 5. It
     * reads mUserBase without a check, so callers check it first, as both listener paths do.
     */
    @SuppressLint("InflateParams")
	final void gradeTask(final boolean isSetGrade, String uid) {
    	String url;
		NSRequestParams params = new NSRequestParams();

		if(isSetGrade){
			url = "https://api.service.example/family/familyManage/setMembersHonor?token=" + mUserBase.getToken();
			params.put("fid", fid);
			params.put("type", String.valueOf(gradeNums.get(confirmPostion)));
			params.put("uid", uid);
		}else{
			url = "https://api.service.example/family/familyManage/kickoutFamily?token=" + mUserBase.getToken();
			params.put("fid", fid);
			params.put("uid", uid);
		}
		loadingView.setVisibility(View.VISIBLE);

		Call call = HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>(){
			@Override
			public void onFailure(int statusCode, String errorMsg) {
				loadingView.setVisibility(View.GONE);
			}
			@Override
			public void onSuccess(int statusCode, String responseString,String message, BaseResultInfo response) {
			    loadingView.setVisibility(View.GONE);
				if (responseString != null) {
					try {
						// The adapter changes only on 200. The second argument to
						// updateMemberGroup is 1 for a removal with empty labels, 2 for an
						// ordinary grade change and 3 for the case below.
						if(statusCode == 200){
							if(isSetGrade){
								// When viewer 6 gives member 5 grade 6, the viewer's own mtype
								// drops to 5 and the static flags carry that into onResume. The
								// label is groupNames.get(5).
								if(mtype == 6 && Integer.parseInt(familyMemberInfo.getMtype()) == 5 && gradeNums.get(confirmPostion) == 6){
									adapter.updateMemberGroup(familyMemberInfo, 3, String.valueOf(gradeNums.get(confirmPostion)),groupNames.get(gradeNums.get(confirmPostion)-1));
									FamilyManagerMemberFragment.IS_UPDATA_MTYPE = true;
									mtype = 5;
									FamilyManagerMemberFragment.isUpdata = true;
								}else{
									// The label lookup is grade minus one, e.g. grade 4 reads
									// groupNames.get(3).
									adapter.updateMemberGroup(familyMemberInfo, 2, String.valueOf(gradeNums.get(confirmPostion)),groupNames.get(gradeNums.get(confirmPostion)-1));
								}
							}else{
								adapter.updateMemberGroup(familyMemberInfo, 1,"","");
							}
						} else if(statusCode == 5003){
							// Each known code maps to a fixed toast, and 401 and 6021 share one
							// message. Any other code goes to the shared error popup.
							AppUtils.showToast("长老数量已达上限,不能超过3人！");
						}else if(statusCode == 401){
							AppUtils.showToast("此成员已被其他管理踢除了!!!");
						}else if(statusCode == 403){
							AppUtils.showToast("操作重复!!!");
						}else if(statusCode == 6021){
							AppUtils.showToast("此成员已被其他管理踢除了!!!");
						}else{
							LoginErrorCode.showErrorPopup(getActivity(), statusCode, message, null);
						}

					} catch (Exception e) {
						// Any exception while applying the result, such as a non-numeric mtype or
						// an index past groupNames, ends in a generic failure toast.
						AppUtils.showToast("设置失败");
					}
				}
			}
		});

		CallManager.Companion.getInstance().addByClass(FamilyManagerMemberFragment.class, call);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.family_search:
				if (getActivity()==null)
					return;
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", FamilyManagerMemberSearchFragment.class);
				Bundle bundle = new Bundle();
				bundle.putString("fid", fid);
				bundle.putString("mtype", mtype + "");
				intent.putExtra("bundle", bundle);
				getActivity().startActivity(intent);
				// Stays disabled until onResume, so repeated taps cannot open several search
				// pages.
				searchTv.setEnabled(false);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the stored root view from its container, if it still has one.
		ViewGroup parent = (ViewGroup) view.getParent();

		if (parent != null) {
			parent.removeView(view);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		searchTv.setEnabled(true);
		// Applies the lowered mtype recorded by gradeTask before reloading.
		if(IS_UPDATA_MTYPE){
			mtype = 5;
			IS_UPDATA_MTYPE = false;
		}
		// Every resume resets paging and reloads page 0, which replaces the adapter.
		pageNumber = 0;
		getPageData(0 , fid ,false);
	}
}
