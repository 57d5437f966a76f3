/*
 * Wraps an EncryptDataCallable for the keyboard in a future. requestEncryptData sends the PAN and
 * the keyboard's encryption type to the remote service. awaitResult blocks for the string result
 * and yields an empty string on failure.
 */
package com.unionpay.tsmservice.mi.widget;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class EncryptDataTask extends FutureTask
{
    final UPSaftyKeyboard keyboard;;

	public EncryptDataTask(UPSaftyKeyboard paramUPSaftyKeyboard)
	{
		super(new EncryptDataCallable(paramUPSaftyKeyboard));
		keyboard = paramUPSaftyKeyboard;
	}
	
	/**
	 * 等待加密结果返回
	 * 
	 * @param paramTimeUnit
	 *            时间单位
	 * @return 加密结果信息
	 */
	final String awaitResult(TimeUnit paramTimeUnit)
	{
		String str = "";
		try
		{
			// The count is fixed at 2000 and the caller picks the unit, so MILLISECONDS waits two
			// seconds.
			str = (String) get(2000L, paramTimeUnit);
		} catch (InterruptedException localInterruptedException)
		{
			localInterruptedException.printStackTrace();
		} catch (ExecutionException localExecutionException)
		{
			localExecutionException.printStackTrace();
		} catch (TimeoutException localTimeoutException)
		{
			localTimeoutException.printStackTrace();
		}
		finally
		{
			// Has no effect on a finished task; after a timeout it cancels the task and interrupts
			// its thread if running.
			cancel(true);
		}
		return str;
	}

	/**
	 * 请求加密数据；远程调用失败时以空字符串结束任务
	 */
	static void requestEncryptData(EncryptDataTask task, String pan)
	{
		GetEncryptDataRequestParams params = new GetEncryptDataRequestParams();
		params.setPan(pan);
		params.setType(task.keyboard.encryptType);
		EncryptDataCallback callback = new EncryptDataCallback(task);
		try
		{
			task.keyboard.tsmService.getEncryptData(params, callback);
		} catch (RemoteException localRemoteException)
		{
			localRemoteException.printStackTrace();
			// Completing the future here lets a waiting awaitResult return the empty string at
			// once rather than waiting out the timeout.
			task.set("");
		}
	}
}
