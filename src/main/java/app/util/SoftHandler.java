/*
 * Handler that forwards each message to a listener held only through a SoftReference, so the
 * handler alone does not keep it alive; once the reference is cleared, messages are silently
 * dropped.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

public class SoftHandler extends Handler {

	private final SoftReference<MessageListener> messageListenerSoftReference;

	public SoftHandler(MessageListener listener) {
		this.messageListenerSoftReference = new SoftReference<>(listener);
	}
	
	@Override
	public void handleMessage(Message msg) {
		MessageListener messageListener=messageListenerSoftReference.get();
        if (messageListener!=null){
            messageListener.handleMessage(msg);
        }
	}

	public interface MessageListener{
		void handleMessage(Message msg);
	}

}
