/*
 * Three-option popup whose rows report codes 1, 2 and 3 to the clickTypeListener inherited from
 * BasePopup. initViews looks up the rows, bindListeners attaches this class to them and so must
 * run after initViews, and onClick drops rapid repeat taps before handing the view id to select.
 */
package app.ui.popup2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;

import app.util.CommonUtils;

public class TimePopup extends BasePopup<TimePopup> implements View.OnClickListener {
    private Context context;
    private LinearLayout tenMinLayout,twentyMinLayout,thirtyMinLayout;

    /**
     * Private; create is the only way to build one.
     */
    private TimePopup(Context context) {
        this.context = context;
        setContext(context);
    }

    public static TimePopup create(Context context) {
        return new TimePopup(context);
    }

    @Override
    public void setLayoutResource() {
        setContentView(R.layout.popwindow_mb_live_time);
        setFocusAndOutsideEnable(true);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        tenMinLayout.setOnClickListener(this);
        twentyMinLayout.setOnClickListener(this);
        thirtyMinLayout.setOnClickListener(this);
    }

    @Override
    public void initViews(View view, TimePopup popup) {
        tenMinLayout = (LinearLayout) findViewById(R.id.ll_ten);
        twentyMinLayout = (LinearLayout) findViewById(R.id.ll_twenty);
        thirtyMinLayout = (LinearLayout) findViewById(R.id.ll_thirty);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

         select(v.getId());

    }

    /**
     * Maps ll_ten to 1, ll_twenty to 2 and ll_thirty to 3, dismissing before notifying; any other
     * id neither dismisses nor notifies, and a missing listener only skips the callback.
     */
    private void select(int viewId){
        switch (viewId) {

            case R.id.ll_ten:
                dismiss();
                if (clickTypeListener != null) {
                    clickTypeListener.onClickType(1);
                }
                break;
            case R.id.ll_twenty:
                dismiss();
                if (clickTypeListener != null) {
                    clickTypeListener.onClickType(2);
                }
                break;
            case R.id.ll_thirty:
                dismiss();
                if (clickTypeListener != null) {
                    clickTypeListener.onClickType(3);
                }
                break;
        }

    }
}
