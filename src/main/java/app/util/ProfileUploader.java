/*
 * Saves a user's edited profile: text fields go to the server, while photos newly picked from
 * local storage are first sent one by one through the application's Qiniu upload manager and their
 * returned URLs are then submitted. Callers run setup, then setProfileData, then save; save may
 * check a changed nickname, and prepareAndSubmit gathers the adapter's paths and requests upload
 * tokens. uploadPhoto posts each photo's result to handler, which advances uploadIndex and either
 * starts the next upload or, after the last one, calls submitProfile, whose callback posts a
 * refresh or failure message. All lists and flags live on one shared instance and are reset by
 * setup.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.adapter.EditUploadImageAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PhotoBean;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventManager;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

import org.json.JSONObject;

public class ProfileUploader {

	private final String tag = ProfileUploader.class.getSimpleName();

	private static ProfileUploader instance;

	private SoftReference<Activity> activityRef;
	private EditUploadImageAdapter photoAdapter;
	private PersonalInfoBean personalInfo;

	private List<PhotoBean> photosToUpload;
	// 上传照片索引
	private int uploadIndex;

	/**
	 * Index i holds the token for photosToUpload index i; when the first slot is a new avatar,
	 * index 0 is the avatar token and the rest come from requestUploadTokens.
	 */
	private List<UploadToken> uploadTokens;

	/**
	 * Starts as a copy of newImagePaths; each uploaded slot is replaced by the URL from the upload
	 * response, so the final list keeps the existing remote URLs and the adapter order.
	 */
	private List<String> imageUrls;

	private List<String> newImagePaths;

	/**
	 * 修改昵称，签名，头像
	 */
	private String nickname;
	private String province;
	private String city;
	private String birthday;
	private int sex;
	private String signature;
	private List<LabelBean> labels;
	private List<LabelBean> interests;
	private String trade;

	// 判断第一张照片是否是头像
	private boolean firstIsAvatar;

	//判断是否需要退出Activity
	private boolean needFinish;

	private boolean uploading;

	private boolean hasNewPhotos;

	/**
	 * Stores the text fields by reference, so the lists are not copied. isNeedFinish picks the
	 * path in prepareAndSubmit: true finishes the activity and sends only these fields, false
	 * uploads photos and sends only the URL list.
	 */
	public void setProfileData(String nickname, String province, String city, String birthday, int sex, String signature,
							   List<LabelBean> label, List<LabelBean> interest, String trade, boolean isNeedFinish) {
		this.nickname = nickname;
		this.province = province;
		this.city = city;
		this.birthday = birthday;
		this.sex = sex;
		this.signature = signature;
		this.labels = label;
		this.interests = interest;
		this.trade = trade;
		this.needFinish = isNeedFinish;
	}

	public static ProfileUploader getInstance() {
		if (instance == null) {
			synchronized (ProfileUploader.class) {
				if (instance == null) {
					instance = new ProfileUploader();
				}
			}
		}
		return instance;
	}

	public ProfileUploader() {
	}

	/**
	 * Must run before save, because prepareAndSubmit clears uploadTokens and imageUrls without
	 * null checks. Existing lists are reused and emptied rather than replaced, and uploadIndex
	 * goes back to 0.
	 */
	public void setup(Activity activity, PersonalInfoBean info, EditUploadImageAdapter adapter) {
		activityRef = new SoftReference<>(activity);
		photoAdapter = adapter;
		personalInfo = info;
		if (photosToUpload == null) {
			photosToUpload = new ArrayList<>();
		}
		photosToUpload.clear();

		if (uploadTokens == null) {
			uploadTokens = new ArrayList<>();
		}
		uploadTokens.clear();

		if (newImagePaths == null) {
			newImagePaths = new ArrayList<>();
		}
		newImagePaths.clear();

		if (imageUrls == null) {
			imageUrls = new ArrayList<>();
		}
		imageUrls.clear();
		uploadIndex = 0;
		uploading = false;
	}


	private void collectNewImagePaths() {
		if (photoAdapter == null || photoAdapter.getDatas() == null)
			return;
		if (newImagePaths == null || photosToUpload == null)
			return;
		newImagePaths.clear();
		for (int i = 0; i < photoAdapter.getDatas().size(); i++) {
			if (!TextUtils.isEmpty(photoAdapter.getDatas().get(i))) {
				newImagePaths.add(photoAdapter.getDatas().get(i));
			}
		}
		photosToUpload.clear();
		firstIsAvatar = false;
		hasNewPhotos = false;
		for (int i = 0; i < newImagePaths.size(); i++) {
			if (!newImagePaths.get(i).contains("https://") && !newImagePaths.get(i).contains("http://")){
				if (i == 0) {
					firstIsAvatar = true;
				}
				hasNewPhotos = true;
				photosToUpload.add(new PhotoBean(newImagePaths.get(i), i));
			}
		}
	}

	/**
	 * A changed nickname is checked with the server first; only a 200 reply continues, and any
	 * other code shows the reply text and ends the save.
	 */
	public void save() {
		if (isNicknameChanged()) {
			ServerApi.getInstance().checkNickname(nickname, new LiveCallbacks.IntStringCallback() {
				@Override
				public void getData(int code, String responseString) {
					if (code == 200) {
						prepareAndSubmit();
					} else {
						ToastUtils3.show(responseString);
					}
				}
			});
		} else {
			prepareAndSubmit();
		}
	}

	private boolean isNicknameChanged() {
		if(personalInfo == null){
			return false;
		}
		if(TextUtils.isEmpty(nickname)) {
			return false;
		}
		return !TextUtils.equals(personalInfo.getNickname(),nickname);
	}

	/**
	 * Only new photos, nickname and signature are compared, so edits to location, birthday, sex,
	 * labels or trade alone show no review toast; an empty nickname that differs counts here,
	 * unlike in isNicknameChanged.
	 */
	private boolean hasProfileChanges() {
		if (personalInfo == null)
			return false;
		if (hasNewPhotos) {
			return true;
		}
		if(!TextUtils.equals(personalInfo.getNickname(),nickname)) {
			return true;
		}
		if(!TextUtils.equals(personalInfo.getSignature(),signature)) {
			return true;
		}
		return false;
	}

	private void prepareAndSubmit() {
		collectNewImagePaths();
		uploadIndex = 0;
		uploadTokens.clear();
		imageUrls.clear();
		imageUrls.addAll(newImagePaths);
		if (hasProfileChanges()) {
			ToastUtils3.show("资料上传中，审核后给予展示~");
		}
		// With needFinish the activity closes straight away; the rest of the work continues on
		// this shared instance, whose callbacks never touch the activity.
		if (activityRef != null && activityRef.get() != null && needFinish)  {
			activityRef.get().finish();
		}
		// needFinish skips photo upload entirely. Otherwise an avatar at slot 0 needs its own
		// token first: with three local photos including the avatar, that is one avatar token and
		// then a request for two more.
		if (photosToUpload.isEmpty() || needFinish) {
			submitProfile();
		} else {
			if (firstIsAvatar) {
				requestAvatarToken();
			} else {
				requestUploadTokens(photosToUpload.size());
			}
		}
	}

	/**
	 * 请求上传Tokens
	 *
	 * @param size Token数量
	 */
	private void requestUploadTokens(int size) {
		// Appends the returned tokens and starts with photo 0. A null or empty result ends the
		// flow silently: no message is posted and nothing is submitted.
		ServerApi.getInstance().getPhotoUploadTokens(size, new LiveCallbacks.UploadTokenListener() {
			@Override
			public void onResult(UploadTokenResult result) {
				if (result == null || result.getData() == null || result.getData().size() == 0) {
					return;
				}
				uploadTokens.addAll(result.getData());
				uploadPhoto(0);
			}
		});
	}

	private void requestAvatarToken() {
		ServerApi.getInstance().getAvatarUploadToken(new LiveCallbacks.UploadTokenListener() {
			@Override
			public void onResult(UploadTokenResult result) {
				if (result == null || result.getData() == null || result.getData().size() == 0) {
					return;
				}
				uploadTokens.add(result.getData().get(0));
				if (photosToUpload.size() > 1) {
					requestUploadTokens(photosToUpload.size() - 1);
				} else {
					uploadPhoto(0);
				}
			}
		});
	}

	/**
	 * 上传照片
	 *
	 * @param index 当前上传照片
	 */
	private void uploadPhoto(final int index) {
		// A missing photo or token for this index, such as when fewer tokens came back than
		// photos, is reported as a failure and stops the chain.
		if (index >= photosToUpload.size() || index >= uploadTokens.size()) {
            Message message = new Message();
            message.obj = "图片上传失败";
            message.what = 1001;
            handler.sendMessage(message);
			return;
		}
		String path = photosToUpload.get(index).getPath();
		UploadToken authtoken = uploadTokens.get(index);
        if (path != null ){
            File file = new File(path);
            if (file.exists()){
                Map<String, String> params = new HashMap<String, String>();
                if (firstIsAvatar && index == 0) {
                    params.put("x:type", "1");
                } else {
                    params.put("x:cat", "0");
                }
                UploadOptions options = new UploadOptions(params, null, false, null, null);
                ZalvoTiaApplication.getUploadManager().put(file, authtoken.getKey(), authtoken.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {

                        if (response != null)
                            try {
                                // The avatar reply carries its URL under imgUrl and goes to slot
                                // 0; other replies use photourl and go to the photo's recorded
                                // position.
                                if (response.optBoolean("success")) {
                                    if (firstIsAvatar && index == 0) {
                                        imageUrls.set(0, response.optString("imgUrl"));
                                    } else {
                                        imageUrls.set(photosToUpload.get(index).getPosition(), response.optString("photourl"));
                                    }
                                    Message message = new Message();
                                    message.what = 1000;
                                    handler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.obj = response.getString("error");
                                    message.what = 1001;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Message message = new Message();
                                message.obj = "数据异常上传文件失败";
                                message.what = 1001;
                                handler.sendMessage(message);
                            }
                        else {
                            Message message = new Message();
                            message.obj = "图片上传失败";
                            message.what = 1001;
                            handler.sendMessage(message);
                        }
                    }
                }, options);
            }else {
                // A file that no longer exists stops the chain with a toast; no 1001 message is
                // sent, so no MSG_UPLOAD_FAILED follows.
                Message message = new Message();
                message.what = MSG_COMPRESS_FAILED;
                handler.sendMessage(message);
				ToastUtils3.show("压缩图片出错，请重新选择上传图片");
            }

        }else {
            Message message = new Message();
            message.obj = "图片上传失败";
            message.what = 1001;
            handler.sendMessage(message);
        }

	}

    /**
     * Internal handler codes. The upload callbacks post the raw values 1000 (one photo done) and
     * 1001 (one photo failed), and the handler turns these into MSG_UPLOAD_NEXT and
     * MSG_UPLOAD_FAILED.
     */
    private static final int MSG_UPLOAD_NEXT = 1;
	private static final int MSG_UPLOAD_FAILED = 2;
	private static final int MSG_REFRESH_INFO = 3;
	private static final int MSG_SAVE_FAILED = 4;
    private static final int MSG_COMPRESS_FAILED = 5;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs this object; uploadIndex is only advanced here, which keeps the uploads in order.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
                case MSG_UPLOAD_NEXT:
                    // Example with two photos: the first success makes uploadIndex 1 and uploads
                    // photo 1; the second makes it 2, equal to the size, and submits once. A later
                    // extra message goes past the size and does nothing.
                    uploadIndex++;
                    if (uploadIndex < photosToUpload.size()) {
                        uploadPhoto(uploadIndex);
                    } else if(uploadIndex == photosToUpload.size()) {
                        submitProfile();
                    }
                    break;
                case MSG_COMPRESS_FAILED:
                    ToastUtils3.show("图片上传失败");
                    break;
				case MSG_UPLOAD_FAILED:
					ToastUtils3.show("图片上传失败");
					break;
				case MSG_REFRESH_INFO:
					EventManager.getInstance().sendAction("personal_info_refresh");
					break;
				case MSG_SAVE_FAILED:
					ToastUtils3.show("资料保存失败");
					break;
				// 单张照片上传成功，继续下一张
				case 1000: {
					Message message = new Message();
					message.what = MSG_UPLOAD_NEXT;
					handler.sendMessage(message);
					break;
				}
				// 单张照片上传失败
				case 1001: {
					// Posts MSG_UPLOAD_FAILED for the general toast and shows the specific reason
					// from msg.obj now, falling back to a default text when it is empty or absent.
					Message message = new Message();
					message.what = MSG_UPLOAD_FAILED;
					handler.sendMessage(message);
					String resultText = (String) msg.obj;
					ToastUtils3.show(!TextUtils.isEmpty(resultText) ? resultText : "图片上传失败");
					break;
				}

				default:
					break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 提交资料修改
	 */
	private void submitProfile() {
		// The two branches send different data: with needFinish only the text fields go out,
		// otherwise only imageUrls, in adapter order with new uploads replaced by their URLs.
		if(needFinish) {
			ServerApi.getInstance().updateProfile(nickname, province, city, birthday, sex, signature, labels, interests, trade, requestCallback);
		} else {
			ServerApi.getInstance().uploadProfilePhotos(imageUrls,  requestCallback);
		}
	}

	private LiveCallbacks.IntStringCallback requestCallback = new LiveCallbacks.IntStringCallback() {
		@Override
		public void getData(int code, String responseString) {
			if (code == 200) {
				Message message = new Message();
				message.what = MSG_REFRESH_INFO;
				message.obj = responseString;
				handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = MSG_SAVE_FAILED;
				handler.sendMessage(message);
			}
		}
	};

}
