package app.modules.core.widget.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The true-love fans notices: each notice is one line of white 12sp text, cut with an ellipsis when
 * too long.
 */
public class TrueLoveMarqueeFactory extends MarqueeFactory<TextView, String> {

    public TrueLoveMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    public TextView generateMarqueeItemView(String data) {
        TextView textView = new TextView(mContext);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(data);
        return textView;
    }
}
