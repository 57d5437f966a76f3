/*
 * Adapts a Kotlin four-argument function into a call on the chat adapter, carrying the text
 * builder and TextView captured at construction into onBadgeResultLoaded.
 */
package n.f0.a.adapter;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function4;

public final class SpanImageCallback
        implements Function4
    {
         public SpanImageCallback(MBChatRecyclerAdapter var1, SpannableStringBuilder var2, TextView var3) {
            this.adapter = var1;
            this.spannable = var2;
            this.textView = var3;
        }

        @Override
        public final Object invoke(Object param1, Object param2, Object param3, Object param4) {
            // Arguments are cast in order to String, Integer, Integer and Bitmap, so a wrong type
            // throws ClassCastException; the result is always null.
            this.adapter.onBadgeResultLoaded(spannable, textView, (String)param1, (Integer)param2, (Integer)param3, (Bitmap)param4);
            return null;
        }
        
         
        public final MBChatRecyclerAdapter adapter;
        public final SpannableStringBuilder spannable;
        public final TextView textView;
    }
