/*
 * Lets a family manager edit and publish one family field (the notice, the poster or the
 * introduction), chosen by the "type" argument that initDatas reads. For the text types, onClick
 * length-checks the typed content and submitTask posts it. For the poster type, the user first
 * picks or shoots an image from a dialog. The result arrives in onActivityResult, may pass through
 * a crop activity, and is Base64-encoded and uploaded by updateUserHeader; the returned image URL
 * is kept in headImg for submitTask to send. The fields photoUri, photo, headImg and mDilaog carry
 * state between these asynchronous steps, and initViews must run before initDatas because
 * initDatas writes to the views it binds.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.Logger;
import app.util.ToastUtils2;
import app.login2.LoginErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyManagerEditFragment extends BaseFragment implements View.OnClickListener{
	
	private static final String TAG = "FamilyManagerEditFragment";
	/**
	 * Set to true after a publish returns code 200 and to false when a publish fails; it is public
	 * and static, so other code can read it after this fragment has closed.
	 */
	public static boolean isUpdataData = false;
	private String fid;
	private String content;
	private int type; //1:发布公告 ，2：发布海报，3：发布介绍
	/**
	 * Image URL returned by a successful poster upload; it stays null until then, and onClick
	 * refuses to submit a poster while it is null.
	 */
	private String headImg;
	private UserBase mUser;
	private TextView title,submit;
	private EditText edit;
	private ImageView poster;  //家族海报
	private Button uploadPoster;
	/**
	 * MediaStore entry that takePhoto creates for the camera to write into; it is the fallback
	 * when the camera result carries no data URI.
	 */
	private Uri photoUri;
	/**
	 * Bitmap most recently decoded or returned by the crop step; it is shown in the poster view
	 * only after its upload succeeds.
	 */
	private Bitmap photo;
	private boolean isUpLoadHeadSucces=false;
	private Dialog mDilaog;
    /**
     * These request codes are compared with the masked request code in onActivityResult, so they
     * must stay distinct.
     */
    private int REQUEST_PHOTO = 1;// 系统相册
    
    private int REQUEST_CAMERA = 2;// 拍照
    
    private int REQUEST_PICKED = 3;// 裁剪
    private String rawPictrue;
	
	@Override
	public View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.family_manager_edit, null);
	}
	
	/**
	 * 检查裁剪后的图片文件是否存在，读取后上传
	 */
	private void handleCropPath(String cropPath) {
		// The picker has already cropped this file, so the crop activity is skipped and the image
		// goes straight to upload; an empty path or a missing file only shows a toast.
		if (TextUtils.isEmpty(cropPath) || !new File(cropPath).exists()) {
			AppUtils.showToast("图片获取失败，请重试");
			return;
		}

		Bitmap bitmap = AppUtils.decodeScaledBitmap(cropPath);
		photo = bitmap;
		if (photo == null) {
			AppUtils.showToast("图片获取失败，请重试");
			return;
		}
		String base64 = AppUtils.bitmapToBase64(photo);
		// A null encoding is dropped silently, without a toast.
		if (base64 != null) {
			updateUserHeader(base64);
		}
	}
	
	/**
	 * Asks an external crop activity for a 4:3 crop scaled to 320x240. Because return-data is
	 * true, the cropped bitmap comes back as the "data" extra that the REQUEST_PICKED branch
	 * reads. The grant flags let the crop app read and write the content URI.
	 */
	private Intent getCropImageIntent(Uri data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 240);
		intent.putExtra("return-data", true);
		return intent;
	}
	
	/**
	 * Supplies one text row per string in items for the upload dialog's list; each row's id is
	 * simply its position.
	 */
	public class PopupItemAdapter extends BaseAdapter {
		public String[] items;

		public Context context;

		public PopupItemAdapter(Context context, String[] arrays) {
			this.context = context;
			items = arrays;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PopupItemAdapter.ViewHolder holder;
			// Recycled rows reuse the label found earlier through the tag, so findViewById runs
			// only once per inflated row.
			if (convertView == null) {
				holder = new PopupItemAdapter.ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.edit_popitem, null);
				holder.label = (TextView) convertView
						.findViewById(R.id.shop_mounth);
				convertView.setTag(holder);
			} else {
				holder = (PopupItemAdapter.ViewHolder) convertView.getTag();
			}
			holder.label.setText(items[position]);
			return convertView;
		}

		public class ViewHolder {
			public TextView label;
		}
	}
	
	
    /**
     * 从相册选择图片
     */
    public void invokePhoto() {
        // When the picker supports cropping, it is asked for one image with a 4:3 crop, matching
        // the crop intent; otherwise a plain ACTION_PICK over external images is used. Either way
        // the activity receives the result under REQUEST_PHOTO.
        if (getActivity() == null) return;
        Intent intent;
        if (SystemPhotoPickerActivity.shouldUseSystemPickerForCrop(getActivity())) {
            intent = SystemPhotoPickerActivity.createDirectIntent(
                    getActivity(),
                    1,
                    true,
                    4,
                    3);
        } else {
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        getActivity().startActivityForResult(intent, REQUEST_PHOTO);
    }
    
    public void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The MediaStore title is a timestamp with fields separated by underscores, running from
        // year down to seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String timeStamp = dateFormat.format(new Date());
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.TITLE, timeStamp);
        photoUri = getActivity().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        // The camera writes the full image into photoUri, which is why the URI is kept in a field
        // for onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        getActivity().startActivityForResult(intent, REQUEST_CAMERA);
    }
	
	private void uploadHeadIcon() {
		// The three rows are camera, gallery and cancel, in that order, so list positions 0, 1 and
		// 2 map to them.
		final String[] items = new String[] {
				getString(R.string.update_icon_camera),
				getString(R.string.update_icon_gallery),
				getString(R.string.cancel) };
		final AlertDialog dialog = new AlertDialog.Builder(getActivity(),R.style.CustomBgTransparentDialog).create();
		dialog.show();
		Window window = dialog.getWindow();
		View mView = getActivity().getLayoutInflater().inflate(
				R.layout.shop_poplayout, null);
		window.setContentView(mView);
		TextView vip_name = (TextView) mView.findViewById(R.id.vipName);
		vip_name.setText("上传海报");
		ListView lv = (ListView) mView.findViewById(R.id.shop_pop_listview);
		PopupItemAdapter adapter = new PopupItemAdapter(getActivity(), items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A fast repeated tap is ignored and the dialog stays open.
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				if (position == 0) {
					String status = Environment.getExternalStorageState();
					if (status.equals(Environment.MEDIA_MOUNTED)) {
						takePhoto();
					} else {
						ToastUtils2.showLong("未检测到sd卡");
						return;
					}

				}else if(position == 1){
					String status = Environment.getExternalStorageState();
					if (status.equals(Environment.MEDIA_MOUNTED)) {
						invokePhoto();
					} else {
						ToastUtils2.showLong("未检测到sd卡");
						return;
					}
				}

				// The cancel row at position 2 reaches only this dismiss.
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The right-hand title-bar text view acts as the submit button.
		if (id == com.zalvotia.ttad.video.R.id.right_tv) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			content = edit.getText().toString();
			// A poster needs an uploaded URL first. The other types pass through
			// JudgeFamilyIntoduce, which returns true when the content must be rejected.
			if(headImg == null && type == 2){
				AppUtils.showToast("请先上传海报");
			}else if(!JudgeFamilyIntoduce(content)){
				submitTask();
			}
		} else if (id == R.id.family_surebtn) {
			uploadHeadIcon();
		}
	}
	
	public void doCropPhoto(Uri uri) {
		// A null URI, for example a camera result with neither data nor photoUri, does nothing.
		if (uri == null || getActivity() == null) {
			return;
		}
		Logger.logTagged("onClick", "doCropPhoto");
		Intent intent = getCropImageIntent(uri);
		getActivity().startActivityForResult(intent, REQUEST_PICKED);
	}
	/***
	 *  1：发布公告 ，2：发布海报，3：发布介绍
	 */
	private void initDatas() {
		Bundle bundle = getArguments();
		fid = bundle.getString("fid");
		// The arguments must hold "fid" and a numeric "type" string; a missing or non-numeric type
		// makes Integer.valueOf throw.
		type = Integer.valueOf(bundle.getString("type"));
		mUser = AppGlobals.currentUser;
		if(type == 1){
			title.setText("编辑公告");
			submit.setText("发布");
		}else if(type == 2){
			title.setText("编辑海报");
			submit.setText("提交");
			// In poster mode the text editor is hidden and the poster preview and upload button
			// are shown instead.
			edit.setVisibility(View.GONE);
			poster.setVisibility(View.VISIBLE);
			uploadPoster.setVisibility(View.VISIBLE);
		}else if(type == 3){
			title.setText("编辑介绍");
			submit.setText("发布");
		}
	}
	private void initViews(View root) {
		title = (TextView)root.findViewById(com.therouter.R.id.title);
		// This default title stays only when type is not 1, 2 or 3; initDatas replaces it
		// otherwise.
		title.setText(getResources().getString(R.string.family_manager_audit));
		submit = (TextView)root.findViewById(com.zalvotia.ttad.video.R.id.right_tv);
		submit.setVisibility(View.VISIBLE);
		submit.setOnClickListener(this);
		edit = (EditText)root.findViewById(R.id.family_editor_et);
		poster = (ImageView)root.findViewById(R.id.family_default_poster_iv);
		uploadPoster = (Button)root.findViewById(R.id.family_surebtn);
		uploadPoster.setOnClickListener(this);
	}
	/**
	 * 上传海报
	 */
    private void updateUserHeader(final String base64Str){
		// The progress dialog opened here is closed by either callback below, so it does not
		// outlive the request.
		isUpLoadHeadSucces = false;
		mDilaog = AppUtils.createMessageDialog(getActivity(), "海报上传中...", false);
		mDilaog.show();
		HttpClient client = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("img_str", base64Str);
		// The server stores the image under a path built from the current user's uid.
		params.put("img_path", "fbackground/" + mUser.getUid());

		client.postParams(DomainConfigManager.Companion.getInstance().resolveUploadUrl("https://upload.liveshow.example/upload.php"), params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String responseString, String messageStr, BaseResultInfo response) {
				if(mDilaog.isShowing()){
					mDilaog.dismiss();
				}
				if(responseString != null){
					JSONObject jsonobj;
					try {
						jsonobj = new JSONObject(responseString);
						
						// An upload counts as successful only when the body parses as JSON and has
						// a non-empty "imgurl". On success the URL goes into headImg and the local
						// bitmap is previewed, but nothing is published until the submit button is
						// pressed.
						if(responseString.equals("0")){
							AppUtils.showToast("海报上传失败");
						}else{
							String imgUrl = jsonobj.optString("imgurl");
							if (TextUtils.isEmpty(imgUrl)) {
								AppUtils.showToast("海报上传失败");
								return;
							}
							AppUtils.showToast("海报上传成功，请确认保存");
							headImg = imgUrl;
							poster.setImageBitmap(photo);

						}
					} catch (JSONException e) {
						// A body that is not JSON ends in the same failure toast.
						e.printStackTrace();
						AppUtils.showToast("海报上传失败");
					}
					
				}

			}

			@Override
			public void onFailure(int statusCode, String messageStr) {
				if(mDilaog.isShowing()){
					mDilaog.dismiss();
				}
				isUpLoadHeadSucces = false;
				return;
			}
		});
    
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		initViews(root);
		return root;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initDatas();
		
		// The keyboard is shown for the text types and kept hidden for the poster type, which has
		// no editor.
		if(type != 2)
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		else
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	@Override
	public void onActivityResult(int requestCodeIn, int resultCode, Intent data) {
		Logger.logTagged("onClick", "onActivityResult111");
		// Only the low 16 bits are compared, so a request code carrying extra upper bits still
		// matches; for example 0x10002 masks to 2 and is handled as REQUEST_CAMERA.
		int requestCode = 0xFFFF & requestCodeIn;
		if (requestCode == REQUEST_CAMERA) {
			Logger.logTagged("onClick", "requestCode == REQUEST_CAMERA");
			if (resultCode == Activity.RESULT_OK) {
				Logger.logTagged("onClick", "onActivityResult");
				Uri data1 = null;
				// A URI returned by the camera is preferred; otherwise the MediaStore entry made
				// in takePhoto is cropped.
				if (data != null && data.getData() != null) {
					data1 = data.getData();
				}
				if (data1 == null && photoUri != null) {
					data1 = photoUri;
				}
				doCropPhoto(data1);
			}
			return;
		} else if (requestCode == REQUEST_PHOTO) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				ArrayList<Photo> photos =
						SystemPhotoPickerActivity.getResultPhotos(data);
				// If the picker returned an already-cropped file, it is uploaded directly.
				// Otherwise the first result URI, or the plain ACTION_PICK data, is sent to the
				// crop activity.
				if (photos != null && !photos.isEmpty()) {
					Photo selectedPhoto = photos.get(0);
					if (selectedPhoto != null
							&& !TextUtils.isEmpty(selectedPhoto.getCropPath())) {
						handleCropPath(selectedPhoto.getCropPath());
						return;
					}
				}

				Uri selectedImage = SystemPhotoPickerActivity.getFirstResultUri(data);
				if (selectedImage == null) {
					selectedImage = data.getData();
				}
				if (selectedImage != null) {
					doCropPhoto(selectedImage);
				}
			}

		} else if (requestCode == REQUEST_PICKED) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null)
					return;
				// The crop activity returns the bitmap itself, because getCropImageIntent set
				// return-data to true.
				photo = (Bitmap) data.getParcelableExtra("data");
				if (photo == null)
					return;
				Logger.logTagged("onClick", "photo" + photo.toString());
				// The Handler is bound to the current thread's looper, so the encoding and upload
				// run in a later message after onActivityResult has returned.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						if (photo != null) {
							String base64 = AppUtils.bitmapToBase64(photo);
							if (base64 != null) {
								updateUserHeader(base64);
							}
						}
					}
				});

			}

		}
		// Camera results and results already uploaded from a crop path return earlier and never
		// reach this call.
		super.onActivityResult(requestCodeIn, resultCode, data);
	}
	private void submitTask(){
		// Each type posts fid plus one field to its own endpoint, with the user token in the query
		// string; any other type leaves the URL empty.
		String url = "";
		NSRequestParams params = new NSRequestParams();
		if(type == 1){
			url = "https://api.liveshow.example/family/familyManage/setNotice?token="+AppGlobals.currentUser.getToken();
			params.put("fid", fid);
			params.put("fnotic", content);
		}else if(type == 2){
			url = "https://api.liveshow.example/family/familyManage/setFbackground?token="+AppGlobals.currentUser.getToken();
			params.put("fid", fid);
			params.put("fbackground", headImg);
		}else if(type == 3){
			url = "https://api.liveshow.example/family/familyManage/setFdesc?token="+AppGlobals.currentUser.getToken();
			params.put("fid", fid);
			params.put("fdesc", content);
		}
		// Unlike the upload dialog, this progress dialog can be cancelled by the user.
		mDilaog = AppUtils.createMessageDialog(getActivity(),"加载中...", true);
		mDilaog.show();
		HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
			@Override
			public void onSuccess(int statusCode, String responseString, String message,
								  BaseResultInfo response) {
                if(mDilaog.isShowing()){
                	mDilaog.dismiss();
                }
                if(responseString != null){
                	try {
						final JSONObject dateObj = new JSONObject(responseString);
						int code = dateObj.optInt("code");
						// A body without "message" throws here, and the catch below reports it as
						// a failed operation.
						String msg = dateObj.getString("message");
						// 200 marks success and closes the activity. 6001 reports sensitive words,
						// and 413 or 5011 report empty content. Any other code goes to the shared
						// error popup with the server message.
						if(code == 200){
							AppUtils.showToast("发布成功");
							isUpdataData = true;
							AppUtils.closeActivityWithAnimation(getActivity());
						}else if (code == 6001) {
                        	AppUtils.showToast("发布失败!含有敏感词汇！");
                        }else if(code == 413||code == 5011){
							AppUtils.showToast("内容不能为空！");
						}else{
							Logger.logPrint("错误！", "code"+code+"message"+msg);
							LoginErrorCode.showErrorPopup(getActivity(), code, msg, null);
						}
					} catch (Exception e) {
						AppUtils.showToast("操作失败");
						isUpdataData = false;
					}
                	
                }else{
                	AppUtils.showToast("操作失败");
                }

			}

			@Override
			public void onFailure(int statusCode, String messageStr) {
				// This dismisses the dialog without checking whether it is still showing, as the
				// success path does.
				mDilaog.dismiss();
				isUpdataData = false;
			}
			
		});
		
	}
	/**
	 * Returns true (reject, with a toast) only for non-empty text longer than 100 characters. A
	 * 101-character introduction is rejected, a 100-character one passes, and empty text also
	 * passes on to submitTask, where the server may answer with code 413 or 5011.
	 */
	private boolean JudgeFamilyIntoduce(String strNickName){
		boolean isTure = false;
		if(!TextUtils.isEmpty(strNickName) && (strNickName.length() < 0 || strNickName.length() > 100)){
			AppUtils.showToast( getActivity().getString(R.string.family_create_introduce_tips));
			isTure = true;
		}
		return isTure;
	}

}
