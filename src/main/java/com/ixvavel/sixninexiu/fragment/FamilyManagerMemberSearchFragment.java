/*
 * Lets a family manager search the family's members by text, page through the results, and change
 * a chosen member's grade or remove them from the family. A search from the button or the Enter
 * key resets the list and requests page 0, and scrolling to the end while the list is idle
 * requests the next page with the same key. The pageSwitch flag ensures that only one page request
 * runs at a time. Tapping a member stores it in familyMemberInfo and opens a dialog whose grade
 * rows are built from gradeArray and the manager's own mtype. The dialog's confirm button passes
 * control to GradeSetClickListener, which, alone or through GradeSetConfirmListener, calls
 * gradeTask to post the change and update the adapter row using confirmPostion and gradeNums.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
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
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.LiveRoomRouter;
import app.util.ToastUtils3;
import app.login2.LoginErrorCode;

import okhttp3.Call;

public class FamilyManagerMemberSearchFragment extends BaseFragment implements View.OnClickListener{
	
	private static final String TAG = "FamilyManagerMemberSearchFragment";
	private View view;
	private TextView title;
	private TextView submit;
	private View loadingView;
	private LinearLayout searchLayout;
	private EditText searchInput;
	private TextView searchBtn;
	private RelativeLayout searchTvRl;
	private StickyListHeadersListView stickyList;
	private String fid;//家族id
	/**
	 * Next page to request; reset sets it to 0, and every successful response increments it,
	 * including responses with no data.
	 */
	private int pageNumber = 0;
	/**
	 * False while a search request is pending, and the scroll listener only loads the next page
	 * while it is true.
	 */
	private boolean pageSwitch = true;
	private FamilyMemberAdapter adapter;
	/**
	 * Backing list taken from the adapter after each load; item click positions index into it.
	 */
	private List<FamilyMemberInfo> mFamilyMemberInfos;
	private boolean isLastRow;
	/**
	 * Text of the current search; scroll loads reuse it rather than rereading the input field.
	 */
	private String key;
	/**
	 * Taken once in initData; when it is null, no token is sent with searches and
	 * GradeSetClickListener ignores clicks.
	 */
	UserBase mUserBase;
	/**
	 * Grade labels from R.array.grade_select, where index i-1 holds the label for grade i.
	 */
	private String[] gradeArray;
	/**
	 * The manager's own grade from the arguments; 4 hides grade setting, and a handover of grade 6
	 * lowers it to 5.
	 */
	int mtype;
	/**
	 * Grades in descending order, so dialog row index p stands for grade gradeNums.get(p).
	 */
	List<Integer> gradeNums;
	/**
	 * Row beans of the grade dialog, cleared and rebuilt on each showDialog.
	 */
	private List<FamilyAuditDialogBean> grades;
	/**
	 * Dialog row index of the grade to send; it starts at the member's current grade row and
	 * changes when a row is tapped.
	 */
	int confirmPostion;
	/**
	 * Honor group names from the adapter, read in gradeTask at index grade - 1.
	 */
	private List<String> groupNames;
	/**
	 * Member tapped last; showDialog, GradeSetClickListener and gradeTask's success handler all
	 * read it.
	 */
	FamilyMemberInfo familyMemberInfo;

	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.family_member_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	
	private void initData(){
		pageNumber = 0;
		Bundle arguments = getArguments();
		fid = arguments.getString("fid");
	    mUserBase = AppGlobals.currentUser;
		// The mtype argument must be a numeric string, because parseInt throws otherwise.
		mtype = Integer.parseInt(arguments.getString("mtype"));
		gradeArray = getResources().getStringArray(R.array.grade_select);
		gradeNums = new ArrayList<>();

		// With 6 labels the loop fills gradeNums with [6, 5, 4, 3, 2, 1], so gradeNums.get(p)
		// equals length - p.
		int length = gradeArray.length;
		while (length > 0) {
			gradeNums.add(length);
			length--;
		}

		grades = new ArrayList<>();//族员装弹窗
	}
	
	private void initViews(View view){
		title = view.findViewById(com.therouter.R.id.title);
		title.setText("管理成员");
		submit = view.findViewById(com.zalvotia.ttad.video.R.id.right_tv);
		submit.setVisibility(View.GONE);
		searchLayout = view.findViewById(R.id.family_search_ll);
		searchLayout.setVisibility(View.VISIBLE);
		searchInput = view.findViewById(R.id.family_search_input);
		searchBtn = view.findViewById(R.id.family_member_btn);
		searchBtn.setOnClickListener(this);
		searchTvRl = view.findViewById(R.id.family_search_rl);
		searchTvRl.setVisibility(View.GONE);
		
		loadingView = view.findViewById(R.id.loading_layout);
		stickyList = view.findViewById(R.id.lv_content);
		stickyList.setOnScrollListener(onScrollListener);
		stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				if(mFamilyMemberInfos.size()!=0) {
					// Remembered in the field because the dialog and the later grade request both
					// act on this member.
					familyMemberInfo = mFamilyMemberInfos.get(position);
					showDialog(familyMemberInfo.getMtype(), familyMemberInfo.getUid());
				}
			}
		});
		searchInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// 66 is KeyEvent.KEYCODE_ENTER, and checking ACTION_DOWN keeps the key-up of the
				// same press from searching a second time.
				if (i == 66 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager input  = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (input.isActive()) {
						input.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}

					searchBtn.requestFocus();

					// The old results are cleared and paging restarts before page 0 is requested;
					// a fast repeat press clears the list but sends nothing.
					reset();
					if (!CommonUtils.isFastDoubleClick()) {
						getPageData(0, fid, false);
					}
					return true;
				}
				return false;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.family_member_btn) {
			if (CommonUtils.isFastDoubleClick()) {
			    // Unlike the Enter key, the button tells the user when a repeated press is
			    // ignored.
			    ToastUtils3.showMessage(getActivity(), "操作太快，休息一下吧~");
				return;
			}
			InputMethodManager input  = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (input.isActive()) {
				input.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			reset();
			searchBtn.requestFocus();
			getPageData(0, fid, false);
		}
	}
	
	/**
	 * Empties the adapter and restarts scroll paging from the first page.
	 */
	private void reset() {
		pageNumber = 0;
		if (adapter != null) {
			adapter.setMembers(new ArrayList<FamilyMemberInfo>());
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
        	p.removeView(view);
        }
	}
	
	private void getPageData(final int page, String fid, final boolean pullToRefresh){
		// Cleared after the length check, so scroll paging waits only while a request is pending.
		// Scroll loads keep the key of the search they page through.
		if (!pullToRefresh || key == null) {
			key = searchInput.getText().toString();
		}
		// For example, input "a" shows the toast and returns without a request, leaving pageNumber
		// and pageSwitch as they were.
		if (key.length() < 2) {
			ToastUtils3.showMessage(getActivity(), "输入不能少于2个字");
			return;
		}
		pageSwitch = false;
		NSRequestParams params = new NSRequestParams();
		params.put("fid", fid);
		params.put("content", key);
		params.put("page", String.valueOf(page));
		if(mUserBase!=null)params.put("token", AppGlobals.currentUser.getToken());
		// The loading overlay covers only searches the user starts; scroll loads run without it.
		if(!pullToRefresh)loadingView.setVisibility(View.VISIBLE);
		Call call = HttpClient.getInstance().get4("https://api.live-family.example/family/family/searchFamilyMember", params, new JsonResponseHandler<FamilyMemberResult>(){
			@Override
			public void onFailure(int statusCode, String error_msg) {
				if(!pullToRefresh)loadingView.setVisibility(View.GONE);
				// A failure reopens paging but does not advance pageNumber, so the next scroll to
				// the end asks for the same page again.
				pageSwitch = true;
			}

			@Override
			public void onSuccess(int statusCode, String response, String msg, FamilyMemberResult resultInfo) {
				if (resultInfo!=null && resultInfo.getData()!=null) {
					// Page 0 replaces the content: the first time it builds the adapter from the
					// whole result, and later it only swaps in the members.
					if (page == 0) {
						if(getActivity()!=null){
							if(adapter == null){
								adapter = new FamilyMemberAdapter(getActivity(), resultInfo, true);
								mFamilyMemberInfos = adapter.getMembers();
								groupNames = adapter.getHonors();
								stickyList.setAdapter(adapter);
							}else {
								adapter.setMembers(resultInfo.getData().getMember());
								mFamilyMemberInfos = adapter.getMembers();
								groupNames = adapter.getHonors();
								if(getActivity()!=null){
									// runOnUiThread runs the notify at once when the call is
									// already on the main thread and posts it otherwise.
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (adapter != null) {
												adapter.notifyDataSetChanged();
											}
										}
									});
								}
							}
						}
					}else{
						if (resultInfo.getData() != null) {
							resultInfo.getData().handlerResult();
							if (resultInfo.getData().getHonor() != null) {
								adapter.addHonors(resultInfo.getData().getHonor());
							}
							if (resultInfo.getData().getMember() != null) {
								adapter.addMembers(resultInfo.getData().getMember());
								mFamilyMemberInfos = adapter.getMembers();
								groupNames = adapter.getHonors();
							}
						}
					}
				}else {
					// Only an empty first page shows a toast; an empty later page is silent, but
					// pageNumber still advances.
					if (page == 0) {
						AppUtils.showToast("未找到家族成员！");
					}
				}
				if(!pullToRefresh)loadingView.setVisibility(View.GONE);
				pageSwitch = true;
				// For example, after page 0 succeeds, pageNumber becomes 1, so the next scroll
				// load asks for page 1.
				pageNumber ++;
				// Cleared so that the new rows do not trigger another load until the user scrolls
				// to the end again.
				isLastRow = false;
			}
		});
		LiveRoomRouter.Companion.getCallManager().addByClass(FamilyManagerMemberSearchFragment.class, call);
	}
	
	
	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// 判断滚动条是否滚到最后一行，如果是则设置标志位
			if (totalItemCount > 0
					&& (firstVisibleItem + visibleItemCount == totalItemCount)) {
				isLastRow = true;
			} else {
				isLastRow = false;
			}

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 判断滚动条是否处于停在状态, 不处于滚动状态时间才进行跟新数据操作
			if (isLastRow
					&& scrollState == SCROLL_STATE_IDLE && pageSwitch) {
				getPageData(pageNumber, fid, true);
			}
		}
	};


	/**
	 * Adapter for the grade dialog rows; every bind reads the label, dot, text colour and
	 * clickability from the row's FamilyAuditDialogBean.
	 */
	public class GradeAdapter extends BaseAdapter {
		public Context context;
		public List<FamilyAuditDialogBean> grades;

		public GradeAdapter(Context context, List<FamilyAuditDialogBean> grades) {
			this.context = context;
			this.grades = grades;
		}

		@Override
		public int getCount() {
			if (grades != null) {
				return grades.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int i) {
			return grades.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.family_manager_audit_dialog_item, null);
				viewHolder = new ViewHolder();
				viewHolder.itemLayout = convertView.findViewById(R.id.family_dialog_item);
				viewHolder.dot = convertView.findViewById(R.id.dot);
				viewHolder.gradeText = convertView.findViewById(R.id.setGrade);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The label, dot, colour and click state all come from the row itself.
			viewHolder.gradeText.setText(grades.get(position).getSetGrade());
			FamilyAuditDialogBean gradeBean = grades.get(position);

			// A status outside 1 to 3 leaves a recycled row with its previous image.
			if (gradeBean.getDotStatus() == 1) {
				viewHolder.dot.setImageResource(R.drawable.choice_no);
			} else if (gradeBean.getDotStatus() == 2) {
				viewHolder.dot.setImageResource(R.drawable.choice_default);
			} else if (gradeBean.getDotStatus() == 3) {
				viewHolder.dot.setImageResource(R.drawable.choice);
			}

			if (gradeBean.getFontStatus() == 1) {
				viewHolder.gradeText.setTextColor(getActivity().getResources().getColor(R.color.family_dialog_item_grey));
			} else if (gradeBean.getFontStatus() == 2) {
				viewHolder.gradeText.setTextColor(getActivity().getResources().getColor(R.color.family_tv_color));
			}

			// A clickable row layout takes the tap itself, so the list's item click listener does
			// not fire for rows with isClick 1.
			if (gradeBean.getIsClick() == 1) {
				viewHolder.itemLayout.setClickable(true);
				viewHolder.itemLayout.setFocusable(true);
			} else {
				viewHolder.itemLayout.setClickable(false);
				viewHolder.itemLayout.setFocusable(false);
			}
			return convertView;
		}

		public class ViewHolder {
			public LinearLayout itemLayout;
			public ImageView dot;
			public TextView gradeText;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks for the soft keyboard to be shown when the window gets focus, ready for typing a
		// search.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	private void showDialog(final String type, final String uid) {
		if (grades != null) {
			grades.clear();
		}
		// The dialog is set to three quarters of the screen width, for example 810 pixels on a
		// 1080-pixel-wide display.
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width * 3 / 4;
		window.setAttributes(lp);
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.family_manager_dialog_layout, null);
		window.setContentView(contentView);
		TextView title = contentView.findViewById(R.id.family_manager_tv);
		title.setText("管理成员");
		TextView leaveView = contentView.findViewById(R.id.family_manager_leave);
		leaveView.setText("踢出家族");
		TextView cancel = contentView.findViewById(R.id.txt_standard_dialog_cancel);
		TextView submit = contentView.findViewById(R.id.txt_standard_dialog_confirm);
		View dialog_line = contentView.findViewById(R.id.dialog_line);
		ListView listView = contentView.findViewById(R.id.family_manager_listView);

		// For example, with 6 labels and type "3", confirmPostion is 3 and gradeNums.get(3) is 3,
		// so confirming without a tap resends the current grade.
		confirmPostion = gradeArray.length - Integer.parseInt(type);
		// A manager at grade 4 can only kick out or cancel; the grade list and confirm button are
		// hidden.
		if (mtype == 4) {
			listView.setVisibility(View.GONE);
			dialog_line.setVisibility(View.GONE);
			submit.setVisibility(View.GONE);
		} else {
			// Rows run from the highest grade down, where i is the grade each row stands for and
			// gradeArray[i - 1] is its label.
			for (int i = gradeArray.length; i > 0; i--) {
				FamilyAuditDialogBean gradeBean = new FamilyAuditDialogBean();
				// Grade 5 greys out grades above 4, and grade 6 greys out grades above 5 for
				// members below 5, so only a member at grade 5 can be offered grade 6.
				if (mtype == 5 && i > 4) {
					gradeBean.setDotStatus(1);
					gradeBean.setFontStatus(1);
					gradeBean.setIsClick(1);
				} else if (mtype == 6 && Integer.parseInt(familyMemberInfo.getMtype()) < 5 && i > 5) {
					gradeBean.setDotStatus(1);
					gradeBean.setFontStatus(1);
					gradeBean.setIsClick(1);
				} else {
					gradeBean.setDotStatus(2);
					gradeBean.setFontStatus(2);
					gradeBean.setIsClick(2);
				}
				// The member's current grade gets the chosen dot, even on a greyed row.
				if (Integer.parseInt(type) == i) {
					gradeBean.setDotStatus(3);
				}

				gradeBean.setSetGrade(gradeArray[i - 1]);
				grades.add(gradeBean);
			}

			final GradeAdapter gradeAdapter = new GradeAdapter(getActivity(), grades);
			listView.setAdapter(gradeAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// The tapped row index becomes the grade that gradeTask will send.
					confirmPostion = i;
					FamilyAuditDialogBean gradeBean = grades.get(i);
					// At mtype 5 and 6, the chosen dot is cleared first so only the tapped row shows
					// as chosen; greyed-out rows keep theirs.
					if (mtype == 5) {
						for (int j = 0; j < grades.size(); j++) {
							if (grades.get(j).getDotStatus() == 3) grades.get(j).setDotStatus(2);
						}
					} else if (mtype == 6) {
						for (int z = 0; z < grades.size(); z++) {
							if (grades.get(z).getDotStatus() == 3) grades.get(z).setDotStatus(2);
						}
					}
					gradeBean.setDotStatus(3);
					gradeAdapter.notifyDataSetInvalidated();
					gradeAdapter.notifyDataSetChanged();
				}
			});
		}

		leaveView.setOnClickListener(new SearchKickOutClickListener(this, uid, dialog));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new GradeSetClickListener(this, uid, dialog));
	}

	/**
	 * When gradeFlag is true it sets the grade held in confirmPostion, and when false it removes
	 * the member; both requests send the token in the URL and act on familyMemberInfo from the
	 * last dialog.
	 */
	final void gradeTask(final boolean gradeFlag, String uid) {
		NSRequestParams params = new NSRequestParams();
		String url;
		if (gradeFlag) {//true  设置 false 踢出
			url = "https://api.live-family.example/family/familyManage/setMembersHonor?token=" + AppGlobals.currentUser.getToken();
			params.put("fid", fid);
			params.put("type", String.valueOf(gradeNums.get(confirmPostion)));
			params.put("uid", uid);
		} else {
			url = "https://api.live-family.example/family/familyManage/kickoutFamily?token=" + AppGlobals.currentUser.getToken();
			params.put("fid", fid);
			params.put("uid", uid);
		}
		loadingView.setVisibility(View.VISIBLE);
		Call call = HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {

			@Override
			public void onSuccess(int statusCode, String response, String msg, BaseResultInfo result) {
				loadingView.setVisibility(View.GONE);
				if (response != null) {
					try {
						switch (statusCode) {
							case 200:
								if (gradeFlag) {
									// Handover case: a grade-6 manager who raises a grade-5 member
									// to 6 drops to grade 5 and sets the flags on
									// FamilyManagerMemberFragment.
									if (mtype == 6 && Integer.parseInt(familyMemberInfo.getMtype()) == 5 && gradeNums.get(confirmPostion) == 6) {
										// groupNames is indexed by grade - 1, so for example grade
										// 6 reads index 5.
										adapter.updateMemberGroup(familyMemberInfo, 3, String.valueOf(gradeNums.get(confirmPostion)), groupNames.get(gradeNums.get(confirmPostion) - 1));
										FamilyManagerMemberFragment.IS_UPDATA_MTYPE = true;
										mtype = 5;
										FamilyManagerMemberFragment.isUpdata = true;
									} else {
										adapter.updateMemberGroup(familyMemberInfo, 2, String.valueOf(gradeNums.get(confirmPostion)), groupNames.get(gradeNums.get(confirmPostion) - 1));
									}
								} else {
									adapter.updateMemberGroup(familyMemberInfo, 1, "", "");
								}
								break;
							// Codes other than 200 only show a message and leave the list
							// unchanged.
							case 5003:
								AppUtils.showToast("长老数量已达上限,不能超过3人！");
								break;
							case 401:
								AppUtils.showToast("此成员已被其他管理踢除了！！！");
								break;
							case 403:
								AppUtils.showToast("此成员已被其他管理设置了！！！");
								break;
							case 6021:
								AppUtils.showToast("此成员已被其他管理踢除了！！！");
								break;
							default:
								LoginErrorCode.showErrorPopup(getActivity(), statusCode, msg, null);
								break;
						}
					} catch (Exception e) {
						AppUtils.showToast("设置失败");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				loadingView.setVisibility(View.GONE);
			}
		});

		LiveRoomRouter.Companion.getCallManager().addByClass(FamilyManagerMemberSearchFragment.class, call);
	}
}
