/*
 * Exercises the open-screen recommendation flow: forwarding a picked photo to the editor, the
 * empty state, the look-all page, the appointment dialog's select-all count, the banner's refusal
 * popup and the upload dialog's retries. The screen tests sign an anchor in through TestBackend
 * before building RecommendScreenOpenActivity. They then poll with await until asynchronous
 * responses reach the views. The banner adapter and ImgUpLoadDialog are driven directly on a bare
 * Activity, without the full screen.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;
import com.ixvavel.sixninexiu.bean.Recommend;
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper;
import com.ixvavel.sixninexiu.fragment.OpenScreenImageFragment.OpenScreenBannerAdapter;
import com.ixvavel.sixninexiu.view.dialog.ImgUpLoadDialog;
import com.ixvavel.sixninexiu.view.dialog.RecommendSettingDialog;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;
import com.welretia.picture.entity.Photo;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

/** Recommending an open-screen picture: the photo picked on the picture page goes on to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendScreenOpenActivityTest {

    @Test
    public void thePhotoPickedFromThePicturePageOpensInTheEditor() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000001", "anchor01");
        RecommendScreenOpenActivity activity = Robolectric.buildActivity(RecommendScreenOpenActivity.class).setup().get();
        Photo first = new Photo();
        first.setPath("/sdcard/DCIM/first.jpg");
        Photo second = new Photo();
        second.setPath("/sdcard/DCIM/second.jpg");
        // Two photos are picked; only the first should reach the editor.
        ArrayList<Photo> picked = new ArrayList<>(List.of(first, second));

        // a pick started by the page's fragment comes back with the fragment's index in the high bits
        activity.onActivityResult((1 << 16) | 101, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));

        // The result arrives with request code 65637, which is 65536 for fragment index 1 plus 101
        // in the low bits. The screen answers by starting EditorImageActivity for result 201 with
        // the first photo's path only.
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/first.jpg", editor.intent.getStringExtra("path"));
        assertEquals(201, editor.requestCode);
    }

    @Test
    public void anAnchorWithNoPicturesYetSeesThePageEmptyWithoutAnError() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000003", "anchor03");
        RecommendScreenOpenActivity activity = Robolectric.buildActivity(RecommendScreenOpenActivity.class).setup().get();
        // a refused or unknown request is toasted; the anchor's empty list is not
        StandInSession.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(com.ixvavel.sixninexiu.R.id.gpEmpty).getVisibility());
    }

    @Test
    public void lookAllOpensTheAnchorsApprovedPictureWithItsSize() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000001", "anchor01");
        RecommendScreenOpenActivity activity = Robolectric.buildActivity(RecommendScreenOpenActivity.class).setup().get();
        // 查看全部 does nothing until the backend's pictures are on the banner
        StandInSession.await(() -> activity.findViewById(com.ixvavel.sixninexiu.R.id.tv_look_all).performClick() && shadowOf(activity).peekNextStartedActivity() != null);
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenScreenLookAllActivity.class.getName(), all.getComponent().getClassName());
        // The look-all page receives the Recommend as the "data" parcelable, and its first photo
        // must keep its size description.
        com.ixvavel.sixninexiu.bean.Recommend shown = all.getParcelableExtra("data");
        assertEquals("9:16", shown.getPhotos().get(0).getSizeDesc());
    }

    @Test
    public void selectAllOnADayChoosesOnlyTheSlotsStillOpenToTheAnchor() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000001", "anchor01");
        // the anchor has booked tomorrow's first half hour already, so that slot is not open to them
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        boolean[] booked = {false};
        // The booking JSON puts tomorrow's stmp with hours [0]. The callback flips booked, which
        // the next wait polls, so the booking is in place before the screen loads its slots.
        RecommendScreenOpenHelper.INSTANCE.putAnchorRecommend(1, 0.0, "[{\"stmp\":" + tomorrow + ",\"hours\":[0]}]", () -> {
            booked[0] = true;
            return Unit.INSTANCE;
        });
        TestBackend.await(() -> booked[0]);
        RecommendScreenOpenActivity activity = Robolectric.buildActivity(RecommendScreenOpenActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(com.ixvavel.sixninexiu.R.id.vp_recommend_screen_open)).setCurrentItem(1, false);
        // findViewById returns null until that page's view exists, so the tap waits for it.
        TestBackend.await(() -> activity.findViewById(com.ixvavel.sixninexiu.R.id.tv_use_recommend_card) != null);
        TestBackend.tap(activity.findViewById(com.ixvavel.sixninexiu.R.id.tv_use_recommend_card));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof RecommendSettingDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Four lists make up the dialog: recommendation method, date, immediate hours, and
        // half-hour slots for a booked day.
        RecyclerView methods = dialog.findViewById(com.ixvavel.sixninexiu.R.id.rc_appointment_method);
        RecyclerView dates = dialog.findViewById(com.ixvavel.sixninexiu.R.id.rc_appointment_date);
        RecyclerView hours = dialog.findViewById(com.ixvavel.sixninexiu.R.id.rc_appointment_time);
        RecyclerView slots = dialog.findViewById(com.ixvavel.sixninexiu.R.id.rc_appointment_duration);
        // it opens on 立即推荐: today and the one to four hours
        TestBackend.await(() -> methods.findViewHolderForAdapterPosition(1) != null && dates.getAdapter().getItemCount() == 1 && hours.getAdapter().getItemCount() == 4);
        TestBackend.tap(methods.findViewHolderForAdapterPosition(1).itemView); // 预约推荐: the week, today's slots shown
        // After choosing to book ahead, the dialog offers 7 dates and 48 slots, which is 24 hours
        // times 2 half hours.
        TestBackend.await(() -> dates.getAdapter().getItemCount() == 7 && dates.findViewHolderForAdapterPosition(1) != null && slots.getAdapter().getItemCount() == 48);
        TestBackend.tap(dates.findViewHolderForAdapterPosition(1).itemView); // tomorrow
        // Tomorrow's first slot carries the booked tip, which confirms the earlier booking reached
        // the dialog.
        TestBackend.await(() -> "该时段已预约".equals(((RecommendSettingDialog.AppointmentDurationAdapter) slots.getAdapter()).getData().get(0).getTipDesc()));

        // With 48 slots and slot 0 already booked, select-all can only pick 48 − 1.
        TestBackend.tap(dialog.findViewById(com.ixvavel.sixninexiu.R.id.cb_appointment)); // 全选
        // the 47 open half hours, a card each
        assertEquals("47", ((TextView) dialog.findViewById(com.ixvavel.sixninexiu.R.id.tv_quantity_consumed)).getText().toString());
    }

    @Test
    public void aRefusedPictureShowsItsReasonOnlyWhenItsStatusIsTapped() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        Recommend refused = new Recommend("3", List.of(new com.ixvavel.sixninexiu.bean.Photo("https://res.live-host.example/files/openscreen/10000001-2.png", "9:16")), "图片模糊");
        OpenScreenBannerAdapter adapter = new OpenScreenBannerAdapter(activity, List.of(refused), "开屏图片审核通过后将在推荐页展示");

        OpenScreenBannerAdapter.ViewHolder holder = adapter.onCreateHolder(page, 0);
        adapter.onBindView(holder, refused, 0, 1); // bound before the banner attaches it, as on scrolling
        // Binding alone must not open the popup, even before the view is attached.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        page.addView(holder.itemView);
        // Once the view is attached, tapping the status opens a popup whose tv_hint1 carries the
        // refusal reason passed to the Recommend.
        holder.getTvStatus().performClick();
        TextView reason = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.ixvavel.sixninexiu.R.id.tv_hint1);
        assertEquals("图片模糊", reason.getText().toString());
    }

    @Test
    public void refusedUploadTokensAreAskedForOnceMoreAndTheUploadDialogStaysOpen() throws Exception {
        TestBackend.signIn("13800000001", "anchor01").setToken("expired"); // the backend refuses this session's tokens
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog gets one file name, one matching entry and a no-op completion callback;
        // showing it starts the upload.
        ImgUpLoadDialog dialog = new ImgUpLoadDialog(activity, new ArrayList<>(List.of("1.png")), new ArrayList<>(List.of("1")), () -> Unit.INSTANCE);
        dialog.show();

        // This condition never holds, so the call just lets the dialog's requests run for await's
        // whole waiting time.
        StandInSession.await(() -> false);
        assertTrue(ShadowToast.showedToast("上传失败,正在重试"));
        int shown = ShadowToast.shownToastCount();
        StandInSession.await(() -> false);
        // The toast count is unchanged after a second full wait, so the token was asked for once
        // more and not in a loop.
        assertEquals(shown, ShadowToast.shownToastCount()); // asked for once more, not again and again
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aPhotoUploadThatFailsIsRetried() throws Exception {
        TestBackend.signIn("13800000001", "anchor01");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The base path must be set before resolvePath below can place a file under the photo
        // directory.
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(activity);
        // a photo the storage cannot read: its upload fails with no url
        new File(ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath("photo/"), "2.png").mkdirs();
        new ImgUpLoadDialog(activity, new ArrayList<>(List.of("2.png")), new ArrayList<>(List.of("1")), () -> Unit.INSTANCE).show();

        StandInSession.await(() -> ShadowToast.showedToast("上传失败,正在重试"));
        // The assertion repeats the wait's condition, so the test fails rather than passes if
        // await timed out.
        assertTrue(ShadowToast.showedToast("上传失败,正在重试"));
    }
}
