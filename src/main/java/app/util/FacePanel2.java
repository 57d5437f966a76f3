/*
 * Emoji panel tied to a chat EditText. The first show inflates the panel into the given
 * FrameLayout and sizes it. It then builds one 7-column grid page per 20 expressions, plus a
 * trailing delete cell, and binds the pages to a ViewPager with a dot indicator. Later calls
 * re-attach and unhide the same view. A click inserts the expression code at the cursor through
 * EmojiSpanManager, or deletes backwards on the last cell. isVipOnly switches the source to
 * phraseExpressions and requires a VIP user, and needWealth requires wealth level 3 before any
 * insert.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ExpressionRecyAdapter;
import com.ixvavel.sixninexiu.adapter.FacePagerAdapter;
import com.ixvavel.sixninexiu.bean.Expression;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ExpressionConstants;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;

/**
 * 封装实现表情面板功能
 */
public class FacePanel2 {
    /**
     * Must be an Activity, since adjustPanelHeight casts it.
     */
    private Context context;
    // 展示"表情"的面板容器
    private FrameLayout containerLayout;
    // 展示"表情"的面板
    private View faceView;
    // 输入框，表情就输入到此处了
    private EditText chatInput;

    /**
     * One RecyclerView per page, filled once by initPages.
     */
    private List<View> pages;

    private ViewPager viewPager;

    private FacePagerAdapter facePagerAdapter;

    private CirclePageIndicator indicator;

    //是否正在展示
    public boolean isPanelShown;

    // 是否需要判断表情
    private boolean isVipOnly;

    /**
     * Public, so callers may change it after construction; checkWealth reads it on each insert.
     */
    public boolean needWealth;


    public FacePanel2(Context context, EditText chatInput, FrameLayout flFace, boolean isVipOnly) {
        // Same as the five-argument form with the wealth check off.
        this(context, chatInput, flFace, isVipOnly, false);
    }

    // needWealthLevel 只是为了区分三级才能用普通聊天表情
    public FacePanel2(Context mContext, EditText chatInput, FrameLayout flFace, boolean isVipOnly, boolean needWealthLevel) {
        // Nothing is inflated here; the view is built lazily on the first show.
        this.context = mContext;
        this.chatInput = chatInput;
        this.containerLayout = flFace;
        pages = new ArrayList<>();
        this.isVipOnly = isVipOnly;
        this.needWealth = needWealthLevel;
    }

    /**
     * 点击表情删除键
     */
    private void deleteEmoji() {
        int selectionStart = chatInput.getSelectionStart();// 获取光标的位置
        // A cursor at 0 has nothing before it, and a missing selection gives -1, so in both cases
        // nothing is deleted.
        if (selectionStart > 0) {
            String body = chatInput.getText().toString();
            if (!TextUtils.isEmpty(body)) {
                String tempStr = body.substring(0, selectionStart);
                int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                int endSmiley = tempStr.lastIndexOf("]") + 1;
                LogUtil.logWarn("emoji  selectionStart=" + selectionStart);
                LogUtil.logWarn("emoji  i=" + i);
                LogUtil.logWarn("emoji  endSmiley=" + endSmiley);
                // The whole bracketed code goes only when the cursor sits right after a ']' and
                // some '[' precedes it. For example, "ab[smile]" with the cursor at 9 gives i=2
                // and endSmiley=9, so chars 2..9 are removed. With "[x]ab" and the cursor at 5,
                // endSmiley=3 < 5, so only 'b' goes.
                if (i != -1 && endSmiley != 1) {
                    if (endSmiley < selectionStart) { // 光标前不是表情结尾，只删除一个字符
                        chatInput.getEditableText().delete(selectionStart - 1, selectionStart);
                    } else {
                        chatInput.getEditableText().delete(i, selectionStart);

                    }
                } else {
                    // tempStr has selectionStart chars, so this removes the one character before
                    // the cursor.
                    chatInput.getEditableText().delete(tempStr.length() - 1, selectionStart);
                }
            }
        }
    }

    private void initPages() {
        // Ceiling division. For example, 41 expressions give 41/20=2 plus 1 for the remainder, so
        // 3 pages, the last holding one item.
        int pagesNum = ExpressionConstants.getInstance().displayExpressions.size() / 20 + (ExpressionConstants.getInstance().displayExpressions.size() % 20 > 0 ? 1 : 0);
        if (isVipOnly) {
            pagesNum = ExpressionConstants.getInstance().phraseExpressions.size() / 20 + (ExpressionConstants.getInstance().phraseExpressions.size() % 20 > 0 ? 1 : 0);
        }
        for (int page = 0; page < pagesNum; page++) {
            RecyclerView recyclerView = (RecyclerView) View.inflate(context, R.layout.layout_for_face_recycleview, null);
            ExpressionRecyAdapter expressionRecyAdapter = new ExpressionRecyAdapter();
            List<Expression> datas;
            if (!isVipOnly) {
                // Copied into a new list so that adding the delete cell below does not write
                // through the subList into the shared list.
                datas = new ArrayList<>(ExpressionConstants.getInstance().displayExpressions.subList(page * 20, Math.min((page + 1) * 20, ExpressionConstants.getInstance().displayExpressions.size())));
            } else {
                datas = new ArrayList<>(ExpressionConstants.getInstance().phraseExpressions.subList(page * 20, Math.min((page + 1) * 20, ExpressionConstants.getInstance().phraseExpressions.size())));
            }
            // Added to every page as its last item; onFaceClicked treats the last position as the
            // delete key. Twenty items plus this cell fill 3 rows of 7.
            Expression expression = new Expression(0, 0, "", "");
            datas.add(expression);
            expressionRecyAdapter.setData(datas);
            recyclerView.setAdapter(expressionRecyAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
            // The lambda captures this page's adapter, so positions resolve against that page's
            // own data.
            expressionRecyAdapter.setOnItemClickListner((view, position) -> {
                onFaceClicked(expressionRecyAdapter, view, position);
            });
            pages.add(recyclerView);
        }
        facePagerAdapter = new FacePagerAdapter(pages);
    }

    private void onFaceClicked(ExpressionRecyAdapter expressionRecyAdapter, View view, int position) {
        // In VIP-only mode, a click does nothing, delete included, unless there is a current user
        // whose vipId is non-zero.
        if (isVipOnly) {
            UserBase currentUser = AppGlobals.currentUser;
            if (currentUser == null || (currentUser.getVipId() == 0)) {
                return;
            }
        }

        if (position == expressionRecyAdapter.getItemCount() - 1) {
            deleteEmoji();
        } else {
            Expression expression = expressionRecyAdapter.getDatas().get(position);
            String name = expression.getCode();
            insertFace(name);
        }
    }

    private void bindPager() {
        if (facePagerAdapter != null) {
            viewPager.setAdapter(facePagerAdapter);
            indicator.setVisibility(View.VISIBLE);
        }
        indicator.setViewPager(viewPager);
    }

    /**
     * 输入表情（插入到输入框）
     *
     * @param smilyForInsert
     */
    private void insertFace(String smilyForInsert) {
        Editable et = chatInput.getText();
        int insertStart = chatInput.getSelectionStart();
        // A refused insert leaves the text unchanged; checkWealth has already shown the toast.
        if(checkWealth(smilyForInsert)) {
            et.insert(insertStart, EmojiSpanManager.getInstance().replaceEmojiPlain(smilyForInsert));
        }
    }

    private void adjustPanelHeight() {
        if (context != null && faceView != null) {
            int screenWidth = AppNavigator.getScreenWidth((Activity) context);
            // On a flat display the layout uses half the width.
            if (AppNavigator.isFlatDisplay((Activity) context)) {//平板
                screenWidth = screenWidth / 2;
            }
            //屏幕按照7份，得到每个图标的宽
            int iconwidth = (screenWidth - DensityUtil3.dpToPx(context, 12.0F) * 8) / 7;
            //3行
            int faceheight = iconwidth * 3 + DensityUtil3.dpToPx(context, 50.0F);
            //表情面板上所有滑动布局的高度
            int totalHeight = faceheight + DensityUtil3.dpToPx(context, 55.0F);

            // Icon width is the screen width less eight 12dp gaps, split over 7 columns. At 1080px
            // and 3x density, (1080-288)/7 = 113, so the height is 113*3 + 150 + 165 = 654.
            ViewGroup.LayoutParams layoutParams = faceView.getLayoutParams();
            layoutParams.height = totalHeight;
            faceView.setLayoutParams(layoutParams);
        }
    }

    public boolean hide() {
        // Returns true only when it actually hid a visible panel; the view stays built and reused
        // by the next show.
        if (faceView != null && faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
            isPanelShown = false;
            return true;
        }
        return false;
    }

    public boolean checkWealth(String smilyForInsert) {
        if (needWealth) {
            UserBase currentUser = AppGlobals.currentUser;
            // A null user fails the check as well and gets the toast.
            if (currentUser != null && currentUser.getWealthlevel() >= 3) {
                return true;
            } else {
                ToastUtil2.showText(context, "3\u5bcc\u4ee5\u4e0a\u624d\u80fd\u4f7f\u7528\u8868\u60c5\u529f\u80fd\u54df~");
                return false;
            }
        } else {
            return true;
        }
    }

    public void show() {
        // The keyboard is hidden first so the panel does not sit under it.
        DensityUtil3.hideKeyboardFromActivity(context);
        if (faceView == null) {
            faceView = LayoutInflater.from(context).inflate(R.layout.layout_for_face, null);
            containerLayout.removeAllViews();
            containerLayout.addView(faceView);

            viewPager = (ViewPager) faceView.findViewById(R.id.live_room_face_viewpager);
            indicator = (CirclePageIndicator) faceView.findViewById(R.id.live_room_face_viewpager_indicator);
            // This must run after addView. Inflated with a null root, faceView has layout params
            // only once added, and adjustPanelHeight writes its height into them.
            adjustPanelHeight();
            initPages();
            // initPages must come first, because bindPager uses the adapter it creates.
            bindPager();
        } else {
            // Re-adding makes the panel the container's only child again; the built pages and the
            // pager are kept.
            containerLayout.removeAllViews();
            containerLayout.addView(faceView);
            faceView.setVisibility(View.VISIBLE);
        }
        isPanelShown = true;
    }
}
