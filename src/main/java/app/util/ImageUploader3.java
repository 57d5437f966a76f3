/*
 * Compresses large photos and uploads an image file as a multipart POST, reporting the resulting
 * image URL or an error through UploadCallback. compressAndUpload picks the file, compressing it
 * through compressPhoto at 2,000,000 bytes or more. It then takes the given URL or one built by
 * getUploadUrl and calls startUpload. startUpload builds the request on a new thread and runs it
 * through executeUpload and doPost on that same thread, so the callbacks arrive off the UI thread,
 * and dismissOnUiThread hops back. One static loading dialog is shared by showLoading and
 * dismissDialog.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.bean.ImageSuccessfullyUploadBean;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import app.core.AppGlobals;
import app.json.JsonUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import core.base.app.support.util.BitmapUtils;

public class ImageUploader3 {




  public interface UploadCallback {

    public void onSuccess(String url);

    public void onError(String code,String message);
  }

  public interface NetworkCallback {

    public  void onStart() ;

    public <T> void onSuccess(T result,String jsonStr);

    public void onFailure(int code ,String message);
  }

  public interface DismissCallback {
    public void onDismiss();
  }

  /**
   * Runs the dismiss callback on the activity's UI thread, for use from the upload callbacks that
   * arrive on a worker thread.
   */
  public static void dismissOnUiThread(final Activity activity, final app.util.ImageUploader3.DismissCallback paramDismissCallback)
  {
        activity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            paramDismissCallback.onDismiss();
          }
        });
  }

  /**
   * Holds only the most recent dialog from showLoading, so dismissDialog cancels that one alone.
   */
  private static Dialog loadingDialog;

  public static void executeUpload(final HttpPost request,final app.util.ImageUploader3.UploadCallback callback){
    // Blocking: the request and its callbacks both run on the calling thread.
    doPost(request,callback);
  }

  /**
   * Returns the path of a new JPEG in the report directory. Returns "" when the path is empty, the
   * image cannot be decoded, or any IOException occurs.
   */
  public static String compressPhoto(String photoPath,int imgSize) {
    if (TextUtils.isEmpty(photoPath)) return "";
    Bitmap scaledB = null;
    File file = null;
    FileInputStream fis = null;
    FileOutputStream fos = null;
    try {
      fis = new FileInputStream(photoPath);
      file =  new File(AppNavigator.getReportDir(), "report_"+ DensityUtil3.currentDateTime()+".jpg");
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // Sample size grows with file size: 3,000,000 bytes gives 2, which keeps every second pixel
      // in each direction. From compressAndUpload the input is at least 2,000,000 bytes, so the
      // size is at least 1.
      opts.inSampleSize = imgSize / 1200000;
      Bitmap tp = BitmapFactory.decodeStream(fis, null, opts);
      fis.close();
      // Undecodable input returns before the output stream is opened, so no output file is
      // written.
      if (tp == null) return "";
      scaledB = BitmapUtils.scaleBitmap(tp,500);
      fos = new FileOutputStream(file);
      scaledB.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
      // Both bitmaps are recycled once the file is written, which frees their pixel memory right
      // away.
      if (tp != null && !tp.isRecycled()){
        tp.recycle();
        System.gc();
      }
      if (!scaledB.isRecycled()){
        scaledB.recycle();
        System.gc();
      }
      return file.getPath();
    }catch (IOException e) {
      e.toString();
    } finally {
      // Closing again here covers the early exits and exceptions; closeQuietly ignores nulls and
      // close errors.
      closeQuietly(fis);
      closeQuietly(fos);
    }
    return "";
  }

  private static void closeQuietly(Closeable c) {
    if (c == null) return;
    try {
      c.close();
    } catch (IOException ignored) {
    }
  }



  public static void dismissDialog(){
    if(loadingDialog != null && loadingDialog.isShowing()){
      loadingDialog.cancel();
    }
  }

  /**
   * Needs a JSON body with an integer code. A code of 200 calls onSuccess and then closes the
   * loading dialog. Any other code calls onFailure with the code and message. Unparsable JSON only
   * prints the trace, so neither callback runs.
   */
  private static <T> void handleResponse(T result,String jsonStr, final NetworkCallback callback) {
    try {
      JSONObject object = new JSONObject(jsonStr);
      int code = object.optInt("code");
      String message = object.optString("message");
      if(code == 200){
        callback.onSuccess(result,jsonStr);
        dismissDialog();
      }else{
        callback.onFailure(code,message);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private static void doPost(final HttpPost httpPost,final app.util.ImageUploader3.UploadCallback mUploadImageCallback) {
    // A new client is made for each call, with 15-second connect and read timeouts; the finally
    // block shuts its connection manager down whatever the outcome.
    DefaultHttpClient httpClient = new DefaultHttpClient();
    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
    try {
      HttpResponse httpResponse = httpClient.execute(httpPost);
      // Success needs two checks to pass: HTTP status 200, and a JSON code of 200 in the body. The
      // image URL is then read from the parsed bean.
      if (httpResponse.getStatusLine().getStatusCode() == 200) {
        String ret = EntityUtils.toString(httpResponse.getEntity());
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        try {
          JSONObject object = new JSONObject(ret);
          int code = object.optInt("code");
          String message = object.optString("message");
          if (code == 200) {
            ImageSuccessfullyUploadBean imageSuccessfullyUploadBean = JsonUtils.parseJson(ret, ImageSuccessfullyUploadBean.class);
            // A success body without a non-empty imgurl reports an error.
            if(imageSuccessfullyUploadBean != null && !TextUtils.isEmpty(imageSuccessfullyUploadBean.getImgurl())){
              mUploadImageCallback.onSuccess(imageSuccessfullyUploadBean.getImgurl());
            } else {
              mUploadImageCallback.onError("" + message, "服务器返回图片上传出错");
            }
          } else {
            mUploadImageCallback.onError("" + message, "服务器返回图片上传出错");
          }
        } catch (Exception e) {
          // Parse and bean-mapping exceptions land here with the exception text as the first
          // onError argument. Because onSuccess is called inside the same try, an exception thrown
          // by onSuccess itself is also reported through onError.
          e.printStackTrace();
          mUploadImageCallback.onError("" + e, "返回内容解析出错");
        }
      } else {
        LogUtil.logTagged("UploadImage", "上传文件失败");
        LogUtil.logDebugTagged("UploadImage", "Register Http Response Status Code:" + httpResponse.getStatusLine().getStatusCode());
        int code = httpResponse.getStatusLine().getStatusCode();
        // Non-200 HTTP statuses report the status number as the error code.
        mUploadImageCallback.onError(String.valueOf(httpResponse.getStatusLine().getStatusCode()), "上传失败，网络错误！");
      }
    } catch (IllegalStateException e) {
      LogUtil.logTagged("UploadImage", "上传文件失败，IllegalStateException == " + e.toString());
      mUploadImageCallback.onError(e.toString(), "上传失败，网络上传操作失败！");
      e.printStackTrace();
    } catch (IOException e) {
      LogUtil.logTagged("UploadImage", "上传文件失败，IOException == " + e.toString());
      mUploadImageCallback.onError(e.toString(), "上传失败，网络上传操作失败！");
      e.printStackTrace();
    } finally {
      httpClient.getConnectionManager().shutdown();
    }
  }



  public static void showLoading(Context context, String tip, boolean cacelable) {
    // Replaces the shared dialog without cancelling any earlier one, and shows it, so this must
    // run on the UI thread.
    loadingDialog = new Dialog(context, R.style.loading_dialog);//加载提示框风格
    loadingDialog.setCanceledOnTouchOutside(cacelable);
    loadingDialog.setCancelable(cacelable);
    View v = LayoutInflater.from(context).inflate(com.ixvavel.sixninexiu.R.layout.ns_loading, null);//加载视图
    loadingDialog.setContentView(v);//设置内容视图
    TextView tipTextView = (TextView) v.findViewById(com.ixvavel.sixninexiu.R.id.tipTextView);//加载提示消息
    tipTextView.setText(tip);//设置加载提示消息
    loadingDialog.show();//显示
  }


  public static void compressAndUpload(String path, UploadCallback callback,String UpLoadurl) {
    if (path != null) {
      File file = new File(path);
      String uploadFile = path;
      // Files of 2,000,000 bytes or more are compressed first. If compression fails it returns "",
      // File("") does not exist, and onError is called below. A null path does nothing and calls
      // no callback.
      if(file.length()>=2000000){
        uploadFile =compressPhoto(path,(int)file.length());
      }

      LogUtil.logVerbose("打印上传图片大小"+new File(path).length()+"---"+new File(uploadFile).length());
      if (new File(uploadFile).exists()) {
        // A null or empty URL falls back to the one built by getUploadUrl.
        if (!TextUtils.isEmpty(UpLoadurl)){
          startUpload(UpLoadurl, uploadFile, callback);
        }else{
          startUpload(getUploadUrl(), uploadFile, callback);
        }

      }else {
        callback.onError("压缩失败", "图片操作失败，请重试！");
      }
    }
  }

  public static String getUploadUrl(){
    // The request id is sent as reqtime and also feeds the generated key, so both come from one
    // value.
    String requestId = AppNavigator.generateRequestId();
    String baseUrl = DomainConfigManager.Companion.getInstance().resolveUploadUrl("https://upload.media-host.example/uploadImage.php");
    StringBuffer sb = new StringBuffer(baseUrl);
    sb.append("?os=1&imei=" + AppGlobals.cachedText + "");
    sb.append("&reqtime=" + requestId);
    // With a user who has a token, the token is added and the key is generated over the token,
    // cached text, "1" and request id joined together. Otherwise the key covers only the cached
    // text, "1" and request id.
    if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
      sb.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode=" + AppNavigator.generateKey(AppGlobals.currentUser.getToken() + AppGlobals.cachedText + "1" + requestId));
    } else {
      sb.append("&ncode=" + AppNavigator.generateKey(AppGlobals.cachedText + "1" + requestId));
    }
    sb.append("&img_path=videobgimg");
    sb.append("&way=1");
    return sb.toString();
    
  }


  public static void startUpload(final String url, final String filePath, final app.util.ImageUploader3.UploadCallback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        HttpPost httpPost = new HttpPost(url);
        // The same random boundary goes into both the header and the entity, so the server can
        // split the parts.
        String boundary = "---------------" + UUID.randomUUID().toString();
        httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
          MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary, Charset.forName("UTF-8"));
          // The text after the last dot picks the MIME type; a path with no dot yields the whole
          // path as the suffix.
          String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
          String contentTypeStr = ImageHelper.getMimeType(suffix);
          entity.addPart("upload_file", new FileBody(new File(filePath), contentTypeStr));
          httpPost.setEntity(entity);
          executeUpload(httpPost,callback);
        } catch (Exception e) {
          // Failures while building the request are only printed, and no callback fires.
          e.printStackTrace();
        }
      }
    }).start();
  }

}
