/*
 * Shows one dynamic (a feed post) whose id, type and start page come from the hosting activity's
 * intent extras. It renders the post's header, text, images, system message or inline video
 * according to its type, and below it puts a two-page ViewPager with a love list and a comment
 * list. onCreateView builds the views once, wires the listeners and calls loadDetail, which parses
 * the response with Gson and hands it to bindDynamic; pull-to-refresh runs loadDetail(true) again.
 * The child pages report their content heights through onHeightChanged, which resizes the pager.
 * onClick requires a logged-in session and then drives praise, commenting, replying, photo viewing
 * and deletion.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ijkplayer.widget.media.IjkVideoViewNew;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AlbumBrowerActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg;
import com.ixvavel.sixninexiu.bean.DynamicVideoInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.callback.CommentCallback;
import app.net.http.HttpManager;
import com.ixvavel.sixninexiu.common.net.HttpResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResposeData;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import app.util.DensityUtil;
import app.util.FacePanel;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import app.util.AppUtils;
import app.util.AppNavigator;
import app.util.EmojiSpanManager;
import app.util.LogUtil;
import app.util.TimeUtils2;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.NSScrollView;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.view.AutoSplitGraidView;
import com.ixvavel.sixninexiu.view.LevelSpan;
import com.ixvavel.sixninexiu.view.StopScrollViewpager;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own click listener, as the CommentCallback that receives replyToComment from the
 * comment page, and as the PageListener that receives onHeightChanged and onPageUnselected from
 * the child pages.
 */
@SuppressLint("NewApi")
public class AnchorDynamicDetailFragment extends BaseFragment implements View.OnClickListener, CommentCallback, AnchorDynamicCommentFragment.PageListener {

	/**
	 * Holds the two pages from fragments. It sits inside the scroll view, so its height is set
	 * directly by resetViewPagerHeight rather than taken from its content.
	 */
	private StopScrollViewpager viewPager;

	private LinearLayout loveLayout;
	private LinearLayout commentLayout;
	private View dynamicLayout;
	ImageView loveIcon;
	TextView loveNum;
	TextView commentNum;
	View loveHeight;

	/**
	 * Read from the "id" extra with a default of 0. It is sent as "id" in the detail request and
	 * passed to both child pages.
	 */
	private long dynamicId;// 	动态id ；
	/**
	 * Read from the "type" extra; sendComment submits 10 as 3 and passes every other value through
	 * unchanged.
	 */
	private int dynamicType;// 	动态类型
	private TextView titleView;// 标题；
	private TextView rightTextView;
	private HttpManager requester;
	private ConfigHelper helper;
	private SpannableStringBuilder contentBuilder;

	private PtrClassicFrameLayout refreshLayout;
	private NSScrollView scrollView;
	/**
	 * Index 0 is the love page and index 1 is the comment page; MyPagerAdapter serves pages by
	 * this index.
	 */
	private Fragment[] fragments = new Fragment[2];
	AnchorDynamicLoveFragment detailFragment;
	AnchorDynamicCommentFragment commentFragment;
	/**
	 * 0 for the love page and 1 for the comment page. initViews sets it to 1, and onHeightChanged
	 * compares against it so that only the visible page resizes the pager.
	 */
	int currentTab = 0;
	boolean loadFlag = true;
	/**
	 * When false, onPageScrolled snaps the pager back to currentTab on every scroll event, which
	 * blocks swiping between pages. It is changed through setRefreshFlag.
	 */
	boolean refreshFlag = true;
	private int[] pagerHeights = new int[2];//两个
	private ImageView headerImage;
	private TextView nameView;
	private ImageView levelImage;
	private TextView timeView;
	private TextView contentText;
	private ImageView deleteIconView;
	private View videoSwitchLayout;
	private View videoBottomBar;
	private TextView shareTextView;
	private TextView tipTextView;
	private View reportView;
	private ImageView systemAvatar;
	private FrameLayout systemIconLayout;
	private FrameLayout imageContainer;
	private LinearLayout bottomBarLayout;
	TextView bottomLoveNum;
	TextView topCommentNum;
	private LinearLayout bottomLoveLayout;
	private LinearLayout bottomCommentLayout;
	private View spacerView;
	private int maxLines = 200;
	/**
	 * The last height reported by the love page (tag 0) through onHeightChanged. It is applied
	 * when the love tab is selected.
	 */
	private int loveHeightValue = 0;
	/**
	 * The last height reported by the comment page, applied when the comment tab is selected.
	 */
	private int commentHeight = 0;
	LinearLayout emptyView;
	View inputEditContainer;
	EditText chatInput;
	private RelativeLayout systemMsgLayout;
	private TextView systemMsgText;
	private LinearLayout textLayout;//text容器；
	private RelativeLayout videoBox;//视频容器；
	private View ijkPlayerView;//视频容器；
	ImageView videoSwitchIcon;// 播放按钮；
	private IjkVideoViewNew videoView;// ijk 播放器；
	private LinearLayout textAndImageLayout; // 消息容器；
	/**
	 * One payload is shared by both broadcasts. bindDynamic puts "uid" into it, and
	 * sendCommentBroadcast puts "isComment" true, which stays set for every later praise broadcast
	 * too.
	 */
	private Bundle bundle = new Bundle();//广播携带的数据
	/**
	 * Read from the "toPage" extra with a default of 1, and passed to both child pages.
	 */
	private int toPage=1  ; 
	private TextView chatSendView;
	private LinearLayout topLoveCommentLayout;
	private LinearLayout topLoveLayout;
	private LinearLayout topCommentLayout;
	private ImageView topLoveIcon ;
	private ImageView bottomLoveIcon; 
	/**
	 * Mirrors ispraise == 1 from the last bind. onClick sends a praise request only while this is
	 * false, so a post that is already praised is never sent again.
	 */
	boolean isPraised = false;
	FacePanel faceHelper;
	private ImageView faceIcon;
	private LinearLayout topLeftUpArrow;
	private LinearLayout topRightUpArrow;
	private LinearLayout leftUpArrow;
	private LinearLayout rightUpArrow;
	private RelativeLayout commentEditLayout;
	/** The view made by BaseFragment on the first onCreateView, returned again on later ones. */
	private View rootView;
	
	/**
	 * 删除动态；
	 */
	final void deleteDynamic(){
		// Posts the current post's id with the user's token. On code "200" it closes the activity;
		// on any other code it shows the server's message. The only caller is the delete dialog,
		// which onClick opens only after checking that dynamic is non-null.
		Context context = getActivity();
		if(context == null){return ;}
		final HttpManager httpManager = HttpManager.getInstance();
		httpManager.setURLEncodingEnabled(false);
		NSRequestParams requestParams = new NSRequestParams();
		requestParams.put("id", dynamic.getDynamicid());
		if (AppGlobals.currentUser != null) {
			requestParams.put("token", AppGlobals.currentUser.getToken());
		}
		httpManager.post("https://api.example/dynamic/dynamic/delDynamic", requestParams, new HttpResponseHandler() {
			@Override
			public void handleCustomResponse(ResposeData t) {
				// The response can arrive after the fragment has left its activity, so it is
				// dropped in that case.
				if (getActivity() == null) {
					return;
				}
				String data = (String) t.getData();
				try {
					JSONObject json = new JSONObject(data);
					String code = json.optString("code");
					String message = json.optString("message");
					if(!"200".equals(code)){
						ToastUtil.showToast(getActivity(), message);
						return ;
					}
					getActivity().finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Dereferences views that initViews and initInputViews look up, so onCreateView calls it after
	 * both of them.
	 */
	private void bindClickListeners() {
		rightTextView.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		loveLayout.setOnClickListener(this);
		topLoveLayout.setOnClickListener(this);
		topCommentLayout.setOnClickListener(this);
		bottomCommentLayout.setOnClickListener(this);
		bottomLoveLayout.setOnClickListener(this);
		chatSendView.setOnClickListener(this);
		imageContainer.setOnClickListener(this);
		chatInput.setOnClickListener(this);
		faceIcon.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Any scroll while refreshFlag is false is undone by jumping back to the current
				// tab.
				if (!refreshFlag) {
					if (currentTab == 0)
						viewPager.setCurrentItem(0);
					else {
						viewPager.setCurrentItem(1);
					}
				}
			}

			@Override
			public void onPageSelected(final int position) {
				// Page 1 shows the top love/comment bar and sizes the pager to commentHeight. Page
				// 0 hides the bar and uses loveHeightValue.
				if (position != 0) {
					topLoveCommentLayout.setVisibility(View.VISIBLE);
					onPageReset(0);
					resetViewPagerHeight(1, commentHeight);
				} else {
					topLoveCommentLayout.setVisibility(View.GONE);
					onPageReset(1);
					resetViewPagerHeight(0, loveHeightValue);
				}
				currentTab = position;
			}
		});
		// initViews already selected page 1 before this listener existed, so onPageSelected never
		// ran for it; the bar stays hidden until a page change happens.
		topLoveCommentLayout.setVisibility(View.GONE);
		// A finger-down anywhere on the scroll view hides the comment box. Returning false leaves
		// the touch for the scroll view to handle normally.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						inputEditContainer.setVisibility(View.GONE);
						break;
				}
				return false;
			}
		});
	}

	Dialog deleteDialog;
	private void showDeleteDialog() {
		// A bottom sheet with one visible red "删除" option; its second option is hidden.
		deleteDialog = CurrencyBottomDialog.create(getActivity()).setFirstText("删除").setFirstTextColor("#E82929").setSecondHideView().setOnClickCallback(new CurrencyBottomDialog.OnClickCallback() {
			@Override
			public void onClickType(int type) {
				// The dialog reports its first option as 1 and its second as 2.
				if (type == 1) {
					// deleteDialog is assigned as soon as the builder chain returns, and this
					// callback runs only on a later click, so the field is already set when it is
					// read here.
					onFirstClick((CurrencyBottomDialog) deleteDialog);
				} else if (type == 2) {
					onSecondClick((CurrencyBottomDialog) deleteDialog);
				}
			}

			/** The first option, 删除. */
			public void onFirstClick(CurrencyBottomDialog dialog) {
				dialog.dismiss();
				deleteDynamic();
			}

			/** The second option, hidden in this dialog. */
			public void onSecondClick(CurrencyBottomDialog dialog) {

			}
		});
	} 


	Dynamic dynamic ;
	CommentData replyTarget;

	/**
	 * @return 表情佈局是否可見
	 */
	public boolean isFacePanelShown (){
		// Returns false when no FacePanel exists yet, and otherwise whether the panel is showing.
		return faceHelper != null && faceHelper!=null ? faceHelper.isFacePanelShowing() : false;
	}

	/**
	 * 切換至鍵盤輸入
	 */
	public boolean switchToKeyboard(){
		// Always swaps the icon back to the face icon, then returns the result of hide(), or false
		// when there is no panel.
		faceIcon.setImageResource(R.drawable.live_input_face_icon);
		return faceHelper != null &&faceHelper!=null ? faceHelper.hide() : false;
	}
	
	/**
	 * 发送评论广播；
	 */
	public void sendCommentBroadcast(){
		// The flag is written into the shared bundle and never removed.
		bundle.putBoolean("isComment",true);
		EventManager.getInstance().sendBroadcast("com.zalvotia.dynamic.comment", 1048581, bundle);
	}
	/**
	 * 发送喜欢广播；
	 */
	public void sendPraiseBroadcast(){
		EventManager.getInstance().sendBroadcast("com.zalvotia.dynamic.praise", 1048581, bundle);
	}
	@Override
	public void onClick(View v) {
		// Two guards run before any action: the fragment must still have its activity, and the
		// session must be logged in. Otherwise a login dialog is shown and the click does nothing
		// more.
		if (getActivity() == null) {
			return;
		}
		if (!ZalvoTiaApplication.sessionManager.isLoggedIn()) {
			CommonUtils.showLoginDialog(getActivity(),
					getString(R.string.login_dynam));
			return;
		}

		switch (v.getId()) {
			case com.zalvotia.common.R.id.right_tv:{
				// 显示删除弹窗；
				if(AppGlobals.currentUser!=null&&AppGlobals.currentUser.getIs_anchor()==1&&dynamic!=null&&!TextUtils.isEmpty(dynamic.getInfo().getUid())&&dynamic.getInfo().getUid().equals(""+AppGlobals.currentUser.getUid())){
					showDeleteDialog();
				}
				break;
			}
			case R.id.ll_freshnews_love:
			case R.id.top_love_ll:
				// Moves the pager and also applies the love page's stored height and tab index
				// immediately.
				viewPager.setCurrentItem(0);
				selectTab(0, loveHeightValue);
				break;
			// Both the love icon and top_comment_ll land here and send a praise.
			case R.id.love_iv:
			case R.id.top_comment_ll:
				if(AppGlobals.currentUser==null){
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				// 点赞
				if(CommonUtils.isFastClick()){return;}
				if(!isPraised&&dynamic!=null){
					praiseDynamic(dynamic);
				}
				break;
			case R.id.ll_freshnews_comment:// 显示评论输入框；
				// Opening the box from the comment layout starts a top-level comment, so any
				// earlier reply target is cleared.
				replyTarget = null;
				inputEditContainer.setVisibility(View.VISIBLE);
				chatInput.requestFocus();
				DensityUtil.showSoftInput(chatInput.getContext());
				chatInput.setHint("发表评论");
				break;
			case R.id.fl_textAndImage_image2:{ // 查看大图
				// Opens the album at the first photo with every photo's thumbnail URL. If the post
				// has no photos, the list is empty.
				Intent intent = new Intent(getActivity(), AlbumBrowerActivity.class);
				intent.putExtra("curPosition", 0);
				intent.putExtra("dynamicType", 1);
				intent.putExtra("eId", dynamic.getDynamicid());
				intent.putExtra("owerId", dynamic.getInfo().getUid());
				ArrayList<String> photoList = new ArrayList<>();
				if (dynamic.getPhoto() != null&&dynamic.getPhoto().size() > 0) {
					for (int i = 0; i < dynamic.getPhoto().size(); i++) {
						photoList.add(dynamic.getPhoto().get(i).getPhotothumburl());
					}
				}
				intent.putStringArrayListExtra("photoList", photoList);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.zoom_in, 0);
				break;
			}
			case R.id.live_chat_input:// 关闭表情切换键盘
				switchToKeyboard();
				break;
			case R.id.live_chat_send:// 发送
				LogUtil.log("AnchorDynamicDetailFragment","点击");
				// Blank input, or no loaded post, stops here with a toast and leaves the box open.
				if(dynamic==null||TextUtils.isEmpty(chatInput.getText().toString())){
					if(getActivity()!=null){
						ToastUtil.showToast(getActivity(), "您输入的数据为空");
					}
					return;
				}
				inputEditContainer.setVisibility(View.GONE);
				DensityUtil.hideSoftInput(getActivity());
				 LogUtil.log("AnchorDynamicDetailFragment","发送数据");
				// replyTarget is passed in both branches; when it is null, sendComment sends touid
				// 0.
				if(replyTarget==null){
					sendComment(dynamicType, dynamic.getDynamicid(), replyTarget, chatInput.getText().toString());
				}else{
					sendComment(dynamicType, dynamic.getDynamicid(), replyTarget, chatInput.getText().toString());
				}

				break;
			case R.id.live_face_icon: {
				// Toggles between the face panel and the keyboard. Showing the panel is posted 50
				// ms after the icon changes, on the icon's message queue.
				if (isFacePanelShown()) {
					faceIcon.setImageResource(R.drawable.live_input_face_icon);
					faceHelper.hide();
					LogUtil.log("live_face_icon  getIsShow true");
					chatInput.requestFocus();
					DensityUtil.showSoftInput(chatInput.getContext());
				} else {
					faceIcon.setImageResource(R.drawable.live_input_icon);
					faceIcon.postDelayed(new Runnable() {
						public void run() {
							faceHelper.show();
						}
					}, 50);
				}
				break;
			}
			default:
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		helper = ConfigHelper.getInstance();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is built only once. If the view is created again, the same tree is returned
		// without finding views again or fetching the detail a second time. The detail request
		// goes last because its response binds into the views found before it.
		if (rootView == null) {
			rootView = super.onCreateView(inflater, container, savedInstanceState);
			initViews(rootView);
			initInputViews(rootView);
			bindClickListeners();
			loadDetail(false);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume; both use the tag from getFragmentTag.
		PageTracker.onPageEnd(getFragmentTag());
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart(getFragmentTag());
	}

	/**
	 * freshFlag is true only when pull-to-refresh calls this method, so refreshComplete is called
	 * on the empty-array, success and exception paths. It is not called when the code is not
	 * "200", because the activity is finished then.
	 */
	final void loadDetail(final boolean freshFlag) {
		final Context context = getActivity();
		if (context == null) {
			return;
		}
		NSRequestParams nsRequestParams = new NSRequestParams();
		nsRequestParams.put("id", dynamicId);
		if (AppGlobals.currentUser != null) {
			nsRequestParams.put("token", AppGlobals.currentUser.getToken());
		}
		requester.post("https://api.example/dynamic/dynamic/getDynamicDetail", nsRequestParams, new HttpResponseHandler() {

			@Override
			public void handleCustomResponse(ResposeData t) {

				if (getActivity() == null) {
					return;
				}
				String data = (String) (t.getData());
				JSONObject json;
				try {
					json = new JSONObject(data);
					String code = json.optString("code");
					String message= json.optString("message");
					// Any code other than "200" shows the message and closes the screen, because
					// there is no post to show.
					if(!code.equals("200")){
						ToastUtil.showToast(getActivity(), message);
						getActivity().finish();
						return ;
					}

					Object obj = json.get("data");
					// A "data" array means there is no post object. The refresh ends and nothing
					// is bound.
					if (obj instanceof JSONArray) {
						if (freshFlag)
							refreshLayout.refreshComplete();// 停止刷新
						return;
					}
					JSONObject jsonobj = null; 
					if (obj instanceof JSONObject) {
						jsonobj = (JSONObject) obj;
					}

					// If "data" is neither an array nor an object, jsonobj stays null and toString
					// throws inside the inner try. The blank Dynamic created just above is then
					// what gets bound.
					Gson gson = new Gson();
					Dynamic dynamic = new Dynamic();
					try {
						dynamic = gson.fromJson(jsonobj.toString(), Dynamic.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					bindDynamic(dynamic);
					if (freshFlag)
						refreshLayout.refreshComplete();// 停止刷新
				} catch (Exception e) {
					if (getActivity() == null) {
						return;
					}
						if (freshFlag)
							refreshLayout.refreshComplete();// 停止刷新
				}
			}
		});
	}

	public void setLoadFlag(boolean loadFlag) {
		this.loadFlag = loadFlag;
	}

	/**
	 * The value set here is read by onPageScrolled to allow or block swiping between pages.
	 */
	public void setRefreshFlag(boolean flag) {
		this.refreshFlag = flag;
	}


	/**
	 * Builds one item view per photo, each with a PhotoClickListener that holds its index. A
	 * single photo passes its thumbnail size and whether it carries a video URL so the grid can
	 * size that one tile. A null photo list returns an empty grid that still has the video flag
	 * set.
	 */
	private AutoSplitGraidView createImageGrid(Dynamic data){
		AutoSplitGraidView autoSplitGraidView= new AutoSplitGraidView(getActivity());
		DynamicVideoInfo videoData = data.getShortvideo();
		if (videoData!=null) {
			autoSplitGraidView.setVideo(true);
		} else {
			autoSplitGraidView.setVideo(false);
		}
		if(data.getPhoto()==null){
			return autoSplitGraidView;
		}
		if (data.getPhoto().size()==1) {
			autoSplitGraidView.setSingleImageSize(data.getPhoto().get(0).getThumbw(),data.getPhoto().get(0).getThumbh(), !TextUtils.isEmpty(data.getPhoto().get(0).getVideoUrl()));
		}
		autoSplitGraidView.setGraidCount(data.getPhoto().size());
		for (int i = 0; i < data.getPhoto().size(); i++) {
			View view = View.inflate(getActivity(), R.layout.dynamic_image_item, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.iv_item);
			ImageLoader.loadImage(getActivity()
					, data.getPhoto().get(i).getPhotothumburl(), imageView);
			imageView.setOnClickListener(new PhotoClickListener(data,i));
			autoSplitGraidView.addView(view);
		}
		return autoSplitGraidView;
	}

	/**
	 * The input row starts hidden and its gift and delete buttons are removed. The FacePanel is
	 * bound to the input field and the face ViewStub.
	 */
	private void initInputViews(View v) {
		faceIcon = (ImageView) v.findViewById(R.id.live_face_icon);
		inputEditContainer = v.findViewById(R.id.input_edittext);
		chatInput = (EditText) v.findViewById(R.id.live_chat_input);
		inputEditContainer.setVisibility(View.GONE);
		chatSendView = (TextView)v.findViewById(R.id.live_chat_send);
		chatSendView.setVisibility(View.VISIBLE);
		v.findViewById(R.id.live_chat_gift).setVisibility(View.GONE);

		v.findViewById(R.id.live_face_del).setVisibility(View.GONE);
		faceHelper = new FacePanel(getActivity(), chatInput,(ViewStub)v.findViewById(R.id.live_face_stub));

	}
	/**
	 * 文字和图片混合
	 * @param dynamicData
	 */
	private void bindTextAndImageLayout(Dynamic dynamicData){
		textAndImageLayout.setVisibility(View.GONE);
		systemMsgLayout.setVisibility(View.GONE);
		systemIconLayout.setVisibility(View.GONE);
		// After the repeated visibility calls, the text-and-image layout ends visible and both
		// system layouts end gone.
		textAndImageLayout.setVisibility(View.VISIBLE);
		systemMsgLayout.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(dynamicData.getContent())) {
			textLayout.setVisibility(View.VISIBLE);
			contentBuilder = new SpannableStringBuilder(dynamicData.getContent());
			contentText.setText(EmojiSpanManager.getInstance().replaceEmojiSpans(contentBuilder, contentText));
		} else {
			textLayout.setVisibility(View.GONE);
		}
		systemMsgLayout.setVisibility(View.GONE);
		textAndImageLayout.setVisibility(View.VISIBLE);
		imageContainer.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
		params.width = ((int) (AppGlobals.getScreenWidth(getActivity()) / 1.6));
		params.height = ((int) (AppGlobals.getScreenWidth(getActivity()) / 1.6 * 1.7));
		imageContainer.setLayoutParams(params);

		videoBottomBar.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams videorelativeParams = (RelativeLayout.LayoutParams)videoBottomBar.getLayoutParams();
		videorelativeParams.width = ((int) ((AppGlobals.getScreenWidth(getActivity()) / 1.6) - 7));
		videorelativeParams.setMargins(6,((int) (AppGlobals.getScreenWidth(getActivity()) / 1.6 * 1.7)) - 150,0,0);
		videoBottomBar.setLayoutParams(videorelativeParams);
		// Both the bar and the player view pass normalVideoFlag false, so each tap toggles the
		// inline player rather than opening the video page.
		videoSwitchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playVideo(dynamicData,false,false);
			}
		});
		ijkPlayerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playVideo(dynamicData,false,true);
			}
		});
		imageContainer.setLayoutParams(params);
		imageContainer.removeAllViews();
		// With a short video, the photo list of the passed Dynamic is replaced by one entry
		// holding the video URL and cover image. The grid then shows a single tile whose click
		// takes the video branch of PhotoClickListener.
		if(dynamicData.getShortvideo()!=null){
			DynamicPhotoInfo data = new DynamicPhotoInfo();
			data.setVideoUrl(dynamicData.getShortvideo().getVideoUrl());
			data.setPhotothumburl(dynamicData.getShortvideo().getVideoImage());
			ArrayList<DynamicPhotoInfo> photos = new ArrayList<>();
			photos.add(data);
			dynamicData.setPhoto(photos);
		}
		AutoSplitGraidView autoSplitGraidView = createImageGrid(dynamicData);
		imageContainer.addView(autoSplitGraidView);
	}

	/**
	 * 播放动态视频；
	 * @param videoData 动态数据
	 * @param normalVideoFlag 为 true 时跳转视频页播放
	 */
	final void playVideo(Dynamic videoData,Boolean normalVideoFlag,Boolean lastVideoFlag){
		if(normalVideoFlag){
			VideoRoomBean.VideoInfo videoInfo = new VideoRoomBean.VideoInfo();
			videoInfo.setVideoid(Integer.parseInt(videoData.getShortvideo().getVideoid()));
			videoInfo.setVideourl(videoData.getShortvideo().getVideoUrl());

			ArrayList<VideoRoomBean.VideoInfo> list =  new ArrayList<VideoRoomBean.VideoInfo>();
			list.add(videoInfo);
			VideoShowActivity.start(getActivity(), "0",list);
		}else{
			if(videoView==null){
				videoView = new IjkVideoViewNew(getActivity());
			}
			if(videoView.isPlaying()){
				videoSwitchIcon.setBackgroundResource(R.drawable.dynamic_playend_ico);
				videoView.pauseVideo();
				return;
			}else if(!TextUtils.isEmpty(videoView.getVideoPath())) {
				videoView.start();
				videoSwitchIcon.setBackgroundResource(R.drawable.dynamic_playing_ico);
				return;
			}

			// First play: the player view is added to videoBox, sized to the image container's
			// width minus 6 and to its full height, and then started.
			videoSwitchIcon.setBackgroundResource(R.drawable.dynamic_playing_ico);
			videoView.initVideoView(true);
			videoBox.addView(videoView);
			ViewGroup.LayoutParams params = videoView.getLayoutParams();
			params.width = ((int) ((AppGlobals.getScreenWidth(getActivity()) / 1.6) - 6));
			params.height = ((int) ((AppGlobals.getScreenWidth(getActivity()) / 1.6 * 1.7)));
			videoView.setLayoutParams(params);
			HttpProxyCacheServer proxy = ZalvoTiaApplication.getImageLoader();
			videoSwitchIcon.setBackgroundResource(R.drawable.dynamic_playing_ico);
			ijkPlayerView.setVisibility(View.VISIBLE);
			// The video URL is rewritten through the video cache proxy, so playback goes through
			// its local cache.
			String proxyurl = proxy.getProxyUrl(videoData.getShortvideo().getVideoUrl());
			videoView.setVideoPath(proxyurl);
			videoView.requestFocus();
			videoView.start();
			// At the end of playback the icon switches to the ended image and the player pauses.
			// Its path stays set, so the next tap resumes it.
			videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(IMediaPlayer iMediaPlayer) {
					videoSwitchIcon.setBackgroundResource(R.drawable.dynamic_playend_ico);
					videoView.pauseVideo();
				}
			});
		}
	}

	/**
	 * Called by loadDetail and again after a successful praise. It fills in the header, the
	 * counts, the praise icon and the delete button, stores the post and its uid, and then picks a
	 * layout by type: 0 or 1 text and images, 4 a JSON system message, 10 a video, and any other
	 * type plain text.
	 */
	private void bindDynamic(Dynamic dynamic) {
		reportView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getActivity() == null) {
					return;
				}
				Intent intent = new Intent(getActivity(), PersonalInforActivity.class);
				intent.putExtra("uid", AppNavigator.parseLong(dynamic.getInfo().getUid()));
				startActivity(intent);
			}
		});
		ImageLoader.loadHeadImage(getActivity(), dynamic.getInfo().getHeadimage(), headerImage);
		nameView.setText(dynamic.getInfo().getNickname());
		timeView.setText("" + TimeUtils2.timeAgo(dynamic.getAddtime()));
		//设置用户等级
		String level = ""+dynamic.getInfo().getCreditLevel();
		AppUtils.setHostLevelIcon(level,levelImage);
		// A count of 0 shows the label "喜欢" or "评论" instead of a number.
		if (dynamic.getUpnum() != 0) {
			loveNum.setText("" + dynamic.getUpnum());
			bottomLoveNum.setText("" + dynamic.getUpnum());
		} else {
			loveNum.setText("喜欢");
			bottomLoveNum.setText("喜欢");
		}
		if (dynamic.getReplynum() != 0) {
			commentNum.setText("" + dynamic.getReplynum());
			topCommentNum.setText("" + dynamic.getReplynum());
		} else{
			commentNum.setText("评论");
			topCommentNum.setText("评论");
		}
		if(dynamic.getIspraise()==1){
			isPraised = true;
			// setBackground exists from API 16, so older devices use setBackgroundDrawable.
			if (android.os.Build.VERSION.SDK_INT < 16) {
				loveIcon.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.adapter_dynamic_like_ok_icon));
			} else {
				loveIcon.setBackground(getActivity().getResources().getDrawable(R.drawable.adapter_dynamic_like_ok_icon));
			}
		}else{
			isPraised = false;
			if (android.os.Build.VERSION.SDK_INT < 16) {
				loveIcon.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.adapter_dynamic_like_icon));
			} else {
				loveIcon.setBackground(getActivity().getResources().getDrawable(R.drawable.adapter_dynamic_like_icon));
			}
		}
		// 自己是主播的情况下，可以删除动态；
		if(AppGlobals.currentUser!=null&&AppGlobals.currentUser.getIs_anchor()==1&&!TextUtils.isEmpty(dynamic.getInfo().getUid())&&dynamic.getInfo().getUid().equals(""+AppGlobals.currentUser.getUid())){
			rightTextView.setVisibility(View.VISIBLE);
		}else{
			rightTextView.setVisibility(View.GONE);
		}
		// The post is stored before its uid is copied into the broadcast bundle and handed to the
		// comment page.
		this.dynamic = dynamic;
		bundle.putString("uid", this.dynamic.getInfo().getUid());
		commentFragment.setUid(dynamic.getInfo().getUid());
		if (dynamic.getType() == 0 || dynamic.getType() == 1) { // 文字和iamge的情形,或者文字；
			textAndImageLayout.setVisibility(View.VISIBLE);
			systemMsgLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(dynamic.getContent())) {
				textLayout.setVisibility(View.VISIBLE);
				contentBuilder = new SpannableStringBuilder(dynamic.getContent());
				contentText.setText(EmojiSpanManager.getInstance().replaceEmojiSpans(contentBuilder, contentText));
			} else {
				textLayout.setVisibility(View.GONE);
			}
			if (dynamic.getPhoto() != null && dynamic.getPhoto().size() > 0) {
				imageContainer.setVisibility(View.VISIBLE);
				// Sizes the image box by photo count. Take a 1080-pixel screen where 20 dp is 60
				// pixels: 2 photos give (1080 − 60) × 2 / 4 = 510, 3 give 340, 4 to 6 give 680,
				// and more than 6 give 1020.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageContainer.getLayoutParams();
				params.width = AppGlobals.getScreenWidth(getActivity());
				if (dynamic.getPhoto().size() == 1) {

					int iw = dynamic.getPhoto().get(0).getThumbw();
					int ih = dynamic.getPhoto().get(0).getThumbh();

					// A wider single photo gets 461 × 300 dp halved.
					if(iw>ih){//横向宽图
						params.height=DensityUtil.dip2px(getActivity(),300)/2;
						params.width=DensityUtil.dip2px(getActivity(),461)/2;
					}else{
						// Reached only when iw <= ih, so this holds just for equal nonzero sides
						// (200 × 200 dp). A photo with a zero side falls to the portrait size.
						if(iw>=ih&&ih!=0&&iw!=0){//长宽相同
							params.height=DensityUtil.dip2px(getActivity(),200);
							params.width=DensityUtil.dip2px(getActivity(),200);
						}else{//竖向宽图
							params.height=DensityUtil.dip2px(getActivity(),400)/2;
							params.width=DensityUtil.dip2px(getActivity(),300)/2;
							int ratio= params.height/ params.width;
						}
					}
					LogUtil.log("打印图片长宽"+params.width+","+params.height);
				} else if (dynamic.getPhoto().size() == 2) {

					params.height=(AppGlobals.getScreenWidth(getActivity())- DensityUtil.dip2px(getActivity(),20)) * 2 / 4;

				} else if (dynamic.getPhoto().size() > 1
						&& dynamic.getPhoto().size() <= 3) {
					params.height=(AppGlobals.getScreenWidth(getActivity())- DensityUtil.dip2px(getActivity(),20)) / 3;
				} else if (dynamic.getPhoto().size() > 3
						&& dynamic.getPhoto().size() <= 6) {
					params.height=(AppGlobals.getScreenWidth(getActivity())- DensityUtil.dip2px(getActivity(),20)) * 2 / 3;;
				} else if (dynamic.getPhoto().size() > 6) {
					params.height=AppGlobals.getScreenWidth(getActivity())- DensityUtil.dip2px(getActivity(),20);
				}
				imageContainer.setLayoutParams(params);
				imageContainer.removeAllViews();
				AutoSplitGraidView autoSplitGraidView = createImageGrid(dynamic);
				imageContainer.addView(autoSplitGraidView);
			} else {
				imageContainer.setVisibility(View.GONE);
			}
		} else if (dynamic.getType() == 4) {
			textAndImageLayout.setVisibility(View.GONE);
			systemMsgLayout.setVisibility(View.VISIBLE);
			Gson gson = new GsonBuilder().create();
			DynamicSystemMsg jingCaiSystemMsgBean;
			try {
				// Type 4 keeps a JSON message in its content. Malformed JSON leaves the bean null,
				// and the message text is cleared.
				jingCaiSystemMsgBean = gson.fromJson(dynamic.getContent(), DynamicSystemMsg.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				jingCaiSystemMsgBean = null;
			}
			if (jingCaiSystemMsgBean != null) {
				if (jingCaiSystemMsgBean.getType() == 1) {// 升级通知
					systemIconLayout.setVisibility(View.VISIBLE);
					ImageLoader.loadHeadImage(getActivity(), dynamic.getInfo().getHeadimage(), systemAvatar);
					deleteIconView.setImageResource(R.drawable.system_msg_leveup);
					String levelStr = "" + jingCaiSystemMsgBean.getLevel();
					// A space is put before the level number, and the LevelSpan runs from the
					// first match to the end. For example, content "Lv 12 now" at level 12 becomes
					// "Lv  12 now", with the span starting at index 4.
					String sendGuardStr = jingCaiSystemMsgBean.getContent().replace(levelStr, " " + levelStr);
					int pos = sendGuardStr.indexOf(levelStr);
					SpannableStringBuilder text = new SpannableStringBuilder(sendGuardStr);
					int id = AppUtils.getCreditLevelRes(jingCaiSystemMsgBean.getLevel());
					text.setSpan(new LevelSpan(getActivity(), id, 0), pos, sendGuardStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					systemMsgText.setText(text);
				} else if (jingCaiSystemMsgBean.getType() == 2) { // 守护开通通知
					systemIconLayout.setVisibility(View.VISIBLE);
					ImageLoader.loadHeadImage(getActivity(), dynamic.getInfo().getHeadimage(), systemAvatar);
					deleteIconView.setImageResource(R.drawable.system_msg_guard);
					systemMsgText.setText(jingCaiSystemMsgBean.getContent());
				} else {
					systemIconLayout.setVisibility(View.GONE);
					systemMsgText.setText(jingCaiSystemMsgBean.getContent());
				}
			} else {
				systemIconLayout.setVisibility(View.GONE);
				systemMsgText.setText("");
			}

		} else if (dynamic.getType() == 10) {// 视频和文字混合
			bindTextAndImageLayout(dynamic);
		} else {
			textAndImageLayout.setVisibility(View.GONE);
			systemMsgLayout.setVisibility(View.VISIBLE);
			systemIconLayout.setVisibility(View.GONE);
			contentBuilder = new SpannableStringBuilder(dynamic.getContent());
			systemMsgText.setText(EmojiSpanManager.getInstance().replaceEmojiSpans(contentBuilder, systemMsgText));
		}
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.anchor_dynamic_detail_layout, null, false);
	}

	@Override
	public void onHeightChanged(int currentTag, int newHeight) {
		if (currentTag == currentTab)
			resetViewPagerHeight(currentTag, newHeight);
		if (currentTag == 0) {
			loveHeightValue = newHeight;
		} else {
			commentHeight = newHeight;
		}
	}

	//发表评论
	public void sendComment(int dynamicType,long dynamicId,CommentData replyTarget, String commentString) {
		if (AppGlobals.currentUser == null) {
			ToastUtil.showToast(getActivity(), "请先登录！");
			return;
		}
		int type = 0;
		if(dynamicType==10){// 类型 10 提交时转为 3
			type = 3 ;
		}else{
			type = dynamicType;
		}
		HttpManager httpManager = HttpManager.getInstance();
		NSRequestParams requestParams = new NSRequestParams();
		requestParams.put("type", type);
		requestParams.put("subid", dynamicId);
		if (replyTarget == null) {
			requestParams.put("touid", 0);
		} else {
			requestParams.put("touid", replyTarget.getUid());
		}
		requestParams.put("content", commentString);
		httpManager.get("https://api.example/dynamic/comment/addComment" + "?token=" + AppGlobals.currentUser.getToken(), requestParams, new HttpResponseHandler() {
			@Override
			public void handleCustomResponse(ResposeData t) {
				if (getActivity() == null) {
					return;
				}
				// Whatever the response code, the comment page reloads 800 ms later with the reply
				// target and the comment count view, and the input is cleared.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						commentFragment.lazyLoad(true,replyTarget,commentNum);
					}
				}, 800);

				chatInput.setText("");
				if (android.os.Build.VERSION.SDK_INT < 16) {
					chatInput.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.live_input_bg));
				} else {
					chatInput.setBackground(getActivity().getResources().getDrawable(R.drawable.live_input_bg));
				}
			}
		});
	}

	private void initViews(View v) {
		// Reads the extras first so the child pages get the post id, type and start page. The
		// pages are created before the adapter that serves them, and the pager opens on the
		// comment page.
		Bundle bundle = getActivity().getIntent().getExtras();
		if (bundle != null) {
			dynamicId = bundle.getLong("id", 0);
			dynamicType = bundle.getInt("type", 0);
			toPage =  bundle.getInt("toPage", 1);
		}
		helper = ConfigHelper.getInstance();
		titleView = (TextView) v.findViewById(androidx.media.R.id.title);
		titleView.setText("详情");
		v.findViewById(R.id.backUp_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		v.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
		rightTextView = (TextView) v.findViewById(com.zalvotia.common.R.id.right_tv);
		rightTextView.setText("删除");
		requester = HttpManager.getInstance();
		refreshLayout = (PtrClassicFrameLayout) v.findViewById(R.id.tl);
		scrollView = (NSScrollView) v.findViewById(R.id.anchor_scrollview);
		headerImage = (ImageView) v.findViewById(R.id.iv_header);
		nameView = (TextView) v.findViewById(R.id.owner_name);
		levelImage = (ImageView) v.findViewById(R.id.anchor_level);
		timeView = (TextView) v.findViewById(R.id.freshnews_time);
		loveHeight = v.findViewById(2131299148);
		v.findViewById(R.id.ll_freshnews_describe).setVisibility(View.GONE);
		v.findViewById(R.id.fl_freshnews_icon).setVisibility(View.GONE);

		systemIconLayout = (FrameLayout) v.findViewById(R.id.fl_system_icon);
		systemAvatar = (ImageView) v.findViewById(R.id.system_avatar_icon);
		deleteIconView = (ImageView) v.findViewById(R.id.delete_icon_iv);

		v.findViewById(R.id.fl_dynamic_textAndImage).setVisibility(View.VISIBLE);
		textAndImageLayout = (LinearLayout) v.findViewById(R.id.ll_dynamic_textAndImage);
		textLayout = (LinearLayout) v.findViewById(R.id.ll_dynamic_textAndImage_text);
		contentText = (TextView) v.findViewById(R.id.tv_dynamic_textAndImage_text);
		dynamicLayout = v.findViewById(R.id.dynamic_ll);
		contentText.setMaxLines(Integer.MAX_VALUE);
		videoBottomBar = v.findViewById(R.id.ll_video_bom_btn);
		videoSwitchLayout = v.findViewById(R.id.ll_video_switch);
		videoBox = (RelativeLayout)v.findViewById(R.id.rl_ijk_box);
		ijkPlayerView = v.findViewById(R.id.cd_ijkPlayer);
		videoSwitchIcon = (ImageView)v.findViewById(R.id.iv_video_switch);
		imageContainer = (FrameLayout) v.findViewById(R.id.fl_textAndImage_image2);
		systemMsgLayout = (RelativeLayout) v.findViewById(R.id.rl_dynamic_text);
		systemMsgText = (TextView) v.findViewById(R.id.system_msg_text);
		loveLayout = (LinearLayout) v.findViewById(R.id.ll_freshnews_love);
		loveNum = (TextView) v.findViewById(R.id.love_num);
		commentLayout = (LinearLayout) v.findViewById(R.id.ll_freshnews_comment);
		commentNum = (TextView) v.findViewById(R.id.comment_num);
		topLoveCommentLayout = (LinearLayout)v.findViewById(R.id.top_love_comment_ll);
		topLoveLayout = (LinearLayout)v.findViewById(R.id.top_love_ll);
		bottomLoveNum = (TextView)v.findViewById(R.id.top_love_num_tv);
		topLoveIcon = (ImageView)v.findViewById(R.id.top_love_icon_iv);
		topLeftUpArrow = (LinearLayout)v.findViewById(R.id.top_left_up_arrow_ll);
		topRightUpArrow = (LinearLayout)v.findViewById(R.id.top_right_up_arrow_ll);
		topCommentLayout = (LinearLayout)v.findViewById(R.id.top_comment_ll);
		topCommentNum = (TextView)v.findViewById(R.id.top_comment_num_tv);

		commentEditLayout = (RelativeLayout)v.findViewById(R.id.rl_freshnew_commentoredit);
		leftUpArrow =(LinearLayout) v.findViewById(R.id.left_up_arrow_ll);
		rightUpArrow =(LinearLayout) v.findViewById(R.id.right_up_arrow_ll);
		loveIcon = (ImageView)v.findViewById(R.id.love_iv);
		loveIcon.setOnClickListener(this);
		bottomLoveLayout = (LinearLayout)v.findViewById(R.id.bottom_love_ll);
		bottomCommentLayout = (LinearLayout)v.findViewById(R.id.bottom_comment_ll);
		bottomLoveIcon = (ImageView)v.findViewById(R.id.bottom_love_icon_iv);
		emptyView = (LinearLayout) v.findViewById(R.id.ns_emptyview);
		viewPager = (StopScrollViewpager) v.findViewById(R.id.tab_viewpager);
		// A limit of 2 keeps both pages alive, so each can keep reporting its height.
		viewPager.setOffscreenPageLimit(2);
		detailFragment = new AnchorDynamicLoveFragment();
		detailFragment.setup(this, helper, refreshLayout, dynamicId,toPage);
		fragments[0] = detailFragment;
		commentFragment = new AnchorDynamicCommentFragment();
		commentFragment.init(this, helper, refreshLayout, dynamicId,dynamicType, toPage);
		commentFragment.setCommentCallback(this);
		fragments[1] = commentFragment;
		viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
		onPageReset(1);
		viewPager.setCurrentItem(1);
		currentTab = 1;
		// Pull-to-refresh is allowed only when the scroll view cannot scroll further up, meaning
		// it is at the top.
		refreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadDetail(true);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return !scrollView.canScrollVertically(-1);
			}

		});

		reportView = v.findViewById(R.id.ll_freshnews_report);
	}

	private void onPageReset(int currentTab) {
	}
	/**
	 * 点击喜欢动态；
	 */
	public void praiseDynamic(Dynamic dynamic){
		if (!ZalvoTiaApplication.sessionManager.isLoggedIn()) {
			CommonUtils.showLoginDialog(getActivity(),
					getString(R.string.login_dynam));
			return;
		}
		final HttpManager httpManager = HttpManager.getInstance();
		httpManager.setURLEncodingEnabled(false);
		NSRequestParams nsRequestParams = new NSRequestParams();
		nsRequestParams.put("subid", dynamic.getDynamicid());
		if (AppGlobals.currentUser != null) {
			nsRequestParams.put("token", AppGlobals.currentUser.getToken());
		}
		httpManager.post("https://api.example/dynamic/praise/addPraise", nsRequestParams, new HttpResponseHandler() {
			@Override
			public void handleCustomResponse(ResposeData t) {
				if (getActivity() == null) {
					return;
				}
				String data = (String) t.getData();
				JSONObject returnJson;
				try {
					returnJson = new JSONObject(data);
					String code = returnJson.optString("code");
					String message = returnJson.optString("message");
					if (!code.equals("200")) {
						ToastUtil.showToast(getActivity(),message);
						return;
					}
					// A "200" response without a data object changes nothing on screen.
					returnJson = returnJson.optJSONObject("data");
					if (null == returnJson) {
						return;
					}
					Dynamic dynamic1 = dynamic;
					if (dynamic1 == null) {
						return;
					}
					dynamic1.setReplynum(returnJson.optLong("replynum"));
					dynamic1.setUpnum(returnJson.optLong("upnum"));
					dynamic1.setIspraise(returnJson.optInt("ispraise"));
					bindDynamic(dynamic);
					sendPraiseBroadcast();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void replyToComment(CommentData commentData) {
		inputEditContainer.setVisibility(View.VISIBLE);
		chatInput.requestFocus();
		DensityUtil.showSoftInput(chatInput.getContext());
		chatInput.setHint("回复   " + commentData.getNickname());
		replyTarget = commentData;
	}

	/**
	 * The minimum height is screen height − status bar − 48 dp; for example, 2340 − 72 − 144 =
	 * 2124. Content of 1000 becomes 2124, and 3000 becomes 3002. Nothing changes until the pager
	 * has an attached child at that index.
	 */
	public void resetViewPagerHeight(int currentTab, int currentHeight) {
		if (getActivity() == null) {
			return;
		}
		int minHeight = AppGlobals.getScreenHeight(getActivity()) - AppGlobals.getStatusBarHeight(getActivity()) - DensityUtil.dip2px(getActivity(), 48);
		LogUtil.log("resetViewPagerHeight", "params.height" +  AppGlobals.getScreenHeight(getActivity()) +"::"+AppGlobals.getStatusBarHeight(getActivity()) +"::"+DensityUtil.dip2px(getActivity(), 48));
		if (viewPager.getChildAt(currentTab) != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();// 得到ViewPager的布局
			if (currentHeight < minHeight) {
				params.height = minHeight;
			} else {
				params.height = currentHeight + 2;
			}
			viewPager.setLayoutParams(params);
		}
	}

	/**
	 * The second argument is the height for the chosen tab; the love path passes loveHeightValue.
	 */
	public void selectTab(int tabIndex, int commentHeight) {
		onPageReset(tabIndex);
		resetViewPagerHeight(tabIndex, commentHeight);
		currentTab = tabIndex;
	}

	/**
	 * Serves the fixed pair from fragments through the child fragment manager, so getCount is
	 * always 2.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return 2;
		}

	}

	@Override
	public void onPageUnselected(final int position) {
	}

	/**
	 * 设置统计tag
	 */
	@Override
	public String getFragmentTag() {
		return "主播动态详情";
	}

	/**
	 * The post and its photo list are captured when the grid is built. Whether the first photo has
	 * a video URL decides the branch for every tile.
	 */
	class PhotoClickListener implements View.OnClickListener {

		public int position;
		public List<DynamicPhotoInfo> photos;
		public Dynamic dynamic;

		public PhotoClickListener(Dynamic dynamic,int position) {
			this.position = position;
			this.photos = dynamic.getPhoto();
			this.dynamic = dynamic;
		}

		@Override
		public void onClick(View v) {
			// Photos open the album at this tile's index with every thumbnail URL. A video tile
			// opens the full-screen video page instead.
			if(TextUtils.isEmpty(photos.get(0).getVideoUrl())){
				Intent intent = new Intent(getContext(), AlbumBrowerActivity.class);
				intent.putExtra("curPosition", position);
				intent.putExtra("dynamicType", 1);
				ArrayList<String> photoList = new ArrayList<>();
				for (int i = 0; i < photos.size(); i++) {
					photoList.add(photos.get(i).getPhotothumburl());
				}
				intent.putStringArrayListExtra("photoList", photoList);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.zoom_in, 0);
			}else{
				playVideo(dynamic,true,false);
			}
		}
	}

}
