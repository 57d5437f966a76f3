/*
 * Shows the current user's avatar, head frame, nickname and earned-badge count in a header above a
 * grid of badges. Each grid cell shows a badge's icon, wrapped description, remaining time and
 * earned state. The badge list and empty message come in through setBadges and are read once, when
 * onCreateView first builds the root view, so they must be set before that. A badge counts as
 * earned when its status is 2. Grid cells reuse views through a ViewHolder and format their text
 * with wrapDesc and updateState.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.HeaderGridView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnchorBadgesFragment extends BasePagerFragment {

    private String tag = "AnchorBadgesFragment";

    private HeaderGridView gridView;

    private List<TaskBadge> badges;
    private TextView badgesNumber;
    private View rootView;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private String emptyMessage;

    /**
     * Number of badges with status 2. It is summed in updateBadgeList and shown in the header.
     */
    int  earnedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and kept. onDestroyView detaches it, so on recreation
        // this branch is skipped and the same view is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_badges_anchor, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        gridView = view.findViewById(R.id.badges_gv);
        noDataLayout = view.findViewById(R.id.no_data);
        noDataText = view.findViewById(R.id.no_data_text);
        // initHeader must run before updateBadgeList because it assigns badgesNumber, which
        // updateBadgeList writes to.
        View headerView = getLayoutInflater().inflate(R.layout.ns_badges_heardview, null);
        initHeader(headerView);
        gridView.addHeaderView(headerView);
        updateBadgeList();
    }

    private void initHeader(View headerView) {
        View rl_bg = headerView.findViewById(R.id.rl_bg);

        CircularImageView user_title = (CircularImageView) headerView.findViewById(R.id.user_title);

        HeadBoxView headBoxView = new HeadBoxView(getActivity());
        headBoxView.bindHeadView(user_title);
        // currentUser is read without a null check, so a current user must be set before this
        // fragment's view is built.
        headBoxView.setHeadFrame(ZalvoTiaApplication.currentUser.getHeadframe());
        ZalvoTiaApplication.loadAvatar(user_title, ZalvoTiaApplication.currentUser.getAvatarUrl120());

        TextView user_name = (TextView) headerView.findViewById(R.id.user_name);
        user_name.setText(ZalvoTiaApplication.currentUser.getNickname());

        badgesNumber = (TextView) headerView.findViewById(R.id.badges_number);
    }

    private void updateBadgeList() {
        // A null or empty list shows the no-data layout with emptyMessage and sets no adapter.
        if (badges != null && badges.size() > 0) {
            BadgesAdapter adapter = new BadgesAdapter(badges);
            gridView.setAdapter(adapter);

            for(int i=0; i < badges.size(); i++){
               if( badges.get(i).getStatus() == 2) {
                   earnedCount++;
               }
            }
            badgesNumber.setText(earnedCount + "");
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(emptyMessage);
        }
    }

    public class BadgesAdapter extends BaseAdapter {

        private List<TaskBadge> badges;
        /**
         * Options for badge icons: RGB_565 bitmaps, the default badge drawable while loading, for
         * an empty URI and on failure, memory caching, and downsampling by an integer factor.
         */
        private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().
                bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.badge_default).
                showImageForEmptyUri(R.drawable.badge_default).showImageOnFail(R.drawable.badge_default).showStubImage(R.drawable.badge_default). cacheInMemory(true).
                imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        public BadgesAdapter(List<TaskBadge> badges) {
            this.badges = badges;
        }

        @Override
        public int getCount() {
            return badges.size();
        }

        @Override
        public Object getItem(int position) {
            return badges.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are inflated only when no recycled view is given. The holder is stored as the
            // tag, so recycled cells skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.ns_badges_item, null);

                holder.icon = convertView.findViewById(R.id.iv_badges_icon);
                holder.descView = convertView.findViewById(R.id.tv_badges_desc);
                holder.timeView = convertView.findViewById(R.id.tv_badges_time);
                holder.stateView = convertView.findViewById(R.id.tv_badges_state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TaskBadge badge = badges.get(position);
            ZalvoTiaApplication.loadBadgeIcon(holder.icon, badge.getUrl(), displayOptions);
            // getDesc must return non-null, since trim is called on it directly.
            String desc = wrapDesc(badge.getDesc().trim());
            holder.descView.setText(desc);

            String sur_time = badge.getSur_time();
            String time;
            // A remaining time equal to the literal "永久" uses the forever string. Any other value,
            // including null, is formatted into the timed string.
            if ("永久".equals(sur_time)){
                time = getActivity().getResources().getString(R.string.badges_item_time_forever);;
            } else {
                time = getActivity().getResources().getString(R.string.badges_item_time, sur_time);
            }
            holder.timeView.setText(time);

            // Passing the time view lets updateState hide it for badges that are not earned.
            updateState(holder.stateView, badge.getStatus(), holder.timeView);
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView descView;
            TextView timeView;
            TextView stateView;
        }
    }

    /**
     * Removes all spaces and inserts CRLF after the first occurrence of one chosen character: the
     * one at index 4 for text starting with 七天 or longer than four characters, or the one at index
     * 3 for text starting with 累计. Because replaceFirst matches the first occurrence, the break
     * can land earlier. For "abcdbf" the character at index 4 is "b", whose first match is at
     * index 1, giving "ab\r\ncdbf". "abcdefg" gives "abcde\r\nfg". Other text of four or fewer
     * characters is returned without spaces and unchanged otherwise.
     */
    private String wrapDesc(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }

        String dest = message.replace(" ", "");

        if (dest.startsWith("七天")) {
            String str = dest.substring(4, 5);
            // Pattern.quote and Matcher.quoteReplacement make the chosen character match and
            // insert literally, even if it is a regex or replacement metacharacter such as a dot
            // or dollar sign.
            dest = dest.replaceFirst(Pattern.quote(str), Matcher.quoteReplacement(str + "\r\n"));
        } else if (dest.startsWith("累计")) {
            String str = dest.substring(3, 4);
            dest = dest.replaceFirst(Pattern.quote(str), Matcher.quoteReplacement(str + "\r\n"));
        } else if (dest.length() > 4) {
            String str = dest.substring(4, 5);
            dest = dest.replaceFirst(Pattern.quote(str), Matcher.quoteReplacement(str + "\r\n"));
        }

        return dest;
    }

    /**
     * Statuses 0 and 1 both show the not-earned text and background and hide the time. Status 2
     * shows the earned text and reveals the time. Any other status changes nothing, so a recycled
     * cell keeps its previous look.
     */
    private void updateState(TextView v, int state, TextView tv) {
        switch (state) {
            case 0:
                v.setText(getActivity().getResources().getString(R.string.badges_item_state_no));
                v.setBackgroundResource(R.drawable.badges_stateno_btn);
                tv.setVisibility(View.INVISIBLE);
                break;
            case 1:
                v.setText(getActivity().getResources().getString(R.string.badges_item_state_no));
                v.setBackgroundResource(R.drawable.badges_stateno_btn);
                tv.setVisibility(View.INVISIBLE);
                break;
            case 2:
                v.setText(getActivity().getResources().getString(R.string.badges_item_state_ok));
                v.setBackgroundResource(R.drawable.button_shape_grey_two);
                tv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept root from its old parent lets the next onCreateView return it again.
        ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeView(rootView);
        }
    }

    /**
     * Must be called before the view is first created. Later calls do not refresh the grid,
     * because only initViews calls updateBadgeList.
     */
    public void setBadges(List<TaskBadge> badges, String emptyMessage) {
        this.badges = badges;
        this.emptyMessage = emptyMessage;
    }

}
