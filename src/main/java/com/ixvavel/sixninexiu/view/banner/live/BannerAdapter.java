/*
 * Shows live-room banner pages in a looping pager: showContent picks what to draw from each item's
 * type, and getLayoutId picks the layout that content goes into. Red packet items (type 3) and
 * new-user items (type 6, status 3) show countdowns. For each kind there is one timer per adapter,
 * which writes to every page view currently bound to it. destroyItem unbinds pages as the pager
 * drops them. When the red packet countdown ends, its item is removed and the owning BannerView
 * rebuilds its adapter. When the new-user countdown ends, a broadcast goes out.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.common.util.TimeFormatUtils;
import com.ixvavel.sixninexiu.view.NewUser100yiLiveBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdapter extends BaseAdapter<IBanner> {
    private Context context;
    private BannerView mBannerView;
    /**
     * One shared red packet timer, created on the first type 3 bind and null again after it
     * finishes or release() runs.
     */
    private RedPacketCountDownTimer mRunable;
    /**
     * Shared new-user timer, created lazily on the first type 6 bind whose activity status is 3.
     */
    private NewUserCountDownTimer newUserBannerCountDown;

    public BannerAdapter(List<IBanner> datas, Context context,
                         BannerView bannerView) {
        super(datas, context);
        this.mRunable = null;
        // Both timers start unset so the first matching bind creates and starts them.
        this.newUserBannerCountDown = null;
        this.context = context;
        this.mBannerView = bannerView;
    }

    protected void showContent(View view, int position) {
        IBanner bean = (IBanner) getData().get(position);
        // The type read here matches the one getLayoutId used to inflate this view, so the ids
        // looked up below exist in that layout.
        switch (bean.getType()) {
            // Types 2, 4 and 1 only set a fixed drawable into the layout's iv_img image.
            case 2:
                ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(R.drawable.first_recharge);
                break;
            case 3:
                LiveBannerItem item = (LiveBannerItem) bean;
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(item.getName());
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                // Only the first bind starts the timer; for example, remainingSeconds 90 gives
                // 90000 ms ticking every 1000 ms.
                if (this.mRunable == null) {
                    this.mRunable = new RedPacketCountDownTimer(item.getRemainingSeconds() * 1000L, 1000L, tvTime, view, item);
                    this.mRunable.start();
                    break;
                } else {
                    // Later binds of a type 3 page, for example another copy of the same item in
                    // the looping pager, add their text view, so all copies show the same time.
                    this.mRunable.bindTextView(tvTime, view);
                    break;
                }
            case 4:
                ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(R.drawable.first_recharge1);
                break;
            case 6:
                LiveBannerItem liveBanner100yiItem = (LiveBannerItem) bean;
                NewUser100yiLiveBannerView old100YiView = (NewUser100yiLiveBannerView) view.findViewById(R.id.banner_view);
                old100YiView.setBannerData(liveBanner100yiItem.getNewUserActivity());
                // Only an activity whose status is 3 gets a countdown; other statuses just show
                // the banner data.
                if (liveBanner100yiItem.getNewUserActivity().getStatus() == 3) {
                    if (this.newUserBannerCountDown == null) {
                        // The activity's last time is in seconds and is converted to milliseconds
                        // for the timer.
                        this.newUserBannerCountDown = new NewUserCountDownTimer(((long) liveBanner100yiItem.getNewUserActivity().getLastTime()) * 1000, 1000, old100YiView.getCountDownTextView(), view);
                        this.newUserBannerCountDown.start();
                        break;
                    } else {
                        this.newUserBannerCountDown.bindTextView(old100YiView.getCountDownTextView(), view);
                        break;
                    }
                }
                break;
            case 1:
                ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(R.drawable.back_to_users);
                break;
            default:
                // Any type other than 1, 2, 3, 4 and 6 must be an ActivityInformation, whose
                // poster is loaded into iv_img.
                ActivityInformation activityItem = (ActivityInformation) bean;
                ImageLoadUtils.loadImage(this.context, activityItem.getPosterbg(), (ImageView) view.findViewById(R.id.iv_img));
                break;
        }

    }

    protected int getType(int position) {
        // Receives the real data index, already reduced by the base adapter's modulo.
        return ((IBanner) getData().get(position)).getType();
    }

    protected int getLayoutId(int type) {
        switch (type) {
            case 1:
                return R.layout.item_live_banner2;
            case 2:
                return R.layout.item_live_banner;
            case 3:
                return R.layout.item_banner1;
            case 6:
                return R.layout.item_live_banner_100yi;
            default:
                // Types 2 and 4 and any unknown type share this layout, which provides the iv_img
                // view their content uses.
                return R.layout.item_live_banner;
        }
    }

    /**
     * The red packet countdown is only cancelled, so its item stays in the list. The new-user
     * countdown runs its finish logic directly.
     */
    public void release() {
        if (this.mRunable != null) {
            this.mRunable.cancel();
            this.mRunable = null;
        }
        if (this.newUserBannerCountDown != null) {
            this.newUserBannerCountDown.onFinish();
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The destroyed page is unbound from both timers so later ticks no longer write to a view
        // that has left the pager.
        if (this.mRunable != null) {
            this.mRunable.unbindView((View) object);
        }
        if (this.newUserBannerCountDown != null) {
            this.newUserBannerCountDown.unbindView((View) object);
        }
    }

    /**
     * Counts down one red packet item, writing the formatted remaining time to every bound page
     * and removing the item from the data when time runs out.
     */
    private class RedPacketCountDownTimer extends CountDownTimer {
        private LiveBannerItem bannerItem;
        /**
         * Keyed by page view, so rebinding the same page replaces its text view instead of adding
         * a duplicate.
         */
        private HashMap<View, TextView> textViews = null;

        public RedPacketCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, View view, LiveBannerItem item) {
            super(millisInFuture, countDownInterval);
            this.textViews = new HashMap();
            this.textViews.put(view, textView);
            this.bannerItem = item;
        }

        public void onTick(long millisUntilFinished) {
            for (Map.Entry<View, TextView> entry : this.textViews.entrySet()) {
                ((TextView) entry.getValue()).setText(TimeFormatUtils.formatMillis(millisUntilFinished));
            }
            // One second comes off the item on each tick, so a timer rebuilt later for this item
            // starts from what is left.
            this.bannerItem.setRemainingSeconds(this.bannerItem.getRemainingSeconds() - 1);
        }

        public void bindTextView(TextView textView, View view) {
            this.textViews.put(view, textView);
        }

        public void unbindView(View view) {
            this.textViews.remove(view);
        }

        public void onFinish() {
            this.bannerItem.setRemainingSeconds(0);
            // The expired item leaves the shared list, and refreshData builds a fresh adapter and
            // indicators from what remains.
            BannerAdapter.this.getData().remove(this.bannerItem);
            BannerAdapter.this.mBannerView.refreshData();
            Bundle bundle=new Bundle();
            // isShow is true only when the expired item was the last banner.
            bundle.putBoolean("isShow",BannerAdapter.this.getData().size()==0);
            EventManager.getInstance().sendBroadcastWithBundle("action_red_package_hint", 1048581, bundle);
            // Clears the outer adapter's reference so a later type 3 bind on this adapter starts a
            // new timer.
            BannerAdapter.this.mRunable.cancel();
            BannerAdapter.this.mRunable = null;
        }
    }

    /**
     * Static, so it cannot reach the adapter's data; it only updates bound text views and reports
     * its end by broadcast.
     */
    private static class NewUserCountDownTimer extends CountDownTimer {
        private HashMap<View, TextView> textViews = null;

        public NewUserCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, View view) {
            super(millisInFuture, countDownInterval);
            this.textViews = new HashMap();
            if (this.textViews != null) {
                this.textViews.put(view, textView);
            }
        }

        public void onTick(long millisUntilFinished) {
            if (this.textViews != null) {
                for (Map.Entry<View, TextView> entry : this.textViews.entrySet()) {
                    ((TextView) entry.getValue()).setText(TimeFormatUtils.formatMillis(millisUntilFinished));
                }
            }
        }

        public void bindTextView(TextView textView, View view) {
            if (this.textViews != null) {
                this.textViews.put(view, textView);
            }
        }

        public void unbindView(View view) {
            if (this.textViews != null) {
                this.textViews.remove(view);
            }
        }

        public void onFinish() {
            // Also runs when release() calls it directly, so the broadcast goes out on detach as
            // well as on natural expiry.
            EventManager.getInstance().sendBroadcast("action_update_redpacket_banner");
            cancel();
        }
    }
}
