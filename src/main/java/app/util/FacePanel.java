/*
 * Manages an emoji panel that is inflated lazily from a ViewStub and inserts faces into a chat
 * input. The first show inflates the stub, builds one GridView page per twenty face ids and binds
 * the pages to a view pager with a circle indicator; later shows only toggle visibility. Tapping a
 * cell inserts that face's code as an emoji span at the input cursor, while the last cell of each
 * page deletes backward from the cursor. isShowing mirrors the visibility set by show and hide.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import app.live.core.common.util.FaceResources;
import com.ixvavel.sixninexiu.adapter.FacePagerAdapter;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.view.FaceViewPager;

import java.util.ArrayList;

import n.f0.a.adapter.FaceGridAdapter;

/**
 * This class only manages face panel UI, nothing to do with chat list
 */
public class FacePanel {

    private FacePagerAdapter pagerAdapter;
    /**
     * One GridView per page, filled once in buildGridViews and passed to the pager adapter.
     */
    public ArrayList<View> gridViews = new ArrayList<View>();
    private boolean isShowing = false;

    private Context context;
    private EditText chatInput;
    private ViewStub faceStub;
    private View rootView;
    private FaceViewPager viewPager;
    private CirclePageIndicator indicator;
    private LinearLayout vipLayout;
    /**
     * Face codes indexed by the item id a grid cell reports; insertFace looks codes up here.
     */
    private String[] faceCodes;
    private EmojiSpanManager emojiManager;

    public FacePanel(Context mContext, EditText mChatInput, ViewStub mLiveFaceStub) {
        this.context = mContext;
        this.chatInput = mChatInput;
        this.faceStub = mLiveFaceStub;
        emojiManager = EmojiSpanManager.getInstance();
        faceCodes = emojiManager.getCodes();
    }

    /**
     * Deletes text left of the cursor: a whole '[...] ' code when the cursor sits inside it or
     * right after it, otherwise one character. For the text 'ab[x] c' with the cursor at 6, '[' is
     * found at 2 and '] ' ends at 6, so 2..6 is deleted. With the cursor at 7 the code ends before
     * the cursor, so only 'c' is removed.
     */
    private void deleteFaceCode() {
        int selectionIndex = chatInput.getSelectionStart();
        if (selectionIndex > 0) {
            String nameToDeal = chatInput.getText().toString();
            if (!TextUtils.isEmpty(nameToDeal)) {
                nameToDeal = nameToDeal.substring(0, selectionIndex);
                int startIndex = nameToDeal.lastIndexOf("[");
                int endIndex = nameToDeal.lastIndexOf("] ") + 2;
                // endIndex is 1 exactly when '] ' was not found, since lastIndexOf then returns
                // -1.
                if (startIndex != -1 && endIndex != 1) {
                    if (endIndex < selectionIndex) {
                        chatInput.getEditableText().delete(selectionIndex - 1, selectionIndex);
                    } else {
                        chatInput.getEditableText().delete(startIndex, selectionIndex);
                    }
                } else {
                    // nameToDeal holds selectionIndex characters here, so this removes the single
                    // character before the cursor.
                    chatInput.getEditableText().delete(nameToDeal.length() - 1, selectionIndex);
                }
            }
        }
    }

    /**
     * Runs once, right after inflation. It hides the VIP and face_ll sections, and a pageColor of
     * 0 keeps the indicator's default color.
     */
    private void setupViewPager(int pageColor) {
        viewPager = (FaceViewPager) rootView.findViewById(R.id.live_room_face_viewpager);
        vipLayout = (LinearLayout) rootView.findViewById(R.id.ll_bug_vip);
        vipLayout.setVisibility(View.GONE);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.live_room_face_viewpager_indicator);
        if (pageColor != 0) {
            indicator.setPageColor(pageColor);
        }
        rootView.findViewById(R.id.face_ll).setVisibility(View.GONE);
        buildGridViews();
        updatePager(0);
    }

    private void buildGridViews() {
        Integer[] faceImageIds = FaceResources.faceIds;
        // Ceiling division by twenty: 45 ids give 2 full pages plus 1, so 3 pages.
        int maxPage = faceImageIds.length / 20 + (faceImageIds.length % 20 > 0 ? 1 : 0);
        for (int i = 0; i < maxPage; i++) {
            GridView gv = (GridView) View.inflate(context, R.layout.live_room_face_gridview, null);
            gv.setAdapter(new FaceGridAdapter(context, i, false));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's last position acts as the delete key; any other cell's item id
                    // is used as the face index.
                    if (position == parent.getAdapter().getCount() - 1) {
                        deleteFaceCode();
                    } else {
                        int ic = (int) parent.getAdapter().getItemId(position);
                        insertFace(ic);
                    }
                }
            });
            gridViews.add(gv);
        }
        pagerAdapter = new FacePagerAdapter(gridViews);
    }

    /**
     * Only select 0 attaches the adapter and shows the indicator; the indicator is bound to the
     * pager for any value.
     */
    private void updatePager(int select) {
        if (select == 0) {
            if (pagerAdapter != null) {
                viewPager.setAdapter(pagerAdapter);
                indicator.setVisibility(View.VISIBLE);
            }
        }
        indicator.setViewPager(viewPager);
    }

    // handle on gridView item click

    private void insertFace(int ic) {
        // An item id outside faceCodes throws ArrayIndexOutOfBoundsException.
        String faceStr = faceCodes[ic];// 得到表情资源标识
        // The appended space gives the inserted code the '] ' ending that deleteFaceCode searches
        // for, when codes end in ']'.
        CharSequence span = emojiManager.replaceEmojiPlain(faceStr+" ");
        chatInput.getText().insert(chatInput.getSelectionStart(), span);

    }

    public boolean isFacePanelShowing() {
        return isShowing;
    }

    /**
     * Returns true only when a visible panel was hidden; returns false when the panel is not yet
     * inflated or is already hidden.
     */
    public boolean hide() {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
            isShowing = false;
            return true;
        } else
            return false;
    }

    /**
     * A ViewStub inflates only once, so the first call inflates and sets up the panel, and later
     * calls just make the root visible again.
     */
    public void show() {
        CommonUtils.hideKeyboardFromActivity(context);
        if (rootView == null) {
            faceStub.setLayoutResource(R.layout.live_room_face);
            rootView = faceStub.inflate();
            setupViewPager(0);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        isShowing = true;
    }

    /**
     * Colors apply only on the first inflation and later calls ignore them; a value of 0 leaves
     * that color at its default.
     */
    public void showWithColors(int bgColor, int pageColor) {
        CommonUtils.hideKeyboardFromActivity(context);
        if (rootView == null) {
            faceStub.setLayoutResource(R.layout.live_room_face);
            rootView = faceStub.inflate();
            if (bgColor != 0) {
                rootView.setBackgroundColor(bgColor);
            }
            setupViewPager(pageColor);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        isShowing = true;
    }
}
