package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.TestBackend.await;
import static com.ixvavel.sixninexiu.TestBackend.call;
import static com.ixvavel.sixninexiu.TestBackend.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixvavel.sixninexiu.R;
import com.welretia.picture.entity.Photo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An anchor adds an emoji from the photo picker: it is uploaded, stored at the backend and shown in the anchor's emoji list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorEmojiActivityTest {

    @Test
    public void aPickedImageIsUploadedAndListed() throws Exception {
        String token = "token=" + signIn("13800000002", "anchor02").getToken();
        AnchorEmojiActivity emoji = Robolectric.buildActivity(AnchorEmojiActivity.class).setup().get();
        TextView desc = emoji.findViewById(R.id.tv_content);
        // The description text is set once the list has loaded, so the count read next is the
        // loaded count.
        await(() -> desc.getText().toString().startsWith("上传的表情"));
        RecyclerView list = emoji.findViewById(R.id.recycler_anchor_emoji);
        int before = list.getAdapter().getItemCount();

        File png = File.createTempFile("emoji", ".png");
        // A real 16 by 16 PNG file is written with ImageIO, so the upload has a real image to
        // send.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        Photo picked = new Photo();
        picked.path = png.getPath();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(picked);
        // The picker's result is passed straight to the page with its request code and result
        // extra key, the way the picker returns it.
        emoji.onActivityResult(10001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        await(() -> list.getAdapter().getItemCount() == before + 1);

        JsonArray stored = call("/tcmsg/imFace/getUserFaceInfo", "type=2&" + token).getAsJsonArray("list");
        assertEquals(before + 1, stored.size());
        // The new emoji is the last entry, at index before, and its link points under the
        // backend's face upload path.
        assertEquals(true, stored.get(before).getAsJsonObject().get("url").getAsString().contains("/files/upload/face/"));

        emoji.findViewById(R.id.tv_admin).performClick(); // 管理 shows each picture's tick box, beside it
        await(() -> list.getChildAt(0).findViewById(R.id.check_box).isShown());
        View cell = list.getChildAt(0), box = cell.findViewById(R.id.check_box), pic = cell.findViewById(R.id.iv_anchor_emoji);
        // The picture must have a height and overlap the box vertically: its top is above the
        // box's bottom and the box's top is above its bottom. This means the two sit side by side
        // rather than stacked.
        assertEquals(true, pic.getHeight() > 0 && pic.getTop() < box.getBottom() && box.getTop() < pic.getBottom());
    }
}
