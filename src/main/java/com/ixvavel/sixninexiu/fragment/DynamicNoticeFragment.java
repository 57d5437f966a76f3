/*
 * Shows the interaction notices screen: three tabs (follow, likes, comments) over a ViewPager,
 * with red-dot badges possible on the likes and comments tabs. When the activity is created, the
 * fragment reads the whole history of the system conversation "500000" through RongIM and sets a
 * flag for each notice type it finds. Only then does it build the tabs, because the badges depend
 * on those flags; in parallel it asks RongIM to clear that conversation's unread state. Tab titles
 * and child fragments are two parallel lists, so position 1 is the likes list and position 2 the
 * comments list. On destroy the fragment reads the same history again and deletes every dynamic
 * notice except type "3".
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.DynamicAttentionNoticeFragment;
import com.ixvavel.sixninexiu.bean.DynamicCommentNoticeFragment;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.im.message.DynamicNoticMessage;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class DynamicNoticeFragment extends BaseFragment {
    private TextView titleView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Filled by initViews in the order 关注, 赞, 评论; each index must match the fragment at the same
     * index in fragments.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set when any history message, read or unread, carries acttype "2", and it badges tab 1. It
     * stays false when no such message exists.
     */
    private boolean hasLikeUnread = false;
    /**
     * Works like hasLikeUnread but for acttype "1", which badges tab 2.
     */
    private boolean hasCommentUnread = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contanier, Bundle savedInstanceState) {
        return super.onCreateView(inflater, contanier, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Captured before the asynchronous history call so the callback can pass it to initViews
        // later.
        final View rootView = getView();
        final List<Message> messageList = new ArrayList<>();
        // With a count of Integer.MAX_VALUE the request is not limited to one page of history.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "500000", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                handleHistory(list);
            }

            public void handleHistory(List<Message> history) {
                if (history != null && history.size() > 0) {
                    for (int j = 0; j < history.size(); j++) {
                        Message message = history.get(j);
                        if (message.getContent() instanceof DynamicNoticMessage) {
                            DynamicNoticMessage dynamicNoticMessage = (DynamicNoticMessage) message.getContent();
                            // Each matching message only raises a flag; a history with types "2",
                            // "3", "2" sets hasLikeUnread and leaves hasCommentUnread false.
                            // Messages with other content classes are skipped.
                            if (dynamicNoticMessage.getActtype().equals("2")) {
                                hasLikeUnread = true;
                            } else if (dynamicNoticMessage.getActtype().equals("1")) {
                                hasCommentUnread = true;
                            }
                        }
                    }
                }
                // The views are built only after history returns, because the badges read the two
                // flags. On error the activity is closed and no views are built, nor once the
                // fragment has left its activity.
                if (getActivity() != null) {
                    initViews(rootView);
                }
            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.showText(ZalvoTiaApplication.appContext, "获取消息失败!请重试!");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Sent right after the history request without waiting for it. The badge flags come from
        // message types, not from unread status, so the order of the two replies does not change
        // them.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "500000", new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                handleClearResult(aBoolean);
            }

            public void handleClearResult(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(com.rg.ui.R.id.title);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        titleView.setText("互动通知");

        // initViews appends to titles and to fragments, so each call adds three more entries to
        // each list; getCount on both adapters reads these sizes.
        titles.add("关注");
        titles.add("赞");
        titles.add("评论");

        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The colored title sits inside a badge wrapper, and a click on it both switches
                // the page and drops that tab's badge.
                final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.public_selece_textcolor));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                        badgeTitleView.setBadgeView(null);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                // Only position 1 (赞) and position 2 (评论) can get a red dot, each from its
                // matching flag; position 0 never does.
                if (hasLikeUnread && position == 1) {
                    ImageView badgeImage = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgeTitleView.setBadgeView(badgeImage);
                } else if (hasCommentUnread && position == 2) {
                    ImageView badgeImage = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgeTitleView.setBadgeView(badgeImage);
                }

                // Places the dot 3dp left of the title's horizontal center and 2dp below the
                // bottom of its content, with both offsets converted to pixels for the device
                // density.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, 3.0)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_BOTTOM, UIUtil.dip2px(context, 2.0)));

                badgeTitleView.setAutoCancelBadge(true);

                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The indicator line is 50dp wide and 2dp high, drawn in the selected-title color.
                indicator.setLineWidth(UIUtil.dip2px(context, 50.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setColors(getActivity().getResources().getColor(R.color.public_selece_textcolor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An otherwise empty ColorDrawable that only reports a 10dp intrinsic width.
        // SHOW_DIVIDER_MIDDLE therefore leaves a 10dp gap between neighbouring titles and none at
        // the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 10.0);
            }
        });
        // The helper moves the indicator with a 300ms overshooting animation. It learns of page
        // changes only through the listener below, so swipes and tab clicks both reach it.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });
        // Added to fragments in the same order as titles so that tab positions and page positions
        // line up.
        final DynamicAttentionNoticeFragment attentionFragment = new DynamicAttentionNoticeFragment();
        DynamicLikeListFragment likeListFragment = new DynamicLikeListFragment();
        DynamicCommentNoticeFragment commentNoticeFragment = new DynamicCommentNoticeFragment();

        fragments.add(attentionFragment);
        fragments.add(likeListFragment);
        fragments.add(commentNoticeFragment);

        // getItem returns the same instances on every call, and the child fragment manager holds
        // them once they are added.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position; from page 0,
        // for example, pages 1 and 2 are both retained, so switching tabs does not rebuild the
        // likes list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_dynamic_notice_layout, null);
    }


    @Override
    public void onDestroy() {
        // Filled inside the asynchronous callback and read only there, which may happen after
        // onDestroy has returned.
        final List<Integer> messageIds = new ArrayList<>();
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "500000", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                handleHistory(list);
            }

            public void handleHistory(List<Message> history) {
                if (history != null && history.size() > 0) {
                    for (int j = 0; j < history.size(); j++) {
                        Message message = history.get(j);
                        if (message.getContent() instanceof DynamicNoticMessage) {
                            DynamicNoticMessage dynamicNoticMessage = (DynamicNoticMessage) message.getContent();
                            //删除除类型3以外的动态通知消息
                            if (!dynamicNoticMessage.getActtype().equals("3")) {
                                // For example, history types "1", "3", "2" give two ids, and the
                                // type "3" notice stays in the conversation.
                                messageIds.add(message.getMessageId());
                            }
                        }
                    }

                    // deleteMessages takes an int array, so the boxed ids are copied into an array
                    // of the same length in the same order.
                    int[] ids = new int[messageIds.size()];
                    for (int i = 0; i < messageIds.size(); i++) {
                        ids[i] = messageIds.get(i);
                    }
                    // Runs whenever the history is non-empty, including when no id was collected
                    // and the array is empty.
                    RongIM.getInstance().deleteMessages(ids, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            handleDeleteResult(aBoolean);
                        }

                        public void handleDeleteResult(Boolean aBoolean) {
                            // The outcome is only logged under the tag "RRRRRR"; nothing in the
                            // fragment depends on it.
                            Log.e("RRRRRR", "成功!");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("RRRRRR", "失败!" + errorCode);
                        }
                    });
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Runs right after the history request is sent. The callbacks may arrive after this
        // returns, and they touch no views.
        super.onDestroy();
    }
}
