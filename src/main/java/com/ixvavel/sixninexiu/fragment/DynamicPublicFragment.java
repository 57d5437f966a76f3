/*
 * Drives a screen for composing and publishing a post that holds text with topics, up to nine
 * pictures or one recorded audio clip, and an optional location label. Pictures come from the
 * system picker and camera, which are resolved into Photo objects and merged into the shared
 * PhotoSelectionManager.selectedPhotos list, or from an embedded EasyPhotosFragment panel. mDatas
 * mirrors that list plus a trailing empty Photo that acts as the add tile. Pictures are uploaded
 * one at a time with per-file tokens, counted in mHandler, then published with their ids. Audio
 * and text-only posts use one upload token, a file upload and a separate publish request. On
 * success both paths reach createFakeDynamicData, which broadcasts a locally built post and posts
 * UPLOAD_DYNAMIC_SUCCESS so the activity closes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.DynamicSelectedCityActivity;
import com.ixvavel.sixninexiu.adapter.EditDynamicPublicAdapter;
import com.ixvavel.sixninexiu.adapter.topic.RecommendTopicAdapter;
import com.ixvavel.sixninexiu.adapter.topic.TopicHistoryAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.audio.AudioRecordView;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.TopicEditText;
import com.ixvavel.sixninexiu.view.TopicLoadingView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.recyclerviewdrag.OnRecyclerItemClickListener;
import com.ixvavel.sixninexiu.view.recyclerviewdrag.RecyItemTouchHelperCallback;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.EasyPhotosFragment;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.emoji.EmojiView;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import app.audio.AudioPlayerSingleton;
import app.audio.DynamicPlaceholder;
import app.banner.KeyboardHeightObserver;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.topic.api.TopicApi;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.ToastUtils3;
import app.util.UrlTaskExecutor;
import app.util.ViewUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.PermissionHelper;
import app.live.callback.ServerApi;
import app.gift.callback.TextWatcherAdapter;
import app.event.EventManager;
import app.ui.popup.TopicInputFilter;
import lib.photopicker.core.PictureSelector;
import lib.photopicker.core.selection.PhotoSelectionManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Composing fragment for a new post. It handles its own clicks and keeps the picture, audio, topic
 * and keyboard-panel state in the fields below.
 */
public class DynamicPublicFragment extends BaseManagerFragment implements View.OnClickListener {

	public static final String TYPE_PUBLIC = "type_public";
	private TextView mTvBack;
	private RoundTextView mTvPublic;
	private TextView mTvLength;
	private RecyclerView mRecyclerView;

	/**
	 * Message codes for mHandler. 1, 2 and 5 drive the photo upload chain; 3 and 4 report the
	 * final publish request. The raw codes 1000 and 1001 come from the upload callback and are
	 * turned into 1 and 2.
	 */
	private static final int COMMPRESS_PIC_FAILURE = 5;
	private static final int UPLOAD_PHOTO_SUCCESS = 1;
	private static final int UPLOAD_PHOTO_FAILURE = 2;
	private static final int UPLOAD_DYNAMIC_SUCCESS = 3;
	private static final int UPLOAD_DYNAMIC_FAILURE = 4;
	/**
	 * Upper limit on pictures in one post. The album, camera and merge paths all check it against
	 * PhotoSelectionManager.getSelectedCount(), so the limit counts the shared selection, not
	 * mDatas, which has one extra placeholder.
	 */
	private static final int MAX_DYNAMIC_PHOTO_COUNT = 9;
	private static final String DEFAULT_LOCATION = "你在哪儿";
	/**
	 * Bundle keys for onSaveInstanceState, so a picker or camera result that arrives after the
	 * fragment is recreated can still be routed by onActivityResult.
	 */
	private static final String STATE_PENDING_SYSTEM_ALBUM_RESULT =
            "state_pending_system_album_result";
    private static final String STATE_PENDING_SYSTEM_CAMERA_RESULT =
            "state_pending_system_camera_result";
    private static final String STATE_SYSTEM_CAMERA_URI = "state_system_camera_uri";

    private EditDynamicPublicAdapter mAdapter;
    /**
     * Picture grid data. Its last item is always an empty Photo with no path, used as the add
     * tile, so a list of size 1 means no pictures and size n+1 means n pictures.
     */
    private List<Photo> mDatas;
    private ItemTouchHelper mItemTouchHelper;
    private RecyItemTouchHelperCallback mItemTouchHelperCallback;
    private EasyPhotosFragment mEasyPhotosFragment;
    private FrameLayout mFlContainers;
    private ImageView mIvPhotos;
    private ImageView mIvCamera;
    private ImageView mIvFace;
    /**
     * Toggled by performAnim, and set false by the keyboard observer and the emoji icon. When
     * performAnim flips it to true, the picker panel fragment is attached.
     */
    private boolean mIsShow = true;
    /**
     * Values for publishType. TYPE_PICTURE and TYPE_VOICE exclude each other: the voice icon
     * refuses while pictures are chosen, and the photo and camera icons refuse while audio is
     * held.
     */
    public static final int TYPE_VOICE = 0;
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_NONE = 3;
    /**
     * Request codes used with getActivity().startActivityForResult. onActivityResult masks the
     * incoming code to its low 16 bits before comparing against these.
     */
    private static final int REQUEST_SYSTEM_ALBUM_CODE = 112;
    private static final int REQUEST_CAMERA_CODE = 111;
    private TopicEditText mEtContent;
    private EmojiView emojiView;
    //是否显示表情
    public boolean mIsFaceShow;
    private RelativeLayout mRootLayout;
    /**
     * Keyboard height as last reported by KeyboardHeightObserver. It is set to 0 when the keyboard
     * shows and to the reported height when it hides. openLegacyAlbumPanel treats a value above 0
     * as the case that needs the keyboard hidden before the panel opens.
     */
    private int mHeight;
    /**
     * True when the keyboard closes for a reason other than tapping a tool icon. Each icon branch
     * in onClick sets it false before hiding the keyboard, so the keyboard-closed callback keeps
     * the bottom panel open instead of collapsing it to height 0.
     */
    private boolean mIsClickIcon = true;


    private AudioRecordView audioRecordView;
    private ImageView mIvVoice;
    private AudioItemView audioItemView;
    private RecyclerView rv_topic_history;
    private ArrayList<Topic> historyTopicList = new ArrayList<>();
    private TopicHistoryAdapter topicHistoryAdapter;


    //上传图片+动态
    private List<UploadToken> mUploadTokenList;
    /**
     * Local file paths of the pictures to upload, rebuilt by getPathList in grid order. Index i is
     * paired with mUploadTokenList[i].
     */
    private List<String> mUploadPathList;
    /**
     * Server ids returned by successful photo uploads, in upload order. Once it holds one id per
     * path, sendClicked can publish again without uploading again.
     */
    private List<String> mUploadIdsList;
    //mUploadIdsList对应的图片路径
    private List<String> mUploadIdsPathList = new ArrayList<>();
    /**
     * Thumbnail and large URLs from each successful upload. createFakeDynamicData attaches them to
     * the local picture post.
     */
    private List<DynamicPhotoInfo> mUploadUrlList;

    //发布内容类型
    private int publishType = 3;

    private Animation anim;

    /**
     * Main-thread handler that sequences the photo upload chain and reports the publish outcome.
     * onDestroyView sets it to null, and every sender checks for null first, so callbacks that
     * arrive after the view is gone are dropped.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        // Counts photo uploads that succeeded in the current chain. It keeps its value between
        // messages and is reset to 0 by the failure cases.
        private int index;

        @Override
        public void handleMessage(Message msg) {
            // Upload callbacks send 1000 or 1001, which are converted here into
            // UPLOAD_PHOTO_SUCCESS or UPLOAD_PHOTO_FAILURE. Each success advances to the next file
            // until every path is done.
            switch (msg.what) {
                case UPLOAD_PHOTO_SUCCESS:
                    Logger.logTagged("PhotoShareActivity", "图片上传成功");
                    // Example with three paths: after the first success index becomes 1, which is
                    // less than 3, so file 1 uploads; after the third success index becomes 3,
                    // which equals the size, so the post is published with the three ids.
                    index++;
                    if (index < mUploadPathList.size()) {
                        startUploadPhoto(index);
                    } else if (index == mUploadPathList.size()) {
                        sendDynamicInfo(mUploadIdsList, getContent());
                    }
                    break;
                // Any single upload failure drops every id collected so far, so the next publish
                // attempt re-uploads all pictures with fresh tokens.
                case UPLOAD_PHOTO_FAILURE:
                    Logger.logTagged("PhotoShareActivity", "图片上传失败");
                    index = 0;
                    mUploadIdsList.clear();
                    mTvPublic.setClickable(true);
                    dismissDialog();
                    break;
                // Reached through createFakeDynamicData after a successful publish. It notifies
                // listeners and then closes the hosting activity.
                case UPLOAD_DYNAMIC_SUCCESS:
                    Logger.logTagged("PhotoShareActivity", "动态上传成功");
                    mTvPublic.setClickable(true);
                    dismissDialog();
                    EventManager.getInstance().sendActionWithType("photo_share_activity", 1048581, null);
                    getActivity().finish();
                    break;
                // Publishing failed after every upload had succeeded. The ids are kept, so a retry
                // with the same paths skips straight to sendDynamicInfo.
                case UPLOAD_DYNAMIC_FAILURE:
                    Logger.logTagged("PhotoShareActivity", "动态上传失败");
                    index = 0;
                    mTvPublic.setClickable(true);
                    dismissDialog();
                    break;
                // Sent when a path from the grid no longer points to an existing file. The chain
                // is reset the same way as an upload failure.
                case COMMPRESS_PIC_FAILURE:
                    Logger.logTagged("PhotoShareActivity", "压缩图片失败");
                    index = 0;
                    mUploadIdsList.clear();
                    mTvPublic.setClickable(true);
                    dismissDialog();
                    break;
                // Converted into UPLOAD_PHOTO_SUCCESS as a new message rather than handled inline,
                // so the counter logic lives in one case.
                case 1000:

                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = UPLOAD_PHOTO_SUCCESS;
                        mHandler.sendMessage(message);
                    }
                    break;
                // msg.obj holds the server's error text when the response had one. Otherwise a
                // default network message is shown, after the failure has already been queued.
                case 1001:
                    String error = (String) msg.obj;
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = UPLOAD_PHOTO_FAILURE;
                        mHandler.sendMessage(message);
                    }
                    if (TextUtils.isEmpty(error))
                        error = "网络异常，请重试";
                    ToastUtils3.showToast(AppGlobals.appContext, error);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Pending flags mark that a system album or camera activity was started from here.
     * onActivityResult uses them to claim results whose request code alone does not identify them.
     */
    private boolean mPendingSystemAlbumResult;
    private boolean mPendingSystemCameraResult;
    /**
     * MediaStore entry the camera writes into. It is kept until the result arrives and is deleted
     * if the capture is cancelled.
     */
    private Uri mSystemCameraUri;
    private View viewShadow;
    private ImageView ivDynamicProvinceDel;
    private TextView tvDynamicProvince;
    private TopicInputFilter filter;
    /**
     * Compared with TYPE_VOICE: when equal, the picker container is hidden in initData and
     * activity results are not forwarded to EasyPhotosFragment.
     */
    private int typePublic = 1;
    private TextView tv_add_topic;
    private RecyclerView rv_topic_recommend;
    private ArrayList<Topic> recommendTopicList = new ArrayList<>();
    private FrameLayout fl_loading;
    private TopicLoadingView view_loading;
    /**
     * Location label attached to the post. It is null when none is chosen, and both publish
     * requests then omit the address.
     */
    private String province = null;
    /**
     * Pending request for recommended topics. It is cancelled when the topic strip is hidden.
     */
    private Call topicCall = null;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_dynamic_public;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Adjust-pan with a hidden initial keyboard. The bottom panel is sized by hand with
        // setRootLayoutHeight instead of by window resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentNum(0);
        mDatas = new ArrayList<>();
        mUploadTokenList = new ArrayList<>();
        mUploadPathList = new ArrayList<>();
        mUploadIdsList = new ArrayList<>();
        mUploadUrlList = new ArrayList<>();

        mAdapter = new EditDynamicPublicAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The callback is told the placeholder position through setPosition in initEvents and
        // after each change, so the add tile stays fixed while pictures are dragged.
        mItemTouchHelperCallback = new RecyItemTouchHelperCallback(mAdapter, null);
        mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);


        topicHistoryAdapter = new TopicHistoryAdapter(getContext(), historyTopicList);
        rv_topic_history.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_topic_history.setAdapter(topicHistoryAdapter);
        topicRecommendAdapter = new RecommendTopicAdapter(getContext(), recommendTopicList);
        rv_topic_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.HORIZONTAL));
        rv_topic_recommend.setAdapter(topicRecommendAdapter);
        // History topics are requested 100 ms later on the main handler rather than during setup.
        mHandler.postDelayed(() -> initTopicHistory(), 100);

        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Placeholder add tile. Every rebuild of mDatas appends one again.
        mDatas.add(new Photo());
        mEasyPhotosFragment = EasyPhotosFragment.newInstance();
        // Restores the pending-result flags and camera URI saved by onSaveInstanceState, so a
        // result that arrives after recreation is still routed and handled.
        if (savedInstanceState != null) {
            mPendingSystemAlbumResult = savedInstanceState.getBoolean(STATE_PENDING_SYSTEM_ALBUM_RESULT, false);
            mPendingSystemCameraResult = savedInstanceState.getBoolean(STATE_PENDING_SYSTEM_CAMERA_RESULT, false);
            mSystemCameraUri = savedInstanceState.getParcelable(STATE_SYSTEM_CAMERA_URI);
        }
        // The legacy picker library is configured only when the system picker is not in use.
        // openLegacyAlbumPanel and addEasyPhotosFragment configure it again before use.
        if (!shouldUseSystemMediaPicker()) {
            initLegacyAlbumConfig();
        }
        if (typePublic == TYPE_VOICE)
            mFlContainers.setVisibility(View.GONE);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvBack.setOnClickListener(this);
        mIvFace.setOnClickListener(this);
        mTvPublic.setOnClickListener(this);
        mIvPhotos.setOnClickListener(this);
        mIvCamera.setOnClickListener(this);
        mIvVoice.setOnClickListener(this);

        tv_create_new_topic.setOnClickListener(this);
        //禁止文本长按
        mEtContent.setLongClickable(false);
        mEtContent.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Both the counter and the publish button look are refreshed on every edit. The
                // button's enabled look also depends on pictures and audio.
                setContentNum(s.length());
                setPublicTextColor(s.length());
            }
        });
        mEtContent.setEditTopicCallBack(this::handleTopicEditStateChanged);
        mEtContent.setOnEditTopicChange(this::updateCurrentTopic);

        mKeyBoardListener = KeyboardHeightObserver.create(getActivity());
        mKeyBoardListener.setOnSoftKeyBoardChangeListener(new KeyboardHeightObserver.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int keyBoardHeight) {
                mHeight = 0;
                mIsShow = false;
            }

            @Override
            public void onKeyboardHidden(int keyBoardHeight) {
                mHeight = keyBoardHeight;
                mIsShow = false;
            }
        });

        // Selection changes made inside the embedded picker rebuild the grid from the shared
        // selection list.
        mEasyPhotosFragment.setOnClickSelectCallBack(new EasyPhotosFragment.OnClickSelectCallBack() {

            @Override
            public void onClick() {
                refreshBusinessSelectedPhotos();
            }
        });


        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            // Only a tap on an item with no path, which is the add tile, opens the album. In
            // system-picker mode the panel and icon updates below are skipped, because another
            // activity handles picking.
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (mDatas == null || TextUtils.isEmpty(mDatas.get(vh.getLayoutPosition()).getPath())) {
                    if (shouldUseSystemMediaPicker()) {
                        requestOpenAlbum(false);
                        return;
                    }
                    requestOpenAlbum(false);
                    // Marked as an icon action before the keyboard closes, so the closed callback
                    // keeps the panel at keyboard height for the picker.
                    mIsClickIcon = false;
                    int height = SoftKeyBoardUtil.getSoftKeyBoardHeight();
                    setRootLayoutHeight(height);
                    mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_selected);
                    mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                    mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
                    mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
                    goneFace();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Any item except the last can start a drag. The last is the placeholder whose
                // index getIsDrag returns.
                if (vh.getLayoutPosition() != getIsDrag())
                    mItemTouchHelper.startDrag(vh);
            }

        });
        mAdapter.setOnClickDelete(new EditDynamicPublicAdapter.OnDeleteClickListener() {
            @Override
            public void onItemDelete(int position) {
                // Delete is offered only for real pictures. The placeholder has an empty path and
                // is ignored.
                if (mDatas != null && !TextUtils.isEmpty(mDatas.get(position).getPath())) {
                    showEditDialog(position);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Tells the drag callback which index is pinned, matching the placeholder just added in
        // initData.
        mItemTouchHelperCallback.setPosition(getIsDrag());
        mAdapter.setData(mDatas);
        mAdapter.notifyDataSetChanged();


        audioRecordView.setAudioComplete(this::handleAudioRecordFinished);
        audioItemView.setOnAudioDel(this::resetAudioState);
        audioRecordView.setOnAudioStatusChanged(this::handleAudioStatusChanged);

        tv_add_topic.setOnClickListener(this);
        topicHistoryAdapter.setOnTopicClick(this::addHistoryTopicToEditor);
        topicHistoryAdapter.setOnTopicDelete(this::deleteHistoryTopic);
        topicRecommendAdapter.setOnTopicClick(this::addRecommendTopicToEditor);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // The registration check prevents a second register when the view is rebuilt.
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mTvBack = (TextView) mRootView.findViewById(R.id.tv_back);
        mTvPublic = (RoundTextView) mRootView.findViewById(R.id.tv_public);
        mTvLength = (TextView) mRootView.findViewById(R.id.tv_length);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mFlContainers = (FrameLayout) mRootView.findViewById(R.id.fl_containers);
        mIvPhotos = (ImageView) mRootView.findViewById(R.id.iv_photos);
        mIvCamera = (ImageView) mRootView.findViewById(R.id.iv_camera);
        mIvFace = (ImageView) mRootView.findViewById(R.id.iv_face);
        mEtContent = mRootView.findViewById(R.id.et_content);
        emojiView = mRootView.findViewById(R.id.emoji_view);
        mRootLayout = mRootView.findViewById(R.id.rl_root);


        audioRecordView = mRootView.findViewById(R.id.audioRecordView);
        mIvVoice = mRootView.findViewById(R.id.iv_voice);
        audioItemView = mRootView.findViewById(R.id.audioItemView);
        tvDynamicProvince = (TextView) mRootView.findViewById(R.id.tvDynamicProvince);
        ivDynamicProvinceDel = (ImageView) mRootView.findViewById(R.id.ivDynamicDel);

        viewShadow = (View) mRootView.findViewById(R.id.viewShadow);
        tv_add_topic = mRootView.findViewById(R.id.tv_add_topic);
        rv_topic_recommend = mRootView.findViewById(R.id.rv_topic_recommend);
        rv_topic_history = mRootView.findViewById(R.id.rv_topic_history);
        fl_loading = mRootView.findViewById(R.id.fl_loading);
        view_loading = mRootView.findViewById(R.id.view_loading);
        tv_current_edit_topic = mRootView.findViewById(R.id.tv_current_edit_topic);
        tv_create_new_topic = mRootView.findViewById(R.id.tv_create_new_topic);
        cl_dynamic_container = mRootView.findViewById(R.id.cl_dynamic_container);

        ivDynamicProvinceDel.setOnClickListener(this);
        tvDynamicProvince.setOnClickListener(this);

        // The same filter instance is read by setContentNum for the character count, so the limit
        // shown as /150 and the filter's limit must stay in step.
        filter = new TopicInputFilter(mEtContent, 150);
        mEtContent.setFilters(new InputFilter[]{filter});

        // Requires a non-null arguments Bundle. A Topic under the key topic is inserted into the
        // editor before the user types.
        Topic topic = getArguments().getParcelable("topic");
        if (topic != null) {
            mEtContent.addRecommendTopic(topic);
        }
        emojiView.setOnlyEmoji(true);
        emojiView.setChatInputEdit(mEtContent);
        emojiView.setLevel(0);
        emojiView.setShowType(6);
        emojiView.loadData(getActivity(), DynamicPublicFragment::onEmojisLoaded, 4, "");
        //刚进来就获取软件盘高度
        int height = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        setRootLayoutHeight(height);

        if (getActivity() != null) {
            SoftKeyBoardUtil.softKeyboardStateHelper(getActivity(), new SoftKeyBoardUtil.SoftKeyboardListener() {
                @Override
                public void onSoftKeyboardClosed() {
                    Logger.logVerbose("topic Keyboard  onSoftKeyboardClosed");
                    //关闭键盘时需要判断是点的什么效果
                    if (mIsClickIcon) {
                        mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
                        mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);
                        mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                        mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
                        setRootLayoutHeight(0);
                    }
                    setTopicUI(false);
                }

                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    // Opening the keyboard re-arms mIsClickIcon. The topic strip is shown again
                    // only while the cursor is inside a topic.
                    mIsClickIcon = true;
                    setRootLayoutHeight(keyboardHeightInPx);
                    Logger.logVerbose("topic Keyboard  onSoftKeyboardOpened");
                    if (mEtContent.isEditTopic()) {
                        setTopicUI(true);
                    }
                }
            });
        }


        mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
        mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);
        mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
        audioRecordView.setVisibility(View.GONE);
        audioItemView.setVisibility(View.GONE);
        mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_enable);
        // Status 0 and hidden record views are the starting state. setPublicType also resets the
        // recorder to status 0 when pictures get chosen.
        audioRecordView.setStatus(0);
        audioRecordView.setActivity(getActivity());
        // The keyboard is raised 500 ms later, after the view is laid out.
        mEtContent.postDelayed(() -> CommonUtils.showSoftInput(mEtContent), 500L);
    }

    private void initTopicHistory() {
        // Requests are tagged with this class, so onDestroyView can cancel them in one call. On
        // success the history list is replaced; on failure clearHistoryTopics empties it.
        TopicApi.INSTANCE.getHistoryTopic(DynamicPublicFragment.class, new Function1<TopicTopListBean, Unit>() {
            @Override
            public Unit invoke(TopicTopListBean topicTopListBean) {
                if (topicTopListBean != null && topicTopListBean.getData() != null) {
                    historyTopicList.clear();
                    historyTopicList.addAll(topicTopListBean.getData());
                    topicHistoryAdapter.notifyDataSetChanged();
                }
                Logger.logVerbose("topic 隐藏");
                return null;
            }
        }, this::clearHistoryTopics);
    }


    /**
     * Status 1 covers the screen with a shadow, locks every other control and darkens the status
     * bar. Any other status unlocks them and restores icons from publishType: the camera stays
     * greyed for a voice post, and the photo icon shows selected for a picture post.
     */
    private void setAudioStatus(int audioStatus) {
        if (audioStatus == 1) {
            viewShadow.setVisibility(View.VISIBLE);
            mTvBack.setClickable(false);
            mTvPublic.setClickable(false);
            mEtContent.setFocusable(false);
            tvDynamicProvince.setClickable(false);
            ivDynamicProvinceDel.setClickable(false);
            mIvFace.setClickable(false);
            mIvPhotos.setClickable(false);
            mIvCamera.setClickable(false);

            mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_dis);
            mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_dis);
            mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_dis);
            if (getActivity() != null)
                setStatusColor(getActivity().getResources().getColor(R.color.color_55000000));

        } else {
            viewShadow.setVisibility(View.GONE);
            mTvBack.setClickable(true);
            mTvPublic.setClickable(true);
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            tvDynamicProvince.setClickable(true);
            ivDynamicProvinceDel.setClickable(true);
            mIvFace.setClickable(true);
            mIvPhotos.setClickable(true);
            mIvCamera.setClickable(true);
            //设置Default 样式
            mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_enable);
            if (publishType != TYPE_VOICE)
                mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
            if (publishType == TYPE_PICTURE && mDatas != null && !mDatas.isEmpty())
                mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_selected);
            else
                mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);

            if (getActivity() != null)
                setStatusColor(getActivity().getResources().getColor(R.color.white_bg));
        }
    }

    /**
     * A null photo counts as already selected, so callers reject it. Otherwise it matches by equal
     * non-empty path or by equal URI string against the shared selection.
     */
    private boolean isPhotoAlreadySelected(@Nullable Photo photo) {
        if (photo == null) {
            return true;
        }
        for (Photo selectedPhoto : PhotoSelectionManager.selectedPhotos) {
            if (selectedPhoto == null) {
                continue;
            }
            if (!TextUtils.isEmpty(photo.getPath()) && TextUtils.equals(photo.getPath(), selectedPhoto.getPath())) {
                return true;
            }
            if (photo.getUri() != null && selectedPhoto.getUri() != null
                    && TextUtils.equals(photo.getUri().toString(), selectedPhoto.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds photos in order until the shared selection reaches 9. Example: with 7 selected and 4
     * returned, the first two are added and the loop stops. Returns true when at least one was
     * added, which tells the caller to rebuild the grid.
     */
    private boolean mergeSystemSelectedPhotos(List<Photo> photos) {
        boolean hasAdded = false;
        for (Photo photo : photos) {
            if (PhotoSelectionManager.getSelectedCount() >= MAX_DYNAMIC_PHOTO_COUNT) {
                break;
            }
            if (appendPhotoToBusinessList(photo)) {
                hasAdded = true;
            }
        }
        return hasAdded;
    }

    /**
     * Rejects nulls, photos without a path and duplicates silently. Hitting the limit also shows a
     * toast. Accepted photos are marked selected and appended to the shared list that
     * refreshBusinessSelectedPhotos copies into mDatas.
     */
    private boolean appendPhotoToBusinessList(@Nullable Photo photo) {
        if (photo == null || TextUtils.isEmpty(photo.getPath()) || isPhotoAlreadySelected(photo)) {
            return false;
        }
        if (PhotoSelectionManager.getSelectedCount() >= MAX_DYNAMIC_PHOTO_COUNT) {
            ToastUtils3.showToast("最多只能选择9张图片~");
            return false;
        }
        photo.setSelected(true);
        PhotoSelectionManager.selectedPhotos.add(photo);
        return true;
    }

    /**
     * Photos built by the picker are tried first. If none could be added, the raw URIs are
     * resolved on a background thread instead.
     */
    private void handleSystemAlbumResult(int resultCode, Intent data) {
        mPendingSystemAlbumResult = false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        ArrayList<Photo> selectedPhotos = SystemPhotoPickerActivity.getResultPhotos(data);
        if (selectedPhotos != null && !selectedPhotos.isEmpty()
                && mergeSystemSelectedPhotos(selectedPhotos)) {
            refreshBusinessSelectedPhotos();
            return;
        }

        ArrayList<Uri> selectedUris = SystemPhotoPickerActivity.getSelectedUris(data);
        if (selectedUris == null || selectedUris.isEmpty()) {
            return;
        }
        handleSystemAlbumUris(selectedUris);
    }

    /**
     * URI resolution runs on the UrlTaskExecutor worker. Results are merged back on the main
     * thread through mHandler, and everything is dropped when the fragment has no activity or the
     * handler has been cleared.
     */
    private void handleSystemAlbumUris(final ArrayList<Uri> selectedUris) {
        UrlTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Photo> resolvedPhotos = new ArrayList<>();
                Context context = getActivity();
                if (context == null) {
                    return;
                }
                for (Uri uri : selectedUris) {
                    if (uri == null) {
                        continue;
                    }
                    Photo photo = SystemPhotoPickerActivity.buildPhotoFromUri(context, uri);
                    if (photo != null) {
                        resolvedPhotos.add(photo);
                    }
                }
                if (!resolvedPhotos.isEmpty() && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mergeSystemSelectedPhotos(resolvedPhotos)) {
                                refreshBusinessSelectedPhotos();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Any non-OK result deletes the MediaStore entry made for the capture. On success the URI from
     * the result is preferred and the stored output URI is the fallback; the stored one is cleared
     * in both cases.
     */
    private void handleSystemCameraResult(int resultCode, Intent data) {
        mPendingSystemCameraResult = false;
        if (resultCode != Activity.RESULT_OK) {
            cleanupPendingSystemCameraUri();
            return;
        }

        Uri cameraUri = data != null ? data.getData() : null;
        if (cameraUri == null) {
            cameraUri = mSystemCameraUri;
        }
        mSystemCameraUri = null;
        if (cameraUri == null) {
            return;
        }

        final Uri finalCameraUri = cameraUri;
        UrlTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The Photo is built off the main thread and appended on it, subject to the same
                // duplicate and limit checks as album picks.
                Photo photo = SystemPhotoPickerActivity.buildPhotoFromUri(getActivity(), finalCameraUri);
                if (photo != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (appendPhotoToBusinessList(photo)) {
                                refreshBusinessSelectedPhotos();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Removes the empty MediaStore row created for a camera capture that did not complete. Delete
     * errors are only logged.
     */
    private void cleanupPendingSystemCameraUri() {
        Uri cameraUri = mSystemCameraUri;
        mSystemCameraUri = null;
        if (cameraUri == null || getActivity() == null) {
            return;
        }
        try {
            getActivity().getContentResolver().delete(cameraUri, null, null);
        } catch (Exception e) {
            Logger.logVerbose("DynamicPublicFragment : cleanupPendingSystemCameraUri error:" + e.getMessage());
        }
    }

    /**
     * Order matters: the album request code always claims the result. Other codes claim it only
     * for an OK result with data that is marked as a system picker result, or, while an album pick
     * is pending, that carries photos or URIs.
     */
    private boolean shouldConsumeSystemAlbumResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SYSTEM_ALBUM_CODE) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }
        if (SystemPhotoPickerActivity.isSystemPickerResult(data)) {
            return true;
        }
        if (!mPendingSystemAlbumResult) {
            return false;
        }
        ArrayList<Photo> resultPhotos = SystemPhotoPickerActivity.getResultPhotos(data);
        if (resultPhotos != null && !resultPhotos.isEmpty()) {
            return true;
        }
        ArrayList<Uri> selectedUris = SystemPhotoPickerActivity.getSelectedUris(data);
        return selectedUris != null && !selectedUris.isEmpty();
    }

    private void prepareSystemPickerBusinessUi() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (audioRecordView != null && audioRecordView.getVisibility() == View.VISIBLE) {
            audioRecordView.setVisibility(View.GONE);
        }
        if (mFlContainers != null && mFlContainers.getVisibility() != View.VISIBLE) {
            mFlContainers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picker is limited to the remaining slots. Example: with 6 selected, remainCount is 3.
     * The pending flag is set before launch and cleared if launching throws.
     */
    private void openSystemAlbumPicker() {
        if (getActivity() == null) {
            return;
        }
        int remainCount = MAX_DYNAMIC_PHOTO_COUNT - PhotoSelectionManager.getSelectedCount();
        if (remainCount <= 0) {
            ToastUtils3.showToast("最多只能选择9张图片~");
            return;
        }
        prepareSystemPickerBusinessUi();
        try {
            mPendingSystemAlbumResult = true;
            Intent intent = SystemPhotoPickerActivity.createDirectIntent(getActivity(), remainCount, false, 0, 0);
            getActivity().startActivityForResult(intent, REQUEST_SYSTEM_ALBUM_CODE);
        } catch (Exception e) {
            mPendingSystemAlbumResult = false;
            Logger.logVerbose("DynamicPublicFragment : openSystemAlbumPicker error:" + e.getMessage());
            ToastUtils3.showToast("暂时无法打开相册");
        }
    }

    /**
     * Creates an empty JPEG entry in external MediaStore images for the camera to write into.
     * Returns null when there is no activity or the insert fails.
     */
    private Uri createSystemCameraUri() {
        if (getActivity() == null) {
            return null;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "dynamic_" + System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "dynamic_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Logger.logVerbose("DynamicPublicFragment : createSystemCameraUri error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Launches the camera with its output set to a new MediaStore URI and read and write grants
     * for the camera app. It stops with a toast when the limit is reached, when no camera activity
     * exists or when the URI cannot be created.
     */
    private void startSystemCameraInternal() {
        if (getActivity() == null) {
            return;
        }
        if (PhotoSelectionManager.getSelectedCount() >= MAX_DYNAMIC_PHOTO_COUNT) {
            ToastUtils3.showToast("最多只能选择9张图片~");
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            ToastUtils3.showToast("暂时无法打开相机");
            return;
        }
        Uri cameraOutputUri = createSystemCameraUri();
        if (cameraOutputUri == null) {
            ToastUtils3.showToast("暂时无法打开相机");
            return;
        }
        mSystemCameraUri = cameraOutputUri;
        mPendingSystemCameraResult = true;
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            getActivity().startActivityForResult(cameraIntent, REQUEST_CAMERA_CODE);
        } catch (Exception e) {
            mPendingSystemCameraResult = false;
            Logger.logVerbose("DynamicPublicFragment : startSystemCameraInternal error:" + e.getMessage());
            cleanupPendingSystemCameraUri();
            ToastUtils3.showToast("暂时无法打开相机");
        }
    }

    /**
	 * 获取表情是否显示
	 */
	public boolean getIsShow() {
		return mIsFaceShow;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PENDING_SYSTEM_ALBUM_RESULT, mPendingSystemAlbumResult);
        outState.putBoolean(STATE_PENDING_SYSTEM_CAMERA_RESULT, mPendingSystemCameraResult);
        if (mSystemCameraUri != null) {
            outState.putParcelable(STATE_SYSTEM_CAMERA_URI, mSystemCameraUri);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Subscribe
	public void closeActivity(DynamicPlaceholder placeholder) {
        getProvince(false);
	}


    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick()) return;
        mIsClickIcon = true;
        int height = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        switch (v.getId()) {
            case R.id.tv_back:
                showCancelDialog();
                break;
            case R.id.iv_voice:

                // Only one audio clip is allowed, and audio cannot be combined with pictures.
                if (isHaveAudio) {
                    ToastUtils3.showToast("最多只能一个音频，请删除后再重新录音~");
                    return;
                }
                if (publishType == TYPE_PICTURE) {
                    ToastUtils3.showToast("图片、音频只能上传1种~");
                    return;
                }

                if (mIsShow) {
                    mHandler.postDelayed(() -> performAnim(), 300);
                }
                mIsClickIcon = false;
                //先改变状态，得到软件盘高度
                setRootLayoutHeight(height);
                goneFace();
                mRecyclerView.setVisibility(View.GONE);
                mFlContainers.setVisibility(View.GONE);
                audioRecordView.setVisibility(View.VISIBLE);
                CommonUtils.hideSoftInput(getActivity(), mEtContent);
                mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_selected);
                mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                if (publishType == TYPE_VOICE) {
                    mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_dis);
                    mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_dis);
                } else {
                    mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);
                    mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
                }

                break;
            case R.id.tv_public:
                // A picture post goes through the photo upload chain. Anything else shows the
                // progress dialog and uploads the audio first when a clip with positive duration
                // exists, otherwise it publishes text only.
                if (publishType == TYPE_PICTURE) {
                    sendClicked();
                } else {//文字话题和音频话题
                    showDialog();
                    if (!TextUtils.isEmpty(audioPath) && audioDuration > 0) {
                        publicDynamicAudio();
                    } else {//文字话题
                        upLoadAudioReal(null);
                    }
                }
                break;
            case R.id.iv_face:
                // The emoji panel takes the keyboard's place. The icon branch chosen depends on
                // publishType, so an excluded media icon stays greyed.
                mIsShow = false;
                mIsClickIcon = false;//改变状态
                mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_selected);
                audioRecordView.setVisibility(View.GONE);
                CommonUtils.hideSoftInput(getActivity(), mEtContent);
                mIsFaceShow = true;
                if (emojiView != null) {
                    emojiView.setVisibility(View.VISIBLE);
                }
                //先改变状态，得到软件盘高度
                setRootLayoutHeight(height);
                if (publishType == TYPE_PICTURE) {
                    mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);
                } else if (publishType == TYPE_VOICE) {
                    mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
                } else {
                    mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);
                    mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
                    mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
                }
                break;
            case R.id.iv_photos:
                if (publishType == TYPE_VOICE) {
                    ToastUtils3.showToast("图片、音频只能上传1种~");
                    return;
                }
                // In system-picker mode another activity handles picking, so the panel and icon
                // changes below apply only to the embedded picker.
                if (shouldUseSystemMediaPicker()) {
                    requestOpenAlbum(true);
                    return;
                }
                requestOpenAlbum(true);
                mIsClickIcon = false;
                goneFace();
                audioRecordView.setVisibility(View.GONE);
                mFlContainers.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                //先改变状态，得到软件盘高度
                setRootLayoutHeight(height);
                mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_selected);
                mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
                if (publishType == TYPE_PICTURE) {
                    mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
                } else {
                    mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
                }

                break;
            case R.id.iv_camera:
                if (publishType == TYPE_VOICE) {
                    ToastUtils3.showToast("图片、音频只能上传1种~");
                    return;
                }
                // In system-picker mode the camera is launched directly through showMoreDialog.
                // Otherwise the embedded picker's camera is used after the panel is prepared.
                if (shouldUseSystemMediaPicker()) {
                    showMoreDialog();
                    return;
                }
                mIsClickIcon = false;
                audioRecordView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (mIsShow) {
                    mHandler.postDelayed(() -> performAnim(), 300);
                }
                goneFace();
                showMoreDialog();
                //先改变状态，得到软件盘高度
                setRootLayoutHeight(height);

                mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_selected);
                mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);
                mIvFace.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
                break;
            case R.id.ivDynamicDel:
                getProvince(true);
                break;
            case R.id.tvDynamicProvince:
                DynamicSelectedCityActivity.Companion.startActivity(getContext());
                break;
            case R.id.tv_add_topic:
                // Inserts a new topic at the cursor through TopicEditText.
                mEtContent.addNewTopic();
                break;
            case R.id.tv_create_new_topic:
                mEtContent.getText().append(" ");
                break;
            default:
                break;
        }
    }

    private boolean shouldUseSystemMediaPicker() {
        return SystemPhotoPickerActivity.shouldUseSystemPicker(getActivity());
    }

    /**
     * checkBox is passed to openLegacyAlbumPanel. The system picker path needs no storage
     * permission request here, while the legacy panel opens only after storage permission is
     * granted.
     */
    private void requestOpenAlbum(final boolean checkBox) {
        if (shouldUseSystemMediaPicker()) {
            openSystemAlbumPicker();
            return;
        }
        PermissionHelper.getInstance().requestStoragePermissionWithSharedDialog(getActivity(), new PermissionHelper.AllGrantedListener() {
            @Override
            public void allGranted() {
                openLegacyAlbumPanel(checkBox);
            }
        });
    }

    private void initLegacyAlbumConfig() {
        if (getActivity() == null) {
            return;
        }
        // Configures the shared picker library with the app's file provider authority and the
        // nine-photo limit. It is repeated before each panel use.
        PictureSelector.create(getActivity(), true,
                GlideEngine.getInstance())
                .setProviderAuthority("com.ixvavel.sixninexiu.provider")
                .setMaxSelectNum(MAX_DYNAMIC_PHOTO_COUNT);
    }

    /**
     * With mHeight above 0, the keyboard is hidden first and the panel toggles 300 ms later.
     * Otherwise an open emoji panel forces mIsShow false, and the panel toggles when checkBox is
     * true or mIsShow is false, so a placeholder tap with the panel already shown does not close
     * it.
     */
    private void openLegacyAlbumPanel(boolean checkBox) {
        initLegacyAlbumConfig();
        if (mHeight > 0) {
            CommonUtils.hideSoftInput(getActivity(), mEtContent);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performAnim();
                }
            }, 300);
        } else {
            if (getIsShow())
                mIsShow = false;
            if (checkBox || !mIsShow)
                performAnim();
        }
    }

    /**
     * Index of the trailing placeholder, which cannot be dragged. Example: two pictures plus the
     * placeholder give 2. Returns 0 for a null list.
     */
    private int getIsDrag() {
        if (mDatas == null) return 0;
        return mDatas.size() - 1;
    }

    /**
     * More than one item means at least one real picture beside the placeholder, which makes this
     * a picture post, resets the recorder and greys the voice icon. Otherwise the type returns to
     * TYPE_NONE.
     */
    public void setPublicType() {
        Logger.logDebugTagged("thePicture : ", "size : " + mDatas.size());
        if (mDatas.size() > 1) {
            publishType = TYPE_PICTURE;
            audioRecordView.setStatus(0);
            mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_dis);
        } else {
            publishType = TYPE_NONE;
            mIvVoice.setImageResource(R.drawable.ic_dynamic_voice_enable);
        }
    }

    /**
     * Flips mIsShow. Only the flip to true attaches the picker panel fragment, and only when it is
     * not attached yet.
     */
    private void performAnim() {
        Logger.logVerbose("topic performAnim-----------------------------------");
        mIsShow = !mIsShow;
        if (mIsShow) {
            if (!isAddEasyPhotosFragment()) {
                addEasyPhotosFragment();
            }
        }
    }

    private String getContent() {
        return mEtContent.getText().toString().trim();
    }

    private void showCancelDialog() {
        if (getActivity() == null) {
            return;
        }
        // Asks before leaving only when something was entered: text, any picture (size other than
        // 1) or an audio clip. Otherwise the activity finishes at once.
        if (getContent().length() != 0 || mDatas.size() != 1 || isHaveAudio) {
            CurrencyDialog.create(getActivity()).setText("确认", "取消").setTitleText("确定放弃发布动态？")
                    .setTextColor(R.color.color_333333, R.color.color_ff3030).setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                    if (type == 1 && getActivity() != null)
                        getActivity().finish();
                }
            });
        } else
            getActivity().finish();
    }

    /**
     * Back key entry point, with the same rule as the back button.
     */
    public void onKeyDown() {
        showCancelDialog();
    }

    private void showEditDialog(int position) {
        CurrencyBottomDialog.create(getActivity()).setFirstText("删除").setFirstTextColor("#E82929").setSecondHideView()
                .setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                    @Override
                    public void onClickType(int type) {
                        // Type 1 deletes. The attached picker panel is told about the removal;
                        // without it the photo is removed from the shared selection directly. The
                        // type, drag index and button look are then recomputed.
                        if (type == 1) {
                            Photo photo = mDatas.get(position);
                            if (mEasyPhotosFragment != null && isAddEasyPhotosFragment()) {
                                mEasyPhotosFragment.refreshDatas(photo);
                            } else {
                                PhotoSelectionManager.removePhoto(photo);
                            }
                            mDatas.remove(position);
                            setPublicType();
                            mAdapter.notifyDataSetChanged();
                            mItemTouchHelperCallback.setPosition(getIsDrag());
                            setPublicTextColor(getContent().length());
                        }
                    }
                });
    }

    /**
     * Attached under its class name as tag, which isAddEasyPhotosFragment looks up. The
     * transaction is committed asynchronously, so callers that need the fragment at once wait
     * before using it.
     */
    private void addEasyPhotosFragment() {
        if (mEasyPhotosFragment != null) {
            if (!isAddEasyPhotosFragment()) {
                initLegacyAlbumConfig();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fl_containers, mEasyPhotosFragment, mEasyPhotosFragment.getClass().getName()).commit();
            }
        }
    }

    /**
	 * 判断EasyPhotosFragment是否有被添加
	 *
	 * @return true : 添加过 ， false : 没有被添加过
	 */
	private boolean isAddEasyPhotosFragment() {
		return mEasyPhotosFragment != null
                && getChildFragmentManager().findFragmentByTag(mEasyPhotosFragment.getClass().getName()) != null;
	}

	/**
	 * Rebuilds mDatas from the shared selection plus a new placeholder, then recomputes the post
	 * type, the pinned drag index and the publish button look. Every path that changes the
	 * selection calls this afterwards.
	 */
	private void refreshBusinessSelectedPhotos() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.addAll(PhotoSelectionManager.selectedPhotos);
        mDatas.add(new Photo());
        mAdapter.setData(mDatas);
        setPublicType();
        mAdapter.notifyDataSetChanged();
        mItemTouchHelperCallback.setPosition(getIsDrag());
        setPublicTextColor(getContent().length());
    }

    /**
     * The grey look applies only when there is no text, no picture beyond the placeholder and no
     * audio. Clickability is not changed here.
     */
    private void setPublicTextColor(int length) {
        if (length <= 0 && mDatas.size() <= 1 && !isHaveAudio) {
            mTvPublic.setTextColor(Color.parseColor("#cccccc"));
            mTvPublic.getDelegate().setGradientColors(ContextCompat.getColor(getContext(), R.color.color_f5f5f5), ContextCompat.getColor(getContext(),
                    R.color.color_f5f5f5));
        } else {
            mTvPublic.setTextColor(Color.parseColor("#ffffff"));
            mTvPublic.getDelegate().setGradientColors(ContextCompat.getColor(getContext(), R.color.color_ff567b), ContextCompat.getColor(getContext(),
                    R.color.color_ff567b));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps the low 16 bits, so a request code that carries a fragment index in its upper bits
        // still matches 111 or 112.
        int realRequestCode = requestCode & 0xffff;
        if (shouldConsumeSystemAlbumResult(realRequestCode, resultCode, data)) {
            handleSystemAlbumResult(resultCode, data);
            return;
        }
        // A pending camera flag claims the result even when the code does not match. This covers
        // results delivered after recreation.
        if ((realRequestCode == REQUEST_CAMERA_CODE && shouldUseSystemMediaPicker())
                || mPendingSystemCameraResult) {
            handleSystemCameraResult(resultCode, data);
            return;
        }
        // Remaining results go to the embedded picker with the unmasked code, so its own camera
        // capture completes.
        if (mEasyPhotosFragment != null && typePublic != TYPE_VOICE) {//拍摄完成REQUEST_CODE需要通知到摄像头fragment
            mEasyPhotosFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
	 * 显示输入框字数
	 */
	private void setContentNum(int num) {
		// The count shown is the filter's input length. Reaching 150 turns it pink-red.
		int inputLength = filter.getInputLength();
		mTvLength.setText(inputLength + "/150");
		if (inputLength == 150)
			mTvLength.setTextColor(Color.parseColor("#FF6389"));
		else
			mTvLength.setTextColor(Color.parseColor("#999999"));
	}

    /**
     * Hides the emoji panel and clears mIsFaceShow. Returns whether a panel view existed.
     */
    private boolean goneFace() {
        mIsFaceShow = false;
        if (emojiView != null) {
            emojiView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * The panel under the editor takes the keyboard's height, so emoji, recorder or picker views
     * sit where the keyboard was. Height 0 collapses it. Layout is requested only when the height
     * actually changes.
     */
    private void setRootLayoutHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRootLayout.getLayoutParams();
        if (layoutParams.height != height) {
            layoutParams.height = height;
            mRootLayout.setLayoutParams(layoutParams);
            mRootLayout.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        TopicApi.INSTANCE.cancelByClass(DynamicPublicFragment.class);
        super.onDestroyView();
        AudioPlayerSingleton.INSTANCE.stop();
        if (mKeyBoardListener != null) {
            mKeyBoardListener.detach();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mPendingSystemAlbumResult = false;
        mPendingSystemCameraResult = false;
        mSystemCameraUri = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    //======================================动态发布上传图片======================================

    /**
     * 准备上传图片
     */
    private void sendClicked() {
        // Paths are rebuilt in grid order from the items that have one, and the placeholder is
        // skipped. The URL list is cleared so only this attempt's URLs are attached.
        getPathList();
        if (TextUtils.isEmpty(getContent()) && (mUploadPathList == null || mUploadPathList.size() <= 0)) {
            if (TextUtils.isEmpty(getContent())) {
                ToastUtils3.showToast("发布动态不能为空哦~");
            }
            return;
        }
        showDialog();
        // 准备上传不可点击
        mTvPublic.setClickable(false);
        // Ids kept from an attempt with other photos are dropped.
        if (!mUploadPathList.equals(mUploadIdsPathList)) {
            mUploadIdsList.clear();
            mUploadIdsPathList.clear();
            mUploadIdsPathList.addAll(mUploadPathList);
        }
        // Equal counts mean every current path already has an id from an earlier attempt, so
        // publishing skips the upload.
        if (mUploadPathList.size() == mUploadIdsList.size()) {
            sendDynamicInfo(mUploadIdsList, getContent());
        } else {
            getUploadToken(mUploadPathList.size());
        }


    }

    /**
     * 获取上传Token
     */
    private void getUploadToken(int count) {
        // Asks for one token per picture. A null result or a result without data re-enables the
        // button and closes the dialog; otherwise the upload chain starts at index 0.
        ServerApi.getInstance().getPhotoUploadToken(count, new LiveCallbacks.UploadTokenListener() {
            @Override
            public void onResult(UploadTokenResult result) {
                if (result == null || result.getData() == null) {
                    mTvPublic.setClickable(true);
                    dismissDialog();
                    return;
                }
                mUploadTokenList.clear();
                mUploadTokenList.addAll(result.getData());
                startUploadPhoto(0);
            }

        });
    }

    private void getPathList() {
        if (mDatas == null || mUploadPathList == null) {
            return;
        }

        mUploadPathList.clear();
        mUploadUrlList.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            if (!TextUtils.isEmpty(mDatas.get(i).getPath())) {
                mUploadPathList.add(mDatas.get(i).getPath());
            }
        }
    }

    /**
     * Uploads the file at index i with token i. Out-of-range indexes and null paths stop silently.
     * A missing file sends COMMPRESS_PIC_FAILURE, and the completion callback reports success or
     * failure back through mHandler as 1000 or 1001.
     */
    private void startUploadPhoto(final int i) {
        if (i >= mUploadPathList.size() || i >= mUploadTokenList.size()) {
            return;
        }
        final String path = mUploadPathList.get(i);
        final UploadToken upToken = mUploadTokenList.get(i);
        if (null == path)
            return;

        File file = new File(path);
        if (file.exists()) {
            Map<String, String> params = new HashMap<>();
            params.put("x:cat", "0");
            UploadOptions uploadOptions = new UploadOptions(params, null, false, null, null);

            ZalvoTiaApplication.getUploadManager().put(file, upToken.getKey(), upToken.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (response != null) {
                        try {
                            // On success the returned id joins mUploadIdsList and the returned URL
                            // fills both the thumbnail and large slots of the local photo entry.
                            if (response.optBoolean("success")) {
                                mUploadIdsList.add(response.getString("id"));
                                DynamicPhotoInfo photo_item = new DynamicPhotoInfo();
                                photo_item.setPhotothumburl(response.getString("photourl"));
                                photo_item.setPicturelargeurl(response.getString("photourl"));
                                mUploadUrlList.add(photo_item);
                                Logger.logPrint("UploadImage", "上传文件结束");
                                if (mHandler != null) {
                                    Message message = new Message();
                                    message.what = 1000;
                                    mHandler.sendMessage(message);
                                }
                            } else {
                                Logger.logPrint("UploadImage", "上传文件失败");
                                if (mHandler != null) {
                                    Message message = new Message();
                                    message.obj = response.getString("error");
                                    message.what = 1001;
                                    mHandler.sendMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.logPrint("UploadImage", "数据异常上传文件失败");
                            if (mHandler != null) {
                                Message message = new Message();
                                message.obj = "数据异常上传文件失败";
                                message.what = 1001;
                                mHandler.sendMessage(message);
                            }
                        }
                    } else if (mHandler != null) {
                        Message message = new Message();
                        message.what = 1001;
                        mHandler.sendMessage(message);
                    }
                }

            }, uploadOptions);
        } else {
            if (mHandler != null) {
                Message message = new Message();
                message.what = COMMPRESS_PIC_FAILURE;
                mHandler.sendMessage(message);
            }
            ToastUtils3.showToast("压缩图片出错，请重新选择上传图片");
        }

    }

    /**
     * Publishes with the location, the uploaded ids, the text and the formatted topic string.
     * Status 200 builds the local picture post, which also sends UPLOAD_DYNAMIC_SUCCESS; any other
     * status sends UPLOAD_DYNAMIC_FAILURE.
     */
    private void sendDynamicInfo(List<String> photoIds, String content) {

        ServerApi.getInstance().publishDynamic(province, photoIds, content, mEtContent.formatAddedTopicStr(), status -> {
            dismissDialog();
            if (status == 200) {
                createFakeDynamicData(1, photoIds, content, null, -1);
            } else {
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = UPLOAD_DYNAMIC_FAILURE;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

//==================================================音频===========================================================

    private String audioPath = null;
    /**
     * Audio state set by audioFinish and cleared by resetAudioState. A path with duration above 0
     * makes the publish button use the audio chain.
     */
    private boolean isHaveAudio = false;
    private int audioDuration = 0;

    // 录音完成回调
    public Unit handleAudioRecordFinished(String audioPath, Integer duration) {
        audioFinish(audioPath, duration);
        return null;
    }

    // 返回点击删除
    public Unit resetAudioState() {
        publishType = TYPE_NONE;
        isHaveAudio = false;
        audioPath = null;
        audioDuration = 0;
        audioItemView.setVisibility(View.GONE);
        setPublicTextColor(getContent().length());
        mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_enable);
        mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_enable);
        mRecyclerView.setVisibility(View.VISIBLE);
        return null;
    }

    // 录音状态变化
    public Unit handleAudioStatusChanged(Integer status) {
        setAudioStatus(status);
        return null;
    }

    /**
     * Only a non-empty path with positive duration is accepted. It records the clip, shows the
     * playback item, switches to TYPE_VOICE and greys the picture icons.
     */
    private void audioFinish(String audioPath, Integer duration) {
        if (!TextUtils.isEmpty(audioPath) && duration > 0) {
            isHaveAudio = true;
            this.audioPath = audioPath;
            this.audioDuration = duration;
            audioItemView.setAudioItemSource(audioPath, duration);
            CommonUtils.showSoftInput(mEtContent);
            audioItemView.setVisibility(View.VISIBLE);
            publishType = TYPE_VOICE;
            mIvPhotos.setImageResource(R.drawable.ic_dynamic_pic_dis);
            mIvCamera.setImageResource(R.drawable.ic_dynamic_camera_dis);
            CommonUtils.showSoftInput(mEtContent);
            this.setPublicTextColor(getContent().length());
        }
    }

    /**
     * Requests a single upload token for an mp3 file. A failure, an empty token list or an empty
     * key or token closes the dialog with a toast.
     */
    private void publicDynamicAudio() {
        NSRequestParams params = new NSRequestParams();
        params.put("suffix", "mp3");
        params.put("type", 2);
        HttpClient.getInstance().get4("https://platform.example/dynamic/dynamic/getUploadToken", params, new JsonResponseHandler<UploadTokenResult>() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtils3.showToast("动态发布失败");
                dismissDialog();
            }

            @Override
            public void onSuccess(int i, String s, String s1, UploadTokenResult o) {
                if (i == 200 && o != null && o.getData() != null && o.getData().size() > 0) {
                    UploadToken upToken = o.getData().get(0);
                    if (TextUtils.isEmpty(upToken.getKey()) || TextUtils.isEmpty(upToken.getToken())) {
                        ToastUtils3.showToast("动态发布失败");
                        dismissDialog();
                        return;
                    }
                    upLoadAudioQINiu(upToken.getKey(), upToken.getToken());
                } else {
                    ToastUtils3.showToast("动态发布失败");
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Checks the recorded clip again before upload. The returned URL is sent on to
     * upLoadAudioReal, and any failure or exception closes the dialog with a toast.
     */
    private void upLoadAudioQINiu(String key, String token) {
        Logger.logDebugTagged("upLoadAudio : ", "key : " + key);
        if (TextUtils.isEmpty(audioPath) || audioDuration <= 0) {
            dismissDialog();
            ToastUtils3.showToast("音频上传失败，请重试");
            return;
        }
        File file = new File(audioPath);
        if (!file.exists()) {
            dismissDialog();
            ToastUtils3.showToast("音频上传失败，请重试");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("x:cat", "0");
        UploadOptions uploadOptions = new UploadOptions(params, null, false, null, null);

        ZalvoTiaApplication.getUploadManager().put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                try {
                    Logger.logDebugTagged("DynamicPublicFragment : ", "key : " + key + " , info : " + info + " , res : " + res);
                    if (res != null) {
                        if (res.optBoolean("success")) {
                            Logger.logDebugTagged("DynamicPublicFragment : ", "audioUrl : " + res.getString("photourl"));
                            String audioUrl = res.getString("photourl");
                            if (!TextUtils.isEmpty(audioUrl)) {
                                upLoadAudioReal(audioUrl);
                            }
                        } else {
                            dismissDialog();
                            ToastUtils3.showToast("音频上传失败，请重试");
                        }
                    }
                } catch (Exception e) {
                    dismissDialog();
                    ToastUtils3.showToast("音频上传失败，请重试");
                    e.printStackTrace();
                }
            }
        }, uploadOptions);
    }

    /**
     * Serves both audio and text-only posts. A null or empty URL means text only, which needs
     * non-empty content; otherwise the voice URL and duration are sent. Address, topic and content
     * are added only when non-empty.
     */
    private void upLoadAudioReal(String audioUrl) {
        Logger.logDebugTagged("upLoadAudio : ", "audioUrl : " + audioUrl);
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(province))
            params.put("address", province);
        params.put("type", 2);
        if (audioUrl == null || TextUtils.isEmpty(audioUrl)) {
            if (TextUtils.isEmpty(getContent())) {
                ToastUtils3.showToast("发布动态不能为空哦~");
                dismissDialog();
                return;
            }
        } else {
            params.put("voice_url", audioUrl);
            params.put("voice_duration", audioDuration);
        }
        String currentTopic = mEtContent.formatAddedTopicStr();
        if (!TextUtils.isEmpty(currentTopic)) {
            params.put("topic", currentTopic);
        }
        params.put("os", 1);
        if (!TextUtils.isEmpty(getContent()))
            params.put("content", getContent());
        HttpClient.getInstance().postParams("https://platform.example/dynamic/dynamic/addDynamicV2", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int i, String s) {
                dismissDialog();
                if (TextUtils.isEmpty(s))
                    ToastUtils3.showToast("动态发布失败");
            }

            @Override
            public void onSuccess(int i, String s, String s1, BaseResultInfo o) {
                dismissDialog();
                // On 200 a local voice post, type 5, is built. That also sends
                // UPLOAD_DYNAMIC_SUCCESS, which closes the activity.
                if (i == 200) {
                    ToastUtils3.showToast("动态正在审核，请耐心等待~");
                    mTvPublic.setClickable(true);
                    createFakeDynamicData(5, null, getContent(), audioUrl, audioDuration);
                } else {
                    ToastUtils3.showToast(s1);
                }
            }
        });
    }

    //====================================通用方法
    private void dismissDialog() {
        // Skipped when the activity is gone or finishing.
        if (getActivity() == null) return;
        if (!getActivity().isFinishing()) {
            if (mDilaog != null && mDilaog.isShowing())
                mDilaog.dismiss();
        }
    }

    /**
     * Progress dialog, created on first use and reused afterwards.
     */
    private Dialog mDilaog;

    /**
     * 显示正在发布动态
     */
    private void showDialog() {
        if (getActivity() == null) return;
        if (mDilaog == null) {
            mDilaog = AppUtils.createMessageDialog(getActivity(), "正在发布...", false);
            mDilaog.show();
        } else
            mDilaog.show();
    }


    /**
     * 生成一条虚假的动态用于显示
     */
    private void createFakeDynamicData(int type, List<String> photoIds, String content, String audioUrl, int audioDuration) {
        // The success message is queued before the local post is built and broadcast, so the
        // activity finishes after this broadcast.
        Message message = new Message();
        message.what = UPLOAD_DYNAMIC_SUCCESS;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }

        // Filled from local data because the server response is not parsed here: id and report
        // time -1, add time now, and picture URLs or voice fields depending on type 1 or 5.
        Dynamic dynamic = new Dynamic();
        dynamic.setDynamicid(-1L);
        dynamic.setAddtime(System.currentTimeMillis());
        dynamic.setContent(content);
        dynamic.setType(type);
        dynamic.address = province;
        dynamic.setReportTime(-1L);
        if (type == 1) {
            dynamic.setPhoto(mUploadUrlList);
        } else if (type == 5) {
            dynamic.voice_url = audioUrl;
            dynamic.voice_duration = audioDuration;
        }

        // Author fields come from the current user when one exists. Age is set to 0.
        if (AppGlobals.currentUser != null) {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setNickname(AppGlobals.currentUser.getNickname());
            anchorInfo.setUid(String.valueOf(AppGlobals.currentUser.getUid()));
            anchorInfo.setHeadimage(AppGlobals.currentUser.getHeadimage());
            anchorInfo.setHeadframe(AppGlobals.currentUser.getHeadframe());
            anchorInfo.setHeadframeFullUrl(AppGlobals.currentUser.getHeadframe());
            dynamic.setInfo(anchorInfo);
            dynamic.setSex(AppGlobals.currentUser.getSex());
            dynamic.setAge("0");
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("dynamic", dynamic);
        EventManager.getInstance().sendActionWithType("dynamic_publish", 1048581, bundle);
    }

    /**
     * Needs a logged-in user. In system-picker mode only camera permission is requested before the
     * system camera opens. Otherwise camera and storage permission lead to the embedded picker's
     * camera, launched 300 ms later once the asynchronous fragment commit has attached it.
     */
    private void showMoreDialog() {
        if (AppGlobals.currentUser == null) {
            AppUtils.showToast(getActivity(), getString(R.string.mian_tab_play_no_login));
        } else {
            if (shouldUseSystemMediaPicker()) {
                PermissionHelper.getInstance().requestCameraPermission(getActivity(), new PermissionHelper.AllGrantedListener() {
                    @Override
                    public void allGranted() {
                        openSystemCamera();
                    }
                });
                return;
            }
            if (mEasyPhotosFragment != null) {
                PermissionHelper.getInstance().requestCameraAndStoragePermission(getActivity(), new PermissionHelper.AllGrantedListener() {
                    @Override
                    public void allGranted() {
                        if (!isAddEasyPhotosFragment()) {
                            addEasyPhotosFragment();
                        }
                        mIvCamera.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAddEasyPhotosFragment()) {
                                    mEasyPhotosFragment.launchCamera();
                                }
                            }
                        }, 300);
                    }
                });
            }
        }
    }

    /**
     * Shows the grid and picker container before the camera starts, so the captured photo appears
     * when the result returns.
     */
    private void openSystemCamera() {
        if (getActivity() == null) {
            return;
        }
        prepareSystemPickerBusinessUi();
        startSystemCameraInternal();
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusColor(int color) {
        // The translucent flag is cleared and system bar backgrounds enabled because
        // setStatusBarColor has no effect without both.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * true resets the label to the prompt and clears province, so no address is sent. false fills
     * it from ZalvoTiaApplication.userPhone and leaves it unchanged when that is empty.
     */
    private void getProvince(boolean isDel) {
        if (isDel) {
            tvDynamicProvince.setText("你在哪儿");
            tvDynamicProvince.setTextColor(getResources().getColor(R.color.color_cccccc));
            Drawable img_on = getResources().getDrawable(R.drawable.icon_dynamic_pubilc_location_normal);
            img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
            tvDynamicProvince.setCompoundDrawables(img_on, null, null, null);
            ivDynamicProvinceDel.setVisibility(View.INVISIBLE);
            province = null;
        } else {
            if (!TextUtils.isEmpty(ZalvoTiaApplication.userPhone)) {
                province = ZalvoTiaApplication.userPhone;
                tvDynamicProvince.setText(province);
                tvDynamicProvince.setTextColor(getResources().getColor(R.color.color_333333));
                Drawable img_on = getResources().getDrawable(R.drawable.icon_dynamic_pubilc_location_checked);
                img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                tvDynamicProvince.setCompoundDrawables(img_on, null, null, null);
                ivDynamicProvinceDel.setVisibility(View.VISIBLE);
            }
        }
    }


    //===========推荐话题===========
    private void getRecommdTopic() {
        // Shows the loader, then fetches recommended topics. Code 200 fills the strip, shows the
        // topic UI and hides the loader 400 ms later; other outcomes clear the strip and hide the
        // loader at once.
        ViewUtils2.setVisible(fl_loading);
        view_loading.startLoading();

        NSRequestParams params = new NSRequestParams();
        topicCall = HttpClient.getInstance().get4("https://platform.example/dynamic/dynamic/getTopicConfig", params, new JsonResponseHandler<TopicTopListBean>() {
            @Override
            public void onSuccess(int statusCode, String response, String message, TopicTopListBean data) {
                if (data != null && data.getCode() == 200) {
                    Logger.logVerbose("topic 显示");
                    recommendTopicList.clear();
                    recommendTopicList.addAll(data.getData());
                    topicRecommendAdapter.notifyDataSetChanged();
                    rv_topic_recommend.scrollToPosition(0);
                    setTopicUI(true);
                    view_loading.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils2.setGone(fl_loading);
                            if (view_loading != null) {
                                view_loading.stopLoading();
                            }
                        }
                    }, 400);

                } else {
                    recommendTopicList.clear();
                    topicRecommendAdapter.notifyDataSetChanged();
                    ViewUtils2.setGone(fl_loading);
                    if (view_loading != null) {
                        view_loading.stopLoading();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                recommendTopicList.clear();
                topicRecommendAdapter.notifyDataSetChanged();
                ViewUtils2.setGone(fl_loading);
                ViewUtils2.setVisible(rv_topic_recommend);
                ViewUtils2.setInvisible(rv_topic_history);
                if (view_loading != null) {
                    view_loading.stopLoading();
                }
            }
        });
    }

    private RecommendTopicAdapter topicRecommendAdapter;
    private TextView tv_current_edit_topic;
    private TextView tv_create_new_topic;
    private ConstraintLayout cl_dynamic_container;


    /**
     * true shows the recommendation strip and shifts views by dp: with no current topic the strip
     * moves up 26 and the container down 44, or 84 with empty history; with a topic, 0 and 70, or
     * 110. false cancels the topic request and restores the history row.
     */
    private void setTopicUI(boolean isShow) {
        Logger.logVerbose("topic setTopicUI" + isShow);
        if (isShow) {
            ViewUtils2.setInvisible(rv_topic_history);
            startRecommendInAnim();
            Logger.logVerbose("topic setTopicUI  CurrentTopicStr=" + mEtContent.getCurrentTopicStr());
            if (rv_topic_recommend != null && TextUtils.isEmpty(mEtContent.getCurrentTopicStr())) {
                rv_topic_recommend.setTranslationY(-ViewFitterUtilKt.dpIntToPx(getContext(), 26));
                cl_dynamic_container.setTranslationY(ViewFitterUtilKt.dpIntToPx(getContext(), historyTopicList.isEmpty() ? 84 : 44));
            } else if (rv_topic_recommend != null && !TextUtils.isEmpty(mEtContent.getCurrentTopicStr())) {
                rv_topic_recommend.setTranslationY(0.0F);
                cl_dynamic_container.setTranslationY(ViewFitterUtilKt.dpIntToPx(getContext(), historyTopicList.isEmpty() ? 110 : 70));
            }
            if (!TextUtils.isEmpty(mEtContent.getCurrentTopicStr())) {
                ViewUtils2.setVisible(tv_create_new_topic);
                ViewUtils2.setVisible(tv_current_edit_topic);
            }
        } else {
            if (topicCall != null) {
                topicCall.cancel();
            }
            ViewUtils2.setVisible(rv_topic_history);
            ViewUtils2.setInvisible(rv_topic_recommend);
            cl_dynamic_container.setTranslationY(0);
            ViewUtils2.setInvisible(tv_create_new_topic);
            ViewUtils2.setInvisible(tv_current_edit_topic);
        }
    }

    /**
     * Entering a topic fetches recommendations before the strip is shown. Leaving hides it.
     */
    public Unit handleTopicEditStateChanged(Boolean isEditTopic) {
        if (isEditTopic) {
            getRecommdTopic();
        }
        setTopicUI(isEditTopic);
        return null;
    }

    /**
     * Mirrors the offsets in setTopicUI, so a topic typed while the strip is open shifts views
     * without another request.
     */
    public Unit updateCurrentTopic(String s) {
        if (!TextUtils.isEmpty(s)) {
            tv_current_edit_topic.setText("#" + s);
            ViewUtils2.setVisible(tv_current_edit_topic);
            ViewUtils2.setVisible(tv_create_new_topic);
            rv_topic_recommend.setTranslationY(0.0F);
            cl_dynamic_container.setTranslationY(ViewFitterUtilKt.dpIntToPx(getContext(), historyTopicList.isEmpty() ? 110 : 70));
        } else {
            ViewUtils2.setInvisible(tv_current_edit_topic);
            ViewUtils2.setInvisible(tv_create_new_topic);
            rv_topic_recommend.setTranslationY(-ViewFitterUtilKt.dpIntToPx(getContext(), 26));
            cl_dynamic_container.setTranslationY(ViewFitterUtilKt.dpIntToPx(getContext(), historyTopicList.isEmpty() ? 84 : 44));
        }
        return null;
    }

    /**
     * Plays the slide-in only when the strip was not visible. The animation is loaded once and not
     * restarted while it is running.
     */
    private void startRecommendInAnim() {
        if (rv_topic_recommend != null && rv_topic_recommend.getVisibility() != View.VISIBLE) {
            ViewUtils2.setVisible(rv_topic_recommend);
            if (anim == null) {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);
                anim.setRepeatCount(1);
            }
            if (anim.hasStarted() && !anim.hasEnded()) {
                return;
            }
            rv_topic_recommend.startAnimation(anim);
        }
    }

    private KeyboardHeightObserver mKeyBoardListener;

    //==============事件回调==========
    /**
     * 删除历史话题
     */
    public Unit deleteHistoryTopic(Integer position, Topic topic) {
        // The item is removed only after the server confirms, and the row hides once empty. Delete
        // failures go to onTopicEventIgnored and change nothing.
        TopicApi.INSTANCE.delHistoryTopic(DynamicPublicFragment.class, topic.getId(), new Function1<BaseResultInfo, Unit>() {
            @Override
            public Unit invoke(BaseResultInfo baseResultInfo) {
                historyTopicList.remove(topic);
                topicHistoryAdapter.notifyItemRemoved(position);
                if (topicHistoryAdapter.getItemCount() == 0) {
                    ViewUtils2.setInvisible(rv_topic_history);
                }
                return null;
            }
        }, DynamicPublicFragment::onTopicEventIgnored);

        return null;
    }

    /**
     * 添加推荐话题
     */
    public Unit addRecommendTopicToEditor(Topic topic) {
        mEtContent.addRecommendTopic(topic);
        return null;
    }

    public Unit addHistoryTopicToEditor(Topic topic) {
        mEtContent.addRecommendTopic(topic);
        return null;
    }

    /**
     * Failure handler for the history request. It empties the row.
     */
    public Unit clearHistoryTopics(Integer code, String msg) {
        historyTopicList.clear();
        topicHistoryAdapter.notifyDataSetChanged();
        return null;
    }


    /**
     * No-op handlers passed where a Kotlin callback is required.
     */
    public static Unit onTopicEventIgnored(Integer integer, String s) {
        return null;
    }

    public static Unit onEmojisLoaded(Emojis emojis) {
        return null;
    }
}
