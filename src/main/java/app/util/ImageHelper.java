/*
 * Shrinks, re-encodes and composes Android bitmaps, and sends image or other files to a server as
 * multipart POST bodies on background threads. uploadImage and uploadFile each build the request
 * on a new thread and pass it through post to executePost. executePost runs it with 15-second
 * timeouts and reports the outcome to the caller's Handler as a Message whose what is one of the
 * UPLOAD_* codes; uploadImage can also send INVALID_RATIO. decodeSampledBitmap uses
 * calculateInSampleSize to shrink large photos before compressImage writes them as JPEG.
 * composeQrCode draws three bitmaps onto a copy of a background.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import app.core.AppGlobals;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class ImageHelper {

	/**
	 * Chosen by the caller of decodeSampledBitmap; any other value leaves the sample size at 1, so
	 * the photo is decoded at full size.
	 */
	private static final int ZERO_COMPRESS_TYPE  = 0; //按 SMALL_SIZE_LIMIT 计算采样率
	private static final int ONE_COMPRESS_TYPE   = 1; //按 LARGE_SIZE_LIMIT 计算采样率

	private static final int SMALL_SIZE_LIMIT = 200; //压缩后长和宽的限制大小。
	private static final int LARGE_SIZE_LIMIT = 1024; //压缩后长和宽的限制大小。


	/**
	 * Values put in Message.what for the handler; for UPLOAD_SUCCESS and UPLOAD_FAILED, arg1 also
	 * carries the HTTP status code.
	 */
	public static final int UPLOAD_SUCCESS = 1000;
	public static final int UPLOAD_FAILED = 1001;
	public static final int UPLOAD_ERROR = 1002;
	public static final int INVALID_RATIO = 1003;

	/**
	 * Runs the request on the calling thread and blocks until it ends, which is why uploadImage
	 * and uploadFile call it from their own threads.
	 */
	public static boolean post(HttpPost httppost, Handler handler) {
		return executePost(httppost, handler);
	}

	/**
	 * 放大缩小图片
	 *
	 * @param bitmap 原图
	 * @param w      宽高的缩放比例
	 * @return 缩放后的图片
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float w) {
		// The same factor applies to both axes: w = 0.5 on a 400x300 bitmap gives 200x150, and the
		// true filter flag smooths the resampled pixels.
		Bitmap BitmapOrg = bitmap;
		Matrix matrix = new Matrix();
		matrix.postScale(w, w);

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, BitmapOrg.getWidth(), BitmapOrg.getHeight(),
				matrix, true);

		return resizedBitmap;
	}


	/**
	 * 保存压缩后的文件，返回一个压缩后的图片文件。
	 *
	 * @param bitmap :压缩后的图片要进行保存的bitmap
	 * @return :图片保存成功后的文件
	 */
	public static File saveCompressedFile(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); //新建一个字节数组流
		Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

		// The first encode is at quality 100; the loop runs only while the result is over 9 MiB
		// (length / 1024 > 9216). Its first pass re-encodes at 100 again because options is
		// lowered after compressing, so the first lower quality tried is 90, then 80, and so on.
		bitmap.compress(compressFormat, 100, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 9 * 1024) {
			baos.reset();
			bitmap.compress(compressFormat, options, baos);
			options -= 10;
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		// The pixels are decoded back from the JPEG bytes, so the saved file holds JPEG-compressed
		// image data even though its name ends in .png.
		Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);

		// The name is the current time to the second plus a random suffix, so two saves within the
		// same second get different names.
		String compressPath = FileUtil.saveBitmap(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + "_" + UUID.randomUUID().toString() + ".png",
				newBitmap);
		LogUtil.logDebugTagged("=-=-=-=-=-", "compressImage: " + compressPath);

		return new File(
				compressPath);
	}

	/**
	 * 对较大的位图资源进行重采样。返回一个适当尺寸的位图资源
	 *
	 * @param compressType : 压缩类型的标识
	 * @param srcPhotoPath :当前为一个照片的路径
	 * @return : 返回一个经过比例压缩后解析出来的位图对象。
	 */
	public static Bitmap decodeSampledBitmap(int compressType, String srcPhotoPath) {
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
		// no pixels, so huge photos can be measured cheaply.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPhotoPath, options);
		int initHeight = options.outHeight;
		int initWidth = options.outWidth;

		// Example: a 4000x3000 photo with ONE_COMPRESS_TYPE gives round(4000/1024)=4 and
		// round(3000/1024)=3, so the sample size is 4.
		int inSampleSize = 1;  //初始化一个采样率为1
		if (compressType == ZERO_COMPRESS_TYPE) {  //尺寸标准
			inSampleSize = calculateInSampleSize(initWidth, initHeight, SMALL_SIZE_LIMIT); //通过此函数计算实际采样率
		} else if (ONE_COMPRESS_TYPE == compressType) { //1的话就是大文件的尺寸压缩
			inSampleSize = calculateInSampleSize(initWidth, initHeight, LARGE_SIZE_LIMIT);

		}
		// Must be reset, or the second decode would again return only bounds and no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;

		// Returns null when the file at the path cannot be decoded.
		return BitmapFactory.decodeFile(srcPhotoPath, options);
	}

	/**
	 * 按比例压缩图片并保存为 jpg 文件。
	 *
	 * @param compressType  压缩类型的标识
	 * @param srcPhotoPath  SD卡上的代压缩的图片的原始路径
	 * @param tarParentPath 生成图片文件的目录路径
	 * @return 返回一个经过压缩后的文件的路径。
	 */
	public static String compressImage(int compressType, String srcPhotoPath, String tarParentPath) {

		Bitmap decodeSampledBitmap = decodeSampledBitmap(compressType, srcPhotoPath);//通过此方法返回一个位图对象

		File folder = new File(tarParentPath);
		if (!folder.exists()) {
			// mkdir creates only the last directory level; if the parent is missing, the later
			// FileOutputStream fails and null is returned.
			folder.mkdir();   //通过此文件创建一个保存压缩图片的文件夹。
		}

		String tarPhotoPath = tarParentPath + File.separator
				+ System.currentTimeMillis() + ".jpg";  //以当前的时间戳命名压缩后的文件。

		File photoFile = new File(tarPhotoPath);
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(photoFile));
			decodeSampledBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					bos); //以JPG格式进行压缩，压缩后的质量为100，然后写入保存文件的对象的文件流中去。
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Only an unopenable target file yields null; the stream is still closed by the
			// finally block.
			return null;
		} finally {
			// Closing flushes the buffered bytes to disk; without it the tail of the JPEG could be
			// lost.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return tarPhotoPath;
	}

	/**
	 * 把当前的文件格式，转成http数据格式。
	 *
	 * @param name : 当前文件的类型后缀
	 * @return : 文件的键值对的value值
	 */
	public static String getMimeType(String name) {
		// Takes an extension without the dot, such as "jpg". Android's table is tried first; "amr"
		// has its own fallback, and any other unknown extension becomes the wildcard type.
		MimeTypeMap instance = MimeTypeMap.getSingleton();
		String mimeType = instance.getMimeTypeFromExtension(name);
		if (mimeType == null) {
			if ("amr".equals(name)) {

				mimeType = "audio/amr-wb";

			} else {

				mimeType = "*/*";

			}

		}
		return mimeType;
	}

	/**
	 * 计算调样率。
	 *
	 * @param width    :大图片的原始宽度。
	 * @param hight    ：大图片的原始高度。
	 * @param maxValue ：需要压缩之后的一个规定的尺寸大小。
	 * @return inSampleSize的采样率。原图/压缩后的图。
	 */
	public static int calculateInSampleSize(int width, int hight, int maxValue) {
		int inSampleSize = 1;

		// Only images with a side over maxValue are reduced. Rounding means a 250-pixel side with
		// a limit of 200 gives round(1.25)=1, so no reduction happens until a ratio reaches 1.5.
		if (hight > maxValue || width > maxValue) {
			int heightRatio = Math.round((float) hight / maxValue);
			int widthRatio = Math.round((float) width / maxValue);
			// Example: 4000x3000 with a limit of 200 gives a height ratio of 15 and a width ratio
			// of 20, so the result is 20.
			inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio; //取较大的比例作为压缩参数，原图/压缩后的图
		}

		return inSampleSize;
	}

	/**
	 * 生成二维码，把二维码的底纹、二维码内容及其他图片都整合合并成一张图。
	 * @param backBitmap    底纹
	 * @param qrBitmap     二维码内容，贴在底纹左下角
	 * @param nameBitmap    距底部 8dp 水平居中的图
	 * @param userBitmap	与 nameBitmap 中心对齐的图
	 */
	public static Bitmap composeQrCode(Bitmap backBitmap, Bitmap qrBitmap, Bitmap nameBitmap, Bitmap userBitmap) {
		// Any null or recycled input logs and returns null, and nothing is drawn.
		if (backBitmap == null || backBitmap.isRecycled() || qrBitmap == null || qrBitmap.isRecycled()
			|| userBitmap == null || userBitmap.isRecycled() || nameBitmap == null || nameBitmap.isRecycled()) {
			LogUtil.logPrint("QRcord", "\u4e8c\u7ef4\u7801\u751f\u6210\u5931\u8d25\uff01\uff01");
			return null;
		}
		// Canvas needs a mutable bitmap, so drawing goes onto an ARGB_8888 copy and backBitmap
		// itself is left unchanged.
		Bitmap mutableBitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(mutableBitmap);
		int left = 0;
		// The QR image is drawn at its own size in the bottom-left corner: a 600x800 background
		// with a 200x200 QR gives the rect (0,600,200,800).
		int top = backBitmap.getHeight() - qrBitmap.getHeight();
		Rect toR = new Rect(left, top, left + qrBitmap.getWidth(), top + qrBitmap.getHeight());
		Rect romR = new Rect(0, 0, qrBitmap.getWidth(), qrBitmap.getHeight());
		canvas.drawBitmap(qrBitmap, romR, toR, null);

		// Centres nameBitmap horizontally with its bottom edge 8dp above the background's bottom;
		// a 600-wide background and a 300-wide name give left 150 and right 450.
		left = (backBitmap.getWidth() - nameBitmap.getWidth()) / 2 ;
		top = backBitmap.getHeight() - nameBitmap.getHeight() - DensityUtil3.dpToPx(AppGlobals.appContext, 8.0F);

		Rect NAMER = new Rect(left, top, (backBitmap.getWidth() + nameBitmap.getWidth()) / 2, top + nameBitmap.getHeight());
		Rect nameR = new Rect(0, 0, nameBitmap.getWidth(), nameBitmap.getHeight());
		canvas.drawBitmap(nameBitmap, nameR, NAMER, null);


		left = (backBitmap.getWidth() - userBitmap.getWidth()) / 2 ;
		// Centres userBitmap vertically on nameBitmap's centre: name centre y = H - 8dp - nameH/2,
		// and subtracting userH/2 gives this top. It is drawn last, so it covers the name image
		// where they overlap.
		top = backBitmap.getHeight() - DensityUtil3.dpToPx(AppGlobals.appContext, 8.0F) - (nameBitmap.getHeight() + userBitmap.getHeight())/2;
		Rect USERR = new Rect(left, top, (backBitmap.getWidth() + userBitmap.getWidth()) / 2, top + userBitmap.getHeight());
		Rect userR = new Rect(0, 0, userBitmap.getWidth(), userBitmap.getHeight());
		canvas.drawBitmap(userBitmap, userR, USERR, null);

		return mutableBitmap;
	}

	/**
	 * 执行已构造好的 post 请求，并把结果通过 handler 发送出去。
	 *
	 * @param httppost    : 要执行的请求
	 * @param handler     : 接收结果消息
	 * @return : 状态码为 200 时为 true
	 */
	private static boolean executePost(final HttpPost httppost, final Handler handler) {

		// A fresh client is made for each call and shut down in finally, releasing its connections
		// whatever the result.
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			// Both the connect and the socket-read timeouts are 15000 ms.
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000); //超时设置

			HttpResponse response = httpclient.execute(httppost);
			int statusCode = response.getStatusLine().getStatusCode();
			// Only exactly 200 counts as success; any other status, including other 2xx codes, is
			// reported as UPLOAD_FAILED.
			if (statusCode == 200) {
				String resultResponse = EntityUtils.toString(response.getEntity());
				LogUtil.logTagged("UploadImage", "\u4e0a\u4f20\u6587\u4ef6\u7ed3\u675f");
				Message msg = handler.obtainMessage();
				msg.what = UPLOAD_SUCCESS;
				msg.arg1 = response.getStatusLine().getStatusCode();
				msg.obj = resultResponse;
				handler.sendMessage(msg);
				return true;
			} else {
				LogUtil.logTagged("UploadImage", "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
				LogUtil.logDebugTagged("UploadImage", "Register Http Response Status Code:"
					+ response.getStatusLine().getStatusCode());
				Message msg = handler.obtainMessage();
				msg.what = UPLOAD_FAILED;
				msg.arg1 = response.getStatusLine().getStatusCode();
				handler.sendMessage(msg);
			}
		} catch (IllegalStateException e) {
			// Both caught exception types send UPLOAD_ERROR with no arg1; other runtime exceptions
			// propagate to the caller.
			LogUtil.logTagged("UploadImage", "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0cIllegalStateException == " + e.toString());
			Message msg = handler.obtainMessage();
			msg.what = UPLOAD_ERROR;
			handler.sendMessage(msg);
			e.printStackTrace();
		} catch (IOException e) {
			LogUtil.logTagged("UploadImage", "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0cIOException == " + e.getMessage());
			Message msg = handler.obtainMessage();
			msg.what = UPLOAD_ERROR;
			handler.sendMessage(msg);
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		// Reached for non-200 statuses and caught errors, so true means exactly one UPLOAD_SUCCESS
		// message was sent.
		return false;
	}


	/**
	 * 通过文件的路径解析位图，压缩后上传，上传成功后删除本地文件。
	 * upscale 为 true 且宽不是高的整数倍时不上传，发送 INVALID_RATIO。
	 *
	 * @param urlString :  图片上传的实际地址
	 * @param filePath  ：本地存储的图片路径。
	 * @param upscale   ：是否检查宽高比例
	 * @param handler   ：接收结果消息
	 */
	public static void uploadImage(final String urlString ,final String filePath ,final boolean upscale ,final  Handler handler){
		// 上传文件
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					LogUtil.logVerbose("\u6253\u5370\u4e0a\u4f20\u5730\u5740" + urlString);
					HttpPost httppost = new HttpPost(urlString);
					// The random boundary is used in both the header and the MultipartEntity; the
					// server splits the body on it, so the two must match.
					String boundaryString = "---------------" + UUID.randomUUID().toString();
					httppost.setHeader("Content-Type", "multipart/form-data; boundary=" + boundaryString);
					MultipartEntity multipartEntityBuilder = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundaryString, Charset.forName("UTF-8"));

					// Takes the text after the last dot; a path with no dot yields the whole path,
					// which getMimeType usually maps to the wildcard type.
					String type = filePath.substring(filePath.lastIndexOf(".") + 1);
					String mimeType = getMimeType(type);
					// If the file cannot be decoded, bitmap is null. The exception is caught below
					// and the handler gets UPLOAD_ERROR.
					Bitmap bitmap = BitmapFactory.decodeFile(filePath);
					int h = bitmap.getHeight();
					int w = bitmap.getWidth();
					// Examples: 1200x600 passes (1200 % 600 = 0), 1000x600 is rejected, and
					// 600x1200 is also rejected (600 % 1200 = 600). A rejected image is neither
					// compressed nor sent.
					if (upscale && h > 0 && w > 0 && w % h != 0) {
						Message msg = handler.obtainMessage();
						msg.what = INVALID_RATIO;
						handler.sendMessage(msg);
						return;
					}

					// What is sent is the re-encoded copy, while the MIME type still comes from
					// the original file's extension.
					File mFile = saveCompressedFile(bitmap);
					FileBody formFile = new FileBody(mFile, mimeType);

					multipartEntityBuilder.addPart("upload_file", formFile);
					httppost.setEntity(multipartEntityBuilder);
					// Blocks this thread until the request finishes; the handler has already been
					// told the outcome by then.
					boolean uploaded = ImageHelper.post(httppost, handler);
					// The compressed copy is removed whatever the result; the original only after
					// UPLOAD_SUCCESS, so a failed upload can be sent again.
					try {
						mFile.delete();
						if (uploaded) FileUtil.deleteFile(filePath);//上传后删除本地文件
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage();
					msg.what = UPLOAD_ERROR;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 直接上传文件路径对应的文件。
	 *
	 * @param urlString :  图片上传的实际地址
	 * @param filePath  ：本地存储的图片路径。
	 * @param handler   ：接收结果消息
	 */
	public static void uploadFile(final String urlString ,final String filePath , final  Handler handler){
		// 上传文件
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					LogUtil.logVerbose("\u6253\u5370\u4e0a\u4f20\u5730\u5740" + urlString);
					HttpPost httppost = new HttpPost(urlString);
					String boundaryString = "---------------" + UUID.randomUUID().toString();
					httppost.setHeader("Content-Type", "multipart/form-data; boundary=" + boundaryString);
					MultipartEntity multipartEntityBuilder = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundaryString, Charset.forName("UTF-8"));

					String type = filePath.substring(filePath.lastIndexOf(".") + 1);
					String mimeType = getMimeType(type);
					// Sent as is, with no decoding or compression, and the local file is kept
					// afterwards.
					File mFile = new File(filePath);
					FileBody formFile = new FileBody(mFile, mimeType);
					multipartEntityBuilder.addPart("upload_file", formFile);
					httppost.setEntity(multipartEntityBuilder);
					ImageHelper.post(httppost, handler);
				} catch (Exception e) {
					// Only printed: a failure before executePost runs, such as a bad URL, sends no
					// message to the handler.
					e.printStackTrace();
				}
			}
		}).start();
	}
}
