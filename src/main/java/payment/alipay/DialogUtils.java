/*
 * Static helpers for the payment code, with no state shared between them: running a chmod command,
 * reading a whole stream into one string, showing confirm and progress dialogs, and turning a
 * delimited key=value string into a JSONObject. PayResultChecker uses that last helper to take
 * apart the payment result.
 */
package payment.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.util.AppNavigator;

import org.json.JSONObject;

/**
 * 
 * 类描述：通用对话框工具类
 */
public class DialogUtils {

	/**
	 * 修改文件权限
	 */
	public static void runChmod(String permission, String path) {
		// Runtime.exec(String) splits the command on whitespace, so a permission or path that
		// contains spaces turns into extra arguments.
		String command = "chmod " + permission + " " + path;
		try {
			// The process is started but not waited on, and its exit code is ignored; a failure to
			// start it is only printed.
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取输入流内容
	 */
	public static String readStream(InputStream is) {

		InputStreamReader isr;
		BufferedReader br;
		String result = "";

		// Decodes with the platform default charset.
		isr = new InputStreamReader(is);
		br = new BufferedReader(isr);

		try {
			while (true) {
				String readLine = br.readLine();
				if (readLine == null) {
					break;
				} else {
					// Line breaks are dropped and lines are joined end to end, so "a\nb" yields
					// "ab".
					result += readLine;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The caller's stream is closed here even after a read error, and whatever was
				// read before the error is still returned.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static void logInfo(String tag, String info) {
	}

	public static void showAlert(Activity context, String strTitle,
			String strText, int icon) {
		// Shows nothing when the activity is finishing; icon is not used, and the single button
		// only closes the dialog.
		if(!context.isFinishing()){
			AppNavigator.showStyle3Dialog(context, strTitle, strText, "确定", new BaseDialog.OnClickTypeListener() {
				@Override
				public void onClickType(int type) {
				}
			});
		}
	}

	public static void showAlertWithListener(Activity context, String strTitle,
			String strText, int icon, DialogInterface.OnClickListener listener) {
		if(!context.isFinishing()){
			AppNavigator.showStyle3Dialog(context, strTitle, strText, "确定", new BaseDialog.OnClickTypeListener() {
				@Override
				public void onClickType(int type) {
					// The wrapped listener gets a null dialog and 0 as the button index, so it
					// must not rely on either value.
					listener.onClick(null,0);
				}
			});
		}
	}


	/**
	 * The dialog is already showing when it is returned; dismissing it is up to the caller.
	 */
	public static ProgressDialog showProgressDialog(Context context,
			CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	/**
	 * 字符串转json对象
	 */
	public static JSONObject parseQueryString(String queryString, String regex) {
		JSONObject json = new JSONObject();
		try {
			// regex is a regular expression, so a metacharacter delimiter such as "|" would need
			// escaping; ";" and "&" work as plain text. A null queryString throws here and yields
			// an empty object.
			String[] split = queryString.split(regex);
			for (int i = 0; i < split.length; i++) {
				String[] singleStr = split[i].split("=");
				String key = singleStr[0];
				// Everything after the first '=' is kept, so "sign=ab==" gives key sign and value
				// "ab==". A piece with no '=' makes substring throw, which ends the loop and
				// returns only the pairs parsed so far.
				String value = split[i].substring(key.length() + 1);
				// A repeated key overwrites the earlier one, so the last value wins.
				json.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}
