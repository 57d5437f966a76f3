/*
 * Hosts two tab pages, the square feed and the follow feed, in a ViewPager, keeps the tab buttons,
 * underlines and pager in step through selectTab, and owns one comment input bar shared by both
 * pages. A page calls showCommentInput through CommentInputListener, and the fragment remembers
 * the dynamic and the optional comment being answered. Send posts the text through sendComment,
 * whose CommentCallback broadcasts the new comment. Anchor users also get an add button whose
 * popup leads either to the album screen or to the camera, with takePhoto and onActivityResult
 * sharing photoUri.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;
import app.event.EventManager;
import app.net.http.HttpManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommentInputListener;
import app.util.DensityUtil;
import app.util.FacePanel;
import app.file.FileUtil2;
import app.util.AppUtils;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.photowings.ShowMorePicActivity;
import com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity;
import com.ixvavel.sixninexiu.common.net.HttpResponseHandler;
import com.ixvavel.sixninexiu.common.net.ResposeData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class DynamicSquareFragment extends BaseFragment implements View.OnClickListener, CommentInputListener {

    private ViewPager viewPager;
    private TextView squareButton, dynamicButton;

    /**
     * Index matches the tab index used by selectTab and currentTab: 0 is the square page and 1 the
     * follow page. MyPagerAdapter hands these same instances to the pager.
     */
    private Fragment[] fragments = new Fragment[2];

    SquareFragment squareFragment;
    private AttentionDynamicFragment followFragment;

    private ImageView addDynamicIcon;

    private View mySquareLine, guardDynamicLine;


    /**
     * Overlay made visible together with the input bar; a tap on it closes the input without
     * sending.
     */
    private View clickView;
    private View inputLayout;

    private ImageView faceIconView;
    private TextView sendButton;
    EditText chatInput;

    FacePanel faceInputHelper;
    /**
     * The dynamic and the optional comment being answered, set by showCommentInput and read when
     * sending.
     */
    Dynamic currentDynamic;
    DynamicCommentSimple replyComment;
    Dialog dialog;

    private ResizeLayout resizeLayout;

    private RelativeLayout titleLayout;

    /**
     * One Bundle reused for every hiddenOrShow broadcast to the main tab screen; each sender
     * overwrites the flag before sending.
     */
    Bundle broadcastExtras = new Bundle();

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter paramIntentFilter) {
        // onReceive acts only on the login and logout actions; the refresh and praise actions
        // reach it without a matching branch.
        paramIntentFilter.addAction("android.dynamic.square.refersh");
        paramIntentFilter.addAction("com.zalvotia.logout");
        paramIntentFilter.addAction("com.zalvotia.login");
        paramIntentFilter.addAction("com.zalvotia.dynamic.praise");
    }

    @Override
    protected View inflate(LayoutInflater inflater) {
        // onCreateView builds and caches the view itself, so nothing is inflated here.
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture returns before photoUri is read, leaving it at the value takePhoto
        // set.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Request code 2 is the code takePhoto passes when it starts the camera.
        if (requestCode == 2) {
            Bitmap bitmap;
            // The photoUri set by takePhoto takes priority; the returned Intent data is only a
            // fallback when it is null.
            if (photoUri == null) {
                if (data != null && data.getData() != null) {
                    photoUri = data.getData();
                }
            }
            if (photoUri == null) {
                ToastUtil.show(getActivity(), "拍照失败   photoUri 为 :" + null);
                return;
            } else if (photoUri != null) {
                photoUri = AppUtils.correctImageOrientation(getActivity(), photoUri);
            }

            // A Uri that resolves to no file path ends the flow with a toast.
            String pathtakePhotos = AppUtils.getPathFromUri((Context) getActivity(), photoUri);
            if (pathtakePhotos == null) {
                ToastUtil.show(getActivity(), "拍照失败");
                return;
            }
            LogUtil.debug("PersonalHomePageFragment", "存储路径" + "---------------" + pathtakePhotos);
            // The image is decoded before the deletion below, so the pixels are already in memory
            // when saveBitmap writes them under PHOTO_DIR.
            bitmap = AppUtils.decodeScaledBitmap(pathtakePhotos);
            File pathFile;
            if (pathtakePhotos != null) {
                // The path is turned into a file Uri and resolved back to a path, and that file is
                // deleted.
                if ((pathFile = new File(pathtakePhotos)).exists()) {
                    Uri oripathUri = Uri.fromFile(pathFile);
                    String oriPath = AppUtils.getPathFromUri((Context) getActivity(), oripathUri);
                    if (pathtakePhotos != null)
                        new File(oriPath).delete();

                }
            }
            // Keeps the file name but moves it under PHOTO_DIR: for /sdcard/dyn/123.jpg the
            // substring from the last slash is /123.jpg, which is appended to PHOTO_DIR.
            takePhotoPath = AppUtils.PHOTO_DIR.concat(pathtakePhotos.substring(pathtakePhotos.lastIndexOf("/")));
            AppUtils.saveBitmap(bitmap, takePhotoPath);
            // The preview screen receives the saved path as picture 0 with selectType 1.
            Intent showPhotoIntent = new Intent(getActivity(), ShowMorePicActivity.class);
            Bundle showPhotoBundle = new Bundle();
            showPhotoBundle.putString("takePhotoPath", takePhotoPath);
            showPhotoBundle.putInt("picIndex", 0);
            showPhotoBundle.putInt("selectType", 1);
            showPhotoIntent.putExtras(showPhotoBundle);
            showPhotoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(showPhotoIntent);
            return;

        }
    }

    /**
     * Set by takePhoto to the MediaStore row the camera writes into, then read by
     * onActivityResult.
     */
    private Uri photoUri;
    private String takePhotoPath;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached across view destruction. onDestroyView detaches it from its
        // old parent, so it can be returned here again without reinflating.
        if (resizeLayout == null) {
            resizeLayout = (ResizeLayout) inflater.inflate(R.layout.fragment_dynamic, container, false);
            // initTabViews uses resizeLayout for the keyboard listener, so the field must be
            // assigned before this call.
            initTabViews(resizeLayout);
            initInputViews(resizeLayout);
        }
        return resizeLayout;
    }

    private void initInputViews(View rootView) {
        rootView.findViewById(R.id.video_rootview);
        faceIconView = (ImageView) rootView.findViewById(R.id.live_face_icon);
        inputLayout = rootView.findViewById(R.id.input_edittext);
        chatInput = (EditText) rootView.findViewById(R.id.live_chat_input);
        // The input bar starts hidden and unfocused; only showCommentInput opens it.
        chatInput.clearFocus();
        inputLayout.setVisibility(View.GONE);
        sendButton = (TextView) rootView.findViewById(R.id.live_chat_send);
        clickView = rootView.findViewById(R.id.click);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
        chatInput.setOnClickListener(this);
        faceIconView.setOnClickListener(this);
        clickView.setOnClickListener(this);
        rootView.findViewById(R.id.live_chat_gift).setVisibility(View.GONE);
        rootView.findViewById(R.id.live_face_del).setVisibility(View.GONE);

        //表情输入助手
        faceInputHelper = new FacePanel(getActivity(), chatInput,
                (ViewStub) rootView.findViewById(R.id.live_face_stub));
    }

    private void initTabViews(View rootView) {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        squareButton = (TextView) rootView.findViewById(R.id.square_button);
        dynamicButton = (TextView) rootView.findViewById(R.id.dynamic_button);
        guardDynamicLine = rootView.findViewById(R.id.guard_dynamic_line);
        mySquareLine = rootView.findViewById(R.id.my_square_line);

        addDynamicIcon = (ImageView) rootView.findViewById(R.id.add_dynamic_icon);
        viewPager = (ViewPager) rootView.findViewById(R.id.dynamic_viewPager);

        // Only a logged-in user whose getIs_anchor() equals 1 gets the add button. For anyone else
        // the button is hidden and its listener removed. onReceive repeats this check on login and
        // logout.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
            addDynamicIcon.setVisibility(View.VISIBLE);
            addDynamicIcon.setOnClickListener(this);
        } else {
            addDynamicIcon.setVisibility(View.GONE);
            addDynamicIcon.setOnClickListener(null);
        }

        squareFragment = SquareFragment.newInstance(0);
        squareFragment.setCommentInputListener(this);
        followFragment = new AttentionDynamicFragment();
        followFragment.setCommentInputListener(this);
        // Both pages must be in the array before the adapter is set, because
        // MyPagerAdapter.getItem reads the array directly.
        fragments[0] = squareFragment;
        fragments[1] = followFragment;

        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        //预加载
        viewPager.setOffscreenPageLimit(2);
        // Swipes go through selectTab, so the buttons, the underlines and currentTab follow the
        // page.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // Puts the UI into the square tab state before any click listener is attached.
        selectTab(0);

        squareButton.setOnClickListener(new SquareTabClickListener(this));
        dynamicButton.setOnClickListener(new DynamicTabClickListener(this));
        resizeLayout.setOnKeyboardShowListener(new KeyboardShowListener(this));
        rootView.findViewById(R.id.topbar).setOnClickListener(new ActionClickListener(this));
    }

    /**
     * The single place that changes tabs. It records currentTab, which handleBackKey reads, colors
     * the chosen button black and the other one grey, shows only the chosen underline and moves
     * the pager. It is called from the tab buttons, from the page listener after a swipe, and once
     * during setup.
     */
    public void selectTab(int index) {
        currentTab = index;
        squareButton.setTextColor(index == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.public_normal_textcolor));
        dynamicButton.setTextColor(index == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.public_normal_textcolor));
        if (index == 0) {
            mySquareLine.setVisibility(View.VISIBLE);
            guardDynamicLine.setVisibility(View.GONE);
        } else {
            mySquareLine.setVisibility(View.GONE);
            guardDynamicLine.setVisibility(View.VISIBLE);
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * 当返回键被按下的时候，通知当前tab页面处理
     */
    public void handleBackKey() {
        LogUtil.debug("监听返回按键");
        // currentTab 0 routes to the square page; any other value goes to the follow page.
        if (currentTab == 0) {
            squareFragment.handleBackKey();
        } else {
            followFragment.handleBackKey();
        }
    }

    @Override
    public void onReceive(String action, int type, Bundle extras) {
        // Login and logout both recompute the add button from the current AppGlobals.currentUser, so it
        // always follows whoever is logged in.
        LogUtil.print("onReceive", "onReceive = " + action + "1 = " + type);
        if ("com.zalvotia.login".equals(action)) {
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                addDynamicIcon.setVisibility(View.VISIBLE);
                addDynamicIcon.setOnClickListener(this);
            } else {
                addDynamicIcon.setVisibility(View.GONE);
                addDynamicIcon.setOnClickListener(null);
            }
        } else if ("com.zalvotia.logout".equals(action)) {
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                addDynamicIcon.setVisibility(View.VISIBLE);
                addDynamicIcon.setOnClickListener(this);
            } else {
                addDynamicIcon.setVisibility(View.GONE);
                addDynamicIcon.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root so onCreateView can attach it to a new container; adding a view
        // that still has a parent throws.
        ViewGroup parent = (ViewGroup) resizeLayout.getParent();
        if (parent != null) {
            parent.removeView(resizeLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String TITLES[] = new String[]{"动态广场", "关注动态"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initTabViews rather than new ones. The position
            // must be 0 or 1, matching the length of TITLES and of fragments.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int postion) {
            return TITLES[postion];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ViewGroup vg = (ViewGroup) container.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
            super.destroyItem(container, position, object);
        }

    }

    public boolean isFacePanelShown() {
        // Answers false while there is no face panel helper, which is the case before
        // initInputViews has run.
        if (faceInputHelper != null && faceInputHelper != null) {
            return faceInputHelper.isFacePanelShowing();
        }
        return false;
    }

    /**
     * Resets the icon to the face symbol and hides the panel. It returns what hide() returns, or
     * false without a helper. It is used when the text field is tapped, so typing takes over from
     * the panel.
     */
    public boolean toggleFacePanel() {
        faceIconView.setImageResource(R.drawable.live_input_face_icon);
        if (faceInputHelper == null) {
            return false;
        }
        return faceInputHelper != null && faceInputHelper.hide();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are dropped.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_dynamic_icon:
                showReportPopup(titleLayout);
                break;
            case R.id.live_chat_send:
                // Sending needs a target dynamic from showCommentInput and non-empty text;
                // otherwise only the empty-input toast is shown.
                if (currentDynamic != null && !TextUtils.isEmpty(chatInput.getText().toString())) {
                    inputLayout.setVisibility(View.GONE);
                    clickView.setVisibility(View.GONE);
                    DensityUtil.hideSoftKeyboard(getActivity());
                    // true asks the main tab screen to show its tab bar again;
                    // KeyboardShowListener sends false while the input is open.
                    broadcastExtras.putBoolean("hiddenOrShow", true);
                    EventManager.getInstance().sendBroadcast("com.zalvotia.maintabactivity", 1048581, broadcastExtras);
                    // Type 0 is always used from here. A null replyComment makes sendComment post
                    // touid 0, while a reply posts the uid of the answered comment.
                    if (replyComment == null)
                        sendComment(0, currentDynamic.getDynamicid(), null, chatInput.getText().toString());
                    else
                        sendComment(0, currentDynamic.getDynamicid(), replyComment, chatInput.getText().toString());
                } else {
                    if (getActivity() != null) {
                        ToastUtil.show(getActivity(), "您输入的数据为空");
                    }
                }
                break;
            case R.id.click:
                // Closes the input the way a send does, but keeps the text and posts nothing;
                // ActionClickListener reuses this case for taps on the top bar.
                inputLayout.setVisibility(View.GONE);
                clickView.setVisibility(View.GONE);
                DensityUtil.hideSoftKeyboard(getActivity());
                broadcastExtras.putBoolean("hiddenOrShow", true);
                EventManager.getInstance().sendBroadcast("com.zalvotia.maintabactivity", 1048581, broadcastExtras);
                break;
            case R.id.live_face_icon:
                // With the panel open, a tap closes it and returns focus and the keyboard to the
                // text field.
                if (isFacePanelShown()) {
                    faceIconView.setImageResource(R.drawable.live_input_face_icon);
                    faceInputHelper.hide();
                    LogUtil.debug("live_face_icon  getIsShow true");
                    chatInput.requestFocus();
                    DensityUtil.showSoftKeyboard(chatInput.getContext());

                } else {
                    // Otherwise the icon switches to the keyboard symbol. After a 50 ms delay,
                    // ShowInputRunnable hides the keyboard and opens the panel.
                    faceIconView.setImageResource(R.drawable.live_input_icon);
                    faceIconView.postDelayed(new ShowInputRunnable(this), 50);
                }
                break;
            case R.id.live_chat_input:
                // A tap on the text field closes the face panel so the keyboard is used instead.
                toggleFacePanel();
                break;

        }
    }

    /**
     * Created on first use by showReportPopup and reused afterwards; the camera and album
     * listeners dismiss it.
     */
    PopupWindow reportPopup;

    public void showReportPopup(View view) {
        if (reportPopup == null) {
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_reportdynamic, null, false);
            TextView cameraButton = (TextView) contentView.findViewById(R.id.tv_report_camera);
            TextView pictureButton = (TextView) contentView.findViewById(R.id.tv_report_picture);
            cameraButton.setOnClickListener(new CameraClickListener(this));
            pictureButton.setOnClickListener(new PictureClickListener(this));
            // Focusable with a transparent background drawable, so a touch outside the popup or
            // the back key closes it.
            reportPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            reportPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        reportPopup.setFocusable(true);
        View rootView = reportPopup.getContentView();
        // The anchor must already be laid out, or both of its sizes read 0.
        int topBarHeight = view.getMeasuredHeight();
        int topBarWidth = view.getMeasuredWidth();
        // measure(0, 0) passes UNSPECIFIED specs, which gives the popup's natural size before it
        // is shown.
        rootView.measure(0, 0);
        int popupWidth = rootView.getMeasuredWidth();
        rootView.getMeasuredHeight();
        // With NO_GRAVITY the offsets count from the window's top-left, so the popup's right edge
        // lines up with the anchor's right edge just below it. Example: an anchor 1080 wide and
        // 144 high, a popup 300 wide and a status bar of 72 give x = 780 and y = 216.
        reportPopup.showAtLocation(view, Gravity.NO_GRAVITY, topBarWidth - popupWidth, topBarHeight + AppGlobals.getStatusBarHeight(getActivity()));
    }

    /**
     * Called by either page through CommentInputListener. It remembers which dynamic and which
     * optional comment are being answered, opens the input with the keyboard and sets the hint for
     * the dynamic or for the answered nickname. An open face panel is closed so only the keyboard
     * shows.
     */
    @Override
    public void showCommentInput(Dynamic dynamic, DynamicCommentSimple dynamicCommentSimple) {
        LogUtil.debug("commentInput", "点击评论按钮");
        clickView.setVisibility(View.VISIBLE);
        currentDynamic = dynamic;
        replyComment = dynamicCommentSimple;
        inputLayout.setVisibility(View.VISIBLE);
        chatInput.requestFocus();
        DensityUtil.showSoftKeyboard(inputLayout.getContext());
        if (replyComment == null)
            chatInput.setHint("回复动态");
        else
            chatInput.setHint("回复 " + replyComment.getNickname());
        if (isFacePanelShown()) {
            faceIconView.setImageResource(R.drawable.live_input_face_icon);
            faceInputHelper.hide();
        }
    }

    public void sendComment(int type, long id, DynamicCommentSimple reply, String text) {
        // Without a logged-in user nothing is sent; that user's token is later added to the query
        // string.
        if (AppGlobals.currentUser == null) {
            ToastUtil.show(getActivity(), "请先登录！");
            return;
        }
        HttpManager httpManager = HttpManager.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        params.put("subid", id);
        // touid 0 marks a comment on the dynamic itself; a reply is addressed to the uid of the
        // answered comment.
        if (reply == null) {
            params.put("touid", 0);
        } else {
            params.put("touid", reply.getUid());
        }
        params.put("content", text);
        // reply and text travel into the callback so that its toast and broadcast describe this
        // particular send.
        httpManager.post("https://api.showroom.example/dynamic/comment/addComment" + "?token=" + AppGlobals.currentUser.getToken(), params, new CommentCallback(this, reply, text));
    }

    public void takePhoto() {
        // Needs mounted external storage; otherwise only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            LogUtil.debug("PersonalHomePageFragment", "---------------  拍照开始");
            // Each shot gets a new file in the dynamic directory, named by the current time in
            // milliseconds.
            String filePath = AppUtils.getDynamicDir(getActivity()) + "/" + System.currentTimeMillis() + ".jpg";
            try {
                // A failure to create the file is only printed; the capture still starts.
                FileUtil2.createFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            // Inserting a MediaStore row whose DATA is that path yields the content Uri the camera
            // writes to. It is kept in photoUri for onActivityResult.
            photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Started through the activity with request code 2, the code onActivityResult checks.
            getActivity().startActivityForResult(camera, 2);
        } else {
            ToastUtil.show(getActivity(), "本地没有SD卡或SD卡不可用");
        }
    }


    /**
     * 0 for the square tab and 1 for the follow tab; only selectTab writes it.
     */
    int currentTab = 0;

    /** A page change of the pager selects the matching tab. */
    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private final DynamicSquareFragment fragment;

        PageChangeListener(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the buttons, the underlines and currentTab in step after a swipe.
            fragment.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The square tab button. */
    static class SquareTabClickListener implements View.OnClickListener {
        private final DynamicSquareFragment fragment;

        SquareTabClickListener(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.selectTab(0);
        }
    }

    /** The follow tab button. */
    static class DynamicTabClickListener implements View.OnClickListener {
        private final DynamicSquareFragment fragment;

        DynamicTabClickListener(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.selectTab(1);
        }
    }

    /**
     * While the keyboard is up for a comment the main tab bar is hidden; closing the input (the
     * click view) shows it again.
     */
    static class KeyboardShowListener implements ResizeLayout.KeyboardListener {
        private final DynamicSquareFragment fragment;

        KeyboardShowListener(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onKeyboardShow() {
            // Acts only while the comment input is open, so other keyboards leave the tab bar
            // alone. onKeyboardHide does nothing, so the bar returns only when the input is closed
            // or sent.
            if (fragment.inputLayout != null && fragment.inputLayout.getVisibility() == View.VISIBLE) {
                fragment.broadcastExtras.putBoolean("hiddenOrShow", false);
                EventManager.getInstance().sendBroadcast("com.zalvotia.maintabactivity", 1048581, fragment.broadcastExtras);
            }
        }

        @Override
        public void onKeyboardHide() {
        }

        @Override
        public void onKeyboardHeightChanged(int keyBoardHeight) {
        }
    }

    /** A tap on the top bar closes an open comment input, like a tap outside it. */
    static class ActionClickListener implements View.OnClickListener {
        private final DynamicSquareFragment fragment;

        ActionClickListener(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Does nothing while the input is closed.
            if (fragment.inputLayout != null && fragment.inputLayout.getVisibility() == View.VISIBLE) {
                fragment.onClick(fragment.clickView);
            }
        }
    }

    /** Shows the face panel once the soft keyboard has gone. */
    static class ShowInputRunnable implements Runnable {
        private final DynamicSquareFragment fragment;

        ShowInputRunnable(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The fragment may be detached during the 50 ms delay, so the activity and the helper
            // are checked again.
            if (fragment.getActivity() == null || fragment.faceInputHelper == null) {
                return;
            }
            DensityUtil.hideSoftKeyboard(fragment.getActivity());
            fragment.faceInputHelper.show();
        }
    }

    /** 拍照 in the add-dynamic popup: takes a photo for a new dynamic. */
    static class CameraClickListener implements View.OnClickListener {
        private final DynamicSquareFragment fragment;

        CameraClickListener(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Closes the popup before the camera opens.
            if (fragment.reportPopup != null) {
                fragment.reportPopup.dismiss();
            }
            fragment.takePhoto();
        }
    }

    /** 相册 in the add-dynamic popup: picks photos for a new dynamic in the album screen. */
    static class PictureClickListener implements View.OnClickListener {
        private final DynamicSquareFragment fragment;

        PictureClickListener(DynamicSquareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (fragment.reportPopup != null) {
                fragment.reportPopup.dismiss();
            }
            if (fragment.getActivity() == null) {
                return;
            }
            // The album screen starts with an empty extras Bundle and FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(fragment.getActivity(), PhtotoWingsActivity.class);
            intent.putExtras(new Bundle());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }

    /**
     * The answer to addComment: code 200 clears the input and tells the lists (with the author's
     * uid) that the current dynamic has one comment more; any other code shows the message.
     */
    static class CommentCallback extends HttpResponseHandler {
        private final DynamicSquareFragment fragment;
        private final DynamicCommentSimple reply;
        private final String text;

        CommentCallback(DynamicSquareFragment fragment, DynamicCommentSimple reply, String text) {
            this.fragment = fragment;
            this.reply = reply;
            this.text = text;
        }

        @Override
        public void handleCustomResponse(ResposeData t) {
            // An answer that arrives after the fragment is detached is ignored.
            if (fragment.getActivity() == null) {
                return;
            }
            try {
                // The body is parsed as a JSON string; a parse error lands in the catch and shows
                // the failure toast.
                JSONObject json = new JSONObject((String) t.getData());
                if (json.optInt("code") != 200) {
                    ToastUtil.show(fragment.getActivity(), json.optString("message"));
                    return;
                }
                ToastUtil.show(fragment.getActivity(), reply == null ? "评论成功" : "回复成功");
                // The text is cleared only on success, so a rejected send keeps it for another
                // try.
                fragment.chatInput.setText("");
                // currentDynamic is read here, when the answer arrives, not when the request was
                // sent.
                Dynamic dynamic = fragment.currentDynamic;
                if (dynamic != null && dynamic.getInfo() != null) {
                    Bundle extras = new Bundle();
                    // The broadcast carries the uid of the dynamic's author and the sent text.
                    extras.putString("uid", dynamic.getInfo().getUid());
                    extras.putString("content", text);
                    EventManager.getInstance().sendBroadcast("com.zalvotia.dynamic.comment", 1048581, extras);
                }
            } catch (JSONException e) {
                ToastUtil.show(fragment.getActivity(), "评论失败，请重试");
            }
        }

        @Override
        public void handleFailure(IOException e) {
            // A network failure only shows a toast; the input keeps its text.
            if (fragment.getActivity() != null) {
                ToastUtil.show(fragment.getActivity(), "网络连接失败!");
            }
        }
    }
}
