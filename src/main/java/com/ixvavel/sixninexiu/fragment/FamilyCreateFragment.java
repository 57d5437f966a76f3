/*
 * Drives a family-creation wizard inside one inflated layout, with five steps: an eligibility
 * check, name and badge entry, an introduction, a poster upload and a finish screen. The confirm
 * button calls checkStep with the index of the current step. A server code of 200 goes through
 * onStepSuccess to the matching show method, which swaps the visible layouts and moves the step
 * flags forward; goBack walks the flags in reverse. In the poster step a picker dialog starts the
 * camera or gallery, onActivityResult chains that result into a 4:3 crop, and the cropped bitmap
 * is Base64-encoded and uploaded, keeping the returned URL. The title-bar upload button then sends
 * every collected field with that URL in the create request.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import app.login2.LoginErrorCode;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyCreateFragment extends Fragment implements View.OnClickListener {

	private EditText usernameEdit,badgeNameEdit,introduceEdit;
	private Button sureButton;
	private View rootView;
	private LinearLayout conditionLayout,nameLayout,introduceLayout,protocolLayout;
	private TextView titleView,uploadButton,protocolLink;
	private RippleImageButton backButton;
	private CheckBox protocolCheckBox;
	private Dialog progressDialog;
	private ImageView posterImage,defaultPosterImage,finishPosterImage;
	private Bitmap posterBitmap;
	private UserBase user;
	private String posterUrl;
	/**
	 * Set to 2 by the badge-length watcher whenever the length check fails.
	 */
	private int nameErrorCode;
	/**
	 * Row inserted into MediaStore by takePhoto; the camera writes there, and onActivityResult
	 * falls back to it when the camera result carries no data URI.
	 */
	private Uri cameraUri;
	/**
	 * 是否是第一步
	 */
	private boolean isCheckStep = true;
	/**
	 * 是否是第二步 取名字和家族徽章名
	 */
	private boolean isNameStep = false;
	/**
	 * 是否是第三步写介绍
	 */
	private boolean isIntroStep = false;
	/**
	 * 是否是第四步传海报
	 */
	private boolean isPosterStep = false;
	/**
	 * Set true when the finish step is confirmed and cleared when going back from the finish
	 * screen.
	 */
	private boolean isPosterPending = false;
	/**
	 * 是否是第五步完成
	 */
	private boolean isFinishStep = false;
	/**
	 * 名称是否符合规范
	 */
	private boolean isNameValid = false;
	/**
	 * The three request codes tell onActivityResult which launched activity is returning, so they
	 * must stay distinct from each other.
	 */
	private int pickRequestCode = 1;
	private int cameraRequestCode = 2;
	private int cropRequestCode = 3;
	/**
	 * 海报是否上传
	 */
	private boolean posterUploaded = false;

	public static final String PROTOCOL_EXTRA = "protocol";
	private static final String TAG = "FamilyCreateFragment";
	private TextWatcher nameWatcher;

	/**
	 * 校验家族徽章名称长度
	 */
	private TextWatcher nameLengthWatcher = new TextWatcher() {

		// Weighted length of the latest badge text, as computed by countChars.
		private long nameLength;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The watcher detaches itself while it evaluates and reattaches at the end, so it is
			// not re-entered for a change made while it runs.
			badgeNameEdit.removeTextChangedListener(this);
			// Weighted length, e.g. "家族" gives 2 and "ab" gives 1.
			nameLength = countChars(s.toString());
			// Both bounds are 2, so only a weighted length of exactly 2 takes the valid branch;
			// every other length takes the else branch.
			if (nameLength >= 2 && nameLength <= 2) {
				isNameValid = true;
				ToastUtil.showToast(getActivity(), "名称正确");
			} else {
				ToastUtil.showToast(getActivity(), "名称太短");
				isNameValid = false;
				nameErrorCode = 2;
			}
			badgeNameEdit.addTextChangedListener(this);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the wizard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only once and then reused, so the step layouts keep their
		// visibility if the fragment view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.family_create_fragment, container, false);
			initViews(rootView);
		}
		return rootView;
	}

	private void initViews(View rootView) {
		// Snapshot of the logged-in user; checkStep adds a token only when it is non-null, and
		// uploadPoster reads its uid.
		user = ZalvoTiaApplication.currentUser;

		backButton = (RippleImageButton)rootView.findViewById(R.id.left_btn);
		backButton.setOnClickListener(this);
		titleView = (TextView)rootView.findViewById(com.rg.ui.R.id.title);
		titleView.setText(R.string.family_create_title);
		// The title bar's right text doubles as the final submit button and stays hidden until the
		// poster step.
		uploadButton = (TextView)rootView.findViewById(R.id.right_txt);
		uploadButton.setText(R.string.family_upload_btn);
		uploadButton.setVisibility(View.GONE);
		uploadButton.setOnClickListener(this);
		protocolLayout = (LinearLayout)rootView.findViewById(R.id.family_protocol);
		protocolCheckBox = (CheckBox)rootView.findViewById(R.id.family_protocol_sure);
		// Starts checked so confirm works at once; the listener is attached after setChecked, so
		// this initial state does not trigger it.
		protocolCheckBox.setChecked(true);
		protocolCheckBox.setOnCheckedChangeListener(protocolCheckListener);
		protocolLink = (TextView)rootView.findViewById(R.id.family_protocol_font);
		protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		protocolLink.setOnClickListener(this);
		posterImage = (ImageView)rootView.findViewById(R.id.family_poster_iv);
		defaultPosterImage = (ImageView)rootView.findViewById(R.id.family_default_poster_iv);
		finishPosterImage = (ImageView)rootView.findViewById(R.id.family_finish_poster_iv);
		conditionLayout = (LinearLayout)rootView.findViewById(R.id.family_createcondition_ll);
		sureButton = (Button)rootView.findViewById(R.id.family_surebtn);
		sureButton.setOnClickListener(this);
		usernameEdit = (EditText)rootView.findViewById(R.id.family_username_et);
		badgeNameEdit = (EditText)rootView.findViewById(R.id.family_badgename_et);
		nameLayout = (LinearLayout)rootView.findViewById(R.id.family_createname);
		introduceLayout = (LinearLayout)rootView.findViewById(R.id.family_introduce_ll);
		introduceEdit = (EditText)rootView.findViewById(R.id.family_editor_et);
	}

	/**
	 * Sums weighted characters and floors the total, e.g. "a家" is 0.5 + 1.0 = 1.5, which floors to
	 * 1, and "abc" is 1.5, also 1.
	 */
	private long countChars(CharSequence key) {
		double count = 0;
		for (int i = 0; i < key.length(); i++) {
			char tempChar = key.charAt(i);
			// 数字和字母按半个字符计算，其他字符按一个计算
			if (tempChar >= '0' && tempChar <= '9' || tempChar >= 'a' && tempChar <= 'z'
					|| tempChar >= 'A' && tempChar <= 'Z') {
				count += 0.5;
			} else {
				count += 1.0;
			}
		}
		return (long) Math.floor(count);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The root view is made focusable and focused so it receives key events; the back key is
		// handled on key-up by goBack and consumed, so it steps back through the wizard instead of
		// leaving at once.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					goBack();
					return true;
				}

				return false;
			}
		});
		// Page tracking uses the same label in onResume and onPause so start and end pair up.
		PageTracker.onPageStart("家族创建");
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd("家族创建");
	}

	/**
	 * Flags are tested in wizard order; on the first step the activity closes, otherwise the
	 * previous step's layouts are restored and the flags move one step back.
	 */
	private void goBack() {
		if (isCheckStep) {
			CommonUtils.closeActivity(getActivity());
		} else if (isNameStep) {
			isCheckStep = true;
			isNameStep = false;
			nameLayout.setVisibility(View.GONE);
			protocolLayout.setVisibility(View.VISIBLE);
			conditionLayout.setVisibility(View.VISIBLE);
		} else if (isIntroStep) {
			isNameStep = true;
			isIntroStep = false;
			nameLayout.setVisibility(View.VISIBLE);
			introduceLayout.setVisibility(View.GONE);
		} else if (isPosterStep) {
			isPosterStep = false;
			isIntroStep = true;
			introduceLayout.setVisibility(View.VISIBLE);
			uploadButton.setVisibility(View.GONE);
			sureButton.setText(R.string.family_create_title);
			posterImage.setVisibility(View.VISIBLE);
			defaultPosterImage.setVisibility(View.GONE);
		} else if (isFinishStep) {
			isPosterStep = true;
			sureButton.setText("上传海报");
			defaultPosterImage.setVisibility(View.VISIBLE);
			uploadButton.setVisibility(View.VISIBLE);
			finishPosterImage.setVisibility(View.GONE);
			isPosterPending = false;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.family_protocol_font:
			if (getActivity() != null) {
				Intent intent = new Intent(getActivity(), SubPageActivity.class);
				// SubPageActivity is told which fragment to host through the "CLASSFRAMENT" extra
				// carrying the class.
				intent.putExtra("CLASSFRAMENT", FamilyProtocolFragment.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.left_btn:
			goBack();
			break;
		case R.id.family_surebtn:
			// The index given to checkStep is the same index onStepSuccess switches on; the poster
			// step opens the picker instead of a server check, and the finish step closes the
			// activity.
			if (isCheckStep) {
				checkStep(0);
			} else if (isNameStep) {
				Log.i(TAG, "网络申请判断家族名称和家族徽章");
				checkStep(1);
			} else if (isIntroStep) {
				checkStep(2);
			} else if (isPosterStep) {
				showPickDialog();
			} else if (isFinishStep) {
				CommonUtils.closeActivity(getActivity());
				isPosterPending = true;
			}
			break;
		case R.id.right_txt:
			// The create request is sent only after a successful poster upload; confirm is
			// disabled while it is pending and re-enabled by the response handlers.
			if (posterUploaded) {
				sureButton.setClickable(false);
				sureButton.setEnabled(false);
				checkStep(3);
			} else {
				CommonUtils.showMessage("您还没有上传家族海报");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 接口检查
	 */
	private void checkStep(final int step) {
		String url = "";
		// All three fields are read and trimmed on every call, though each step sends only its own
		// subset.
		String familyName = usernameEdit.getText().toString().trim();
		String familyBadgerName = badgeNameEdit.getText().toString().trim();
		String familyIntroduce = introduceEdit.getText().toString().trim();
		NSHttpClient client = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		switch (step) {
		case 0:
			if (user != null) {
				// The token value is read from the application's current user at call time, not
				// from the snapshot.
				params.put("token", ZalvoTiaApplication.currentUser.getToken());
			}
			url = "https://api.live-platform.example/family/family/checkcreate";
			break;
		case 1:
			params.put("name", familyName);
			params.put("badge", familyBadgerName);
			url = "https://api.live-platform.example/family/family/checkNameAndBadge";
			break;
		case 2:
			params.put("notice", familyIntroduce);
			url = "https://api.live-platform.example/family/family/checkNotice";
			break;
		case 3:
			// The final request repeats name, badge and notice, and adds the poster URL stored by
			// the upload handler.
			params.put("name", familyName);
			params.put("badge", familyBadgerName);
			params.put("notice", familyIntroduce);
			params.put("fbackground", posterUrl);
			if (user != null) {
				params.put("token", ZalvoTiaApplication.currentUser.getToken());
			}
			url = "https://api.live-platform.example/family/family/createFamily";
			break;
		default:
			break;
		}
		client.request(url, params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				Log.i(TAG, "onStart");

				// 开始加载框
				progressDialog = CommonUtils.createLoadingDialog(getActivity(), "加载中...", false);
				progressDialog.show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				sureButton.setClickable(true);
				sureButton.setEnabled(true);
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Log.i(TAG, "responseString" + responseString);
				// Dismisses only if still showing, so a dialog already closed is left alone.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// With a null body the confirm button's state is left unchanged.
				if (responseString != null) {
					try {
						JSONObject jsonObj = new JSONObject(responseString);
						// A missing "code" reads as 0 and so reaches the generic error popup.
						int code = jsonObj.optInt("code");
						// optString gives an empty message when "message" is absent, so the step
						// change still happens.
						String message = jsonObj.optString("message");
						// 200 advances the wizard, 410 shows a fixed notice about belonging to
						// another family, and any other code goes to the shared error popup with
						// the server message.
						if (code == 200) {
							onStepSuccess(step);
							if (step == 3) {
								Log.i(TAG, "发送广播");
							}
						} else if (code == 410) {
							CommonUtils.showMessage("您还是其他家族的成员，请先退出家族~");
						} else {
							LoginErrorCode.showErrorPopup(getActivity(), code, message, null);
						}
						// Re-enabled after every parsed response, which undoes the disable done
						// before the step 3 request.
						sureButton.setClickable(true);
						sureButton.setEnabled(true);
					} catch (Exception e) {
						e.printStackTrace();
						sureButton.setClickable(true);
						sureButton.setEnabled(true);
					}
				}
			}
		});
	}

	/**
	 * Maps the finished check to the next screen: 0 to name, 1 to introduction, 2 to poster, 3 to
	 * finish.
	 */
	private void onStepSuccess(int step) {
		switch (step) {
		case 0:// 跳转名字界面
			showNameStep();
			break;
		case 1:// 跳转说明界面
			showIntroStep();
			break;
		case 2:// 跳转海报界面
			showPosterStep();
			break;
		case 3:// 跳转完成状态
			showFinishStep();
			break;
		}

	}

	/**
	 * Each show method clears the current step flag and sets the next, so that exactly one of the
	 * step flags is true after a forward move.
	 */
	private void showNameStep() {
		isCheckStep = false;
		protocolLayout.setVisibility(View.GONE);
		conditionLayout.setVisibility(View.GONE);
		nameLayout.setVisibility(View.VISIBLE);
		isNameStep = true;
	}

	private void showIntroStep() {
		isNameStep = false;
		nameLayout.setVisibility(View.GONE);
		introduceLayout.setVisibility(View.VISIBLE);
		isIntroStep = true;
	}

	/**
	 * Relabels confirm as poster upload, reveals the submit button and shows the default poster
	 * image in place of the intro one.
	 */
	private void showPosterStep() {
		isIntroStep = false;
		introduceLayout.setVisibility(View.GONE);
		uploadButton.setVisibility(View.VISIBLE);
		sureButton.setText("上传海报");
		posterImage.setVisibility(View.GONE);
		defaultPosterImage.setVisibility(View.VISIBLE);
		isPosterStep = true;
	}

	/**
	 * Hides the upload controls and shows the finish poster; confirm now reads as done and closes
	 * the screen.
	 */
	private void showFinishStep() {
		isPosterStep = false;
		isFinishStep = true;
		sureButton.setText("完成");
		defaultPosterImage.setVisibility(View.GONE);
		uploadButton.setVisibility(View.GONE);
		finishPosterImage.setVisibility(View.VISIBLE);

	}

	private void showPickDialog() {

		// Order matters: position 0 is camera, 1 is gallery and 2 is cancel, matching the checks
		// in onItemClick.
		final String[] options = { getString(R.string.update_icon_camera), getString(R.string.update_icon_gallery),
				getString(R.string.cancel) };
		// The dialog is shown before its window content is replaced by the custom layout.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
		dialog.show();
		Window window = dialog.getWindow();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View popView = inflater.inflate(R.layout.shop_poplayout, null);
		window.setContentView(popView);
		TextView textView = (TextView)popView.findViewById(R.id.vipName);
		textView.setText("上传海报");
		ListView listView = (ListView)popView.findViewById(R.id.shop_pop_listview);
		listView.setAdapter(new OptionAdapter(getActivity(), options));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Repeated fast taps are dropped.
				if (CommonUtils.isFastClick()) {
					return;
				}
				// Both sources need mounted external storage; otherwise a toast is shown and the
				// early return keeps the dialog open, while cancel at position 2 only dismisses
				// it.
				if (position == 0) {
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						takePhoto();
					} else {
						Toast.makeText(getActivity(), "未检测到sd卡", Toast.LENGTH_SHORT).show();
						return;
					}

				} else if (position == 1) {
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						pickFromGallery();
					} else {
						Toast.makeText(getActivity(), "未检测到sd卡", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				dialog.dismiss();
			}
		});
	}

	protected void takePhoto() {
		Log.i("onClick", "takePhoto");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The timestamp-based name becomes the title of the MediaStore row.
		SimpleDateFormat pictureFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String photoName = pictureFormat.format(new Date());
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, photoName);
		if (getActivity() != null) {
			// Inserting the row gives the camera an output URI for the full image, which is kept
			// in cameraUri for the result handler.
			cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			// The camera is started from the hosting activity with cameraRequestCode.
			getActivity().startActivityForResult(intent, cameraRequestCode);
		}

	}

	protected void pickFromGallery() {

		LogUtil.log("invokePhoto");
		// Pick action over external images, limited to image MIME types.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		if (getActivity() != null) {
			getActivity().startActivityForResult(intent, pickRequestCode);
		}

	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		Log.i("onClick", "onActivityResult111");

		if (requestCode == cameraRequestCode) {
			Log.i("onClick", "requestCode == REQUEST_CAMERA");
			if (resultCode == Activity.RESULT_OK) {
				Log.i("onClick", "onActivityResult");
				Uri uri = null;
				// The URI in the returned intent is preferred; cameraUri is used when there is
				// none.
				if (data != null) {
					if (data.getData() != null) {
						uri = data.getData();
					}
				}
				if (uri == null) {
					if (cameraUri != null) {
						uri = cameraUri;
					}
				}

				cropPhoto(uri);
			}
			// Returning here skips the super call for the camera branch.
			return;
		} else if (requestCode == pickRequestCode) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				LogUtil.log("data != null");
				cropPhoto(data.getData());
			}
		} else if (requestCode == cropRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				// The cropped bitmap arrives in the "data" extra because the crop intent asks for
				// return-data.
				posterBitmap = data.getParcelableExtra("data");
				LogUtil.log("photo" + posterBitmap);

				// The Handler binds to the current thread's looper, so encoding and upload run as
				// a later message on that thread rather than inside onActivityResult.
				Handler handler = new Handler();
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (posterBitmap != null) {
							posterBase64 = CommonUtils.bitmapToBase64(posterBitmap);
							if (posterBase64 != null) {
								uploadPoster(posterBase64);
							}

						}
					}
				});
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Kept as a field so the posted runnable can assign it.
	 */
	String posterBase64 = null;

	private void uploadPoster(String photoData) {
		LogUtil.log("updateUserHeader");
		// Reset before each upload so the create request cannot be sent on an earlier upload's
		// success while a new one is pending.
		posterUploaded = false;
		NSHttpClient client = NSHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("img_str", photoData);
		// The upload path is "fbackground/" plus the user's uid.
		params.put("img_path", "fbackground/" + user.getUid());
		String url = "https://upload.live-platform.example/upload.php";
		client.upload(url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				LogUtil.log("onFailure");
				if (progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				posterUploaded = false;
				Log.i("onClick", "onFailure");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Log.i(TAG, "responseString" + responseString);
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (responseString != null) {

					try {
						// A literal "0" body means failure; any other body is parsed as JSON and
						// its "imgurl" is stored as the poster URL.
						if (!responseString.equals("0")) {
							JSONObject returnData = new JSONObject(responseString);
							String url = returnData.optString("imgurl");
							posterUploaded = true;
							posterUrl = url;
							// Previews the cropped bitmap in the default poster slot.
							defaultPosterImage.setImageBitmap(posterBitmap);
							LogUtil.log("photo" + posterBitmap);
						} else {
							CommonUtils.showMessage("海报上传失败");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onStart() {
				super.onStart();
				Log.i(TAG, "onStart");

				// 开始加载框
				progressDialog = CommonUtils.createLoadingDialog(getActivity(), "头像上传中...", false);
				progressDialog.show();
			}

		});
	}

	protected void cropPhoto(Uri uri) {
		LogUtil.log("doCropPhoto");
		// The chosen URI is passed straight into the crop intent.
		Intent intent = buildCropIntent(uri);
		if (getActivity() != null) {
			getActivity().startActivityForResult(intent, cropRequestCode);
		}
	}

	private Intent buildCropIntent(Uri uri) {
		// A 4:3 aspect with a 320 by 240 output keeps the same ratio; return-data asks for the
		// bitmap in the result extras instead of a file.
		Intent intent = new Intent("com.android.camera.action.CROP"); // 调用Android系统自带的一个图片剪裁页面,
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 240);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * One row per option string; the item id of each row is its position.
	 */
	class OptionAdapter extends BaseAdapter {
		Context context;
		String[] options;

		public OptionAdapter(Context context, String[] options) {
			this.context = context;
			this.options = options;
		}

		@Override
		public int getCount() {
			return options.length;
		}

		@Override
		public Object getItem(int position) {
			return options[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in their tag, and only new rows are
			// inflated.
			if (convertView != null) {
				holder = (ViewHolder)convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.edit_popitem, null);
				holder.textView = (TextView)convertView.findViewById(R.id.shop_mounth);
				convertView.setTag(holder);
			}
			holder.textView.setText(options[position]);
			return convertView;
		}

		class ViewHolder {
			TextView textView;
		}
	}

	/**
	 * 家族协议checkbox选中监听器 ( 选中 sureButton 可点击 反之)
	 */
	CompoundButton.OnCheckedChangeListener protocolCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Acts only for the protocol checkbox; unchecking dims confirm to 0.6 alpha and makes
			// it unclickable and unfocusable, and checking restores it.
			if (buttonView.getId() == R.id.family_protocol_sure) {
				if (isChecked) {
					Log.i(TAG, "checkedChangeListener" + String.valueOf(isChecked));
					sureButton.setClickable(true);
					sureButton.setAlpha(1.0f);
					sureButton.setFocusable(true);
				} else {
					Log.i(TAG, "checkedChangeListener   ELSE" + String.valueOf(isChecked));
					sureButton.setClickable(false);
					sureButton.setAlpha(0.6f);
					sureButton.setFocusable(false);
				}
			}
		}
	};
}
